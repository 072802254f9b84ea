package com.talroza.yundongme.activity.shangjia;

import android.app.AlertDialog;
import android.view.View;

class OrganizeBasketballActivity$1
  implements View.OnClickListener
{
  final OrganizeBasketballActivity activity;
  
  OrganizeBasketballActivity$1(OrganizeBasketballActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(" QQ：123456789 \n 微信号：contact_example ");
    builder.setTitle("联系我们");
    builder.setPositiveButton("确认", new OrganizeBasketballActivity$1$1(this));
    builder.create().show();
  }
}
