/*
 * Application subclass that stores itself in a static field on creation so static code can reach
 * the context, and builds a single Volley RequestQueue lazily on first use.
 */
package com.talroza.yundongme.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用入口，持有全局唯一的 Volley 请求队列
 */
public class App extends Application {

    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        // Relies on onCreate having set instance; after the first call the same queue is shared.
        if (instance.requestQueue == null) {
            instance.requestQueue = Volley.newRequestQueue(instance);
        }
        return instance.requestQueue;
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
