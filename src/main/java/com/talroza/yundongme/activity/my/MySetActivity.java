package com.talroza.yundongme.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.common.HttpGetDataFromDB;
import com.talroza.yundongme.volley.VolleyHandler;

import java.util.HashMap;
import java.util.Map;

public class MySetActivity extends BaseActivity {

	EditText usernameEdit, nicknameEdit, professionEdit, ageEdit;
	String username, nickname, profession, age;
	private Button submitButton;
	private Intent intent;
	private HttpGetDataFromDB dataLoader;

	final String simpleName = MySetActivity.class.getSimpleName();

	Map formParams = new HashMap();
	public VolleyHandler handler;
	private Map extraParams = new HashMap();

	private void bindViews() {
		usernameEdit = (EditText) findViewById(R.id.UsernameEditText);
		usernameEdit.setText(username);
		nicknameEdit = (EditText) findViewById(R.id.nicknameEditText);
		professionEdit = (EditText) findViewById(R.id.professionEditText);
		ageEdit = (EditText) findViewById(R.id.ageEditText);
		submitButton = (Button) findViewById(R.id.SubmitBtn);
	}

	final void putFormParams(Map formParams) {
		formParams.put("username", username);
		formParams.put("nickname", nickname);
		formParams.put("profession", profession);
		formParams.put("age", age);
	}

	private void bindListeners() {
		nicknameEdit.addTextChangedListener(new MySetActivity$1(this));

		submitButton.setOnClickListener(new MySetActivity$2(this));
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
}
