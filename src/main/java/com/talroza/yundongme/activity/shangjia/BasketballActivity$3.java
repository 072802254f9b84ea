package com.talroza.yundongme.activity.shangjia;

import android.view.View;
import android.widget.AdapterView;

class BasketballActivity$3
    implements android.widget.AdapterView.OnItemClickListener
{

    final BasketballActivity activity;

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
            activity.actionStart(activity, OrganizeBasketballActivity.class, activity.city);
            return;

        case 1:
            activity.actionStart(activity, JoinBasketballActivity.class, activity.city);
            break;
        }
    }

    BasketballActivity$3(BasketballActivity activity)
    {
        this.activity = activity;
    }
}
