/*
 * Handles sign-in. A click on the submit button checks the two inputs, shows a progress dialog and
 * posts username, password and a fixed user type to the login URL. LoginHandler reads the JSON
 * reply: when success is 0 it stores the credentials and opens MainActivity, and otherwise it
 * shows the server's message. The other two buttons skip sign-in or open registration. onCreate
 * must inject the views and create progressDialog before any click, since onClick and login use
 * both.
 */
package com.talroza.yundongme.activity.my;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.MainActivity;
import com.talroza.yundongme.activity.RegisterActivity;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.utils.SharedPreferenceUtil;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    public static final String simpleName = LoginActivity.class.getSimpleName();

    @InjectView(R.id.inputUsername)
    EditText inputUsername;
    @InjectView(R.id.inputPassword)
    EditText inputPassword;

    /**
     * Reused across attempts; each login call overwrites the same three keys.
     */
    private Map loginParams = new HashMap();
    private ProgressDialog progressDialog;
    private VolleyHandler loginHandler;

    /**
     * The isShowing checks make both methods safe to call twice in a row, as the handler's success
     * and error paths each call hideProgress.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void putLoginParams(Map loginParams, String username, String password) {
        loginParams.put("username", username);
        loginParams.put("password", password);
        // The user type is always sent as "0" from this screen.
        loginParams.put("user_type", "0");
    }

    /**
     * Order matters: the dialog is shown before the request is sent, and a new LoginHandler
     * captures this attempt's credentials, so the values saved on success are the ones that were
     * sent.
     */
    private void login(String username, String password) {

        progressDialog.setMessage("正在登陆 ...");
        showProgress();

        loginHandler = new LoginHandler(this, username, password);

        putLoginParams(loginParams, username, password);
        VolleyHttpRequest.sendRequest(HttpPath.getLoginUrl(), loginParams, loginHandler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.goRegisterBtn, R.id.submitLoginBtn, R.id.skipLoginBtn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.submitLoginBtn:
                String username = inputUsername.getText().toString();
                String password = inputPassword.getText().toString();

                // Checks the trimmed text for emptiness but passes the untrimmed strings on; for
                // example "  bob" passes the check and is sent with its spaces.
                if (username.trim().length() > 0 && password.trim().length() > 0) {
                    login(username, password);
                } else {
                    // Prompt user to enter credentials
                    Toast.makeText(getApplicationContext(),
                            "请输入正确的用户名和密码!", Toast.LENGTH_LONG)
                            .show();
                }

                break;
            case R.id.goRegisterBtn:
                openActivity(RegisterActivity.class);
                break;
            case R.id.skipLoginBtn:
                openActivityFn(MainActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        progressDialog = new ProgressDialog(this);
        // With cancel disabled, the dialog closes only through hideProgress, so the screen stays
        // blocked until the request answers or fails.
        progressDialog.setCancelable(false);
    }

    static class LoginHandler extends VolleyHandler {

        LoginHandler(LoginActivity activity, String username, String password) {
            super();
            this.outerActivity = activity;
            this.username = username;
            this.password = password;
        }

        @Override
        public void handleResponse(Object obj) {
            onSuccess((String) obj);
        }

        /**
         * Hides the dialog before parsing, so it closes even when the reply is not valid JSON. A
         * JSONException, including a missing success or message key, only prints a stack trace and
         * leaves the user on this screen.
         */
        public void onSuccess(String response) {
            outerActivity.hideProgress();
            Log.v(simpleName, "response is " + response);
            JSONObject responseObject;
            try {
                responseObject = new JSONObject(response);
                int success = responseObject.getInt("success");
                String message = responseObject.getString("message");

                // A success value of 0 means the login was accepted; any other value shows the
                // server's message text.
                if (success == 0) {
                    SharedPreferenceUtil.saveLogin(outerActivity, username,
                            password);
                    outerActivity.openActivityFn(MainActivity.class);
                } else {
                    Toast.makeText(outerActivity, message, Toast.LENGTH_LONG)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleError(String response) {
            outerActivity.hideProgress();
            Toast.makeText(outerActivity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            Log.v(simpleName, "response is " + response);
        }

        final LoginActivity outerActivity;
        final String username;
        final String password;
    }
}
