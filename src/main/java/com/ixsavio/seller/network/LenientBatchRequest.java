/*
 * Reuses BatchRequest's send, cancel and tag logic, with a listener that also counts errors as
 * answers, so the callback fires once per round after the last answer.
 */
package com.ixsavio.seller.network;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch that tolerates failures: once every request has answered, the replies that arrived
 * reach the callback as one list; only when all of them failed does the callback get the error.
 */
public class LenientBatchRequest extends BatchRequest {

	public static class LenientBatchListener extends BatchListener {

		public LenientBatchListener(ResponseCallback callback) {
			super(callback);
		}

		@Override
		public void onResponse(Object response) {
			if (done)
				return;
			responses.add(response);
			answered();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (done)
				return;
			// Only the latest error is kept; earlier ones are overwritten.
			this.error = error;
			answered();
		}

		@SuppressWarnings("unchecked")
		private void answered() {
			if (--expected > 0)
				return;
			done = true;
			// Example: of three requests, two fail and one replies, so the callback gets a
			// one-item list; if all three fail, it gets the last error.
			if (responses.isEmpty() && error != null)
				callback.onErrorResponse(error);
			else
				callback.onResponse(new ArrayList<Object>(responses));
		}
	}

	public LenientBatchRequest(List<PendingRequest> requests, LenientBatchListener listener) {
		super(requests, listener);
	}

	@Override
	public PendingRequest copy() {
		List<PendingRequest> copies = new ArrayList<PendingRequest>();
		for (PendingRequest request : requests)
			copies.add(request.copy());
		// The cast holds because the constructor only accepts a LenientBatchListener, and the copy
		// shares it.
		return new LenientBatchRequest(copies, (LenientBatchListener) listener);
	}
}
