package com.talroza.yundongme.activity.shangjia;

import android.util.Log;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.volley.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class JoinJianshenDetailActivity$1
  extends VolleyHandler
{
  final JoinJianshenDetailActivity activity;
  
  JoinJianshenDetailActivity$1(JoinJianshenDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleResponse(Object response)
  {
    String resp = (String)response;
    handleBaomingStatus(resp);
  }
  
  public void handleBaomingStatus(String resp)
  {
    Log.v(JoinJianshenDetailActivity.TAG, "response is " + resp);
    try
    {
      JSONObject jsonObject = new JSONObject(resp);
      int success = jsonObject.getInt("success");
      if (success == 0)
      {
        Toast.makeText(activity, "已报名成功，请按时参加！", Toast.LENGTH_LONG).show();
        activity.baomingJianshen.setEnabled(false);
        activity.baomingJianshen.setText("已报名");
      }
      else
      {
        String number = jsonObject.getString("baoming_number");
        Log.v(JoinJianshenDetailActivity.TAG, " success 1 number is " + number);
        if (number.equals(activity.partyNum))
        {
          activity.baomingJianshen.setText(activity.getResources().getString(R.string.ybaomingyihou));
          activity.baomingJianshen.setEnabled(false);
        }
        else
        {
          activity.baomingJianshen.setEnabled(true);
        }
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
