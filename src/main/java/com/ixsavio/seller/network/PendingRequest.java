package com.ixsavio.seller.network;

import com.android.volley.VolleyError;

/**
 * A request held back while auto login runs, later executed or failed with the login error.
 */
public interface PendingRequest {

	boolean isCancelled();

	PendingRequest getRequest();

	void execute();

	void deliverError(VolleyError error);

	/** Sends the request; true asks for a fresh reply instead of a cached one. */
	void setRetained(boolean retain);

	void cancel();

	Object getTag();

	boolean isCacheable();

	PendingRequest copy();
}
