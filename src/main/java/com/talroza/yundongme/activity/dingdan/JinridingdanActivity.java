/*
 * Shows the stored user's joined activities for the current day, or opens the login screen when no
 * stored credentials exist. onCreate checks the saved login data, binds the list view and only
 * then calls loadData. loadData passes the list, view and request path to HttpGetDataFromDB along
 * with the username and today's date string.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 今日订单
 */
public class JinridingdanActivity extends BaseActivity {
    public static final String tag = JinridingdanActivity.class.getSimpleName();
    //用户数据
    private ArrayList dataList = new ArrayList();
    private ListView listView;
    private String username, password;

    private void loadData() {
        // Formats the current date in the device's default time zone as a four-digit year,
        // two-digit month and two-digit day joined by hyphens.
        String timer = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        new HttpGetDataFromDB(dataList, tag, this, listView,
                HttpPath.getJinridingdanPath()).loadJoinedActivities(username, timer);
    }

    /**
     * 判断用户登录信息是否存在
     */
    public boolean hasLoginInfo() {
        username = null;
        password = null;
        SharedPreferences preferences = getSharedPreferences("login_data", MODE_PRIVATE);
        username = preferences.getString("loginUsername", "");
        password = preferences.getString("loginPassword", "");
        // Both values must be non-empty, and the empty-string defaults above make a missing key
        // fail this check.
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinridingdan);

        if (!hasLoginInfo()) {
            openActivity(LoginActivity.class);
        } else {
            listView = (ListView) findViewById(R.id.jinridingdan_list);
            loadData();
        }
    }

}
