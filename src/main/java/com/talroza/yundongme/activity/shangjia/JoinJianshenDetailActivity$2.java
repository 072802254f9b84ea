package com.talroza.yundongme.activity.shangjia;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

class JoinJianshenDetailActivity$2
  implements View.OnClickListener
{
  final JoinJianshenDetailActivity activity;
  
  JoinJianshenDetailActivity$2(JoinJianshenDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage("您确定要参加该活动吗？");
    builder.setTitle("参加活动确认");
    builder.setPositiveButton("确认", new JoinJianshenDetailActivity$2$1(this));
    builder.setNegativeButton("取消", new JoinJianshenDetailActivity$2$2(this));
    Log.v(JoinJianshenDetailActivity.TAG, "show baoming dialog");
    builder.create().show();
  }
}
