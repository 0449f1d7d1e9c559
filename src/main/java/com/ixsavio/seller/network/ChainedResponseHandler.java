/*
 * Runs requests one after another: each ChainLink pairs a request with an interceptor, and
 * GuardedListener passes each response to the current link's interceptor, which either returns the
 * next link to start or lets the response reach the wrapped listener. The handler and its
 * GuardedListener share the current link, the cancel flag and the retain flag; setRetained, also
 * reached through execute, stores the first link before starting its request. Cancelling only sets
 * the flag, so later responses and errors are dropped.
 */
package com.ixsavio.seller.network;

import com.android.volley.VolleyError;

public class ChainedResponseHandler implements PendingRequest {

	public static class GuardedListener implements ResponseCallback {

		private ResponseCallback listener;

		private boolean cancelled = false;

		private boolean deliverCached = false;

		private ChainLink chain;

		public GuardedListener(ResponseCallback listener) {
			this.listener = listener;
		}

		@Override
		public void onErrorResponse(VolleyError error) {

			if (cancelled)
				return;

			listener.onErrorResponse(error);
		}

		@Override
		public void onResponse(Object response) {

			if (cancelled)
				return;

			ResponseInterceptor interceptor = chain.interceptor;

			if (interceptor != null) {

				try {

					// a non-null link continues the chain with the next request
					ChainLink link = interceptor.intercept(response);

					if (link != null) {
						chain = link;
						// The next request gets the retain flag the chain started with, so a chain
						// run through execute passes false to every step.
						link.next.setRetained(deliverCached);
					}
					else
						listener.onResponse(response);

				}
				catch (VolleyError ex) {
					// A failing interceptor ends the chain, reporting its error to the listener.
					listener.onErrorResponse(ex);
				}

			}
		}

	}

	public interface ResponseInterceptor<T> {

		ChainLink intercept(T response) throws VolleyError;
	}

	public static class ChainLink {

		PendingRequest next;

		ResponseInterceptor interceptor;

		public ChainLink(PendingRequest next, ResponseInterceptor interceptor) {
			this.next = next;
			this.interceptor = interceptor;
		}
	}

	ChainLink link;

	private final GuardedListener guardedListener;

	public ChainedResponseHandler(ChainLink link, GuardedListener guardedListener) {
		this.link = link;
		this.guardedListener = guardedListener;
	}

	@Override
	public void cancel() {
		guardedListener.cancelled = true;
	}

	@Override
	public void deliverError(VolleyError error) {}

	@Override
	public void execute() {
		setRetained(false);
	}

	@Override
	public Object getTag() {
		return null;
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public void setRetained(boolean retainOnly) {

		if (link.next != null) {
			guardedListener.chain = link;
			guardedListener.deliverCached = retainOnly;
			link.next.setRetained(retainOnly);
		}
	}

	@Override
	public PendingRequest copy() {
		return null;
	}

	@Override
	public boolean isCancelled() {
		return guardedListener.cancelled;
	}

	@Override
	public PendingRequest getRequest() {
		return this;
	}

}
