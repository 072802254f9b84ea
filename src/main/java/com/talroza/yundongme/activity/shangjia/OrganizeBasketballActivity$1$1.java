package com.talroza.yundongme.activity.shangjia;

import android.content.DialogInterface;

class OrganizeBasketballActivity$1$1
  implements DialogInterface.OnClickListener
{
  final OrganizeBasketballActivity$1 owner;
  
  OrganizeBasketballActivity$1$1(OrganizeBasketballActivity$1 owner)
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
