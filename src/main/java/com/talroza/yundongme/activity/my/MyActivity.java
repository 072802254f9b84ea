/*
 * Shows the user's profile screen. onCreate reads saved credentials from the login_data
 * preferences and shows either the user-info block with the name or the login prompt. Click
 * listeners open update checking, a contact dialog, or MySetActivity with the stored username.
 * Sign-out clears the stored credentials and ends the process. Back must be pressed twice within
 * two seconds to quit.
 */
package com.talroza.yundongme.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.updateversion.UpdateChecker;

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

	/**
	 * Sets username and password as a side effect; they fall back to "" when the keys are absent,
	 * so after this call neither is null. The result is true only when both are non-empty, which
	 * is how ExitConfirmListener's blank values count as signed out.
	 */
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
		// Example: if the first press at 10000 ms sets lastBackTime, a press at 11500 (gap 1500)
		// exits, while a press at 12500 (gap 2500) only toasts again. Because lastBackTime starts
		// at 0, the first press always toasts.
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
		updateLayout.setOnClickListener(new UpdateClickListener(this));

		contactLayout = (LinearLayout) findViewById(R.id.contactLayout);
		contactLayout.setOnClickListener(new ContactClickListener(this));
		settingsLayout.setOnClickListener(new SettingsClickListener(this));

		if (hasSavedLogin()) {
			loginPromptLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			usernameView.setText(username);
		} else {
			loginPromptLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Takes a View so it can act as a click handler; nothing in this class registers it.
	 */
	public void onExit(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ExitConfirmListener(this));
		builder.setNegativeButton("取消", new DismissListener());
		builder.create().show();
	}

	public void onLogin(View v) {
		startActivity(new Intent(MyActivity.this, LoginActivity.class));
	}

	/**
	 * Passes the activity and the update URL to UpdateChecker each time the update row is tapped.
	 */
	static class UpdateClickListener implements android.view.View.OnClickListener {

		UpdateClickListener(MyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			UpdateChecker.checkForUpdate(activity, HttpPath.getUpdateUrl());
		}

		final MyActivity activity;
	}

	static class ContactClickListener implements android.view.View.OnClickListener {

		ContactClickListener(MyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(" QQ\uFF1A12345678 " + '\n'
					+ " \u5FAE\u4FE1\u53F7\uFF1Aexample_contact ");
			builder.setTitle("\u8054\u7CFB\u6211\u4EEC");
			builder.setPositiveButton("\u786E\u8BA4", new DismissListener());
			builder.create().show();
		}

		final MyActivity activity;
	}

	/**
	 * Sends username as the PARAM extra, which MySetActivity reads. Without a saved login this is
	 * "", because hasSavedLogin already ran in onCreate.
	 */
	static class SettingsClickListener implements android.view.View.OnClickListener {

		SettingsClickListener(MyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, MySetActivity.class);
			intent.putExtra("PARAM", activity.username);
			activity.startActivity(intent);
		}

		final MyActivity activity;
	}

	/**
	 * Writes empty strings rather than removing the keys; hasSavedLogin treats empty values as no
	 * login. commit writes synchronously, so the change is stored before System.exit ends the
	 * process.
	 */
	static class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

		ExitConfirmListener(MyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			SharedPreferences sharePre = activity.getSharedPreferences(
					"login_data", Activity.MODE_PRIVATE);
			SharedPreferences.Editor ed = sharePre.edit();
			ed.putString("loginUsername", "");
			ed.putString("loginPassword", "");
			ed.commit();
			Toast.makeText(activity, "退出成功!", Toast.LENGTH_SHORT).show();
			System.exit(0);
		}

		final MyActivity activity;
	}

	/**
	 * Closes the dialog and does nothing else: the contact dialog's 确认 and the exit dialog's 取消.
	 */
	static class DismissListener implements android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
