package com.talroza.yundongme.activity.shangjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import java.text.SimpleDateFormat;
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
    public String partyName;
    public String partyLocal;
    public String partyTime;
    public String partyFare;
    String partyNum;
    private String partyBeizhu;
    private String partyFaqiren;
    private String username;
    private String password;
    private VolleyHandler checkHandler;
    private Map checkParams = new HashMap();
    private Map joinParams = new HashMap();
    public VolleyHandler joinHandler;

    // Lets the confirm dialog's listener start the private join request
    static void startJoin(JoinJianshenDetailActivity activity, String status) {
        activity.submitJoin(status);
    }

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

                showPartyInfo();
                queryBaomingStatus();
            }
        }
    }

    private void submitJoin(String status) {
        joinHandler = new JoinJianshenDetailActivity$4(this);
        fillJoinParams(joinParams, status);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinUrl(), joinParams, joinHandler);
    }

    private void fillCheckParams(Map params) {
        params.put("canyuhuodong_name", partyName);
        params.put("canyuhuodong_local", partyLocal);
        params.put("canyuhuodong_time", partyTime);
        params.put("canyu_baoming", "已报名");
        params.put("canyu_ren", username);
    }

    private void fillJoinParams(Map params, String status) {
        String timedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString();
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
        checkHandler = new JoinJianshenDetailActivity$1(this);
        fillCheckParams(checkParams);
        VolleyHttpRequest.sendRequest(HttpPath.getJoinStatusUrl(), checkParams, checkHandler);

    }

    private void showPartyInfo() {
        jianshenPartyName.setText(getResources().getString(R.string.jianshen_party_name_hint)+ partyName);
        jianshenPartyLocal.setText(getResources().getString(R.string.jianshen_party_local_hint)+ partyLocal);
        jianshenPartyTime.setText(getResources().getString(R.string.jianshen_party_time_hint) + partyTime);
        jianshenPartyFare.setText(getResources().getString(R.string.jianshen_party_fare_hint) + partyFare);
        jianshenPartyNum.setText(getResources().getString(R.string.jianshen_party_num_hint) + partyNum);
        jianshenPartyBeizhu.setText(getResources().getString(R.string.jianshen_party_beizhu_hint) + partyBeizhu);
        jianshenPartyFaqiren.setText(getResources().getString(R.string.jianshen_party_faqiren_hint) + partyFaqiren);

        baomingJianshen.setOnClickListener(new JoinJianshenDetailActivity$2(this));

        baomingJianshenAll.setOnClickListener(new JoinJianshenDetailActivity$3(this));

    }
}
