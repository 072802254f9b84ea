package com.talroza.yundongme.activity.my;

import android.content.Intent;
import android.view.View;

class MyActivity$3 implements android.view.View.OnClickListener {

	MyActivity$3(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MySetActivity.class);
		intent.putExtra("PARAM", activity.username);
		activity.startActivity(intent);
	}

	final MyActivity activity;
}
