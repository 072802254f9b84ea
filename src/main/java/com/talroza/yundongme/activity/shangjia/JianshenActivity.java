/*
 * Hub screen for fitness events, built like the basketball hub but with jianshen layouts, paths
 * and JSON keys. onCreate checks stored credentials. Without them it opens the login screen and
 * leaves the list unset. With them it loads the user's own events through loadUserList. Pull
 * gestures wait 5000 ms, then RefreshHandler or LoadMoreHandler call loadList, which requests six
 * entries starting after those already in dataList. Tapping a row turns that entry's JSON into
 * extras for the fitness detail screen.
 */
package com.talroza.yundongme.activity.shangjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.adapter.PictureAdapter;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class JianshenActivity extends BaseActivity {

    public static final String TAG = JianshenActivity.class.getSimpleName();

    private GridView gridView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Package-private so MenuClickListener can pass it on. It is set from "currentCity" only when
     * logged in, otherwise it stays null.
     */
    String city;

    // 非线性布局名称及图片
    private String[] titles = { "组织健身活动", "参与健身活动" };
    /**
     * Index i here and in titles above form one grid cell, and MenuClickListener maps positions 0
     * and 1 in that same order.
     */
    private int[] icons = { R.mipmap.activity_add, R.mipmap.huodongbaoming };
    private String username, password;
    private boolean initialLoad = true;

    /**
     * Shared across loads: each helper receives it, loadList takes its size as the offset, and
     * rows are read back from it by position.
     */
    ArrayList dataList = new ArrayList();

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.jianshengridView);

        PictureAdapter adapter = new PictureAdapter(titles, icons, JianshenActivity.this);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MenuClickListener(this));
    }

    /**
     * pullDown is passed through unchanged; it is true from RefreshHandler and false from
     * LoadMoreHandler.
     */
    final void loadList(boolean pullDown) {

        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JianshenActivity.this, listView, HttpPath.getMoreJianshenByUserPath());
        // For example, with 6 entries already held, firstId is 7 and the next six are requested.
        int firstId = dataList.size() + 1;
        int requestNum = 6;
        httpGetDataFromDB.loadAuthorJianshenPage(firstId, requestNum, pullDown, username);
        Log.v(TAG, "list size is " + (firstId - 1));
    }

    /**
     * First fetch for the stored username, from the by-user path rather than the paged path.
     */
    private void loadUserList () {
        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JianshenActivity.this, listView, HttpPath.getJianshenByUserPath());
        httpGetDataFromDB.loadAuthorJianshen(username, true);
    }

    /**
     * Fills the username and password fields as a side effect. Both load methods read username, so
     * this must run first.
     */
    public boolean isLoggedIn() {
        username = null;
        password = null;
        SharedPreferences loginData = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        username = loginData.getString("loginUsername", "");
        password = loginData.getString("loginPassword", "");

        if (username.isEmpty() || password.isEmpty()) {
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jianshen);
        initGridView();

        // A logged-out start sets up only the grid, so no pull listener exists and loadList cannot
        // be reached from a gesture.
        if (!isLoggedIn()) {
            openActivityFn(LoginActivity.class);
        }
        else {
            // Only this branch sets city; both grid targets receive it.
            city = getIntent().getStringExtra("currentCity");
            refreshLayout = ((PullToRefreshLayout) findViewById(R.id.jianshen_join_list_refresh_view));
            refreshLayout.setOnPullListener(new PullListener(this));
            //设置下拉刷新时的gif
            try {
                // A missing or unreadable GIF is only printed and does not stop the rest of the
                // setup.
                refreshLayout.setGifRefreshView(new GifDrawable(getResources(), R.mipmap.anim));
                refreshLayout.setGifLoadmoreView(new GifDrawable(getResources(), R.mipmap.anim));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //通过refreshLayout.getPullableView()获取可拉动的列表控件
            listView = (ListView) refreshLayout.getPullableView();
            // Assigned before loadUserList because each helper is constructed with this view.
            listView.setOnItemClickListener(new RowClickListener(this));
            loadUserList();
        }

    }

    /**
     * Delays here are 5000 ms, longer than the basketball hub's 3000 ms. The layout stays pulled
     * until the handler runs.
     */
    static class PullListener extends MyPullListener
    {

        final JianshenActivity activity;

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

        PullListener(JianshenActivity activity)
        {
            super();
            this.activity = activity;
        }
    }

    /**
     * Calls loadList with pullDown true, then marks the refresh SUCCEED unconditionally once it
     * returns.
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
     * Calls loadList with pullDown false, then closes the load-more state as SUCCEED.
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
     * The click position indexes dataList directly. Each element must be a JSON object string with
     * all seven jianshen_* keys.
     */
    static class RowClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final JianshenActivity activity;

        @Override
        public void onItemClick(AdapterView parent, View view, int pos, long id)
        {
            Log.v(TAG, "jianshen join list is clicked in line " + pos);
            // Unlike the basketball listeners, the null case falls through the whole body instead
            // of returning early.
            if (activity.dataList != null) {
                String jianshenLocal;
                String jianshenTime;
                String jianshenFare;
                String jianshenNumber;
                String jianshenBeizhu;
                String jianshenFaqiren;
                try {
                String data = (String)activity.dataList.get(pos);
                // Bad JSON or a missing key throws JSONException. It is printed, and no screen
                // opens.
                JSONObject jsonObject = new JSONObject(data);
                String jianshenName = jsonObject.getString("jianshen_name");
                jianshenLocal = jsonObject.getString("jianshen_local");
                jianshenTime = jsonObject.getString("jianshen_time");
                jianshenFare = jsonObject.getString("jianshen_fare");
                jianshenNumber = jsonObject.getString("jianshen_number");
                jianshenBeizhu = jsonObject.getString("jianshen_beizhu");
                jianshenFaqiren = jsonObject.getString("jianshen_faqiren");

                Log.v(TAG, "jianshen join listjianshenName is " + jianshenName);

                Intent intent = new Intent();
                intent.putExtra("jianshenName", jianshenName);
                intent.putExtra("jianshenLocal", jianshenLocal);
                intent.putExtra("jianshenTime", jianshenTime);
                intent.putExtra("jianshenFare", jianshenFare);
                // The count is sent as "jianshenNum"; the keys here must match what
                // JoinJianshenDetailActivity reads.
                intent.putExtra("jianshenNum", jianshenNumber);
                intent.putExtra("jianshenBeizhu", jianshenBeizhu);
                intent.putExtra("jianshenFaqiren", jianshenFaqiren);
                intent.setClass(activity, JoinJianshenDetailActivity.class);
                activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        RowClickListener(JianshenActivity activity)
        {
            this.activity = activity;
        }
    }

    /**
     * Position 0 opens OrganizeJianshenActivity and position 1 opens JoinJianshenActivity, both
     * with city; other positions are ignored.
     */
    static class MenuClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final JianshenActivity activity;

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id)
        {
            switch(position)
            {
            default:
                return;

            case 0:
                activity.actionStart(activity, OrganizeJianshenActivity.class, activity.city);
                return;

            case 1:
                activity.actionStart(activity, JoinJianshenActivity.class, activity.city);
                break;
            }
        }

        MenuClickListener(JianshenActivity activity)
        {
            this.activity = activity;
        }
    }
}
