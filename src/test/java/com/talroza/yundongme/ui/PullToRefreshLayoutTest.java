package com.talroza.yundongme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.listener.MyPullListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** The pull rules that every list screen rests on, on one of the app's own pull layouts. */
public class PullToRefreshLayoutTest extends ServerTest {

    private Activity activity;
    private PullToRefreshLayout layout;
    private ListView list;
    private final int[] pulls = new int[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_yundongzhishi);
        layout = (PullToRefreshLayout) activity.findViewById(R.id.zhishiRefreshLayout);
        list = (ListView) layout.getPullableView();
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(50, "row")));
        layout.setOnPullListener(new MyPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                pulls[0]++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                pulls[1]++;
            }
        });
        idle(0);
    }

    private String headText() {
        return ((TextView) activity.findViewById(R.id.refresh_state_text)).getText().toString();
    }

    @Test
    public void pullsStartOnlyAtTheirEndOfTheList() {
        drag(layout, -400);
        drag(layout, 60);
        assertEquals(0, pulls[0] + pulls[1]);
        assertEquals("下拉刷新", headText());

        list.setSelection(10);
        idle(0);
        drag(layout, 400);
        assertEquals(0, pulls[0]);

        list.setSelection(49);
        idle(0);
        drag(layout, -400);
        assertEquals(1, pulls[1]);
    }

    @Test
    public void finishRefreshShowsTheResultThenHidesTheHead() {
        drag(layout, 400);
        assertEquals(1, pulls[0]);
        assertEquals("正在刷新…", headText());
        idle(0);
        int headHeight = list.getTop();
        assertTrue(headHeight > 0);

        layout.finishRefresh(PullToRefreshLayout.FAIL);
        assertEquals("刷新失败", headText());
        drag(layout, 400);
        assertEquals(1, pulls[0]);

        idle(1000);
        assertEquals("下拉刷新", headText());
        assertEquals(0, list.getTop());

        layout.autoRefresh();
        assertEquals(2, pulls[0]);
        idle(0);
        assertEquals(headHeight, list.getTop());
    }
}
