package com.talroza.yundongme.activity.dongquan;

import android.os.Handler;
import android.os.Message;

import com.talroza.yundongme.ui.PullToRefreshLayout;

class YundongzhishiActivity$1$2 extends Handler {

	YundongzhishiActivity$1$2(YundongzhishiActivity$1 outerListener,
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

	final YundongzhishiActivity$1 outerListener;
	final PullToRefreshLayout layout;
}
