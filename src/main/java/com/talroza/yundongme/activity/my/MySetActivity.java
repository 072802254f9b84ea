/*
 * Edits the user's profile. onCreate takes the username from the PARAM extra, binds the four
 * fields and their listeners, and asks HttpGetDataFromDB to load the profile into the nickname,
 * profession and age fields. On submit, each field is trimmed and checked in order. The first
 * empty field is flagged with a hint, and if none is empty the four values are posted to the
 * update path. UpdateUserInfoHandler closes the screen when the reply's success is 0 and shows a
 * retry toast otherwise.
 */
package com.talroza.yundongme.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MySetActivity extends BaseActivity {

	EditText usernameEdit, nicknameEdit, professionEdit, ageEdit;
	/**
	 * Mirrors the text fields; the watcher and the submit listener write these, and putFormParams
	 * reads them.
	 */
	String username, nickname, profession, age;
	private Button submitButton;
	private Intent intent;
	private HttpGetDataFromDB dataLoader;

	final String simpleName = MySetActivity.class.getSimpleName();

	Map formParams = new HashMap();
	public VolleyHandler handler;
	private Map extraParams = new HashMap();

	/**
	 * Must run after username is read in onCreate, since it fills usernameEdit from it, and before
	 * bindListeners, which uses nicknameEdit and submitButton.
	 */
	private void bindViews() {
		usernameEdit = (EditText) findViewById(R.id.UsernameEditText);
		usernameEdit.setText(username);
		nicknameEdit = (EditText) findViewById(R.id.nicknameEditText);
		professionEdit = (EditText) findViewById(R.id.professionEditText);
		ageEdit = (EditText) findViewById(R.id.ageEditText);
		submitButton = (Button) findViewById(R.id.SubmitBtn);
	}

	/**
	 * Overwrites the same four keys on each submit, so the reused map holds only the latest
	 * values.
	 */
	final void putFormParams(Map formParams) {
		formParams.put("username", username);
		formParams.put("nickname", nickname);
		formParams.put("profession", profession);
		formParams.put("age", age);
	}

	private void bindListeners() {
		nicknameEdit.addTextChangedListener(new NicknameWatcher(this));

		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_set);

		intent = getIntent();
		username = intent.getStringExtra("PARAM");

		bindViews();
		bindListeners();

		dataLoader = new HttpGetDataFromDB(this);
		dataLoader.loadUserProfile(username, nicknameEdit,
				professionEdit, ageEdit);
	}

	static class NicknameWatcher implements TextWatcher {

		NicknameWatcher(MySetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Keeps nickname in sync on every edit and flags an empty or all-space entry right
			// away, without waiting for submit.
			activity.nickname = activity.nicknameEdit.getText().toString().trim();
			if (activity.nickname.isEmpty()) {
				activity.nicknameEdit.setHint(R.string.no_empty);
				activity.nicknameEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.empty_hint));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		final MySetActivity activity;
	}

	static class SubmitClickListener implements View.OnClickListener {

		SubmitClickListener(MySetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// All four values are trimmed before checking, so whitespace-only input counts as
			// empty.
			activity.username = activity.usernameEdit.getText().toString().trim();
			activity.nickname = activity.nicknameEdit.getText().toString().trim();
			activity.profession = activity.professionEdit.getText().toString()
					.trim();
			Log.v("MySetActivity", "usernameStr = " + activity.username
					+ " nickname = " + activity.nickname
					+ "nicknameStr length is "
					+ activity.nickname.length());
			activity.age = activity.ageEdit.getText().toString().trim();

			// Only the first empty field in the order username, nickname, profession, age is
			// flagged per click. Example: if nickname and age are both blank, only nickname gets
			// the hint. Clearing the text removes any spaces, so the hint becomes visible.
			if (activity.username.isEmpty()) {
				activity.usernameEdit.setText("");
				activity.usernameEdit.setHint(R.string.no_empty);
				activity.usernameEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.empty_hint));
			} else if (activity.nickname.isEmpty()) {
				activity.nicknameEdit.setText("");
				activity.nicknameEdit.setHint(R.string.no_empty);
				activity.nicknameEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.empty_hint));
			} else if (activity.profession.isEmpty()) {
				activity.professionEdit.setText("");
				activity.professionEdit.setHint(R.string.no_empty);
				activity.professionEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.empty_hint));
			} else if (activity.age.isEmpty()) {
				activity.ageEdit.setText("");
				activity.ageEdit.setHint(R.string.no_empty);
				activity.ageEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.empty_hint));
			} else {
				// A new handler per request; it reaches the activity through this listener.
				activity.handler = new UpdateUserInfoHandler(this);

				activity.putFormParams(activity.formParams);
				VolleyHttpRequest.sendRequest(HttpPath.getUpdateUserInfoPath(),
						activity.formParams, activity.handler);
			}
		}

		final MySetActivity activity;
	}

	static class UpdateUserInfoHandler extends VolleyHandler {

		UpdateUserInfoHandler(SubmitClickListener outerListener) {
			super();
			this.outerListener = outerListener;
		}

		@Override
		public void handleResponse(Object obj) {
			onSuccess((String) obj);
		}

		/**
		 * No progress dialog is used here. A JSONException, such as a missing success key, is only
		 * printed, and the screen stays open.
		 */
		public void onSuccess(String response) {
			Log.v(outerListener.activity.simpleName, "response is " + response);
			try {
				JSONObject responseObject = new JSONObject(response);
				int success = responseObject.getInt("success");

				// A success of 0 closes the screen through onBackPressed; any other value leaves
				// the form as entered so the user can retry.
				if (success == 0) {
					outerListener.activity.onBackPressed();
				} else {

					Toast.makeText(outerListener.activity, "修改失败，请重试。",
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void handleError(String response) {
			Toast.makeText(outerListener.activity, "网络连接异常，请连接网络！",
					Toast.LENGTH_LONG).show();
			Log.v(outerListener.activity.simpleName, "response is error" + response);
		}

		final SubmitClickListener outerListener;
	}
}
