package com.talroza.yundongme.activity.shangjia;

import android.os.Handler;
import android.os.Message;

import com.talroza.yundongme.ui.PullToRefreshLayout;

class JianshenActivity$1$2 extends Handler
{

    /**
     * Runs once the load-more delay has passed. It requests the page after the records already
     * held, then ends load-more on the layout.
     */
    @Override
    public void handleMessage(Message msg)
    {
        listener.activity.loadList(Boolean.valueOf(false));
        layout.finishLoadMore(0);
    }

    final JianshenActivity$1 listener;

    final PullToRefreshLayout layout;

    JianshenActivity$1$2(JianshenActivity$1 listener, PullToRefreshLayout layout)
    {
        super();
        this.listener = listener;
        this.layout = layout;
    }
}
