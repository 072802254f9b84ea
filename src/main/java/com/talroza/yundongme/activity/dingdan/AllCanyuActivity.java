/*
 * Shows the list of activities the stored user has joined, or opens the login screen when no
 * stored credentials are found. onCreate checks the saved login data first. Only when both values
 * are present does it bind the list view and hand the list, view, tag and request path to
 * HttpGetDataFromDB.
 */
package com.talroza.yundongme.activity.dingdan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;

import java.util.ArrayList;

/**
 * 任动所有参与的活动
 */
public class AllCanyuActivity extends BaseActivity {
    public static final String tag = AllCanyuActivity.class
            .getSimpleName();
    //用户数据
    private ArrayList dataList = new ArrayList();
    private ListView listView;
    private String username, password;

    /**
     * listView must already be bound here because it is passed to the loader; onCreate only calls
     * this after findViewById.
     */
    private void loadData() {
        new HttpGetDataFromDB(dataList, tag, this, listView,
                HttpPath.getAllCanyuPath()).loadUserJoinedActivities(username);
    }

    /**
     * 判断用户登录信息是否存在
     */
    public boolean hasLoginInfo() {
        username = null;
        password = null;
        // Missing keys read as the empty string, so username and password are never null and the
        // isEmpty check below covers absent data.
        SharedPreferences preferences = getSharedPreferences("login_data", MODE_PRIVATE);
        username = preferences.getString("loginUsername", "");
        password = preferences.getString("loginPassword", "");
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_canyu);

        if (!hasLoginInfo()) {
            openActivity(LoginActivity.class);
        } else {
            listView = (ListView) findViewById(R.id.all_canyu_list);
            loadData();
        }
    }
}
