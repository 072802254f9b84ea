/*
 * Adapts Volley's two callback interfaces to one abstract class: each instance builds a success
 * listener and an error listener that forward to its own handleResponse and handleError.
 * Subclasses implement only those two methods and hand the instance to a request, so both outcomes
 * reach the same object.
 */
package com.talroza.yundongme.volley;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public abstract class VolleyHandler
{
    public Listener listener = new reqListener(this);
    public ErrorListener errorListener = new reqErrorListener(this);

    public abstract void handleResponse(Object response);
    public abstract void handleError(String error);

    public static class reqListener implements Listener
    {
        private final VolleyHandler handler;

        public reqListener(VolleyHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void onResponse(Object response)
        {
            handler.handleResponse(response);
        }
    }

    public static class reqErrorListener implements ErrorListener
    {
        private final VolleyHandler handler;

        public reqErrorListener(VolleyHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // The subclass receives only the message text, which can be null when the error
            // carries none.
            handler.handleError(error.getMessage());
        }
    }
}
