/*
 * Shows a paged list of images whose addresses come from HttpPath.getMeituPath for indices 1 to
 * 20, displayed through MeituAdapter. loadFirstPage shows indices 1–4. Pulling down replaces the
 * list with the next block of four, tracked by nextIndex. Pulling up appends four more based on
 * the list size. Both wrap back to 1 after index 20, and each change builds a new adapter over the
 * shared dataList.
 */
package com.talroza.yundongme.activity.dongquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.adapter.MeituAdapter;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动美图
 */
public class YundongmeituActivity extends BaseActivity {
    public static final String tag = YundongmeituActivity.class.getSimpleName();
    //用户数据
    List dataList = new ArrayList();
    /**
     * First index the next pull-down will show. loadFirstPage covers 1–4, so this starts at 5 and
     * grows by 4 per pull-down.
     */
    int nextIndex = 5;
    private ListView listView;
    //下拉刷新组件
    private PullToRefreshLayout pullLayout;

    private void loadFirstPage() {
        if (dataList != null) {
            dataList.clear();
            for (int i = 1; i <= 4; i++) {
                Map map = new HashMap();
                map.put("meituPath", HttpPath.getMeituPath(i));
                dataList.add(map);
            }
            MeituAdapter adapter = new MeituAdapter(this, dataList);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Adds indices i to i+3 after the current entries and scrolls to the end; for example, i = 5
     * appends 5–8 after 1–4.
     */
    final void appendPage(int i) {
        if (dataList != null) {
            for (int j = i; j < i + 4; j++) {
                Map map = new HashMap();
                map.put("meituPath", HttpPath.getMeituPath(j));
                dataList.add(map);
            }
            MeituAdapter adapter = new MeituAdapter(this, dataList);
            listView.setAdapter(adapter);
            listView.setSelection(dataList.size());
        }
    }

    /**
     * Replaces the list with nextIndex to nextIndex+3, then advances nextIndex by 4; for example,
     * 5 shows 5–8 and leaves 9.
     */
    final void loadNextPage() {
        if (dataList != null) {
            dataList.clear();
            for (int j = nextIndex; j < nextIndex + 4; j++) {
                Map map = new HashMap();
                map.put("meituPath", HttpPath.getMeituPath(j));
                dataList.add(map);
            }
            nextIndex += 4;
            MeituAdapter adapter = new MeituAdapter(this, dataList);
            listView.setAdapter(adapter);
            listView.setSelection(dataList.size());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yundongmeitu);

        pullLayout = (PullToRefreshLayout) findViewById(R.id.yundongmeitu_refresh_view);
        pullLayout.setOnPullListener(new MyPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout layout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //从当前页下拉刷新
                        if (dataList != null && nextIndex < 20) {
                            loadNextPage();
                        } else if (dataList != null && nextIndex >= 20) {
                            dataList.clear();
                            // Wraps the index: 21 becomes (20 % 20) + 1 = 1, so after 17–20 the
                            // next pull-down shows 1–4 and nextIndex becomes 5.
                            nextIndex = (nextIndex - 1) % 20 + 1;
                            loadNextPage();
                        }

                        layout.finishRefresh(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout layout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //从当前页上拉加载
                        if (dataList != null && dataList.size() < 20) {
                            // Appended indices follow the list size alone, not nextIndex. With 8
                            // items this appends 9–12, and after a pull-down leaves 4 items it
                            // appends 5–8.
                            appendPage(dataList.size() + 1);
                        } else if (dataList != null && dataList.size() >= 20) {
                            dataList.clear();
                            // After clearing, the size is 0, so this appends 1–4 and the list
                            // starts over from the first page.
                            appendPage(dataList.size() % 20 + 1);
                        }
                        layout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        });
        listView = (ListView) pullLayout.getPullableView();

        loadFirstPage();
    }
}
