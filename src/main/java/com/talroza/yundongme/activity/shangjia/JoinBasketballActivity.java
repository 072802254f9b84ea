/*
 * Lists basketball events to join, filtered by a "PARAM" string from the launching intent.
 * onCreate wires the pull listener and row clicks, then fetches once through loadData. On the
 * first window focus change, onWindowFocusChanged starts an automatic refresh, so a pull-down load
 * via RefreshHandler follows 5000 ms later. Further pulls go through the same handlers into
 * loadList, which requests six entries past those already in dataList. A tapped row is parsed as
 * JSON and its fields are passed to the detail screen.
 */
package com.talroza.yundongme.activity.shangjia;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class JoinBasketballActivity extends BaseActivity {

    public static final String TAG = JoinBasketballActivity.class.getSimpleName();

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    /**
     * The filter string read from the intent. It is passed to both the first fetch and every paged
     * request.
     */
    private String param;
    /**
     * Makes sure autoRefresh fires only once per instance.
     */
    private boolean initialLoad = true;

    /**
     * Shared by every helper here. Its size sets the next page start, and row clicks read it by
     * position.
     */
    ArrayList dataList = new ArrayList();

    /**
     * First fetch, from the join path, before any paging.
     */
    private void loadData() {
        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JoinBasketballActivity.this, listView, HttpPath.getJoinBasketballPath());
        httpGetDataFromDB.loadBasketball(param);
    }

    /**
     * Each call builds a fresh helper on the paged path but reuses dataList, so the pages build on
     * one list.
     */
    final void loadList(boolean pullDown) {

        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JoinBasketballActivity.this, listView, HttpPath.getMoreJoinBasketballPath());
        // With 6 entries from earlier loads, firstId becomes 7 and six more are asked for.
        int firstId = dataList.size() + 1;
        int requestNum = 6;
        httpGetDataFromDB.loadBasketballPage(firstId, requestNum, pullDown, param);
        Log.v(TAG, "list size is " + (firstId - 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_basketball);

        // A missing extra leaves param null, and that null is passed as-is to both fetches.
        param = getIntent().getStringExtra("PARAM");

        refreshLayout = ((PullToRefreshLayout) findViewById(R.id.join_basketball_list_refresh_view));
        refreshLayout.setOnPullListener(new PullListener(this));
        //设置下拉刷新时的gif
        try {
            refreshLayout.setGifRefreshView(new GifDrawable(getResources(), R.mipmap.anim));
            refreshLayout.setGifLoadmoreView(new GifDrawable(getResources(), R.mipmap.anim));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //通过refreshLayout.getPullableView()获取可拉动的列表控件
        listView = (ListView) refreshLayout.getPullableView();
        listView.setOnItemClickListener(new RowClickListener(this));
        // Runs after listView is assigned, because the helper is constructed with it.
        loadData();
    }

    /**
     * autoRefresh is started here rather than in onCreate, on the first focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is checked regardless of hasFocus, so whichever focus change comes first
        // triggers the refresh, and later ones do nothing.
        if (initialLoad) {
            // 在当前的界面显示进度条
            refreshLayout.autoRefresh();
            initialLoad = false;
        }
    }

    /**
     * Both gestures wait 5000 ms before their handler loads data and closes the pulled state.
     */
    static class PullListener extends MyPullListener
    {

        final JoinBasketballActivity activity;

        @Override
        public void onRefresh(PullToRefreshLayout layout)
        {
            (new RefreshHandler(this, layout)).sendEmptyMessageDelayed(0, 5000L);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout layout)
        {
            (new LoadMoreHandler(this, layout)).sendEmptyMessageDelayed(0, 5000L);
        }

        PullListener(JoinBasketballActivity activity)
        {
            super();
            this.activity = activity;
        }
    }

    /**
     * Pull-down or autoRefresh path. It calls loadList with true and reports SUCCEED once it
     * returns, without checking the result.
     */
    static class RefreshHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            listener.activity.loadList(true);
            layout.finishRefresh(PullToRefreshLayout.SUCCEED);
        }

        final PullListener listener;

        final PullToRefreshLayout layout;

        RefreshHandler(PullListener listener, PullToRefreshLayout layout)
        {
            super();
            this.listener = listener;
            this.layout = layout;
        }
    }

    /**
     * Pull-up path. It calls loadList with false and closes the load-more state as SUCCEED.
     */
    static class LoadMoreHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            listener.activity.loadList(false);
            layout.finishLoadMore(PullToRefreshLayout.SUCCEED);
        }

        final PullListener listener;

        final PullToRefreshLayout layout;

        LoadMoreHandler(PullListener listener, PullToRefreshLayout layout)
        {
            super();
            this.listener = listener;
            this.layout = layout;
        }
    }

    /**
     * Uses the click position as a dataList index, so rows must match the list's order one-to-one.
     */
    static class RowClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final JoinBasketballActivity activity;

        @Override
        public void onItemClick(AdapterView parent, View view, int pos, long id)
        {
            Log.v(TAG, "basketball join list is clicked in line " + pos);
            if(activity.dataList == null) {
                return;
            }
            String basketballLocal;
            String basketballTime;
            String basketballFare;
            String basketballNumber;
            String basketballBeizhu;
            String basketballFaqiren;
            try {
            // Each element is cast to String and parsed. Bad JSON or a missing basketball_* key is
            // printed, and no detail screen opens.
            String data = (String)activity.dataList.get(pos);
            JSONObject jsonObject = new JSONObject(data);
            String basketballName = jsonObject.getString("basketball_name");
            basketballLocal = jsonObject.getString("basketball_local");
            basketballTime = jsonObject.getString("basketball_time");
            basketballFare = jsonObject.getString("basketball_fare");
            basketballNumber = jsonObject.getString("basketball_number");
            basketballBeizhu = jsonObject.getString("basketball_beizhu");
            basketballFaqiren = jsonObject.getString("basketball_faqiren");

            Log.v(TAG, "basketball join list basketballName is " + basketballName);
            Intent intent = new Intent();
            intent.putExtra("basketballName", basketballName);
            intent.putExtra("basketballLocal", basketballLocal);
            intent.putExtra("basketballTime", basketballTime);
            intent.putExtra("basketballFare", basketballFare);
            // The count goes out as "basketballNum", matching the keys the basketball hub sends to
            // the same detail screen.
            intent.putExtra("basketballNum", basketballNumber);
            intent.putExtra("basketballBeizhu", basketballBeizhu);
            intent.putExtra("basketballFaqiren", basketballFaqiren);
            intent.setClass(activity, JoinBasketballDetailActivity.class);
            activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        RowClickListener(JoinBasketballActivity activity)
        {
            this.activity = activity;
        }
    }
}
