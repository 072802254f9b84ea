/*
 * Splash screen that waits 2.3 seconds and then routes the user. On a first run it opens the
 * guide; otherwise it tries a login with the stored credentials. Login preferences are read once
 * in onCreate, and the delayed runnable then decides the route. A login reply of 0 opens the main
 * screen; any other value, or a reply that cannot be parsed, opens the login screen. A network
 * error also opens the main screen, after a toast. onDestroy removes the pending runnable, and
 * onStop cancels requests with the "StringRequest" tag.
 */
package com.talroza.yundongme.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.application.App;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 */
public class SplashActivity extends FrameActivity {

    public VolleyHandler loginHandler;
    private Map loginParams = new HashMap();
    private String loginUsername;
    private String loginPassword;
    private boolean firstIn;
    /**
     * Created with the activity on the UI thread, so the delayed runnable also runs on that
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadPreferences();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkFirstRunAndLogin();
            }
        }, 2300);
    }

    private void loadPreferences() {
        loginUsername = null;
        loginPassword = null;
        firstIn = false;
        SharedPreferences firstPref = getSharedPreferences("first_pref", MODE_PRIVATE);
        SharedPreferences loginPref = getSharedPreferences("login_data", MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install goes to the guide.
        firstIn = firstPref.getBoolean("isFirstIn", true);
        // Missing credentials default to empty strings, and the login request is still sent with
        // them.
        loginUsername = loginPref.getString("loginUsername", "");
        loginPassword = loginPref.getString("loginPassword", "");
    }

    private void putLoginParams(Map map) {
        map.put("username", loginUsername);
        map.put("password", loginPassword);
        map.put("user_type", "0");
    }

    final void checkFirstRunAndLogin() {
        if (!firstIn) {
            loginHandler = new VolleyHandler() {
                @Override
                public void handleResponse(Object response) {
                    handleLoginResult((String) response);
                }

                public void handleLoginResult(String response) {
                    Log.v("SplashActivity", "response is " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int success = jsonObject.getInt("success");
                        if (success == 0) {
                            openActivityFn(MainActivity.class);
                        } else {
                            openActivityFn(LoginActivity.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        openActivityFn(LoginActivity.class);
                    }
                }

                @Override
                public void handleError(String error) {
                    Log.v("SplashActivity", "response is " + error);
                    Toast.makeText(getApplicationContext(), "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                    // Opens the main screen even though the login was not confirmed.
                    openActivityFn(MainActivity.class);
                }
            };

            putLoginParams(loginParams);
            VolleyHttpRequest.sendRequest(HttpPath.getLoginUrl(), loginParams, loginHandler);
        } else {
            openActivityFn(GuideActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnable if it has not fired yet, so no routing happens after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels queued requests under the "StringRequest" tag through the App singleton whenever
        // this screen stops.
        App.getInstance().cancelPendingRequests("StringRequest");
    }
}
