package com.talroza.yundongme.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

public class LoginActivity$$ViewInjector {

	public LoginActivity$$ViewInjector() {
	}

	public static void inject(Finder finder, LoginActivity target,
			Object source) {
		target.inputUsername = (EditText) finder.findRequiredView(source,
				R.id.inputUsername, "field 'inputUsername'");
		target.inputPassword = (EditText) finder.findRequiredView(source,
				R.id.inputPassword, "field 'inputPassword'");
		finder.findRequiredView(source, R.id.goRegisterBtn, "method 'onClick'")
				.setOnClickListener(
						new GoRegisterClickListener(target));
		finder.findRequiredView(source, R.id.submitLoginBtn, "method 'onClick'")
				.setOnClickListener(
						new SubmitLoginClickListener(target));
		finder.findRequiredView(source, R.id.skipLoginBtn, "method 'onClick'")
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
