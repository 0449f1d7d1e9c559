/*
 * Lets a caller override only the callback it needs, because the reply and the error both default
 * to being ignored.
 */
package com.ixsavio.seller;

import com.android.volley.VolleyError;
import com.ixsavio.seller.network.ResponseCallback;

/**
 * A listener for API replies: a {@link ResponseCallback} whose two callbacks do nothing unless
 * overridden.
 */
public interface ApiListener<T> extends ResponseCallback<T> {

	@Override
	default void onResponse(T response) {
	}

	@Override
	default void onErrorResponse(VolleyError error) {
	}
}
