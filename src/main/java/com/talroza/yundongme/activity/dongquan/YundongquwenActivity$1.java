package com.talroza.yundongme.activity.dongquan;

import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

class YundongquwenActivity$1 extends MyPullListener {

	YundongquwenActivity$1(YundongquwenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		(new YundongquwenActivity$1$1(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		(new YundongquwenActivity$1$2(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
	}

	final YundongquwenActivity activity;
}
