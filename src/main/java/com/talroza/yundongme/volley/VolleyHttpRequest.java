/*
 * Sends POST requests with form parameters and loads images, both through the app-wide Volley
 * request queue from App. Results arrive later through the handler's callbacks or the image
 * listener, not as return values.
 */
package com.talroza.yundongme.volley;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.StringRequest;
import com.talroza.yundongme.application.App;

import java.util.Map;

public class VolleyHttpRequest
{
    public static void sendRequest(String url,Map<String, String> params,VolleyHandler handler)
    {
        enqueue(StringRequest.Method.POST,url,params,handler);
    }

    private static void enqueue(int method, final String url, final Map<String, String> params, VolleyHandler handler)
    {
        StringRequest request = new ParamsStringRequest(method, url, handler.listener, handler.errorListener,params);
        // Every request gets this same tag, so cancelling by it on the queue cancels all of them
        // at once.
        request.setTag("StringRequest");
        App.getRequestQueue().add(request);
    }

    public static void loadImage(String imageUrl, ImageListener listener) {
        // Zero width and height tell ImageLoader not to scale the image down.
        loadImageSized(imageUrl, listener, 0, 0);
    }

    private static void loadImageSized(String imageUrl, final ImageListener listener, int maxWidth, int maxHeight) {
        ImageLoader imgLoader = new ImageLoader(App.getRequestQueue(),new VolleyBitmapCache());
        imgLoader.get(imageUrl, listener, maxWidth, maxHeight);
    }
}
