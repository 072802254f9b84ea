/*
 * Shows a pull-to-refresh list filled from HttpPath.getRebosaishiPath. onCreate sets the pull
 * listener, takes the list view from the pull layout and loads once. A pull down or up waits five
 * seconds, reloads the whole list and reports success to the layout.
 */
package com.talroza.yundongme.activity.dongquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 热播赛事
 */
public class RebosaishiActivity extends BaseActivity {
    public static final String tag = RebosaishiActivity.class.getSimpleName();
    //用户数据
    private ArrayList dataList = new ArrayList();
    private ListView listView;
    //下拉刷新组件
    private PullToRefreshLayout pullLayout;

    final void loadData() {
        // Emptying the list first keeps a repeated load from duplicating entries. listView must be
        // set before the first call, as onCreate does.
        dataList.clear();
        new HttpGetDataFromDB(dataList, tag, this, listView,
                HttpPath.getRebosaishiPath()).loadDongquan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebosaishi);

        pullLayout = (PullToRefreshLayout) findViewById(R.id.rebosaishi_refresh_view);
        pullLayout.setOnPullListener(new MyPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout layout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //从当前页下拉刷新
                        loadData();
                        layout.finishRefresh(PullToRefreshLayout.SUCCEED);
                    }
                };
                // Delays the reload by 5000 ms; the Handler runs on the looper of the thread that
                // built it.
                handler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout layout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //从当前页上拉加载
                        loadData();
                        // Pull-up runs the same full reload as pull-down, so no extra page is
                        // added.
                        layout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        });
        // Bound after the listener is set but before loadData, which needs the view.
        listView = (ListView) pullLayout.getPullableView();
        loadData();
    }
}
