/*
 * Sends several pending requests at once and collects their outcomes through one shared
 * BatchListener, which counts replies down from the request count. execute and setRetained both
 * reset the listener before any child is sent, so each round starts from an empty list. Copies
 * share the same listener instance. Cancel goes to every child, and the batch counts as cancelled
 * only when all of its children are.
 */
package com.ixsavio.seller.network;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends several requests together. Their replies reach the listener's callback as one list, in
 * the order they arrive, once all have arrived; the first error fails the whole batch.
 */
public class BatchRequest implements PendingRequest {

	public static class BatchListener implements ResponseCallback {

		final ResponseCallback callback;

		final List<Object> responses = new ArrayList<Object>();

		int expected;

		VolleyError error;

		/**
		 * Set once the callback has fired, so later replies or errors from the same round are
		 * dropped instead of reaching the callback twice.
		 */
		boolean done;

		public BatchListener(ResponseCallback callback) {
			this.callback = callback;
		}

		void start(int count) {
			responses.clear();
			error = null;
			done = false;
			expected = count;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void onResponse(Object response) {
			if (done)
				return;
			responses.add(response);
			// Example: with three requests, the third reply takes expected from 1 to 0 and
			// delivers all three; with zero requests no reply comes, so the callback never fires.
			if (--expected == 0) {
				done = true;
				// A copy is passed so that a later start(), which clears responses, cannot change
				// the list the callback holds.
				callback.onResponse(new ArrayList<Object>(responses));
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (done)
				return;
			done = true;
			callback.onErrorResponse(error);
		}
	}

	protected final List<PendingRequest> requests;

	protected final BatchListener listener;

	public BatchRequest(List<PendingRequest> requests, BatchListener listener) {
		this.requests = requests;
		this.listener = listener;
	}

	@Override
	public void execute() {
		setRetained(false);
	}

	@Override
	public void setRetained(boolean forceRefresh) {
		listener.start(requests.size());
		for (PendingRequest request : requests)
			request.setRetained(forceRefresh);
	}

	@Override
	public boolean isCancelled() {
		for (PendingRequest request : requests)
			if (!request.isCancelled())
				return false;
		return true;
	}

	@Override
	public PendingRequest getRequest() {
		return copy();
	}

	@Override
	public PendingRequest copy() {
		List<PendingRequest> copies = new ArrayList<PendingRequest>();
		for (PendingRequest request : requests)
			copies.add(request.copy());
		return new BatchRequest(copies, listener);
	}

	@Override
	public void deliverError(VolleyError error) {
		listener.onErrorResponse(error);
	}

	@Override
	public void cancel() {
		for (PendingRequest request : requests)
			request.cancel();
	}

	@Override
	public Object getTag() {
		// The first child's tag stands for the whole batch; an empty batch has no tag.
		return requests.isEmpty() ? null : requests.get(0).getTag();
	}

	@Override
	public boolean isCacheable() {
		return false;
	}
}
