/*
 * Shows one basketball activity passed in through Intent extras and lets a logged-in user sign up
 * for it. onCreate first checks the stored login data, which also loads the username sent in every
 * request. It then fills the text views, wires the two buttons and asks the server for the user's
 * current sign-up state. The status query and the join request each post a parameter map through
 * VolleyHttpRequest and set the sign-up button from the integer success field of the JSON reply,
 * where 0 means signed up. A join request is sent only after the user confirms in a dialog.
 */
package com.talroza.yundongme.activity.shangjia;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import android.support.v7.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JoinBasketballDetailActivity extends BaseActivity {
    public static final String TAG = JoinBasketballDetailActivity.class.getSimpleName();

    @InjectView(R.id.basketball_party_name)
    TextView basketballPartyName;

    @InjectView(R.id.basketball_party_local)
    TextView basketballPartyLocal;

    @InjectView(R.id.basketball_party_time)
    TextView basketballPartyTime;

    @InjectView(R.id.basketball_party_num)
    TextView basketballPartyNum;

    @InjectView(R.id.basketball_party_fare)
    TextView basketballPartyFare;

    @InjectView(R.id.basketball_party_beizhu)
    TextView basketballPartyBeizhu;

    @InjectView(R.id.basketball_party_faqiren)
    TextView basketballPartyFaqiren;

    @InjectView(R.id.baoming_basketball)
    TextView baomingBasketball;

    @InjectView(R.id.baoming_basketball_all)
    TextView baomingBasketballAll;

    public String activityName;
    public String activityLocal;
    public String activityTime;
    public String activityFare;
    /**
     * Capacity is kept as text and compared as text with the server's sign-up count, so "10"
     * matches "10" but not "010".
     */
    String activityNum;
    /**
     * Filled by isLoggedIn from stored preferences, so it is empty rather than null after that
     * call; it is sent as the participant in both requests.
     */
    private String username;
    private String password;
    private String activityRemark;
    private String activityOwner;

    public VolleyHandler joinHandler;
    private VolleyHandler queryHandler;
    /**
     * Both maps are created once and reused, and each request rewrites all of its keys, so no
     * value from an earlier call is left behind.
     */
    private Map joinParams = new HashMap();
    private Map queryParams = new HashMap();

    /**
     * Sends a sign-up with the given status text. A success value of 0 disables the button and
     * marks it as joined; any other value re-enables it. A network error only shows a toast and
     * leaves the button as it was. A reply that cannot be parsed, or has no success field, is
     * caught and only printed. A new handler replaces joinHandler on each call.
     */
    private void submitJoin(final String status) {

        joinHandler = new VolleyHandler() {

            @Override
            public void handleError(String response) {

                Toast.makeText(JoinBasketballDetailActivity.this, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                Log.v(TAG, "response is error" + response);
            }

            @Override
            public void handleResponse(Object response) {
                handleJoinResult((String) response);

            }

            public void handleJoinResult(String response) {
                Log.v(TAG, "response is " + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 0) {
                        Toast.makeText(JoinBasketballDetailActivity.this, "报名成功，请按时参加！", Toast.LENGTH_LONG).show();
                        baomingBasketball.setText("已报名");
                        baomingBasketball.setEnabled(false);
                    } else {
                        Toast.makeText(JoinBasketballDetailActivity.this, "报名失败，请重新报名！", Toast.LENGTH_LONG).show();
                        baomingBasketball.setText("未报名");
                        baomingBasketball.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The parameters are filled just before sending, so each request carries the current field
        // values and today's date.
        fillJoinParams(joinParams, status);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinUrl(), joinParams, joinHandler);
    }

    /**
     * The status query identifies the activity by name, place and time, together with the fixed
     * joined status and the current username. Fare, count and remark are not sent.
     */
    private void fillActivityParams(Map params) {
        params.put("canyuhuodong_name", activityName);
        params.put("canyuhuodong_local", activityLocal);
        params.put("canyuhuodong_time", activityTime);
        params.put("canyu_baoming", "已报名");
        params.put("canyu_ren", username);
    }

    private void fillJoinParams(Map params, String status) {
        // A new formatter is made on each call. The pattern gives a four-digit year with a
        // two-digit month and day in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new Date());
        params.put("canyuhuodong_name", activityName);
        params.put("canyuhuodong_local", activityLocal);
        params.put("canyuhuodong_time", activityTime);
        params.put("canyuhuodong_fare", activityFare);
        params.put("canyuhuodong_num", activityNum);
        params.put("canyuhuodong_beizhu", activityRemark);
        params.put("canyu_time", date);
        params.put("canyu_baoming", status);
        params.put("canyu_ren", username);
    }

    /**
     * Asks whether this user has signed up. A success value of 0 disables the button as joined.
     * Otherwise the reply must carry baoming_number; if that field is missing, the JSONException
     * leaves the button unchanged.
     */
    private void queryJoinStatus() {
        queryHandler = new VolleyHandler() {

            @Override
            public void handleError(String response) {

                Toast.makeText(JoinBasketballDetailActivity.this, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                Log.v(TAG, "response is error" + response);
            }

            @Override
            public void handleResponse(Object response) {
                handleQueryResult((String) response);

            }

            public void handleQueryResult(String response) {
                Log.v(TAG, "response is " + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 0) {
                        Toast.makeText(JoinBasketballDetailActivity.this, "已报名成功，请按时参加！", Toast.LENGTH_LONG).show();
                        baomingBasketball.setEnabled(false);
                        baomingBasketball.setText("已报名");
                    } else {
                        String number = jsonObject.getString("baoming_number");
                        Log.v(TAG, " success 1 number is " + number);
                        // For example, activityNum "12" and baoming_number "12" show the
                        // full-number text and disable the button, while "11" enables it. A null
                        // activityNum never matches.
                        if (number.equals(activityNum)) {
                            baomingBasketball.setText(getResources().getString(R.string.full_number));
                            baomingBasketball.setEnabled(false);
                        } else {
                            baomingBasketball.setEnabled(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        fillActivityParams(queryParams);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinStatusUrl(), queryParams, queryHandler);
    }

    /**
     * Each value is prefixed with its label string. A missing extra is null and shows as the text
     * "null". This needs the views injected first.
     */
    private void showActivityInfo() {

        basketballPartyName.setText(getResources().getString(R.string.activityName) + activityName);
        basketballPartyLocal.setText(getResources().getString(R.string.activityLocal) + activityLocal);
        basketballPartyTime.setText(getResources().getString(R.string.activityTime) + activityTime);
        basketballPartyFare.setText(getResources().getString(R.string.activityFare) + activityFare);
        basketballPartyNum.setText(getResources().getString(R.string.activityNum) + activityNum);
        basketballPartyBeizhu.setText(getResources().getString(R.string.activityBeizhu) + activityRemark);
        basketballPartyFaqiren.setText(getResources().getString(R.string.activityOwner) + activityOwner);
        baomingBasketball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the positive button calls submitJoin. Cancel resets the label to not-joined
                // without changing whether the button is enabled.
                AlertDialog.Builder builder = new AlertDialog.Builder(JoinBasketballDetailActivity.this);
                builder.setMessage("您确定要参加该活动吗？");
                builder.setTitle("参加活动确认");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitJoin("已报名");
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baomingBasketball.setText("未报名");
                        dialog.dismiss();
                    }
                });

                Log.v(TAG, "show baoming dialog");
                builder.create().show();
            }
        });
        baomingBasketballAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name, place and time go to the sign-up list screen at indexes 0 to 2, in this
                // order.
                ArrayList<String> params = new ArrayList();
                params.add(0, activityName);
                params.add(1, activityLocal);
                params.add(2, activityTime);
                actionStartFn(JoinBasketballDetailActivity.this, AllBaomingActivity.class, params);
            }
        });

    }

    /**
     * As a side effect, this loads the stored username and password into the fields, each
     * defaulting to an empty string. It returns true only when both are non-empty. Both request
     * builders read username, so this must run before any request.
     */
    public boolean isLoggedIn() {

        this.username = null;
        this.password = null;
        SharedPreferences userData = getSharedPreferences("login_data",MODE_PRIVATE);
        this.username = userData.getString("loginUsername", "");
        this.password = userData.getString("loginPassword", "");
        if (this.username.isEmpty() || this.password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_basketball_detail);
        ButterKnife.inject(this);

        if (!isLoggedIn()) {
            // When logged out, the extras are not read and no query is made. This screen closes, so
            // no empty copy of it is left behind the login screen.
            openActivityFn(LoginActivity.class);
        } else {
            // The extras are read into fields before showActivityInfo and queryJoinStatus, because
            // both use them. The query is asynchronous, so its reply may change the button after
            // the screen is shown.
            Intent intent = getIntent();
            if (intent != null) {
                activityName = intent.getStringExtra("basketballName");
                activityLocal = intent.getStringExtra("basketballLocal");
                activityTime = intent.getStringExtra("basketballTime");
                activityFare = intent.getStringExtra("basketballFare");
                activityNum = intent.getStringExtra("basketballNum");
                activityRemark = intent.getStringExtra("basketballBeizhu");
                activityOwner = intent.getStringExtra("basketballFaqiren");
                showActivityInfo();
                queryJoinStatus();
            }
        }
    }
}
