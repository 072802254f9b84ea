/*
 * Shows one fitness gathering's details taken from Intent extras, asks the server whether the
 * logged-in user has already joined, and lets the user join after a confirm dialog. onCreate first
 * checks stored login data; without it, it opens LoginActivity and fills nothing. Otherwise it
 * copies the extras into fields, fills the text views and attaches the button listeners, then
 * sends a status request. StatusHandler sets the join button's text and enabled state from that
 * reply. The join button opens a dialog whose confirm calls submitJoin, and JoinHandler updates
 * the button from that reply. The party fields and username feed both request maps and the
 * all-joiners list.
 */
package com.talroza.yundongme.activity.shangjia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JoinJianshenDetailActivity extends BaseActivity {
    public static final String TAG = JoinJianshenDetailActivity.class.getSimpleName();
    @InjectView(R.id.jianshen_party_name)
    TextView jianshenPartyName;
    @InjectView(R.id.jianshen_party_local)
    TextView jianshenPartyLocal;
    @InjectView(R.id.jianshen_party_time)
    TextView jianshenPartyTime;
    @InjectView(R.id.jianshen_party_fare)
    TextView jianshenPartyFare;
    @InjectView(R.id.jianshen_party_num)
    TextView jianshenPartyNum;
    @InjectView(R.id.jianshen_party_beizhu)
    TextView jianshenPartyBeizhu;
    @InjectView(R.id.jianshen_party_faqiren)
    TextView jianshenPartyFaqiren;
    @InjectView(R.id.baoming_jianshen)
    TextView baomingJianshen;
    @InjectView(R.id.baoming_jianshen_all)
    TextView baomingJianshenAll;
    /**
     * Copied from the launching Intent's extras in onCreate. A missing extra leaves null here,
     * which concatenation shows as the text null in the views and which is put into the request
     * maps as null.
     */
    public String partyName;
    public String partyLocal;
    public String partyTime;
    public String partyFare;
    /**
     * StatusHandler compares this with the server's baoming_number as strings, so both must use
     * the same text form.
     */
    String partyNum;
    private String partyBeizhu;
    private String partyFaqiren;
    /**
     * Filled by isLoggedIn. username goes out as canyu_ren in both requests, so isLoggedIn must
     * run before either map is filled.
     */
    private String username;
    private String password;
    private VolleyHandler checkHandler;
    /**
     * Reused across requests: put replaces the value under each key and the maps are never
     * cleared, so a second submitJoin overwrites the first call's values, including canyu_time.
     */
    private Map checkParams = new HashMap();
    private Map joinParams = new HashMap();
    public VolleyHandler joinHandler;

    /**
     * Reads both values from the login_data preferences, where a missing key yields the empty
     * string. It returns true only when both are non-empty, and as a side effect leaves the values
     * read in username and password.
     */
    public boolean isLoggedIn() {
        username = null;
        password = null;
        SharedPreferences sp = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        username = sp.getString("loginUsername", "");
        password = sp.getString("loginPassword", "");
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_jianshen_detail);
        ButterKnife.inject(this);

        // Without login data nothing below runs: the views keep their layout text and neither
        // button gets a listener.
        if (isLoggedIn() == false) {
            openActivityFn(LoginActivity.class);
        } else {
            Intent intent = getIntent();
            if (null != intent) {
                partyName = intent.getStringExtra("jianshenName");
                partyLocal = intent.getStringExtra("jianshenLocal");
                partyTime = intent.getStringExtra("jianshenTime");
                partyFare = intent.getStringExtra("jianshenFare");
                partyNum = intent.getStringExtra("jianshenNum");
                partyBeizhu = intent.getStringExtra("jianshenBeizhu");
                partyFaqiren = intent.getStringExtra("jianshenFaqiren");

                // The request goes out only after the party fields above are set, because
                // fillCheckParams reads them.
                showPartyInfo();
                queryBaomingStatus();
            }
        }
    }

    /**
     * Builds a new JoinHandler for each call, fills joinParams with the given status text and
     * posts them to the join URL; the reply arrives in JoinHandler.handleJoinResponse. Only
     * ConfirmListener calls it.
     */
    private void submitJoin(String status) {
        joinHandler = new JoinHandler(this);
        fillJoinParams(joinParams, status);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinUrl(), joinParams, joinHandler);
    }

    /**
     * Identifies the gathering by name, place and time, plus the user. It uses the same fixed
     * status text that ConfirmListener submits through fillJoinParams.
     */
    private void fillCheckParams(Map params) {
        params.put("canyuhuodong_name", partyName);
        params.put("canyuhuodong_local", partyLocal);
        params.put("canyuhuodong_time", partyTime);
        params.put("canyu_baoming", "已报名");
        params.put("canyu_ren", username);
    }

    private void fillJoinParams(Map params, String status) {
        // Stamps the request with the device's current time to the second, using the default
        // locale and time zone; a new formatter is built on each call.
        String timedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        params.put("canyuhuodong_name", partyName);
        params.put("canyuhuodong_local", partyLocal);
        params.put("canyuhuodong_time", partyTime);
        params.put("canyuhuodong_fare", partyFare);
        params.put("canyuhuodong_num", partyNum);
        params.put("canyuhuodong_beizhu", partyBeizhu);
        params.put("canyu_time", timedate);
        params.put("canyu_baoming", status);
        params.put("canyu_ren", username);
    }

    private void queryBaomingStatus() {
        checkHandler = new StatusHandler(this);
        fillCheckParams(checkParams);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinStatusUrl(), checkParams, checkHandler);

    }

    /**
     * Each label is a string-resource prefix followed directly by the raw field value, with no
     * separator added. The listeners are attached here, so they exist only on the logged-in path.
     */
    private void showPartyInfo() {
        jianshenPartyName.setText(getResources().getString(R.string.jianshen_party_name_hint)+ partyName);
        jianshenPartyLocal.setText(getResources().getString(R.string.jianshen_party_local_hint)+ partyLocal);
        jianshenPartyTime.setText(getResources().getString(R.string.jianshen_party_time_hint) + partyTime);
        jianshenPartyFare.setText(getResources().getString(R.string.jianshen_party_fare_hint) + partyFare);
        jianshenPartyNum.setText(getResources().getString(R.string.jianshen_party_num_hint) + partyNum);
        jianshenPartyBeizhu.setText(getResources().getString(R.string.jianshen_party_beizhu_hint) + partyBeizhu);
        jianshenPartyFaqiren.setText(getResources().getString(R.string.jianshen_party_faqiren_hint) + partyFaqiren);

        baomingJianshen.setOnClickListener(new JoinClickListener(this));

        baomingJianshenAll.setOnClickListener(new AllBaomingClickListener(this));

    }

    /**
     * Receives the status-check reply. Being a static nested class, it holds its own reference to
     * the activity and reaches the activity's fields through it.
     */
    static class StatusHandler
        extends VolleyHandler
    {
        final JoinJianshenDetailActivity activity;

        StatusHandler(JoinJianshenDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void handleResponse(Object response)
        {
            handleBaomingStatus((String) response);
        }

        public void handleBaomingStatus(String resp)
        {
            Log.v(JoinJianshenDetailActivity.TAG, "response is " + resp);
            try
            {
                JSONObject jsonObject = new JSONObject(resp);
                int success = jsonObject.getInt("success");
                // A success value of 0 is treated as already joined: a toast is shown and the
                // button is locked with the joined text. Any other value falls through to the
                // count check.
                if (success == 0)
                {
                    Toast.makeText(activity, "已报名成功，请按时参加！", Toast.LENGTH_LONG).show();
                    activity.baomingJianshen.setEnabled(false);
                    activity.baomingJianshen.setText("已报名");
                }
                else
                {
                    // getString throws JSONException if baoming_number is absent. The catch below
                    // swallows it and leaves the button as the layout set it.
                    String number = jsonObject.getString("baoming_number");
                    Log.v(JoinJianshenDetailActivity.TAG, " success 1 number is " + number);
                    // The comparison is on strings, not numbers. With partyNum "10", a reply of
                    // "10" disables the button and shows the ybaomingyihou text, while "10.0" or "
                    // 10" leaves it enabled.
                    if (number.equals(activity.partyNum))
                    {
                        activity.baomingJianshen.setText(activity.getResources().getString(R.string.ybaomingyihou));
                        activity.baomingJianshen.setEnabled(false);
                    }
                    else
                    {
                        activity.baomingJianshen.setEnabled(true);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void handleError(String error)
        {
            Toast.makeText(activity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            Log.v(JoinJianshenDetailActivity.TAG, "response is error" + error);
        }
    }

    static class JoinClickListener
        implements View.OnClickListener
    {
        final JoinJianshenDetailActivity activity;

        JoinClickListener(JoinJianshenDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            // The join button asks for confirmation first; only the positive button sends a
            // request.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("您确定要参加该活动吗？");
            builder.setTitle("参加活动确认");
            builder.setPositiveButton("确认", new ConfirmListener(this));
            builder.setNegativeButton("取消", new CancelListener(this));
            Log.v(JoinJianshenDetailActivity.TAG, "show baoming dialog");
            builder.create().show();
        }
    }

    static class ConfirmListener
        implements DialogInterface.OnClickListener
    {
        final JoinClickListener owner;

        ConfirmListener(JoinClickListener owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Submits the same status text that fillCheckParams queries with, then closes the
            // dialog. The button's final state is set later by JoinHandler.
            owner.activity.submitJoin("已报名");
            dialog.dismiss();
        }
    }

    static class CancelListener
        implements DialogInterface.OnClickListener
    {
        final JoinClickListener owner;

        CancelListener(JoinClickListener owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Cancel only changes the button's text to the not-joined status; it leaves the
            // enabled state as it was and sends nothing.
            owner.activity.baomingJianshen.setText("未报名");
            dialog.dismiss();
        }
    }

    static class AllBaomingClickListener
        implements View.OnClickListener
    {
        final JoinJianshenDetailActivity activity;

        AllBaomingClickListener(JoinJianshenDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            // Passes name, place and time, in that index order, along with
            // AllBaomingActivity.class to actionStartFn. These are the same three fields that
            // identify the gathering in the status check.
            ArrayList list = new ArrayList();
            list.add(0, activity.partyName);
            list.add(1, activity.partyLocal);
            list.add(2, activity.partyTime);
            activity.actionStartFn(activity, AllBaomingActivity.class, list);
        }
    }

    static class JoinHandler
        extends VolleyHandler
    {
        final JoinJianshenDetailActivity activity;

        JoinHandler(JoinJianshenDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void handleResponse(Object response)
        {
            handleJoinResponse((String) response);
        }

        public void handleJoinResponse(String resp)
        {
            Log.v(JoinJianshenDetailActivity.TAG, "response is " + resp);
            try
            {
                JSONObject jsonObject = new JSONObject(resp);
                // A success value of 0 marks a successful join: the button shows the joined text
                // and is disabled so it cannot be pressed again. Any other value re-enables it
                // with the not-joined text so the user can retry.
                int success = jsonObject.getInt("success");
                if (success == 0)
                {
                    Toast.makeText(activity, "报名成功，请按时参加！", Toast.LENGTH_LONG).show();
                    activity.baomingJianshen.setText("已报名");
                    activity.baomingJianshen.setEnabled(false);
                }
                else
                {
                    Toast.makeText(activity, "报名失败，请重新报名！", Toast.LENGTH_LONG).show();
                    activity.baomingJianshen.setText("未报名");
                    activity.baomingJianshen.setEnabled(true);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void handleError(String error)
        {
            // A network failure leaves the button as it was; the handler only shows a toast and
            // logs the error.
            Toast.makeText(activity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            Log.v(JoinJianshenDetailActivity.TAG, "response is error" + error);
        }
    }
}
