package com.talroza.yundongme.activity.shangjia;

import android.app.AlertDialog;
import android.view.View;

class OrganizeJianshenActivity$1
  implements View.OnClickListener
{
  final OrganizeJianshenActivity activity;
  
  OrganizeJianshenActivity$1(OrganizeJianshenActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(" QQ：123456789 \n 微信号：contact_example ");
    builder.setTitle("联系我们");
    builder.setPositiveButton("确认", new OrganizeJianshenActivity$1$1(this));
    builder.create().show();
  }
}
