/*
 * Sends a GET that cancels a delayed price update for one product, identified by its supc. The
 * builder stores the supc, the caller and the callback, wraps the supc in a
 * CancelDelayedPriceUpdateRequest, and calls the private constructor, which binds the endpoint and
 * the CancelDelayedPriceUpdateResponse type. Both constructors are private, so requests can be
 * made only through the builder or through copy().
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CancelDelayedPriceUpdateRequest;
import com.ixsavio.seller.network.model.response.CancelDelayedPriceUpdateResponse;

public class CancelDelayedPriceUpdateApi extends ApiRequest<CancelDelayedPriceUpdateRequest, CancelDelayedPriceUpdateResponse> {

	@Override
	public ApiRequest copy() {
		return new CancelDelayedPriceUpdateApi(this);
	}

	private CancelDelayedPriceUpdateApi(Object owner, ResponseCallback<CancelDelayedPriceUpdateResponse> listener, CancelDelayedPriceUpdateRequest request) {
		super(Method.GET, APIEndpoint.CANCEL_DELAYED_PRICE_UPDATE.getURL(), request, CancelDelayedPriceUpdateResponse.class, listener, owner);
	}

	private CancelDelayedPriceUpdateApi(CancelDelayedPriceUpdateApi request) {
		super(request);
	}

	public static class CancelDelayedPriceUpdateBuilder {

		private ResponseCallback<CancelDelayedPriceUpdateResponse> listener;
		private Object owner;

		private String supc;

		public CancelDelayedPriceUpdateBuilder() {
		}

		/**
		 * The supc is the only payload; if setSupc was never called, it is sent as null.
		 */
		public CancelDelayedPriceUpdateApi build() {
			CancelDelayedPriceUpdateRequest request = new CancelDelayedPriceUpdateRequest();
			request.setSupc(supc);
			return new CancelDelayedPriceUpdateApi(owner, listener, request);
		}

		public CancelDelayedPriceUpdateBuilder setListener(ResponseCallback<CancelDelayedPriceUpdateResponse> listener) {
			this.listener = listener;
			// Every setter returns this builder, so calls can be chained in any order before
			// build().
			return CancelDelayedPriceUpdateApi.CancelDelayedPriceUpdateBuilder.this;
		}

		public CancelDelayedPriceUpdateBuilder setSupc(String supc) {
			this.supc = supc;
			return CancelDelayedPriceUpdateApi.CancelDelayedPriceUpdateBuilder.this;
		}

		public CancelDelayedPriceUpdateBuilder setOwner(Object owner) {
			this.owner = owner;
			return CancelDelayedPriceUpdateApi.CancelDelayedPriceUpdateBuilder.this;
		}
	}
}
