/*
 * Checks the login and register screens against the test server. It covers right and wrong logins,
 * empty input, registering and then logging in, refusing a phone number that is already taken,
 * hiding the progress dialog when the server can't be reached, and input checks. submitLogin and
 * submitRegister build the screen, type into its fields and press submit. The caller then inspects
 * what was started, shown as a toast or saved.
 */
package com.talroza.yundongme.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;
import com.talroza.yundongme.activity.RegisterActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginRegisterTest extends ServerTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static LoginActivity submitLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.inputUsername, username);
        type(login, R.id.inputPassword, password);
        login.findViewById(R.id.submitLoginBtn).performClick();
        return login;
    }

    private static RegisterActivity submitRegister(String username, String password, String password2) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.RegisterNameText, username);
        type(register, R.id.registerPasswordText, password);
        type(register, R.id.registerPasswordText2, password2);
        register.findViewById(R.id.registerOkButton).performClick();
        return register;
    }

    @Test
    public void rightLoginIsSavedAndOpensMain() throws Exception {
        LoginActivity login = submitLogin(USER, PASSWORD);
        assertEquals(".activity.MainActivity", nextScreen(login));
        // After a successful login the username is stored under loginUsername in the login_data
        // preferences.
        assertEquals(USER, context().getSharedPreferences("login_data", 0).getString("loginUsername", ""));
    }

    @Test
    public void wrongLoginShowsTheServersMessage() throws Exception {
        LoginActivity login = submitLogin(USER, "wrong");
        // The wrong-login text comes from the server reply, which arrives later than the click.
        // That is why the test waits for a toast before comparing.
        waitUntil(() -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        assertTrue(startedNothing(login));
    }

    @Test
    public void emptyFieldsAndTheOtherButtons() throws Exception {
        // A password of one space is refused on the device with a toast; nothing is sent.
        LoginActivity login = submitLogin(USER, " ");
        assertEquals("请输入正确的用户名和密码!", toast());
        // The register and skip buttons on login open register and main. Each nextScreen call
        // consumes the intent started by the click just before it.
        login.findViewById(R.id.goRegisterBtn).performClick();
        assertEquals(".activity.RegisterActivity", nextScreen(login));
        login.findViewById(R.id.skipLoginBtn).performClick();
        assertEquals(".activity.MainActivity", nextScreen(login));
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        RegisterActivity register = submitRegister("13912345678", "secret", "secret");
        assertEquals(".activity.my.LoginActivity", nextScreen(register));
        assertTrue(register.isFinishing());
        // The field starts as "-", so it can only become empty if the profile request fills it.
        // That shows registration created a profile with empty fields for the new phone.
        final EditText nickname = new EditText(context());
        nickname.setText("-");
        new HttpGetDataFromDB(context()).loadUserProfile("13912345678", nickname, new EditText(context()), new EditText(context()));
        waitUntil(() -> nickname.getText().length() == 0); // the new account got its empty profile

        LoginActivity login = submitLogin("13912345678", "secret");
        assertEquals(".activity.MainActivity", nextScreen(login));
    }

    @Test
    public void registeringATakenPhoneKeepsItsProfile() throws Exception {
        // Registering USER a second time is refused, and the register screen starts itself again.
        RegisterActivity register = submitRegister(USER, "other", "other");
        assertEquals(".activity.RegisterActivity", nextScreen(register));
        // No toast may appear once all replies are handled, because a refused account gets no
        // follow-up profile request.
        waitForAnswers();
        assertNull("a refused account gets no profile request", toast());

        // The settings screen for USER still loads the original nickname, so the refused attempt
        // did not overwrite the profile.
        Intent intent = new Intent(context(), MySetActivity.class).putExtra("PARAM", USER);
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        waitUntil(() -> "小明".equals(((EditText) set.findViewById(R.id.nicknameEditText)).getText().toString()));
    }

    @Test
    public void registerWithoutServerHidesItsProgress() throws Exception {
        // The register request goes to a loopback port that should refuse it. The dialog must be
        // showing right after submit and must be hidden once the failure comes back.
        System.setProperty(HttpPath.SERVER_SETTING, "http://127.0.0.1:1/gogo/");
        submitRegister("13912345670", "secret", "secret");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitForAnswers();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        // The cases are a 10-digit phone, an 11-digit number with other leading digits, two
        // passwords that differ, and empty passwords. Each one must produce the same toast and
        // start nothing.
        String[][] cases = {{"1391234567", "a", "a"}, {"12912345678", "a", "a"}, {"13912345678", "a", "b"}, {"13912345678", "", ""}};
        for (String[] input : cases) {
            RegisterActivity register = submitRegister(input[0], input[1], input[2]);
            assertEquals("用户名或密码输入错误!", toast());
            assertTrue(startedNothing(register));

            // From a refused form, the back button still leads to login.
            register.findViewById(R.id.back_login_button).performClick();
            assertEquals(".activity.my.LoginActivity", nextScreen(register));
        }
    }
}
