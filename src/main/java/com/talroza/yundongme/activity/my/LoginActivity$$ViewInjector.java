/*
 * Binds LoginActivity's views with ButterKnife. inject looks up the two input fields and the three
 * buttons through the Finder, and routes each button's clicks to the target's onClick. reset
 * clears only the two field references and leaves the listeners in place.
 */
package com.talroza.yundongme.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

public class LoginActivity$$ViewInjector {

	public LoginActivity$$ViewInjector() {
	}

	/**
	 * findRequiredView fails if the id is missing from source; the description string only names
	 * the binding in that failure message.
	 */
	public static void inject(Finder finder, LoginActivity target,
			Object source) {
		target.inputUsername = (EditText) finder.findRequiredView(source,
				R.id.inputUsername, "field 'inputUsername'");
		target.inputPassword = (EditText) finder.findRequiredView(source,
				R.id.inputPassword, "field 'inputPassword'");
		finder.findRequiredView(source, R.id.goRegisterBtn, "method 'onClick'")
				.setOnClickListener(
						new ClickListener(target));
		finder.findRequiredView(source, R.id.submitLoginBtn, "method 'onClick'")
				.setOnClickListener(
						new ClickListener(target));
		finder.findRequiredView(source, R.id.skipLoginBtn, "method 'onClick'")
				.setOnClickListener(
						new ClickListener(target));
	}

	public static void reset(LoginActivity target) {
		target.inputUsername = null;
		target.inputPassword = null;
	}

	/**
	 * Forwards every click unchanged, so LoginActivity.onClick tells the three buttons apart by
	 * view id.
	 */
	static final class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			activity.onClick(view);
		}

		final LoginActivity activity;

		ClickListener(LoginActivity activity) {
			this.activity = activity;
		}
	}
}
