package com.talroza.yundongme.activity.dongquan;

import android.os.Handler;
import android.os.Message;

import com.talroza.yundongme.ui.PullToRefreshLayout;

class YundongquwenActivity$1$2 extends Handler {

	YundongquwenActivity$1$2(YundongquwenActivity$1 outerListener,
			final PullToRefreshLayout layout) {
		super();
		this.outerListener = outerListener;
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message message) {
		outerListener.activity.loadData();
		layout.finishLoadMore(0);
	}

	final YundongquwenActivity$1 outerListener;
	final PullToRefreshLayout layout;
}
