/*
 * Builds a POST request that sends a courier return action for a seller's return items to a
 * gateway endpoint, with the response parsed into CourierReturnAcceptResponse. It extends
 * GatewayRequest rather than ApiRequest, so its URL comes from GatewayAPIEndpoint. Builder gathers
 * the seller code, the list of return item actions, the action, and the request and response
 * protocol strings. build() copies each of these into a new CourierReturnAcceptRequest before
 * calling the public constructor, and copy() goes through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CourierReturnAcceptRequest;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;

import java.util.List;

public class CourierReturnAccept extends GatewayRequest<CourierReturnAcceptRequest,CourierReturnAcceptResponse> {

	public CourierReturnAccept(Object tag, ResponseCallback<CourierReturnAcceptResponse> listener,
            CourierReturnAcceptRequest request) {
        super(Method.POST, GatewayAPIEndpoint.COURIER_RETURN_ACCEPT.getUrl(), request, CourierReturnAcceptResponse.class, listener, tag);
    }

	@Override
	public PendingRequest copy() {
		return new CourierReturnAccept(this);
	}

	/**
	 * Used by copy(); it passes the source request straight to the GatewayRequest copy
	 * constructor.
	 */
	public CourierReturnAccept(CourierReturnAccept other) {
		super(other);
	}

	public static class Builder {

		private ResponseCallback<CourierReturnAcceptResponse> listener;
		private Object tag;

		private String sellerCode;
		/**
		 * The builder keeps the caller's list reference without copying it. Any field left unset
		 * reaches the request as null.
		 */
		private List<CourierReturnAcceptRequest.ReturnItemActionSRO> returnItemActionSRO;
		private String requestProtocol;
		private String courierReturnAction;
		private String responseProtocol;

		/**
		 * Setters may be called in any order. build() reads whatever the fields hold at that
		 * moment and can be called more than once, each time creating a new request object.
		 */
		public CourierReturnAccept build() {
			CourierReturnAcceptRequest courierReturnAcceptRequest = new CourierReturnAcceptRequest();
			courierReturnAcceptRequest.setSellerCode(this.sellerCode);
			courierReturnAcceptRequest.setReturnItemActionSRO(this.returnItemActionSRO);
			courierReturnAcceptRequest.setRequestProtocol(this.requestProtocol);
			courierReturnAcceptRequest.setCourierReturnAction(this.courierReturnAction);
			courierReturnAcceptRequest.setResponseProtocol(this.responseProtocol);
			
			return new CourierReturnAccept(tag, listener, courierReturnAcceptRequest);
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setReturnItemActionSRO(List<CourierReturnAcceptRequest.ReturnItemActionSRO> returnItemActionSRO) {
			this.returnItemActionSRO = returnItemActionSRO;
			return this;
		}

		public Builder setRequestProtocol(String requestProtocol) {
			this.requestProtocol = requestProtocol;
			return this;
		}

		public Builder setCourierReturnAction(String courierReturnAction) {
			this.courierReturnAction = courierReturnAction;
			return this;
		}

		public Builder setResponseProtocol(String responseProtocol) {
			this.responseProtocol = responseProtocol;
			return this;
		}

		public Builder setListener(ResponseCallback<CourierReturnAcceptResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}
}
