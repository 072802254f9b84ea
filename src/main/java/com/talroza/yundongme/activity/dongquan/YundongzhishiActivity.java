package com.talroza.yundongme.activity.dongquan;

import android.os.Bundle;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import java.util.ArrayList;

public class YundongzhishiActivity extends BaseActivity {

    private PullToRefreshLayout refreshLayout;
    private ArrayList dataList = new ArrayList();
    private ListView listView;

    public static final String simpleName = YundongzhishiActivity.class.getSimpleName();

    final void loadData() {
        dataList.clear();
        HttpGetDataFromDB dataLoader = new HttpGetDataFromDB(dataList, simpleName, this, listView, HttpPath.getZhishiPath());
        dataLoader.loadDongquan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yundongzhishi);

        refreshLayout =  (PullToRefreshLayout)findViewById(R.id.zhishiRefreshLayout);
        refreshLayout.setOnPullListener(new YundongzhishiActivity$1(this));

        listView =  (ListView) refreshLayout.getPullableView();
        loadData();
    }
}
