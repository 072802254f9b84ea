package com.talroza.yundongme.activity.shangjia;

import android.view.View;

import java.util.ArrayList;

class JoinJianshenDetailActivity$3
  implements View.OnClickListener
{
  final JoinJianshenDetailActivity activity;
  
  JoinJianshenDetailActivity$3(JoinJianshenDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    ArrayList list = new ArrayList();
    list.add(0, activity.partyName);
    list.add(1, activity.partyLocal);
    list.add(2, activity.partyTime);
    activity.actionStartFn(activity, AllBaomingActivity.class, list);
  }
}
