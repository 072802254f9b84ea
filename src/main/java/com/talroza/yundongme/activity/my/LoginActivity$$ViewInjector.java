package com.talroza.yundongme.activity.my;

import android.view.View;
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
						new GoRegisterClickListener(loginactivity));
		finder.findRequiredView(obj, 0x7f0c0067, "method 'onClick'")
				.setOnClickListener(
						new SubmitLoginClickListener(loginactivity));
		finder.findRequiredView(obj, 0x7f0c0068, "method 'onClick'")
				.setOnClickListener(
						new SkipLoginClickListener(loginactivity));
	}

	public static void reset(LoginActivity loginactivity) {
		loginactivity.inputUsername = null;
		loginactivity.inputPassword = null;
	}

	static final class GoRegisterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		GoRegisterClickListener(LoginActivity loginactivity) {
			activity = loginactivity;
		}
	}

	static final class SubmitLoginClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		SubmitLoginClickListener(LoginActivity loginactivity) {
			activity = loginactivity;
		}
	}

	static final class SkipLoginClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		SkipLoginClickListener(LoginActivity loginactivity) {
			activity = loginactivity;
		}
	}
}
