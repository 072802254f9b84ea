/*
 * Drives the splash, guide and main screens under Robolectric against the test server. The splash
 * tests cover four cases: a saved login that works, a wrong one, a server that can't be reached,
 * and a login reply that lacks success. splashAfterFirstRun marks the app as opened before, so the
 * splash takes the login path instead of the guide. The guide test checks its pages, dots and
 * start button, and the main test presses each of the four tab radio buttons.
 */
package com.talroza.yundongme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.activity.dingdan.DingdanActivity;
import com.talroza.yundongme.activity.dongquan.DongquanActivity;
import com.talroza.yundongme.activity.my.MyActivity;
import com.talroza.yundongme.activity.shangjia.ShangjiaActivity;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashGuideMainTest extends ServerTest {

    /**
     * Callers set up any login and server property first, because the splash is built here and
     * acts on them during the 2300 ms idle that follows.
     */
    private static Activity splashAfterFirstRun() throws Exception {
        SharedPreferenceUtil.markNotFirstIn(context());
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2300);
        return splash;
    }

    @Test
    public void savedLoginOpensMain() throws Exception {
        logIn(USER, PASSWORD);
        Activity splash = splashAfterFirstRun();
        assertEquals(".activity.MainActivity", nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongSavedLoginOpensLogin() throws Exception {
        logIn(USER, "wrong");
        assertEquals(".activity.my.LoginActivity", nextScreen(splashAfterFirstRun()));
    }

    @Test
    public void unreachableServerOpensMainWithToast() throws Exception {
        // Port 1 on loopback is expected to refuse the connection. Even so, the splash still opens
        // main, and it also shows the network-error toast.
        System.setProperty(HttpPath.SERVER_SETTING, "http://127.0.0.1:1/gogo/");
        assertEquals(".activity.MainActivity", nextScreen(splashAfterFirstRun()));
        assertEquals("网络连接异常，请连接网络！", toast());
    }

    @Test
    public void loginReplyWithoutSuccessOpensLogin() throws Exception {
        logIn(USER, PASSWORD);
        // This appends update.php? to the server base. With the trailing ?, any path added to the
        // base becomes query text, so the login request reaches update.php. The test expects that
        // reply not to count as a successful login.
        System.setProperty(HttpPath.SERVER_SETTING, System.getProperty(HttpPath.SERVER_SETTING) + "update.php?");
        assertEquals(".activity.my.LoginActivity", nextScreen(splashAfterFirstRun()));
    }

    @Test
    public void guideShowsThreePagesAndStartsTheApp() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.layout_dots);
        // Page count and dot count must agree, one dot per guide page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // After moving to the last page, index 2, its dot must use the focused drawable. Dot 0
        // must have gone back to the unfocused drawable.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.page_indicator_unfocused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());

        // The lookup defaults isFirstIn to true, so reading false proves that the start button
        // wrote the flag before it opened main.
        guide.findViewById(R.id.btn_immed_exp).performClick();
        assertFalse(context().getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        assertEquals(".activity.MainActivity", nextScreen(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = main.getTabHost();
        // Before any button is pressed, main shows the Shangjia tab.
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertTrue(main.getLocalActivityManager().getActivity(tabHost.getCurrentTabTag()) instanceof ShangjiaActivity);

        // buttons and screens are parallel arrays. Clicking buttons[i] must show screens[i] and
        // leave only that radio button checked, which also checks that the buttons exclude one
        // another. The order ends on Shangjia, so the last click returns to the starting tab.
        int[] buttons = {R.id.rbDingdan, R.id.rbDongquan, R.id.rbMy, R.id.rbShangjia};
        Class<?>[] screens = {DingdanActivity.class, DongquanActivity.class, MyActivity.class, ShangjiaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) main.findViewById(buttons[i])).performClick();
            assertEquals(screens[i], main.getLocalActivityManager().getActivity(tabHost.getCurrentTabTag()).getClass());
            for (int other : buttons) {
                assertEquals(other == buttons[i], ((RadioButton) main.findViewById(other)).isChecked());
            }
        }
    }
}
