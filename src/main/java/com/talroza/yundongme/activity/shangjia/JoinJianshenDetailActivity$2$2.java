package com.talroza.yundongme.activity.shangjia;

import android.content.DialogInterface;

class JoinJianshenDetailActivity$2$2
  implements DialogInterface.OnClickListener
{
  final JoinJianshenDetailActivity$2 owner;
  
  JoinJianshenDetailActivity$2$2(JoinJianshenDetailActivity$2 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    owner.activity.baomingJianshen.setText("未报名");
    dialog.dismiss();
  }
}
