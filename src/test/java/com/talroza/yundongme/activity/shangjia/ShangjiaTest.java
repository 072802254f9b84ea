/*
 * Covers the Shangjia tab and its two sports, basketball and jianshen, which have mirrored
 * screens: a sport screen with a grid and the user's own list, an organize screen, a city join
 * list, and a detail screen for signing up. Sport gathers each sport's classes, view ids, key
 * prefix, pull delay and full-activity text. Every test loops over SPORTS and runs the same steps
 * for both. Login state is set with logIn before each screen is built, because the screens read it
 * during setup. Each test relies on data the test server already holds.
 */
package com.talroza.yundongme.activity.shangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.ui.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ShangjiaTest extends ServerTest {

    /** The screens of one sport, the ids they use, and the delay of their pull handlers. */
    private static class Sport {
        /**
         * Prefix for both intent extras and row-map keys, joined to a fields suffix. For example,
         * basketball plus Name gives basketballName.
         */
        final String key;
        final Class<? extends Activity> screen, organize, join, detail;
        /**
         * grid, ownList and joinList are view ids on the sport, sport and join screens. fullText
         * is a string resource expected on the sign-up button once an activity is full.
         */
        final int grid, ownList, joinList, fullText;
        /**
         * Milliseconds to idle after each drag on the own list. Basketball uses 3000 and jianshen
         * 5000, and a shorter idle leaves the drag's reload unfinished when the row count is
         * checked.
         */
        final long ownDelay;
        /**
         * Suffixes in the same order as the values array in detailIntent. Index i pairs fields[i]
         * with values[i], so the two arrays must change together.
         */
        final String[] fields = {"Name", "Local", "Time", "Fare", "Num", "Beizhu", "Faqiren"};

        Sport(String key, Class<? extends Activity> screen, Class<? extends Activity> organize, Class<? extends Activity> join,
              Class<? extends Activity> detail, int grid, int ownList, int joinList, long ownDelay, int fullText) {
            this.key = key;
            this.screen = screen;
            this.organize = organize;
            this.join = join;
            this.detail = detail;
            this.grid = grid;
            this.ownList = ownList;
            this.joinList = joinList;
            this.ownDelay = ownDelay;
            this.fullText = fullText;
        }

        /**
         * Builds the extras a detail screen reads. Fare is always "20", the note is fixed, and the
         * organizer is USER. For basketball, the name goes into basketballName and num into
         * basketballNum.
         */
        Intent detailIntent(String name, String local, String time, String num) {
            String[] values = {name, local, time, "20", num, "备注", USER};
            Intent intent = new Intent(context(), detail);
            for (int i = 0; i < fields.length; i++) {
                intent.putExtra(key + fields[i], values[i]);
            }
            return intent;
        }
    }

    /**
     * The arguments follow the constructor order, with ownDelay before fullText. ownList takes
     * basketball_join_list_refresh_view, the list on the sport screen. joinList takes the list on
     * the join screen.
     */
    private static final Sport BASKETBALL = new Sport("basketball", BasketballActivity.class, OrganizeBasketballActivity.class,
            JoinBasketballActivity.class, JoinBasketballDetailActivity.class, R.id.basketballgridView,
            R.id.basketball_join_list_refresh_view, R.id.join_basketball_list_refresh_view, 3000, R.string.full_number);
    private static final Sport JIANSHEN = new Sport("jianshen", JianshenActivity.class, OrganizeJianshenActivity.class,
            JoinJianshenActivity.class, JoinJianshenDetailActivity.class, R.id.jianshengridView,
            R.id.jianshen_join_list_refresh_view, R.id.refresh_view, 5000, R.string.ybaomingyihou);
    private static final Sport[] SPORTS = {BASKETBALL, JIANSHEN};

    /**
     * The key changes by target: city_result for Shangjia, currentCity for a sport screen, and
     * PARAM for a join list.
     */
    private static Intent cityIntent(Class<? extends Activity> cls, String key, String city) {
        return new Intent(context(), cls).putExtra(key, city);
    }

    private static TextView view(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns from the queue. Each call
     * therefore sees the next started intent once, and gets null when none is left.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Passes a null view with the position as id, so the item listener must not touch its view
     * argument.
     */
    private static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void shangjiaChoosesACityAndOpensASportWithIt() throws Exception {
        ShangjiaActivity shangjia = Robolectric.buildActivity(ShangjiaActivity.class).setup().get();
        TextView city = view(shangjia, R.id.city_text);
        assertEquals("北京", city.getText().toString());
        // Tapping the city opens a list dialog whose item 1 is 上海. Choosing it starts MainActivity
        // with the city in city_result instead of changing the label here.
        city.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent main = started(shangjia);
        assertEquals("com.talroza.yundongme.activity.MainActivity", main.getComponent().getClassName());
        assertEquals("上海", main.getStringExtra("city_result"));

        // Built with city_result set, Shangjia passes that city on as currentCity. Grid positions
        // 0 and 1 follow the order of SPORTS.
        shangjia = Robolectric.buildActivity(ShangjiaActivity.class, cityIntent(ShangjiaActivity.class, "city_result", "上海")).setup().get();
        for (int i = 0; i < SPORTS.length; i++) {
            clickRow((AdapterView<?>) shangjia.findViewById(R.id.shangjia_grid), i);
            Intent sport = started(shangjia);
            assertEquals(SPORTS[i].screen.getName(), sport.getComponent().getClassName());
            assertEquals("上海", sport.getStringExtra("currentCity"));
        }
    }

    @Test
    public void loggedOutScreensAskForLogin() throws Exception {
        for (Sport sport : SPORTS) {
            // The sport, organize and detail screens each start login and finish themselves when
            // nobody is logged in. The join list is left out here; the join-list test below builds
            // it without any logIn call.
            for (Class<? extends Activity> cls : Arrays.asList(sport.screen, sport.organize, sport.detail)) {
                Activity screen = Robolectric.buildActivity(cls).setup().get();
                assertEquals(".activity.my.LoginActivity", nextScreen(screen));
                assertTrue(cls.getSimpleName() + " is left empty behind the login", screen.isFinishing());
            }
        }
    }

    @Test
    public void sportScreenListsTheUsersActivitiesSixAtATime() throws Exception {
        logIn(USER, PASSWORD);
        for (Sport sport : SPORTS) {
            Activity screen = Robolectric.buildActivity(sport.screen, cityIntent(sport.screen, "currentCity", "北京")).setup().get();
            AdapterView<?> grid = (AdapterView<?>) screen.findViewById(sport.grid);
            // Grid positions 0 and 1 open organize and join. Each receives the city from
            // currentCity as PARAM, and started() consumes one intent per click.
            Class<?>[] gridScreens = {sport.organize, sport.join};
            for (int i = 0; i < 2; i++) {
                clickRow(grid, i);
                Intent next = started(screen);
                assertEquals(gridScreens[i].getName(), next.getComponent().getClassName());
                assertEquals("北京", next.getStringExtra("PARAM"));
            }

            PullToRefreshLayout layout = (PullToRefreshLayout) screen.findViewById(sport.ownList);
            final ListView list = (ListView) layout.getPullableView();
            // The own list starts with 8 rows and a pull-down refresh leaves 6. After scrolling to
            // the last row, a pull-up load brings it back to 8. Each drag is followed by the
            // sport's ownDelay so its reload completes before the count is awaited.
            waitUntil(() -> rows(list) == 8);
            drag(layout, 400);
            idle(sport.ownDelay);
            waitUntil(() -> rows(list) == 6);
            idle(1000);
            list.setSelection(rows(list) - 1);
            idle(0);
            drag(layout, -400);
            idle(sport.ownDelay);
            waitUntil(() -> rows(list) == 8);
            idle(1000);

            // Row 6 exists only after the load-more. Its name and USER as organizer must reach the
            // detail screen under the sport's prefixed keys.
            clickRow(list, 6);
            Intent detail = started(screen);
            assertEquals(sport.detail.getName(), detail.getComponent().getClassName());
            assertEquals(((Map) list.getAdapter().getItem(6)).get(sport.key + "Name"), detail.getStringExtra(sport.key + "Name"));
            assertEquals(USER, detail.getStringExtra(sport.key + "Faqiren"));
        }
    }

    @Test
    public void organizeShowsTheContactAndGoesBack() {
        logIn(USER, PASSWORD);
        int[] buttons = {R.id.finish_organize_basketball, R.id.finish_organize_jianshen};
        for (int i = 0; i < SPORTS.length; i++) {
            Activity organize = Robolectric.buildActivity(SPORTS[i].organize).setup().get();
            organize.findViewById(buttons[i]).performClick();
            assertEquals("联系我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(organize.isFinishing());
        }
    }

    @Test
    public void joinListsShowTheCityRefreshOnFocusAndPage() throws Exception {
        for (Sport sport : SPORTS) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(sport.join, cityIntent(sport.join, "PARAM", "北京")).setup();
            Activity join = controller.get();
            PullToRefreshLayout layout = (PullToRefreshLayout) join.findViewById(sport.joinList);
            final ListView list = (ListView) layout.getPullableView();
            waitUntil(() -> rows(list) == 8);

            // Giving the window focus starts a refresh on the join list at once, as the state text
            // shows. The list then drops from 8 rows to 6, and a pull-up at the last row restores
            // 8.
            controller.windowFocusChanged(true);
            assertEquals("正在刷新…", view(join, R.id.refresh_state_text).getText().toString());
            idle(5000);
            waitUntil(() -> rows(list) == 6);
            idle(1000);
            list.setSelection(rows(list) - 1);
            idle(0);
            drag(layout, -400);
            idle(5000);
            waitUntil(() -> rows(list) == 8);

            clickRow(list, 0);
            Intent detail = started(join);
            assertEquals(sport.detail.getName(), detail.getComponent().getClassName());
            assertEquals(((Map) list.getAdapter().getItem(0)).get(sport.key + "Time"), detail.getStringExtra(sport.key + "Time"));
            // Num comes from the row in the join list, and the first row is expected to carry
            // "10".
            assertEquals("10", detail.getStringExtra(sport.key + "Num"));
        }
    }

    @Test
    public void detailSignsUpAndListsTheSignUps() throws Exception {
        logIn(USER, PASSWORD);
        // For each sport, the ids are the name label, the sign-up button and the button for the
        // full sign-up list, in that order.
        int[][] ids = {{R.id.basketball_party_name, R.id.baoming_basketball, R.id.baoming_basketball_all},
                {R.id.jianshen_party_name, R.id.baoming_jianshen, R.id.baoming_jianshen_all}};
        String[][] activities = {{"周末篮球赛1", "朝阳体育馆", "2026-12-20 09:00"}, {"健身打卡1", "朝阳健身房", "2026-12-20 07:00"}};
        for (int i = 0; i < SPORTS.length; i++) {
            String[] a = activities[i];
            Intent intent = SPORTS[i].detailIntent(a[0], a[1], a[2], "10");
            final Activity detail = Robolectric.buildActivity(SPORTS[i].detail, intent).setup().get();
            assertEquals("活动名称：" + a[0], view(detail, ids[i][0]).getText().toString());
            final TextView button = view(detail, ids[i][1]);
            // The detail screen checks the current sign-up state on opening. Waiting here ensures
            // the button is enabled before the first click.
            waitForAnswers();
            assertTrue(button.isEnabled());

            // Cancelling the confirmation leaves the unsigned text. Confirming sends the sign-up,
            // after which the button disables itself and reads as signed up.
            button.performClick();
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
            assertEquals("未报名", button.getText().toString());
            button.performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitUntil(() -> !button.isEnabled());
            assertEquals("已报名", button.getText().toString());

            // A second detail screen for the same intent reads USER's sign-up back from the server
            // and disables its button without any click.
            Activity again = Robolectric.buildActivity(SPORTS[i].detail, intent).setup().get();
            final TextView againButton = view(again, ids[i][1]);
            waitUntil(() -> !againButton.isEnabled());
            assertEquals("已报名", againButton.getText().toString());

            // The full-list button sends name, place and time as a PARAM string list, then
            // finishes the detail screen. AllBaomingActivity built from that intent lists USER
            // with the nickname from USER's profile.
            view(again, ids[i][2]).performClick();
            Intent all = started(again);
            assertEquals(new ArrayList<String>(Arrays.asList(a)), all.getStringArrayListExtra("PARAM"));
            assertTrue(again.isFinishing());
            AllBaomingActivity baoming = Robolectric.buildActivity(AllBaomingActivity.class, all).setup().get();
            final ListView list = (ListView) baoming.findViewById(R.id.queryalllist);
            waitUntil(() -> rows(list) == 1);
            assertEquals(USER, ((Map) list.getAdapter().getItem(0)).get("username"));
            assertEquals("小明", ((Map) list.getAdapter().getItem(0)).get("nickname"));
        }
    }

    @Test
    public void fullActivitiesAndRefusedSignUps() throws Exception {
        // These detail intents set num to "1", so a single sign-up fills the activity.
        int[] buttons = {R.id.baoming_basketball, R.id.baoming_jianshen};
        String[][] full = {{"周末篮球赛3", "东城体育中心", "2026-12-21 09:00"}, {"健身打卡3", "东城健身房", "2026-12-21 08:00"}};
        for (int i = 0; i < SPORTS.length; i++) {
            String[] a = full[i];
            Intent intent = SPORTS[i].detailIntent(a[0], a[1], a[2], "1");
            // With no sign-ups yet, the full list holds one placeholder row whose name field
            // carries the no-sign-ups text.
            logIn("13911110000", "x");
            Activity empty = Robolectric.buildActivity(AllBaomingActivity.class,
                    new Intent().putStringArrayListExtra("PARAM", new ArrayList<String>(Arrays.asList(a)))).setup().get();
            final ListView list = (ListView) empty.findViewById(R.id.queryalllist);
            waitUntil(() -> rows(list) == 1);
            assertEquals("暂无报名信息", ((Map) list.getAdapter().getItem(0)).get("allbaomingName"));

            // Both screens are opened before anyone signs up, so both buttons start enabled. The
            // first sign-up takes the only place. The second is refused with a toast and its
            // button stays enabled and unsigned.
            Activity first = Robolectric.buildActivity(SPORTS[i].detail, intent).setup().get();
            Activity second = Robolectric.buildActivity(SPORTS[i].detail, intent).setup().get();
            waitForAnswers();
            final TextView firstButton = view(first, buttons[i]);
            final TextView secondButton = view(second, buttons[i]);
            firstButton.performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitUntil(() -> !firstButton.isEnabled());
            secondButton.performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitUntil(() -> "报名失败，请重新报名！".equals(toast()));
            assertEquals("未报名", secondButton.getText().toString());
            assertTrue(secondButton.isEnabled());

            // A third account opening the full activity gets a disabled button showing the sport's
            // fullText. That resource differs between the two sports.
            logIn("13922220000", "y");
            Activity other = Robolectric.buildActivity(SPORTS[i].detail, intent).setup().get();
            final TextView otherButton = view(other, buttons[i]);
            waitUntil(() -> !otherButton.isEnabled());
            assertEquals(other.getString(SPORTS[i].fullText), otherButton.getText().toString());
            assertFalse(otherButton.isEnabled());
        }
    }
}
