/*
 * LruCache keyed by image URL with a capacity of one eighth of the VM's maximum heap in bytes,
 * each bitmap weighed by its byte count; a 256 MB heap gives a 32 MB cache, and the least recently
 * used bitmaps are evicted first.
 */
package com.talroza.yundongme.volley;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * In-memory image cache for Volley's ImageLoader, bounded by the bitmaps' byte size.
 */
public class VolleyBitmapCache extends LruCache<String, Bitmap> implements ImageCache {

    public VolleyBitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
