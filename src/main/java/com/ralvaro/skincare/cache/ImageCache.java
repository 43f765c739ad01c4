package com.ralvaro.skincare.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralvaro.skincare.DbnApp;

import java.io.InputStream;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

/**
 * Cache pictures to the memory and sdcard.
 * 
 */
public class ImageCache {

    /**
     * Monitor for the double-checked creation in getInstance. Because instance is volatile, a
     * thread that reads it as non-null also sees it fully built.
     */
    private static byte[] lock = new byte[0];

    private static volatile ImageCache instance = null;
    
    private BitmapLruCache cache;
    
    private ImageCache(Context context) {
        cache = DbnApp.getInstance(context).getBitmapCache();
    }

    /**
     * Get instance of ImageCache.
     * @return instance
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context is used so the process-wide singleton never holds on
                    // to an Activity.
                    instance = new ImageCache(context.getApplicationContext());
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Builds "url-cacheKey", or just url when cacheKey is null. For example, url "a.jpg" with
     * cacheKey "thumb" gives "a.jpg-thumb". A null url returns at once and ignores cacheKey.
     */
    private String buildKey(String url, String cacheKey) {
        if (url == null) {
            return "";
        }
        
        final StringBuilder keyBuilder = new StringBuilder(url);
        
        if (cacheKey != null) {
            keyBuilder.append("-" + cacheKey);
        }
        
        return keyBuilder.toString();
    }

    /**
     * Appends "_extra" only when extra is non-empty, so a null or "" extra gives the same key as
     * buildKey. For example, "a.jpg-thumb" with extra "small" gives "a.jpg-thumb_small".
     */
    private String buildFullKey(String url, String cacheKey, String extra) {
        String key = buildKey(url, cacheKey);

        if (extra != null && !extra.equalsIgnoreCase("")) {
            key = key + "_" + extra;
        }

        return key;
    }

    /**
     * Add a picture to the memory and sdcard.
     * @param bmp   bitmap
     * @param cacheKey   used to separate memory cache. For example, you can use cards, thumbnail, etc as key.
     * @param url   image url (as the key)
     * @return the new created CacheableBitmapDrawable
     */
    public CacheableBitmapDrawable putBitmap(Bitmap bmp, String cacheKey, String url) {
        final String key = buildKey(url, cacheKey);
        
        return cache.put(key, bmp);
    }
    
    
    /**
     * Add a picture to the cache; with a non-empty extra it is kept in memory only.
     */
    public CacheableBitmapDrawable putBitmapCached(Bitmap bmp, String cacheKey, String url, String extra) {
        // With a non-empty extra the entry is kept in memory only. With an empty one the key
        // equals buildKey, so this matches putBitmap.
        if (!TextUtils.isEmpty(extra)) {
            return cache.putOnlyToMem(buildFullKey(url, cacheKey, extra), bmp);
        } else {
            return cache.put(buildFullKey(url, cacheKey, extra), bmp);
        }
    }

    /**
     * Add a picture read from a stream to the memory and sdcard.
     */
    public CacheableBitmapDrawable putStream(InputStream is, BitmapFactory.Options options, String cacheKey, String url) {
        final String key = buildKey(url, cacheKey);

        return cache.put(key, is, options);
    }

    /**
     * Get a picture from cache by url.
     */
    public CacheableBitmapDrawable getBitmap(String cacheKey, String url) {
        // The empty suffix makes the full key equal buildKey, so this finds entries stored by
        // putBitmap, putStream and putBitmapToMemory.
        return getBitmapWithSuffix(cacheKey, url, "");
    }

    public CacheableBitmapDrawable getBitmapWithOptions(String cacheKey, String url, BitmapFactory.Options options, String extra) {
        // A null url returns null before any key is built.
        if (cache == null || url == null) {
            return null;
        }

        return cache.get(buildFullKey(url, cacheKey, extra), options);
    }

    public CacheableBitmapDrawable getBitmapWithSuffix(String cacheKey, String url, String suffix) {
        if (cache == null || url == null) {
            return null;
        }

        return cache.get(buildFullKey(url, cacheKey, suffix));
    }

    public CacheableBitmapDrawable putBitmapToMemory(Bitmap bmp, String cacheKey, String url) {
        final String key = buildKey(url, cacheKey);

        return cache.putOnlyToMem(key, bmp);
    }

    public CacheableBitmapDrawable getBitmapFromMemory(String cacheKey, String url, String extra) {
        if (cache == null || url == null) {
            return null;
        }

        return cache.getFromMemoryCache(buildFullKey(url, cacheKey, extra));
    }
}
