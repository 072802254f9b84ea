package com.talroza.yundongme.activity.my;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

public class LoginActivity$$ViewInjector {

	public LoginActivity$$ViewInjector() {
	}

	public static void inject(Finder finder, LoginActivity loginactivity,
			Object obj) {
		loginactivity.inputUsername = (EditText) finder.findRequiredView(obj,
				0x7f0c0065, "field 'inputUsername'");
		loginactivity.inputPassword = (EditText) finder.findRequiredView(obj,
				0x7f0c0066, "field 'inputPassword'");
		finder.findRequiredView(obj, 0x7f0c0069, "method 'onClick'")
				.setOnClickListener(
						new LoginActivity$$ViewInjector$1(loginactivity));
		finder.findRequiredView(obj, 0x7f0c0067, "method 'onClick'")
				.setOnClickListener(
						new LoginActivity$$ViewInjector$2(loginactivity));
		finder.findRequiredView(obj, 0x7f0c0068, "method 'onClick'")
				.setOnClickListener(
						new LoginActivity$$ViewInjector$3(loginactivity));
	}

	public static void reset(LoginActivity loginactivity) {
		loginactivity.inputUsername = null;
		loginactivity.inputPassword = null;
	}
}
