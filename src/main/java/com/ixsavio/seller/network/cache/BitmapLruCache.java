/*
 * Holds one shared in-memory bitmap cache keyed by URL, which Volley's ImageLoader reads and fills
 * through getBitmap and putBitmap; the least recently used entries are evicted once their total
 * weight passes the capacity.
 */
package com.ixsavio.seller.network.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache to cache images downloaded by Volley.
 *
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {

    private BitmapLruCache() {
        super(defaultCacheSize());
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }

    private static BitmapLruCache instance;

    private static int defaultCacheSize() {

        // Capacity and sizeOf both count kilobytes: a 64 MB heap limit gives 65536 KB, so the
        // cache holds up to 8192 KB of bitmaps.
        int size = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        int maxSize = size / 8;

        return maxSize;
    }

    public static synchronized BitmapLruCache getInstance() {
        if (instance == null) {
            instance = new BitmapLruCache();
        }
        return instance;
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
