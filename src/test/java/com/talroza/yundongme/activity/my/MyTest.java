/*
 * Tests the My tab and its settings screen. It covers the logged-out prompt, the logged-in user
 * row with its settings and contact entries, logout, exit on a second back press, loading and
 * saving the profile, and both outcomes of the update check. Login state is set through logIn
 * before my() builds a fresh MyActivity, because the assertions read what the screen shows after
 * setup.
 */
package com.talroza.yundongme.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MyTest extends ServerTest {

    private static MyActivity my() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    @Test
    public void loggedOutPromptsForLogin() throws Exception {
        MyActivity my = my();
        // When logged out, the user info block is gone and the login prompt is what can be tapped.
        assertEquals(View.GONE, my.findViewById(R.id.userInfoLayout).getVisibility());
        my.findViewById(R.id.loginPromptLayout).performClick();
        assertEquals(".activity.my.LoginActivity", nextScreen(my));
    }

    @Test
    public void loggedInShowsTheUserSettingsAndContact() throws Exception {
        logIn(USER, PASSWORD);
        MyActivity my = my();
        assertEquals(View.GONE, my.findViewById(R.id.loginPromptLayout).getVisibility());
        assertEquals(USER, ((TextView) my.findViewById(R.id.usernameText)).getText().toString());

        my.findViewById(R.id.settingsLayout).performClick();
        // Settings is started with the username in the PARAM extra. The MySetActivity tests below
        // build their intents with the same key.
        Intent settings = shadowOf(my).getNextStartedActivity();
        assertEquals(MySetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(USER, settings.getStringExtra("PARAM"));

        my.findViewById(R.id.contactLayout).performClick();
        assertEquals("联系我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void exitClearsTheLoginAndEnds() {
        logIn(USER, PASSWORD);
        MyActivity my = my();
        // The exit row is found as the last child of the parent of contactLayout. Reordering that
        // layout would make this click land on another row.
        ViewGroup screen = (ViewGroup) my.findViewById(R.id.contactLayout).getParent();
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        // Confirming the dialog must end the activity. The lookup defaults to null, so reading an
        // empty string proves loginUsername was overwritten, not removed.
        assertTrue(exits(() -> clickDialogButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("", context().getSharedPreferences("login_data", 0).getString("loginUsername", null));
        assertEquals("退出成功!", toast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MyActivity my = my();
        // The first press only shows the warning toast, and the second, pressed at once, exits.
        assertFalse(exits(my::onBackPressed));
        assertEquals("再按一次后退键退出程序", toast());
        assertTrue(exits(my::onBackPressed));
    }

    @Test
    public void personalInfoLoadsChecksAndUpdates() throws Exception {
        Intent intent = new Intent(context(), MySetActivity.class).putExtra("PARAM", USER);
        final MySetActivity set = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        final EditText nickname = (EditText) set.findViewById(R.id.nicknameEditText);
        final EditText profession = (EditText) set.findViewById(R.id.professionEditText);
        // Waits for the profile request to fill the nickname, then checks the profession and age
        // that came in the same reply.
        waitUntil(() -> nickname.getText().length() > 0);
        assertEquals("教练", profession.getText().toString());
        assertEquals("28", ((EditText) set.findViewById(R.id.ageEditText)).getText().toString());

        // A field holding only a space is refused: its hint becomes no_empty in the empty_hint
        // color. After 500 ms of idling the screen is still open, so nothing was submitted.
        profession.setText(" ");
        set.findViewById(R.id.SubmitBtn).performClick();
        assertEquals(set.getString(R.string.no_empty), profession.getHint().toString());
        assertEquals(set.getResources().getColor(R.color.empty_hint), profession.getCurrentHintTextColor());
        idle(500);
        assertFalse(set.isFinishing());

        // A valid value is submitted and the screen finishes itself. A fresh screen for the same
        // user then loads the new profession, which shows the server stored it.
        profession.setText("学生");
        set.findViewById(R.id.SubmitBtn).performClick();
        waitUntil(set::isFinishing);
        final MySetActivity again = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        waitUntil(() -> ((EditText) again.findViewById(R.id.professionEditText)).getText().toString().equals("学生"));
    }

    @Test
    public void updateCheckDownloadsAndHandsThePackageToTheInstaller() throws Exception {
        final MyActivity my = my();
        my.findViewById(R.id.updateLayout).performClick();
        // The offer dialog only appears after the version check answers, so the test polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(my.getString(R.string.newUpdateAvailable), shadowOf(offer).getMessage().toString());

        // Accepting the offer downloads the package to the cache dir as yundongme.apk, shows the
        // success toast, and starts an ACTION_VIEW intent with the Android package MIME type.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> my.getString(R.string.download_success).equals(toast()));
        Intent install = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(my.getCacheDir(), "yundongme.apk").length() > 0);
    }

    @Test
    public void updateCheckSaysWhenNoVersionIsNewer() throws Exception {
        // Setting the installed versionCode to 2 through the shadow package manager leaves no
        // newer version on offer. The check must then only show a toast and open no dialog.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 2;
        final MyActivity my = my();
        my.findViewById(R.id.updateLayout).performClick();
        waitUntil(() -> my.getString(R.string.app_no_new_update).equals(toast()));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
