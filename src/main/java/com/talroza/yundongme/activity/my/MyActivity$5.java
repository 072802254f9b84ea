package com.talroza.yundongme.activity.my;

import android.content.DialogInterface;

class MyActivity$5 implements android.content.DialogInterface.OnClickListener {

	MyActivity$5(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final MyActivity activity;
}
