/*
 * Shows a pull-to-refresh list filled from the path HttpPath.getJiankangyinshiPath returns.
 * onCreate registers the pull listener, takes the list view from the pull layout and runs the
 * first loadData. Pulling down or up both schedule the same full reload five seconds later and
 * then mark the gesture finished.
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
 * 健康饮食
 */
public class JiankangyinshiActivity extends BaseActivity {
    public static final String tag = JiankangyinshiActivity.class.getSimpleName();
    //用户数据
    private ArrayList dataList = new ArrayList();
    private ListView listView;
    //下拉刷新组件
    private PullToRefreshLayout pullLayout;

    /**
     * Clears the shared list before each request so a reload replaces entries rather than
     * appending them. It relies on listView already being set, which onCreate does before the
     * first call.
     */
    final void loadData() {
        dataList.clear();
        new HttpGetDataFromDB(dataList, tag, this, listView,
                HttpPath.getJiankangyinshiPath()).loadDongquan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiankangyinshi);

        pullLayout = (PullToRefreshLayout) findViewById(R.id.jiankangyinshi_refresh_view);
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
                // The message is handled 5000 ms later on the looper of the thread that created
                // this Handler.
                handler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout layout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //从当前页上拉加载
                        loadData();
                        // Load-more also calls loadData, so the list is reloaded rather than
                        // extended.
                        layout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        });
        listView = (ListView) pullLayout.getPullableView();
        loadData();
    }
}
