/*
 * Shows a pull-to-refresh list that is fed from the path returned by HttpPath.getQuwenPath().
 * onCreate first inflates the layout and hooks a PullListener to the PullToRefreshLayout. It then
 * takes the layout's pullable view as the ListView and runs the first loadData. Both pull gestures
 * post a delayed message to a small Handler, which calls back into the activity's loadData and
 * then closes the gesture on the layout. Every reload therefore goes through the same
 * clear-then-fetch step.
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

public class YundongquwenActivity extends BaseActivity {

    private PullToRefreshLayout refreshLayout;
    /**
     * Handed to each HttpGetDataFromDB that loadData creates, and cleared before every fetch, so
     * neither a refresh nor a load-more keeps the items held before it.
     */
    private ArrayList dataList = new ArrayList();
    private ListView listView;

    public static final String simpleName = YundongquwenActivity.class.getSimpleName();

    /**
     * Reads listView when it builds the loader, so listView must already be assigned; onCreate
     * sets it from the layout before the first call.
     */
    final void loadData() {

        dataList.clear();
        HttpGetDataFromDB dataLoader = new HttpGetDataFromDB(dataList, simpleName,
                this, listView, HttpPath.getQuwenPath());

        dataLoader.loadDongquan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yundongquwen);

        refreshLayout =  (PullToRefreshLayout)findViewById(R.id.pullRefreshLayout);
        refreshLayout.setOnPullListener(new PullListener(this));

        listView =  (ListView) refreshLayout.getPullableView();
        loadData();
    }

    static class PullListener extends MyPullListener {

        PullListener(YundongquwenActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Waits 5000 ms before reloading; the gesture is only finished once RefreshHandler handles
         * the message.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            (new RefreshHandler(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            (new LoadMoreHandler(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
        }

        final YundongquwenActivity activity;
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that runs onRefresh,
     * so handleMessage runs on that same thread. finishRefresh always reports SUCCEED as soon as
     * loadData returns, whatever the fetch yields.
     */
    static class RefreshHandler extends Handler {

        RefreshHandler(PullListener outerListener,
                PullToRefreshLayout layout) {
            super();
            this.outerListener = outerListener;
            this.layout = layout;
        }

        @Override
        public void handleMessage(Message message) {
            outerListener.activity.loadData();
            layout.finishRefresh(PullToRefreshLayout.SUCCEED);
        }

        final PullListener outerListener;
        final PullToRefreshLayout layout;
    }

    /**
     * Same flow as RefreshHandler, but it closes the load-more gesture. Because loadData clears
     * the list, load-more reloads from the same path instead of adding a next page.
     */
    static class LoadMoreHandler extends Handler {

        LoadMoreHandler(PullListener outerListener,
                final PullToRefreshLayout layout) {
            super();
            this.outerListener = outerListener;
            this.layout = layout;
        }

        @Override
        public void handleMessage(Message message) {
            outerListener.activity.loadData();
            layout.finishLoadMore(PullToRefreshLayout.SUCCEED);
        }

        final PullListener outerListener;
        final PullToRefreshLayout layout;
    }
}
