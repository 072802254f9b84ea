package com.talroza.yundongme.activity.my;

import android.app.AlertDialog;
import android.view.View;

class MyActivity$2 implements android.view.View.OnClickListener {

	MyActivity$2(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage((new StringBuilder())
				.append(" QQ\uFF1A12345678 ").append('\n')
				.append(" \u5FAE\u4FE1\u53F7\uFF1Aexample_contact ").toString());
		builder.setTitle("\u8054\u7CFB\u6211\u4EEC");
		builder.setPositiveButton("\u786E\u8BA4", new MyActivity$2$1(this));
		builder.create().show();
	}

	final MyActivity activity;
}
