/*
 * Screen with two tappable layouts that open JinridingdanActivity and AllCanyuActivity, plus a
 * back handler that needs two presses within two seconds to end the process. onCreate binds the
 * views through ButterKnife, which also routes their clicks to onClick.
 */
package com.talroza.yundongme.activity.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;

public class DingdanActivity extends BaseActivity {
    @InjectView(R.id.llJinridingdan)
    LinearLayout llJinridingdan;

    /**
     * 监听返回按钮
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();

        // For example, a press at T shows the toast and records T. A press at T+1500 exits, while
        // one at T+2500 shows the toast again and restarts the window.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Log.e("MessageActicity", "exit application");
            finish();
            System.exit(0);
        }
    }

    @OnClick({R.id.llJinridingdan, R.id.ll2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llJinridingdan:
                startActivity(new Intent(this, JinridingdanActivity.class));
                break;
            case R.id.ll2:
                openActivity(AllCanyuActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dingdan2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action.
        if (item.getItemId() == R.id.action_settings)
            return true;
        return super.onOptionsItemSelected(item);
    }


}
