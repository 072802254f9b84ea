package com.talroza.yundongme.activity.dongquan;

import android.os.Handler;
import android.os.Message;

import com.talroza.yundongme.ui.PullToRefreshLayout;

class YundongzhishiActivity$1$1 extends Handler {

	YundongzhishiActivity$1$1(YundongzhishiActivity$1 outerListener,
			PullToRefreshLayout layout) {
		super();
		this.outerListener = outerListener;
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message message) {
		outerListener.activity.loadData();
		layout.finishRefresh(0);
	}

	final YundongzhishiActivity$1 outerListener;
	final PullToRefreshLayout layout;
}
