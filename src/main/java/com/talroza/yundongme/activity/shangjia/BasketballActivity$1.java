package com.talroza.yundongme.activity.shangjia;

import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

/**
 * Delays both actions by 3000 ms. Each gesture creates its own Handler and message, so repeated
 * pulls each trigger a separate load.
 */
class BasketballActivity$1 extends MyPullListener
{

    final BasketballActivity activity;

    @Override
    public void onRefresh(PullToRefreshLayout layout)
    {
        (new BasketballActivity$1$1(this, layout)).sendEmptyMessageDelayed(0, 3000L);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout)
    {
        (new BasketballActivity$1$2(this, layout)).sendEmptyMessageDelayed(0, 3000L);
    }

    BasketballActivity$1(BasketballActivity activity)
    {
        super();
        this.activity = activity;
    }
}
