package com.talroza.yundongme.activity.dongquan;

import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

class YundongzhishiActivity$1 extends MyPullListener {

	YundongzhishiActivity$1(YundongzhishiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		(new YundongzhishiActivity$1$1(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		(new YundongzhishiActivity$1$2(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 5000L);
	}

	final YundongzhishiActivity activity;
}
