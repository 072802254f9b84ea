package com.talroza.yundongme.activity.shangjia;

import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.ui.PullToRefreshLayout;

/**
 * Delays both actions by 5000 ms. Each gesture creates its own Handler and message, so repeated
 * pulls each trigger a separate load.
 */
class JianshenActivity$1 extends MyPullListener
{

    final JianshenActivity activity;

    @Override
    public void onRefresh(PullToRefreshLayout layout)
    {
        (new JianshenActivity$1$1(this, layout)).sendEmptyMessageDelayed(0, 5000L);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout)
    {
        (new JianshenActivity$1$2(this, layout)).sendEmptyMessageDelayed(0, 5000L);
    }

    JianshenActivity$1(JianshenActivity activity)
    {
        super();
        this.activity = activity;
    }
}
