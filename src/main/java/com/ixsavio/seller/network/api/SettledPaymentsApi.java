/*
 * Posts a paged query for settled payments built from an offset, a size and a fromDate that may be
 * null. The request runs at immediate priority and is cacheable for ten hours. The Builder passes
 * the three values to the request model's constructor in that order. copy() duplicates the request
 * through a protected constructor that accepts any ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SettledPaymentRequest;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse;

public class SettledPaymentsApi extends ApiRequest<SettledPaymentRequest, SettledPaymentResponse> {
	public static class Builder {
		/**
		 * Without their setters, offset and size stay 0 and fromDate stays null.
		 */
		private int offset;

		private int size;
		private Long fromDate;

		private Object tag;
		private ResponseCallback<SettledPaymentResponse> listener;

		public SettledPaymentsApi build() {

			SettledPaymentRequest request = new SettledPaymentRequest(offset, size, fromDate);

			return new SettledPaymentsApi(tag, listener, request);

		}

		public Builder withFromDate(Long fromDate) {
			this.fromDate = fromDate;
			return this;
		}

		public Builder withListener(ResponseCallback<SettledPaymentResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withSize(int size) {
			this.size = size;
			return this;
		}

		public Builder withOffset(int offset) {
			this.offset = offset;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}

	 @Override
	    public Priority getPriority() {
	        // IMMEDIATE is Volley's highest priority, so this request leaves the queue before
	        // lower-priority ones.
	        return Priority.IMMEDIATE;
	    }

	public SettledPaymentsApi(Object tag, ResponseCallback<SettledPaymentResponse> listener, SettledPaymentRequest request) {

		super(Method.POST, APIEndpoint.GET_SETTLED_PAYMENTS.getURL(), request, SettledPaymentResponse.class, listener, tag);
	}

	@Override
    public String getEndpoint() {
        // Reports the fixed settled-payments endpoint key, whatever the paging values in the body.
        return APIEndpoint.GET_SETTLED_PAYMENTS.getEndpoint();
    }

	@Override
    public ApiRequest copy() {
		return new SettledPaymentsApi(this);
	}

	/**
	 * Takes the broader ApiRequest type, so it accepts any request; copy() passes this instance.
	 */
	protected SettledPaymentsApi(ApiRequest copy) {
		super(copy);
	}
	
	
	 @Override
	    public boolean isCacheable() {
	        return true;
	    }

	    // 10 hours
	    @Override
	    protected long getCacheDuration() {
	        // 10 × 60 × 60 × 1000 = 36000000 ms.
	        return 36000000L;
	    }
}
