package com.talroza.yundongme.activity.my;

import android.util.Log;
import android.widget.Toast;

import com.talroza.yundongme.activity.MainActivity;
import com.talroza.yundongme.utils.SharedPreferenceUtil;
import com.talroza.yundongme.volley.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LoginActivity$1 extends VolleyHandler {

	LoginActivity$1(LoginActivity activity, String username, String password) {
		super();
		this.outerActivity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void handleResponse(Object obj) {
		onSuccess((String) obj);
	}

	public void onSuccess(String response) {
		outerActivity.hideProgress();
		Log.v(LoginActivity.simpleName, (new StringBuilder())
				.append("response is ").append(response).toString());
		JSONObject responseObject;
		try {
			responseObject = new JSONObject(response);
			int success = responseObject.getInt("success");
			String message = responseObject.getString("message");

			if (success == 0) {
				SharedPreferenceUtil.saveLogin(outerActivity, username,
						password);
				outerActivity.openActivityFn(MainActivity.class);
			} else {
				Toast.makeText(outerActivity, message, Toast.LENGTH_LONG)
						.show();
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void handleError(String response) {
		outerActivity.hideProgress();
		Toast.makeText(outerActivity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
		Log.v(LoginActivity.simpleName, (new StringBuilder())
				.append("response is ").append(response).toString());
	}

	final LoginActivity outerActivity;
	final String username;
	final String password;
}
