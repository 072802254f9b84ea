package com.talroza.yundongme.activity.shangjia;

import android.os.Handler;
import android.os.Message;

import com.talroza.yundongme.ui.PullToRefreshLayout;

class JoinBasketballActivity$1$1 extends Handler
{

    /**
     * Runs once the pull delay has passed. It reloads with pullDown true, then ends the refresh on
     * the layout.
     */
    @Override
    public void handleMessage(Message msg)
    {
        listener.activity.loadList(Boolean.valueOf(true));
        layout.finishRefresh(0);
    }

    final JoinBasketballActivity$1 listener;

    final PullToRefreshLayout layout;

    JoinBasketballActivity$1$1(JoinBasketballActivity$1 listener, PullToRefreshLayout layout)
    {
        super();
        this.listener = listener;
        this.layout = layout;
    }
}
