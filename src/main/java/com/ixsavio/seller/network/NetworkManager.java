/*
 * Keeps static, lazily built Volley queues and an image loader, all built on the application
 * context that init must set first. The API queue comes from Volley.newRequestQueue and so has its
 * disk cache. The image queue has no cache; the loader keeps bitmaps in memory instead.
 * cancelRequests, resetSession and reset tear state down in growing steps. reset leaves the fields
 * null, so the getters build fresh objects on next use.
 */
package com.ixsavio.seller.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.ixsavio.seller.network.cache.BitmapLruCache;
import com.ixsavio.seller.util.Logger;

/**
 * Holds the app's Volley queues: the main one (with the response cache) for API calls and a
 * secondary one for images, plus the image loader.
 */
public class NetworkManager {

	public static Context context;

	private static RequestQueue requestQueue;

	private static RequestQueue secondaryRequestQueue;

	private static ImageLoader imageLoader;

	/**
	 * Sets the context the queues are built on; a launcher, when given, is what auto login opens
	 * when the stored credentials are refused.
	 */
	public static void init(Application application, ActivityLauncher launcher) {
		context = application.getApplicationContext();
		if (launcher != null)
			AutoLoginManager.getInstance().init(application, launcher);
	}

	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(context);
		return requestQueue;
	}

	public static synchronized RequestQueue getSecondaryRequestQueue() {
		if (secondaryRequestQueue == null) {
			secondaryRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			// A queue built by hand does not dispatch until it is started.
			secondaryRequestQueue.start();
		}
		return secondaryRequestQueue;
	}

	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null)
			imageLoader = new ImageLoader(getSecondaryRequestQueue(), BitmapLruCache.getInstance());
		return imageLoader;
	}

	/** Cancels the requests sent with this tag, and those held back for it during auto login. */
	public static void cancelRequests(Object tag) {
		// Volley's cancelAll rejects a null tag, so the method returns early.
		if (tag == null)
			return;
		// Queues never built have nothing to cancel, and they are not built just to cancel.
		if (requestQueue != null)
			requestQueue.cancelAll(tag);
		if (secondaryRequestQueue != null)
			secondaryRequestQueue.cancelAll(tag);
		AutoLoginManager.getInstance().removePending(tag);
	}

	static void onActivityDestroyed(Activity activity) {
		cancelRequests(activity);
	}

	static void onAutoLoginStarted() {
		Logger.debug("auto login started, requests failing on the session wait for it");
	}

	static void removeCached(String cacheKey) {
		// This builds the main queue if it does not exist yet, which needs context to be set.
		getRequestQueue().getCache().remove(cacheKey);
	}

	static void clearCache() {
		// Without a context the queue could not be built, so the clear is skipped.
		if (context != null)
			getRequestQueue().getCache().clear();
	}

	/** Drops the previous user's session data: running requests and cached replies. */
	public static void resetSession() {
		if (requestQueue != null) {
			AutoLoginManager.getInstance().cancelAllRequests();
			clearCache();
		}
		GatewayRequest.clearWaiting();
	}

	/** Stops and drops the queues and the image loader; they are built again on next use. */
	public static synchronized void reset() {
		resetSession();
		if (requestQueue != null)
			requestQueue.stop();
		if (secondaryRequestQueue != null)
			secondaryRequestQueue.stop();
		requestQueue = null;
		secondaryRequestQueue = null;
		imageLoader = null;
	}
}
