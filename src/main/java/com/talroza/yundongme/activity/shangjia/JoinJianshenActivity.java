/*
 * Shows a pull-to-refresh list of fitness activities chosen by the PARAM extra, and opens a detail
 * screen for a tapped row. The shared items list and listView are handed to HttpGetDataFromDB on
 * every load. loadItems makes the load from onCreate, and fetchData serves both pull-down and
 * load-more, asking from the position after the current list size. A clicked entry is read as a
 * JSON string, and its fields are passed on as extras.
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

public class JoinJianshenActivity extends BaseActivity {

    public static final String TAG = JoinJianshenActivity.class.getSimpleName();
    /**
     * Raw list that the click handler reads as JSON strings, one per row. Its size sets the start
     * position for the next page.
     */
    ArrayList items = new ArrayList();

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private String param;
    // refresh the list the first time the window gains focus
    private boolean needsRefresh = true;
    private void loadItems() {
        HttpGetDataFromDB dbConnect = new HttpGetDataFromDB(items, TAG, this, listView, HttpPath.getJianshenUrl());
        dbConnect.loadJianshen(param);
    }

    /**
     * For example, with 12 items nextCount is 13, so the request starts at 13 with 6 as its second
     * argument, and the log prints 12. pullDown is true from onRefresh and false from onLoadMore.
     */
    final void fetchData(boolean pullDown) {
        HttpGetDataFromDB dbConnect = new HttpGetDataFromDB(items, TAG, this, listView, HttpPath.getJianshenPageUrl());
        int nextCount = items.size() + 1;
        dbConnect.loadJianshenPage(nextCount, 6, pullDown, param);
        Log.v(TAG, "list size is " + (nextCount - 1));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_jianshen);
        Intent fromIntent = getIntent();
        param = fromIntent.getStringExtra("PARAM");
        refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        refreshLayout.setOnPullListener(new MyPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        fetchData(true);
                        // The same status is passed for load-more.
                        pullToRefreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        fetchData(false);
                        pullToRefreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 5000);
            }
        });
        // A missing resource or an unreadable GIF only prints a stack trace, and setup continues.
        try {
            refreshLayout.setGifRefreshView(new GifDrawable(getResources(), R.drawable.loading));
            refreshLayout.setGifLoadmoreView(new GifDrawable(getResources(), R.drawable.loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The pullable view must be a ListView for this cast. It is set here, before loadItems,
        // which passes it to the loader.
        listView = ((ListView)refreshLayout.getPullableView());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.v(TAG, "jianshen join list is clicked in line " + position);
                if (items != null) {
                    // position indexes items directly. If a row's JSON lacks any of the seven
                    // keys, a JSONException is thrown and printed, and no detail screen opens.
                    String postResult = (String)items.get(position);
                    JSONObject obj;
                    try {
                        obj = new JSONObject(postResult);
                        String jianshenName = obj.getString("jianshen_name");
                        String jianshenLocal = obj.getString("jianshen_local");
                        String jianshenTime = obj.getString("jianshen_time");
                        String jianshenFare = obj.getString("jianshen_fare");
                        String jianshenNum = obj.getString("jianshen_number");
                        String jianshenBeizhu = obj.getString("jianshen_beizhu");
                        String jianshenFaqiren = obj.getString("jianshen_faqiren");

                        Log.v(TAG, "jianshen join listjianshenName is " + jianshenName);
                        Intent intent = new Intent();
                        intent.putExtra("jianshenName", jianshenName);
                        intent.putExtra("jianshenLocal", jianshenLocal);
                        intent.putExtra("jianshenTime", jianshenTime);
                        intent.putExtra("jianshenFare", jianshenFare);
                        intent.putExtra("jianshenNum", jianshenNum);
                        intent.putExtra("jianshenBeizhu", jianshenBeizhu);
                        intent.putExtra("jianshenFaqiren", jianshenFaqiren);
                        intent.setClass(JoinJianshenActivity.this, JoinJianshenDetailActivity.class);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first load runs only after listView is assigned, because HttpGetDataFromDB receives
        // it when it is constructed.
        loadItems();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // needsRefresh makes the automatic refresh start only once per activity instance, on the
        // first focus change of either kind.
        if (needsRefresh)
        {
            refreshLayout.autoRefresh();
            needsRefresh = false;
        }
    }
}
