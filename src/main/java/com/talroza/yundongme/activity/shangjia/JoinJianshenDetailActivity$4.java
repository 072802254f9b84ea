package com.talroza.yundongme.activity.shangjia;

import android.util.Log;
import android.widget.Toast;

import com.talroza.yundongme.volley.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class JoinJianshenDetailActivity$4
  extends VolleyHandler
{
  final JoinJianshenDetailActivity activity;
  
  JoinJianshenDetailActivity$4(JoinJianshenDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleResponse(Object response)
  {
    String resp = (String)response;
    handleJoinResponse(resp);
  }
  
  public void handleJoinResponse(String resp)
  {
    Log.v(JoinJianshenDetailActivity.TAG, "response is " + resp);
    try
    {
      JSONObject jsonObject = new JSONObject(resp);
      int success = jsonObject.getInt("success");
      if (success == 0)
      {
        Toast.makeText(activity, "报名成功，请按时参加！", Toast.LENGTH_LONG).show();
        activity.baomingJianshen.setText("已报名");
        activity.baomingJianshen.setEnabled(false);
      }
      else
      {
        Toast.makeText(activity, "报名失败，请重新报名！", Toast.LENGTH_LONG).show();
        activity.baomingJianshen.setText("未报名");
        activity.baomingJianshen.setEnabled(true);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void handleError(String error)
  {
    Toast.makeText(activity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
    Log.v(JoinJianshenDetailActivity.TAG, "response is error" + error);
  }
}
