/*
 * Registration screen. It checks the input locally, sends a register request, and if that succeeds
 * sends a second request with blank profile fields for the new username. The Register button calls
 * register, which shows a progress dialog and posts the username and password. Its Volley callback
 * hides the dialog, then either calls submitUserInfo and opens the login screen, or reopens this
 * screen. submitUserInfo posts its own request, and its callback goes back on success or shows a
 * toast on failure. Both parameter maps are fields, so a repeated attempt overwrites the same
 * keys.
 */
package com.talroza.yundongme.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    static final String TAG = RegisterActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    EditText usernameEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    private Button loginButton;
    private Button registerButton;

    private VolleyHandler registerHandler;
    private VolleyHandler addUserHandler;

    /**
     * Request bodies kept between attempts. The same keys are overwritten on each attempt.
     */
    private Map registerParams = new HashMap();
    private Map userInfoParams = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        usernameEdit = (EditText)findViewById(R.id.RegisterNameText);
        passwordEdit = (EditText)findViewById(R.id.registerPasswordText);
        confirmPasswordEdit = (EditText)findViewById(R.id.registerPasswordText2);
        loginButton = (Button) findViewById(R.id.back_login_button);
        registerButton = (Button) findViewById(R.id.registerOkButton);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the dialog while the register request is
        // pending; only hideProgress closes it.
        progressDialog.setCancelable(false);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String password2 = confirmPasswordEdit.getText().toString().trim();
                // Accepts only an 11-character username that passes isValidPhone, a non-empty
                // password, and a matching confirmation. For example, "13812345678" passes, while
                // "12812345678" fails because its second digit is not 3, 5 or 8.
                if (username.isEmpty() == true || username.length() != 11 || isValidPhone(username) == false
                        || password.isEmpty() == true || password2.trim().equals(password) == false) {
                    Toast.makeText(getApplicationContext(), "用户名或密码输入错误!", Toast.LENGTH_LONG).show();
                } else {
                    register(username, password);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LoginActivity.class);
            }
        });
    }

    /**
     * Shows the dialog first; both response paths of the handler hide it again.
     */
    final void register(String username, String password) {
        progressDialog.setMessage("注册中 ...");
        showProgress();
        registerHandler = new VolleyHandler() {
            
            @Override
            public void handleResponse(Object response) {
                // The handler treats the response as a String holding JSON.
                handleRegisterResult((String) response);
            }

            public void handleRegisterResult(String response) {
                hideProgress();
                Log.v(TAG, "response is " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    // A "success" value of 0 counts as registered here; any other value counts as
                    // failed.
                    if (success == 0) {
                        submitUserInfo(username);
                        // The login screen opens straight after the profile request is sent,
                        // without waiting for its reply.
                        openActivityFn(LoginActivity.class);
                    } else {
                        openActivityFn(RegisterActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                hideProgress();
                Log.v(TAG, "response is " + error);
                Toast.makeText(getApplicationContext(), "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        // The parameters are filled just before sending, so they always hold this attempt's
        // username and password.
        putRegisterParams(registerParams, username, password);
        VolleyHttpRequest.sendRequest(HttpPath.getRegisterUrl(), registerParams, registerHandler);
    }

    private void putRegisterParams(Map map, String username, String password) {
        map.put("username", username);
        map.put("password", password);
        // User type "0" is the same value the splash screen sends when logging in.
        map.put("user_type", "0");
    }

    public static boolean isValidPhone(String phone) {
        // Matches exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits.
        return !TextUtils.isEmpty(phone) && phone.matches("[1][358]\\d{9}");
    }

    /**
     * The guard stops a second show call on a dialog that is already visible.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Sends the profile record for the new username; this request shows no progress dialog.
     */
    final void submitUserInfo(String username) {
        addUserHandler = new VolleyHandler() {
            @Override
            public void handleResponse(Object response) {
                handleAddUserResult((String) response);
            }

            public void handleAddUserResult(String response) {
                Log.v(TAG, "response is " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 0) {
                        // On success the activity leaves through the normal back behaviour.
                        onBackPressed();
                    } else {
                        Toast.makeText(RegisterActivity.this, "添加失败，请重试。", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Toast.makeText(RegisterActivity.this, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                Log.v(TAG, "response is error" + error);
            }
        };

        userInfoParams.put("username", username);
        // Nickname, profession and age are sent as empty strings.
        userInfoParams.put("nickname", "");
        userInfoParams.put("profession", "");
        userInfoParams.put("age", "");

        VolleyHttpRequest.sendRequest(HttpPath.getAddUserInfoUrl(), userInfoParams, addUserHandler);
    }

    /**
     * The isShowing check makes this safe to call whether or not the dialog is up.
     */
    final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
