package com.talroza.yundongme.activity.shangjia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;

public class OrganizeJianshenActivity extends BaseActivity {
    public static final String TAG = OrganizeJianshenActivity.class.getSimpleName();
    @InjectView(R.id.finish_organize_jianshen)
    Button finishOrganizeJianshen;
    private String username;
    private String password;

    private void setupContactButton() {
        finishOrganizeJianshen.setOnClickListener(new OrganizeJianshenActivity$1(this));
    }

    public boolean isLoggedIn() {
        username = null;
        password = null;
        SharedPreferences sp = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        username = sp.getString("loginUsername", "");
        password = sp.getString("loginPassword", "");
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_jianshen);
        ButterKnife.inject(this);

        if (isLoggedIn() == false) {
            openActivityFn(LoginActivity.class);
        } else {
            setupContactButton();
        }
    }
}
