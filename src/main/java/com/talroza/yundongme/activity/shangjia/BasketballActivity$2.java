package com.talroza.yundongme.activity.shangjia;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the basketball detail screen for the tapped row.
 */
class BasketballActivity$2
    implements android.widget.AdapterView.OnItemClickListener
{

    final BasketballActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
Log.v(BasketballActivity.TAG, (new StringBuilder("basketball join list is clicked in line ")).append(pos).toString());
        if(activity.dataList == null) {
            return;
        }
        String basketballLocal;
        String basketballTime;
        String basketballFare;
        String basketballNumber;
        String basketballBeizhu;
        String basketballFaqiren;
        try {
        // The row position is used directly as the dataList index, so rows and entries must stay
        // in the same order. Each entry must be a JSON string.
        String data = (String)activity.dataList.get(pos);
        JSONObject jsonObject = new JSONObject(data);
        // All seven keys are required. getString throws JSONException when a key is missing, and
        // then the error is only printed and nothing opens.
        String basketballName = jsonObject.getString("basketball_name");
        basketballLocal = jsonObject.getString("basketball_local");
        basketballTime = jsonObject.getString("basketball_time");
        basketballFare = jsonObject.getString("basketball_fare");
        basketballNumber = jsonObject.getString("basketball_number");
        basketballBeizhu = jsonObject.getString("basketball_beizhu");
        basketballFaqiren = jsonObject.getString("basketball_faqiren");

        Log.v(BasketballActivity.TAG, (new StringBuilder("basketball join list basketballName is ")).append(basketballName).toString());
        Intent intent = new Intent();
        // The extra names differ from the JSON keys, and basketball_number is sent as
        // basketballNum. The receiving screen gets these names.
        intent.putExtra("basketballName", basketballName);
        intent.putExtra("basketballLocal", basketballLocal);
        intent.putExtra("basketballTime", basketballTime);
        intent.putExtra("basketballFare", basketballFare);
        intent.putExtra("basketballNum", basketballNumber);
        intent.putExtra("basketballBeizhu", basketballBeizhu);
        intent.putExtra("basketballFaqiren", basketballFaqiren);
        intent.setClass(activity, JoinBasketballDetailActivity.class);
        activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;
    }
    BasketballActivity$2(BasketballActivity activity)
    {
        this.activity = activity;
    }
}
