package com.talroza.yundongme.volley;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class ParamsStringRequest extends StringRequest {
    /**
     * Held by reference, not copied, so later changes to the caller's map show up in getParams().
     */
    private final Map<String, String> params;

    ParamsStringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
