package com.talroza.yundongme.activity.my;

import android.util.Log;
import android.widget.Toast;

import com.talroza.yundongme.volley.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MySetActivity$2$1 extends VolleyHandler {

	MySetActivity$2$1(MySetActivity$2 outerListener) {
		super();
		this.outerListener = outerListener;
	}

	@Override
	public void handleResponse(Object obj) {
		onSuccess((String) obj);
	}

	public void onSuccess(String response) {
		Log.v(outerListener.activity.simpleName, (new StringBuilder())
				.append("response is ").append(response).toString());
		try {
			JSONObject responseObject = new JSONObject(response);
			int success = responseObject.getInt("success");

			if (success == 0) {
				outerListener.activity.onBackPressed();
			} else {

				Toast.makeText(outerListener.activity, "修改失败，请重试。",
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void handleError(String response) {
		Toast.makeText(outerListener.activity, "网络连接异常，请连接网络！",
				Toast.LENGTH_LONG).show();
		Log.v(outerListener.activity.simpleName, (new StringBuilder())
				.append("response is error").append(response).toString());
	}

	final MySetActivity$2 outerListener;
}
