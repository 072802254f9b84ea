package com.talroza.yundongme.activity.shangjia;

import android.content.DialogInterface;

class JoinJianshenDetailActivity$2$1
  implements DialogInterface.OnClickListener
{
  final JoinJianshenDetailActivity$2 owner;
  
  JoinJianshenDetailActivity$2$1(JoinJianshenDetailActivity$2 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    JoinJianshenDetailActivity.startJoin(owner.activity, "已报名");
    dialog.dismiss();
  }
}
