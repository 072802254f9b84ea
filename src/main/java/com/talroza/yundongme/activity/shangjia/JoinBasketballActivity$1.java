package com.talroza.yundongme.activity.shangjia;

import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

/**
 * Delays both actions by 5000 ms. Each gesture creates its own Handler and message, so repeated
 * pulls each trigger a separate load.
 */
class JoinBasketballActivity$1 extends MyPullListener
{

    final JoinBasketballActivity activity;

    @Override
    public void onRefresh(PullToRefreshLayout layout)
    {
        (new JoinBasketballActivity$1$1(this, layout)).sendEmptyMessageDelayed(0, 5000L);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout)
    {
        (new JoinBasketballActivity$1$2(this, layout)).sendEmptyMessageDelayed(0, 5000L);
    }

    JoinBasketballActivity$1(JoinBasketballActivity activity)
    {
        super();
        this.activity = activity;
    }
}
