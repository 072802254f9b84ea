package com.talroza.yundongme.activity.my;

import android.content.DialogInterface;

class MyActivity$2$1 implements android.content.DialogInterface.OnClickListener {

	MyActivity$2$1(MyActivity$2 myactivity$2) {
		outerDialog = myactivity$2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final MyActivity$2 outerDialog;
}
