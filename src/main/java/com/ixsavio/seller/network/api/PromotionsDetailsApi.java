/*
 * Fetches the details of one promotion from the gateway with a GET request whose URL ends in the
 * promotion id. The builder holds the id, the caller and the callback, and build() passes them to
 * the public constructor. No body is sent, as the Void type and the null body show. copy() returns
 * a separate instance made by the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.PromotionsDetailResponse;

public class PromotionsDetailsApi extends GatewayRequest<Void, PromotionsDetailResponse> {

	public static class PromotionsDetailsBuilder {

		/**
		 * An int that defaults to 0, so build() without setPromotionId requests the promotion with
		 * id 0.
		 */
		private int promotionId;
		private Object owner;
		private ResponseCallback<PromotionsDetailResponse> listener;

		public PromotionsDetailsBuilder() {
		}

		public PromotionsDetailsApi build() {
			return new PromotionsDetailsApi(owner, listener, promotionId);
		}

		public PromotionsDetailsBuilder setPromotionId(int promotionId) {
			this.promotionId = promotionId;
			return PromotionsDetailsBuilder.this;
		}

		public PromotionsDetailsBuilder setListener(ResponseCallback<PromotionsDetailResponse> listener) {
			this.listener = listener;
			return PromotionsDetailsBuilder.this;
		}

		public PromotionsDetailsBuilder setOwner(Object owner) {
			this.owner = owner;
			return PromotionsDetailsBuilder.this;
		}
	}

	public PromotionsDetailsApi(Object owner, ResponseCallback<PromotionsDetailResponse> listener, int id) {
		// The id is added directly after the base URL, for example 7 gives PROMOTIONS_DETAILS's
		// URL followed by "7", with no separator added here.
		super(Request.Method.GET, GatewayAPIEndpoint.PROMOTIONS_DETAILS.getUrl() + id, null, PromotionsDetailResponse.class, listener, owner);
	}

	/**
	 * Public, unlike the same constructor in PromotionsCalculatorApi, so other code can also copy
	 * this request directly.
	 */
	public PromotionsDetailsApi(PromotionsDetailsApi request) {
		super(request);
	}

	@Override
	public PendingRequest copy() {
		return new PromotionsDetailsApi(PromotionsDetailsApi.this);
	}
}
