package com.talroza.yundongme.activity.shangjia;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the fitness detail screen for the tapped row.
 */
class JianshenActivity$2
    implements android.widget.AdapterView.OnItemClickListener
{

    final JianshenActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
        Log.v(JianshenActivity.TAG, (new StringBuilder("jianshen join list is clicked in line ")).append(pos).toString());
        if (activity.dataList != null) {
            String jianshenLocal;
            String jianshenTime;
            String jianshenFare;
            String jianshenNumber;
            String jianshenBeizhu;
            String jianshenFaqiren;
            try {
            // The row position is used directly as the dataList index, so rows and entries must
            // stay in the same order. Each entry must be a JSON string.
            String data = (String)activity.dataList.get(pos);
            JSONObject jsonObject = new JSONObject(data);
            // All seven keys are required. getString throws JSONException when a key is missing,
            // and then the error is only printed and nothing opens.
            String jianshenName = jsonObject.getString("jianshen_name");
            jianshenLocal = jsonObject.getString("jianshen_local");
            jianshenTime = jsonObject.getString("jianshen_time");
            jianshenFare = jsonObject.getString("jianshen_fare");
            jianshenNumber = jsonObject.getString("jianshen_number");
            jianshenBeizhu = jsonObject.getString("jianshen_beizhu");
            jianshenFaqiren = jsonObject.getString("jianshen_faqiren");

            Log.v(JianshenActivity.TAG, (new StringBuilder("jianshen join listjianshenName is ")).append(jianshenName).toString());

            Intent intent = new Intent();
            // The extra names differ from the JSON keys, and jianshen_number is sent as
            // jianshenNum. The receiving screen gets these names.
            intent.putExtra("jianshenName", jianshenName);
            intent.putExtra("jianshenLocal", jianshenLocal);
            intent.putExtra("jianshenTime", jianshenTime);
            intent.putExtra("jianshenFare", jianshenFare);
            intent.putExtra("jianshenNum", jianshenNumber);
            intent.putExtra("jianshenBeizhu", jianshenBeizhu);
            intent.putExtra("jianshenFaqiren", jianshenFaqiren);
            intent.setClass(activity, JoinJianshenDetailActivity.class);
            activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    JianshenActivity$2(JianshenActivity activity)
    {
        this.activity = activity;
    }
}
