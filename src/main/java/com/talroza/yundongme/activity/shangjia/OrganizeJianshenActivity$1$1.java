package com.talroza.yundongme.activity.shangjia;

import android.content.DialogInterface;

class OrganizeJianshenActivity$1$1
  implements DialogInterface.OnClickListener
{
  final OrganizeJianshenActivity$1 owner;
  
  OrganizeJianshenActivity$1$1(OrganizeJianshenActivity$1 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    owner.activity.onBackPressed();
  }
}
