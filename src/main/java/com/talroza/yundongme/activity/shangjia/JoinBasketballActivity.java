package com.talroza.yundongme.activity.shangjia;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Lists basketball activities to join for the "PARAM" value, with pull-to-refresh and load-more
 * paging.
 */
public class JoinBasketballActivity extends BaseActivity {

    public static final String TAG = JoinBasketballActivity.class.getSimpleName();

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private String param;
    private boolean initialLoad = true;

    ArrayList dataList = new ArrayList();

    /**
     * Runs the first fetch into dataList and shows it in listView, so listView must already be
     * assigned.
     */
    private void loadData() {
        ArrayList list = new ArrayList();

        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JoinBasketballActivity.this, listView, HttpPath.getJoinBasketballPath());
        httpGetDataFromDB.loadBasketball(param);
    }

    /**
     * Pages six at a time, starting one past the entries held. With 18 entries held, firstId is
     * 19.
     */
    final void loadList(Boolean pullDown) {

        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JoinBasketballActivity.this, listView, HttpPath.getMoreJoinBasketballPath());
        int firstId = dataList.size() + 1;
        int requestNum = 6;
        httpGetDataFromDB.loadBasketballPage(firstId, requestNum, pullDown, param);
        Log.v(TAG, "list size is " + (firstId - 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2130968632);

        // This is null when the extra is absent, and it is passed as is to both requests.
        param = getIntent().getStringExtra("PARAM");

        refreshLayout = ((PullToRefreshLayout) findViewById(R.id.join_basketball_list_refresh_view));
        refreshLayout.setOnPullListener(new JoinBasketballActivity$1(this));
        //设置下拉刷新时的gif
        try {
            refreshLayout.setGifRefreshView(new GifDrawable(getResources(), 2130903043));
            refreshLayout.setGifLoadmoreView(new GifDrawable(getResources(), 2130903043));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //通过refreshLayout.getPullableView()获取可拉动的列表控件
        listView = (ListView) refreshLayout.getPullableView();
        listView.setOnItemClickListener(new JoinBasketballActivity$2(this));
        loadData();
    }

    /**
     * Focus can change many times. The flag limits autoRefresh to the first focus change, which
     * comes after onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (initialLoad) {
            // 在当前的界面显示进度条
            refreshLayout.autoRefresh();
            initialLoad = false;
        }
    }

}
