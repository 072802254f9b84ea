/*
 * Base activity whose helpers start another screen with an explicit Intent, optionally passing a
 * String or a list of Strings under the extra key "PARAM" and optionally finishing the current
 * activity afterwards.
 */
package com.talroza.yundongme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 所有页面的基类，封装页面跳转
 */
public class BaseActivity extends Activity {

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 跳转后关闭当前页面
     */
    public void openActivityFn(Class<?> cls) {
        openActivity(cls);
        // finish runs after startActivity, so the next screen has already been requested when this
        // one closes.
        finish();
    }

    /**
     * 跳转时把 param 作为 "PARAM" 传给下一个页面
     */
    public void actionStart(Context context, Class<?> cls, String param) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("PARAM", param);
        context.startActivity(intent);
    }

    /**
     * 跳转时把 list 作为 "PARAM" 传给下一个页面，然后关闭当前页面
     */
    public void actionStartFn(Context context, Class<?> cls, ArrayList<String> list) {
        Intent intent = new Intent(context, cls);
        intent.putStringArrayListExtra("PARAM", list);
        context.startActivity(intent);
        finish();
    }
}
