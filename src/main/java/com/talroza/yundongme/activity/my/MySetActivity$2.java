package com.talroza.yundongme.activity.my;

import android.util.Log;
import android.view.View;

import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.volley.VolleyHttpRequest;

class MySetActivity$2 implements View.OnClickListener {

	MySetActivity$2(MySetActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(View view) {
		activity.username = activity.usernameEdit.getText().toString().trim();
		activity.nickname = activity.nicknameEdit.getText().toString().trim();
		activity.profession = activity.professionEdit.getText().toString()
				.trim();
		Log.v("MySetActivity", (new StringBuilder())
				.append("usernameStr = ").append(activity.username)
				.append(" nickname = ").append(activity.nickname)
				.append("nicknameStr length is ")
				.append(activity.nickname.length()).toString());
		activity.age = activity.ageEdit.getText().toString().trim();

		if (activity.username.isEmpty()) {
			activity.usernameEdit.setText("");
			activity.usernameEdit.setHint(0x7f060058);
			activity.usernameEdit.setHintTextColor(activity.getResources()
					.getColor(0x7f0b007b));
		} else if (activity.nickname.isEmpty()) {
			activity.nicknameEdit.setText("");
			activity.nicknameEdit.setHint(0x7f060058);
			activity.nicknameEdit.setHintTextColor(activity.getResources()
					.getColor(0x7f0b007b));
		} else if (activity.profession.isEmpty()) {
			activity.professionEdit.setText("");
			activity.professionEdit.setHint(0x7f060058);
			activity.professionEdit.setHintTextColor(activity.getResources()
					.getColor(0x7f0b007b));
		} else if (activity.age.isEmpty()) {
			activity.ageEdit.setText("");
			activity.ageEdit.setHint(0x7f060058);
			activity.ageEdit.setHintTextColor(activity.getResources()
					.getColor(0x7f0b007b));
		} else {
			activity.handler = new MySetActivity$2$1(this);

			activity.putFormParams(activity.formParams);
			VolleyHttpRequest.sendRequest(HttpPath.getUpdateUserInfoPath(),
					activity.formParams, activity.handler);
		}
	}

	final MySetActivity activity;
}
