package com.talroza.yundongme.activity.my;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class MyActivity$4 implements android.content.DialogInterface.OnClickListener {

	MyActivity$4(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences sharePre = activity.getSharedPreferences(
				"login_data", 0);
		android.content.SharedPreferences.Editor ed = sharePre.edit();
		ed.putString("loginUsername", "");
		ed.putString("loginPassword", "");
		ed.commit();
		Toast.makeText(activity, "退出成功!", Toast.LENGTH_SHORT).show();
		System.exit(0);
	}

	final MyActivity activity;
}
