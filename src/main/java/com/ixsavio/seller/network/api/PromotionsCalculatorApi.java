/*
 * Fetches the calculator data for one promotion from the gateway with a GET request. There is no
 * body; the promotion id is added to the end of the endpoint URL. The builder holds the id, the
 * caller and the callback, and build() passes them to the public constructor. This request extends
 * GatewayRequest, not the ApiRequest base used by most of the other requests here.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.PromotionsCalculatorResponse;

public class PromotionsCalculatorApi extends GatewayRequest<Void, PromotionsCalculatorResponse> {

	public static class PromotionsCalculatorBuilder {

		/**
		 * An int field, so it is 0 when setPromotionId is never called, and build() then asks for
		 * promotion 0.
		 */
		private int promotionId;
		private Object owner;
		private ResponseCallback<PromotionsCalculatorResponse> listener;

		public PromotionsCalculatorBuilder() {
		}

		public PromotionsCalculatorApi build() {
			return new PromotionsCalculatorApi(owner, listener, promotionId);
		}

		public PromotionsCalculatorBuilder setPromotionId(int promotionId) {
			this.promotionId = promotionId;
			return PromotionsCalculatorBuilder.this;
		}

		public PromotionsCalculatorBuilder setListener(ResponseCallback<PromotionsCalculatorResponse> listener) {
			this.listener = listener;
			return PromotionsCalculatorBuilder.this;
		}

		public PromotionsCalculatorBuilder setOwner(Object owner) {
			this.owner = owner;
			return PromotionsCalculatorBuilder.this;
		}
	}

	public PromotionsCalculatorApi(Object owner, ResponseCallback<PromotionsCalculatorResponse> listener, int id) {
		// The id is added directly after the base URL with no separator, for example id 42 gives
		// PROMOTIONS_CALCULATOR's URL followed by "42", so that URL must end with its own path
		// separator.
		super(Request.Method.GET, GatewayAPIEndpoint.PROMOTIONS_CALCULATOR.getUrl() + id, null, PromotionsCalculatorResponse.class, listener, owner);
	}

	private PromotionsCalculatorApi(PromotionsCalculatorApi request) {
		super(request);
	}

	@Override
	public PendingRequest copy() {
		// PromotionsCalculatorApi.this is the current instance; the copy is built from it through
		// the private copy constructor.
		return new PromotionsCalculatorApi(PromotionsCalculatorApi.this);
	}
}
