/*
 * Tests the Dingdan area: its tiles and options menu, exiting on a second back press, the login
 * check on its two list screens, and the rows those lists show once activities are joined. join
 * posts a sign-up through the app's VolleyHttpRequest and blocks until any answer arrives. This
 * lets a test seed the server with exactly the rows it later expects.
 */
package com.talroza.yundongme.activity.dingdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.ListView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DingdanTest extends ServerTest {

    /** Signs the user up for an activity through the app's own request path. */
    private static void join(String user, String name, String time) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("canyuhuodong_name", name);
        params.put("canyuhuodong_local", "朝阳体育馆");
        // Every call uses the same activity time. Only canyu_time and the user change from call to
        // call, and the today list is expected to select rows by canyu_time.
        params.put("canyuhuodong_time", "2026-12-20 09:00");
        params.put("canyuhuodong_num", "10");
        params.put("canyu_time", time);
        params.put("canyu_baoming", "已报名");
        params.put("canyu_ren", user);
        // A one-slot array lets the anonymous handler hand back its result, and waitUntil polls
        // until the slot is set. An error also fills the slot, with "error", so a failed sign-up
        // does not fail here; it only shows up later as missing rows.
        final String[] answer = new String[1];
        VolleyHttpRequest.sendRequest(HttpPath.getJoinUrl(), params, new VolleyHandler() {
            @Override
            public void handleResponse(Object response) {
                answer[0] = (String) response;
            }

            @Override
            public void handleError(String error) {
                answer[0] = "error";
            }
        });
        waitUntil(() -> answer[0] != null);
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    @Test
    public void tilesMenuAndBack() throws Exception {
        DingdanActivity dingdan = Robolectric.buildActivity(DingdanActivity.class).setup().get();
        dingdan.findViewById(R.id.llJinridingdan).performClick();
        assertEquals(".activity.dingdan.JinridingdanActivity", nextScreen(dingdan));
        // Drains work already queued on the main looper from the first tile click before the
        // second tile is pressed.
        idle(0);
        dingdan.findViewById(R.id.ll2).performClick();
        assertEquals(".activity.dingdan.AllCanyuActivity", nextScreen(dingdan));

        // The PopupMenu is used only to get an empty Menu for the activity to inflate its options
        // into.
        Menu menu = new PopupMenu(dingdan, dingdan.findViewById(R.id.ll2)).getMenu();
        assertTrue(dingdan.onCreateOptionsMenu(menu));
        assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(shadowOf(dingdan).clickMenuItem(R.id.action_settings));

        // The first back press does not exit, and one straight after it does. Swapping these two
        // assertions would break the test.
        assertFalse(exits(dingdan::onBackPressed));
        assertTrue(exits(dingdan::onBackPressed));
    }

    @Test
    public void ordersNeedALogin() throws Exception {
        // With nobody logged in, both list screens send the user to login.
        assertEquals(".activity.my.LoginActivity", nextScreen(Robolectric.buildActivity(JinridingdanActivity.class).setup().get()));
        assertEquals(".activity.my.LoginActivity", nextScreen(Robolectric.buildActivity(AllCanyuActivity.class).setup().get()));
    }

    @Test
    public void todaysOrdersAndAllJoinedActivities() throws Exception {
        logIn(USER, PASSWORD);
        // Seeds three sign-ups: one for USER on an old date, one for USER today, and one for
        // another user today. The today list must then show only USER's row from today (1 row),
        // and the all list only USER's two rows.
        join(USER, "周末篮球赛1", "2020-01-01 10:00:00");
        join(USER, "周末篮球赛2", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        join("13911110000", "周末篮球赛4", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        final ListView today = list(Robolectric.buildActivity(JinridingdanActivity.class).setup().get(), R.id.jinridingdan_list);
        waitUntil(() -> rows(today) == 1);
        assertEquals("周末篮球赛2", ((Map) today.getAdapter().getItem(0)).get("canyuhuodongName"));

        final ListView all = list(Robolectric.buildActivity(AllCanyuActivity.class).setup().get(), R.id.all_canyu_list);
        // USER has two rows in the all list. The first row's place is the fixed venue that join
        // always sends.
        waitUntil(() -> rows(all) == 2);
        assertEquals("朝阳体育馆", ((Map) all.getAdapter().getItem(0)).get("canyuhuodongLocal"));
    }
}
