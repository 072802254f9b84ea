package com.talroza.yundongme.listener;

import com.talroza.yundongme.ui.PullToRefreshLayout;

/**
 * PullToRefreshLayout 的回调：下拉刷新与上拉加载
 */
public abstract class MyPullListener {

    /**
     * 下拉松开后开始刷新，完成时调用 layout.finishRefresh
     */
    public abstract void onRefresh(PullToRefreshLayout layout);

    /**
     * 上拉松开后开始加载，完成时调用 layout.finishLoadMore
     */
    public abstract void onLoadMore(PullToRefreshLayout layout);
}
