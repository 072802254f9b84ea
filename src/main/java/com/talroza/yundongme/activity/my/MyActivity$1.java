package com.talroza.yundongme.activity.my;

import android.view.View;

import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.updateversion.UpdateChecker;

class MyActivity$1 implements android.view.View.OnClickListener {

	MyActivity$1(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(View view) {
		UpdateChecker.checkForUpdate(activity, HttpPath.getUpdateUrl());
	}

	final MyActivity activity;
}
