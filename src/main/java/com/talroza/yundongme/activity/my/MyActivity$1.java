package com.talroza.yundongme.activity.my;

import android.view.View;

import com.talroza.yundongme.updateversion.UpdateChecker;

class MyActivity$1 implements android.view.View.OnClickListener {

	MyActivity$1(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(View view) {
		UpdateChecker.checkForUpdate(activity,
				"http://203.0.113.10:80/gogo/update.php");
	}

	final MyActivity activity;
}
