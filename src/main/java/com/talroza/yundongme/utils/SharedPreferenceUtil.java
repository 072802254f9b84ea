/*
 * Saves small values to private SharedPreferences. One method marks that the app has been opened
 * before by setting "isFirstIn" to false in "first_pref". The other stores a username and password
 * under two keys in "login_data".
 */
package com.talroza.yundongme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    public static void markNotFirstIn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstIn", false);
        // commit() writes synchronously on the caller's thread, and its success result is ignored.
        editor.commit();
    }

    public static void saveLogin(Context context, String username, String password){
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("loginUsername", username);
        editor.putString("loginPassword", password);
        editor.commit();
    }


}
