/*
 * Shows the sign-up entries for one activity. onCreate reads the activity's name, location and
 * time from the launching intent, then gives them to HttpGetDataFromDB together with the list view
 * and an empty result list. The request goes to the all-sign-ups path.
 */
package com.talroza.yundongme.activity.shangjia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;

import java.util.ArrayList;

public class AllBaomingActivity extends BaseActivity {

    private ListView listView;
    private Intent intent;
    private ArrayList params;
    private String activityName, activityLocal, activityTime;
    private ArrayList list = new ArrayList();//http获取的数据列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_baoming);

        intent = getIntent();
        // The caller must put a string list of at least three elements under "PARAM", in the order
        // name, location, time. A missing extra or a shorter list makes the reads below throw.
        params = intent.getStringArrayListExtra("PARAM");
        activityName = (String) params.get(0);
        activityLocal = (String) params.get(1);
        activityTime = (String) params.get(2);

        listView = (ListView) findViewById(R.id.queryalllist);

        //请求全部报名数据并显示在列表中
        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(list, AllBaomingActivity.this, listView, HttpPath.getAllBaomingPath());
        httpGetDataFromDB.loadBaomingList(activityName, activityLocal, activityTime);

    }
}
