package com.talroza.yundongme.activity.my;

import android.text.Editable;
import android.text.TextWatcher;

class MySetActivity$1 implements TextWatcher {

	MySetActivity$1(MySetActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.nickname = activity.nicknameEdit.getText().toString().trim();
		if (activity.nickname.isEmpty()) {
			activity.nicknameEdit.setHint(0x7f060058);
			activity.nicknameEdit.setHintTextColor(activity.getResources()
					.getColor(0x7f0b007b));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	final MySetActivity activity;
}
