package com.talroza.yundongme.activity.shangjia;

import android.view.View;
import android.widget.AdapterView;

class JianshenActivity$3
    implements android.widget.AdapterView.OnItemClickListener
{

    final JianshenActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Positions follow the titles order: 0 organizes and 1 joins, and both pass the current
        // city. Any other position does nothing.
        switch(position)
        {
        default:
            return;

        case 0:
            activity.actionStart(activity, OrganizeJianshenActivity.class, activity.city);
            return;

        case 1:
            activity.actionStart(activity, JoinJianshenActivity.class, activity.city);
            break;
        }
    }

    JianshenActivity$3(JianshenActivity activity)
    {
        this.activity = activity;
    }
}
