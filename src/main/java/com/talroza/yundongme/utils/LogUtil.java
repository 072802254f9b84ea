/*
 * Static wrapper that sends a message to Android's verbose log under a tag.
 */
package com.talroza.yundongme.utils;

import android.util.Log;

public class LogUtil {

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
