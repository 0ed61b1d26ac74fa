/*
 * Process-wide holder of one Volley request queue and of the image loader and bitmap cache built
 * on it. getInstance returns null until getOrCreateInstance has run. destroyInstance stops the
 * queue and clears the holder, so the next getOrCreateInstance builds a fresh one.
 */
package me.garsavio.base.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import me.garsavio.base.cache.BitmapCache;
import me.garsavio.base.toolkit.ImageViewLoader;
import me.garsavio.drdiabetes.common.LogUtil;

public class WebScheduler {
    private static WebScheduler instance;

    private RequestQueue requestQueue;
    private BitmapCache bitmapCache;
    private ImageViewLoader imageLoader;

    private WebScheduler(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
        this.requestQueue.start();

        this.bitmapCache = new BitmapCache(context);
        // The loader shares this queue and cache, so getBitmapCache returns the same cache the
        // loader fills.
        this.imageLoader = new ImageViewLoader(this.requestQueue,
                this.bitmapCache);
    }

    public static WebScheduler getInstance() {
        return instance;
    }

    public static WebScheduler getOrCreateInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the singleton does not keep the calling
            // Activity alive.
            instance = new WebScheduler(context.getApplicationContext());
        }

        return instance;
    }

    public static void destroyInstance() {
        // Calling this when no instance exists throws NullPointerException.
        instance.requestQueue.stop();
        instance = null;
    }

    public void addRequest(Request request) {
        this.requestQueue.add(request);
        LogUtil.logError("url<<<<<<", request.getUrl());
    }

    /**
     * Cancels the request, so neither its response nor its error is delivered. Returns false when
     * it was already cancelled.
     */
    public boolean cancelRequest(Request request) {
        boolean bRet = false;

        if (!request.isCanceled()) {
            LogUtil.logMessage("weischeduler cancelRequest ");
            request.cancel();
            bRet = true;
        }
        return bRet;
    }

    public ImageViewLoader getImageLoader() {
        return this.imageLoader;
    }

    public BitmapCache getBitmapCache() {
        return this.bitmapCache;
    }
}
