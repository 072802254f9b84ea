package com.talroza.yundongme.activity.shangjia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.adapter.PictureAdapter;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Shows the two fitness menu entries. For a logged-in user it also shows a pull-to-refresh list of
 * that user's fitness records.
 */
public class JianshenActivity extends BaseActivity {

    public static final String TAG = JianshenActivity.class.getSimpleName();

    private GridView gridView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    String city;

    // 非线性布局名称及图片
    private String[] titles = { "组织健身活动", "参与健身活动" };
    private int[] icons = { 2130903042, 2130903061 };
    private String username, password;
    private boolean initialLoad = true;

    ArrayList dataList = new ArrayList();

    /**
     * The grid order follows titles and icons. The click listener routes positions 0 and 1 by that
     * same order, so the three must change together.
     */
    private void initGridView() {
        gridView = (GridView) findViewById(R.id.jianshengridView);

        PictureAdapter adapter = new PictureAdapter(titles, icons, JianshenActivity.this);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new JianshenActivity$3(this));
    }

    /**
     * Pages through records six at a time. The next request starts one past the number already
     * held: with 6 entries in dataList, firstId is 7.
     */
    final void loadList(Boolean pullDown) {

        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JianshenActivity.this, listView, HttpPath.getMoreJianshenByUserPath());
        int firstId = dataList.size() + 1;
        int requestNum = 6;
        httpGetDataFromDB.loadAuthorJianshenPage(firstId, requestNum, pullDown, username);
        Log.v(TAG, "list size is " + (firstId - 1));
    }

    private void loadUserList () {
        HttpGetDataFromDB httpGetDataFromDB = new HttpGetDataFromDB(dataList, TAG, JianshenActivity.this, listView, HttpPath.getJianshenByUserPath());
        httpGetDataFromDB.loadAuthorJianshen(username, true);
    }

    /**
     * Sets the username and password fields as a side effect, and both loaders send the username
     * set here. An empty stored value for either one counts as logged out.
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
        setContentView(2130968613);
        initGridView();

        // When not logged in, only the grid is set up. refreshLayout and listView stay unset and
        // no pull listener is registered.
        if (!isLoggedIn()) {
            openActivityFn(LoginActivity.class);
        }
        else {
            city = getIntent().getStringExtra("currentCity");
            refreshLayout = ((PullToRefreshLayout) findViewById(R.id.jianshen_join_list_refresh_view));
            refreshLayout.setOnPullListener(new JianshenActivity$1(this));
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
            listView.setOnItemClickListener(new JianshenActivity$2(this));
            loadUserList();
        }

    }

}
