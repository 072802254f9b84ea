package com.talroza.yundongme.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.yundongme.R;

public class MyActivity extends ActionBarActivity {

	private LinearLayout settingsLayout;
	private LinearLayout updateLayout;
	private LinearLayout contactLayout;
	private long lastBackTime = 0;

	LinearLayout userInfoLayout;
	LinearLayout loginPromptLayout;
	TextView usernameView;
	String username;
	private String password;

	public boolean hasSavedLogin() {
		username = null;
		password = null;
		SharedPreferences sp = this.getSharedPreferences("login_data",
				Activity.MODE_PRIVATE);
		username = sp.getString("loginUsername", "");
		password = sp.getString("loginPassword", "");

		return (!username.isEmpty() && !password.isEmpty());
	}

	/**
	 * 捕捉回退按钮，并在两秒钟内连续点击两次实现程序退出
	 */
	@Override
	public void onBackPressed() {
		long currTime = System.currentTimeMillis();

		if (currTime - lastBackTime > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
					Toast.LENGTH_SHORT).show();

			lastBackTime = System.currentTimeMillis();
		} else {
			Log.e("MessageActicity", "exit application");
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my);

		userInfoLayout = (LinearLayout) findViewById(R.id.userInfoLayout);
		usernameView = (TextView) findViewById(R.id.usernameText);
		loginPromptLayout = (LinearLayout) findViewById(R.id.loginPromptLayout);

		settingsLayout = (LinearLayout) findViewById(R.id.settingsLayout);

		updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
		updateLayout.setOnClickListener(new MyActivity$1(this));

		contactLayout = (LinearLayout) findViewById(R.id.contactLayout);
		contactLayout.setOnClickListener(new MyActivity$2(this));
		settingsLayout.setOnClickListener(new MyActivity$3(this));

		if (hasSavedLogin()) {
			loginPromptLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			usernameView.setText(username);
		} else {
			loginPromptLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
		}
	}

	public void onExit(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new MyActivity$4(this));
		builder.setNegativeButton("取消", new MyActivity$5(this));
		builder.create().show();
	}

	public void onLogin(View v) {
		startActivity(new Intent(MyActivity.this, LoginActivity.class));
	}
}
