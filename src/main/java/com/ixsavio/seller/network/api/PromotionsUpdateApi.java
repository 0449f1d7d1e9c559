/*
 * Builds a gateway POST that changes the status of one promotion. The promotion id and status are
 * carried in the URL, and the body is an empty PromotionsUpdateRequest. The Builder only stores
 * values and forwards them to the public constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PromotionsUpdateRequest;
import com.ixsavio.seller.network.model.response.PromotionsUpdateResponse;

public class PromotionsUpdateApi extends GatewayRequest<PromotionsUpdateRequest, PromotionsUpdateResponse> {

	public PromotionsUpdateApi(Object requestTag,ResponseCallback<PromotionsUpdateResponse> responseListener,int promotionId,String status){
		// The URL is the base URL + promotionId + "?status=" + status. For example, id 42 with
		// "ACTIVE" ends in "42?status=ACTIVE". A null status appears as "null".
		super(Method.POST,GatewayAPIEndpoint.PROMOTIONS_UPDATE.getUrl()+promotionId+"?status="+status, new PromotionsUpdateRequest(), PromotionsUpdateResponse.class, responseListener, requestTag);
	}

	@Override
	public PendingRequest copy() {
		return new PromotionsUpdateApi(this);
	}

	public PromotionsUpdateApi(PromotionsUpdateApi copy){
		super(copy);
	}

	public static class Builder{
		/**
		 * Defaults to 0 when setPromotionId is never called, which yields a URL ending in
		 * "0?status=…".
		 */
		private int promotionId;
		private Object tag;
		private String status;
		private ResponseCallback<PromotionsUpdateResponse> listener;

		public Builder(){

		}

		/**
		 * No request object is built here; the constructor creates the empty body itself.
		 */
		public PromotionsUpdateApi build(){
			return new PromotionsUpdateApi(tag, listener, promotionId, status);
		}

		public Builder setListener(ResponseCallback<PromotionsUpdateResponse> listener){
			this.listener = listener;
			return this;
		}

		public Builder setPromotionId(int promotionId){
			this.promotionId = promotionId;
			return this;
		}

		public Builder setStatus(String status){
			this.status = status;
			return this;
		}

		public Builder setTag(Object tag){
			this.tag = tag;
			return this;
		}
	}

}
