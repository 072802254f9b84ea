/*
 * Exercises the Dongquan section: its five tiles and exit on a second back press, the four article
 * lists with pull-to-refresh and pull-to-load, the picture list that pages four at a time, and the
 * HttpGetDataFromDB loaders run directly against bare ListViews. Rows come from the test server,
 * so the expected titles, counts and picture paths follow its data. Each check waits on the row
 * count instead of assuming when a reply has landed.
 */
package com.talroza.yundongme.activity.dongquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Map;

public class DongquanTest extends ServerTest {

    /**
     * Reads one string field from the row map that the list's adapter holds at the given position.
     */
    private static String item(ListView list, int position, String key) {
        return (String) ((Map) list.getAdapter().getItem(position)).get(key);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tilesOpenTheirScreensAndBackTwiceExits() throws Exception {
        DongquanActivity dongquan = Robolectric.buildActivity(DongquanActivity.class).setup().get();
        // tiles and screens are parallel. Each click on tiles[i] must start the activity built
        // from screens[i], for example Yundongzhishi gives
        // .activity.dongquan.YundongzhishiActivity.
        int[] tiles = {R.id.llyundongzhishi, R.id.lljiankangyinshi, R.id.llyundongquwen, R.id.llrebosaishi, R.id.llyundongmeitu};
        String[] screens = {"Yundongzhishi", "Jiankangyinshi", "Yundongquwen", "Rebosaishi", "Yundongmeitu"};
        for (int i = 0; i < tiles.length; i++) {
            dongquan.findViewById(tiles[i]).performClick();
            assertEquals(".activity.dongquan." + screens[i] + "Activity", nextScreen(dongquan));
        }
        assertFalse(exits(dongquan::onBackPressed));
        assertTrue(exits(dongquan::onBackPressed));
    }

    @Test
    public void articleScreensListTheirCategoryAndReloadOnPull() throws Exception {
        // screens, layouts and firstTitles are indexed together. Each screen has its own refresh
        // layout id, and the pullable view inside it is the ListView.
        Class<?>[] screens = {YundongzhishiActivity.class, JiankangyinshiActivity.class, YundongquwenActivity.class, RebosaishiActivity.class};
        int[] layouts = {R.id.zhishiRefreshLayout, R.id.jiankangyinshi_refresh_view, R.id.pullRefreshLayout, R.id.rebosaishi_refresh_view};
        String[] firstTitles = {"跑步前要热身", "运动前吃什么", "最长的马拉松", "城市篮球联赛开幕"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            PullToRefreshLayout layout = (PullToRefreshLayout) screen.findViewById(layouts[i]);
            final ListView list = (ListView) layout.getPullableView();
            waitUntil(() -> rows(list) == 3);
            assertEquals(firstTitles[i], item(list, 0, "dongquanName"));

            // A 400 pixel downward drag starts a refresh, and the state text changes at once.
            // After 5 s of idling it shows success, and one second later it is back to the pull
            // prompt. The list still has the same three rows.
            drag(layout, 400);
            assertEquals("正在刷新…", text(screen, R.id.refresh_state_text));
            idle(5000);
            assertEquals("刷新成功", text(screen, R.id.refresh_state_text));
            waitUntil(() -> rows(list) == 3);
            idle(1000);
            assertEquals("下拉刷新", text(screen, R.id.refresh_state_text));

            // An upward drag starts a load, with its own state text in load_state_text. Afterwards
            // the list still holds three rows with the same first title, so loading adds nothing
            // to these categories.
            drag(layout, -400);
            assertEquals("正在加载…", text(screen, R.id.load_state_text));
            idle(5000);
            assertEquals("加载成功", text(screen, R.id.load_state_text));
            waitUntil(() -> rows(list) == 3);
            assertEquals(firstTitles[i], item(list, 0, "dongquanName"));
        }
    }

    @Test
    public void picturesPageByFourFromTheServer() throws Exception {
        YundongmeituActivity meitu = Robolectric.buildActivity(YundongmeituActivity.class).setup().get();
        PullToRefreshLayout layout = (PullToRefreshLayout) meitu.findViewById(R.id.yundongmeitu_refresh_view);
        final ListView list = (ListView) layout.getPullableView();
        // The first page of four pictures is already in the list right after setup, so this count
        // does not wait.
        assertEquals(4, rows(list));
        assertEquals(HttpPath.getMeituPath(1), item(list, 0, "meituPath"));
        // Idles 100 ms per poll until the first row's ImageView holds a decoded bitmap 120 pixels
        // wide. A placeholder or a bitmap still loading keeps the loop going.
        waitUntil(() -> {
            idle(100);
            ImageView first = (ImageView) list.getChildAt(0);
            return first.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 120;
        });

        // Scrolling to the last row makes the upward drag count as load-more. The next page is
        // appended, so rows 4 to 7 become pictures 5 to 8, for 8 rows.
        list.setSelection(3);
        idle(0);
        drag(layout, -400);
        idle(6000);
        assertEquals(8, rows(list));
        assertEquals(HttpPath.getMeituPath(8), item(list, 7, "meituPath"));

        // At the top, a pull-down replaces the rows with the page after the one loaded last: 4
        // rows, starting at picture 5.
        list.setSelection(0);
        idle(0);
        drag(layout, 400);
        idle(5000);
        assertEquals(4, rows(list));
        assertEquals(HttpPath.getMeituPath(5), item(list, 0, "meituPath"));

        // The loop variable only counts the four pulls and labels them; it is never passed to the
        // list. The list keeps its own page position between pulls.
        for (int page = 9; page <= 21; page += 4) { // 9, 13 and 17, then past picture 20 back to 1
            idle(1000);
            list.setSelection(0);
            idle(0);
            drag(layout, 400);
            idle(5000);
        }
        assertEquals(HttpPath.getMeituPath(1), item(list, 0, "meituPath"));
    }

    @Test
    public void loadDongquanByDateListsThatDatesArticles() throws Exception {
        final ListView list = new ListView(context());
        // Runs the date loader on a bare ListView. The server is expected to return two articles
        // for that date, and the second row carries the same date string.
        new HttpGetDataFromDB(new ArrayList(), "test", context(), list, HttpPath.getZhishiPath()).loadDongquanByDate("2026-12-01");
        waitUntil(() -> rows(list) == 2);
        assertEquals("2026-12-01", item(list, 1, "dongquanDate"));
    }

    @Test
    public void loadingAListAgainReplacesItsRows() throws Exception {
        ListView posts = new ListView(context()), city = new ListView(context()), own = new ListView(context());
        HttpGetDataFromDB[] loaders = {new HttpGetDataFromDB(new ArrayList(), "test", context(), posts, HttpPath.getZhishiPath()),
                new HttpGetDataFromDB(new ArrayList(), "test", context(), city, HttpPath.getJoinBasketballPath()),
                new HttpGetDataFromDB(new ArrayList(), "test", context(), own, HttpPath.getBasketballByUserPath())};
        // Each loader runs twice before rows are counted. Counts that equal a single page (3, 8
        // and 8) show that a second load replaces the adapter rows instead of appending to them.
        for (int i = 0; i < 2; i++) {
            loaders[0].loadDongquan();
            loaders[1].loadBasketball("北京");
            loaders[2].loadAuthorBasketball(USER, true);
            // Called so that all three replies from this pass are handled before the next pass
            // starts the same requests again.
            waitForAnswers();
        }
        assertEquals(3, rows(posts));
        assertEquals(8, rows(city));
        assertEquals(8, rows(own));
    }
}
