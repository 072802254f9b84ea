package com.talroza.yundongme.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

public class LoginActivity$$ViewInjector {

	public LoginActivity$$ViewInjector() {
	}

	public static void inject(Finder finder, LoginActivity target,
			Object source) {
		target.inputUsername = (EditText) finder.findRequiredView(source,
				0x7f0c0065, "field 'inputUsername'");
		target.inputPassword = (EditText) finder.findRequiredView(source,
				0x7f0c0066, "field 'inputPassword'");
		finder.findRequiredView(source, 0x7f0c0069, "method 'onClick'")
				.setOnClickListener(
						new GoRegisterClickListener(target));
		finder.findRequiredView(source, 0x7f0c0067, "method 'onClick'")
				.setOnClickListener(
						new SubmitLoginClickListener(target));
		finder.findRequiredView(source, 0x7f0c0068, "method 'onClick'")
				.setOnClickListener(
						new SkipLoginClickListener(target));
	}

	public static void reset(LoginActivity target) {
		target.inputUsername = null;
		target.inputPassword = null;
	}

	static final class GoRegisterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		GoRegisterClickListener(LoginActivity activity) {
			this.activity = activity;
		}
	}

	static final class SubmitLoginClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		SubmitLoginClickListener(LoginActivity activity) {
			this.activity = activity;
		}
	}

	static final class SkipLoginClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		SkipLoginClickListener(LoginActivity activity) {
			this.activity = activity;
		}
	}
}
