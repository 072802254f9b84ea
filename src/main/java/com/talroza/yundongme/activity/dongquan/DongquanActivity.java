/*
 * Menu screen of five tappable layouts, each opening its own content activity through
 * openActivity. A back handler needs two presses within two seconds to end the process. onCreate
 * inflates the layout and then wires the views in initViews.
 */
package com.talroza.yundongme.activity.dongquan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;

/**
 * 动圈页面
 */
public class DongquanActivity extends BaseActivity {
    private LinearLayout yundongzhishiLayout; // 运动知识
    private LinearLayout jiankangyinshiLayout;//健康饮食
    private LinearLayout yundongquwenLayout;//运动趣闻
    private LinearLayout rebosaishiLayout;//热播赛事
    private LinearLayout yundongmeituLayout;//运动美图

    /**
     * 监听返回按钮
     */
    private long lastBackPressTime = 0;

    /**
     * Each layout is looked up and given a listener that opens one fixed activity. findViewById
     * only finds them after setContentView, which is why onCreate calls this second.
     */
    private void initViews() {
        //运动知识
        yundongzhishiLayout = (LinearLayout) findViewById(R.id.llyundongzhishi);
        yundongzhishiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(YundongzhishiActivity.class);
            }
        });
        //健康饮食
        jiankangyinshiLayout = (LinearLayout) findViewById(R.id.lljiankangyinshi);
        jiankangyinshiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(JiankangyinshiActivity.class);
            }
        });
        //运动趣闻
        yundongquwenLayout = (LinearLayout) findViewById(R.id.llyundongquwen);
        yundongquwenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(YundongquwenActivity.class);
            }
        });
        //热播赛事
        rebosaishiLayout = (LinearLayout) findViewById(R.id.llrebosaishi);
        rebosaishiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RebosaishiActivity.class);
            }
        });
        //运动美图
        yundongmeituLayout = (LinearLayout) findViewById(R.id.llyundongmeitu);
        yundongmeituLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(YundongmeituActivity.class);
            }
        });

    }


    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();

        // A press more than 2000 ms after the recorded one shows the hint and restarts the window.
        // A press within the window finishes the activity and calls System.exit(0), which ends the
        // whole process rather than just this screen.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongquan2);
        initViews();
    }

}
