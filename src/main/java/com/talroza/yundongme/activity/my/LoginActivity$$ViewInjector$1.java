package com.talroza.yundongme.activity.my;

import android.view.View;

final class LoginActivity$$ViewInjector$1 implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}

	final LoginActivity activity;

	LoginActivity$$ViewInjector$1(LoginActivity loginactivity) {
		activity = loginactivity;
	}
}
