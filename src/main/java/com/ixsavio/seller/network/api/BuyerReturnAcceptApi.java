/*
 * Builds a POST request through the gateway that marks buyer returns with a given status.
 * BuyerReturnAcceptBuilder collects protocols, target status, suborder codes, updater and vendor
 * code, then copies them into a BuyerReturnAcceptRequest in build(). The request is handed to
 * GatewayRequest together with the BUYER_RETURN_ACCEPT gateway URL.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BuyerReturnAcceptRequest;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;

import java.util.List;

/**
 * 
 * The request to accept buyer returns
 *
 */
public class BuyerReturnAcceptApi extends GatewayRequest<BuyerReturnAcceptRequest,BuyerReturnAcceptResponse>{

	/**
	 * Public, so a caller can also pass a fully built request directly without the builder; the
	 * URL comes from GatewayAPIEndpoint.getUrl() rather than APIEndpoint.getURL().
	 */
	public BuyerReturnAcceptApi(Object tag,	BuyerReturnAcceptRequest request, ResponseCallback<BuyerReturnAcceptResponse> listener) {
		super(Method.POST, GatewayAPIEndpoint.BUYER_RETURN_ACCEPT.getUrl(), request, BuyerReturnAcceptResponse.class, listener, tag);
	}
	@Override
	public PendingRequest copy(){
		// Returns a fresh instance built through the copy constructor, so a resend keeps the same
		// body, listener and tag.
		return new BuyerReturnAcceptApi(this);
	}
	public BuyerReturnAcceptApi(BuyerReturnAcceptApi copy){
		super(copy);
	}
	public static class BuyerReturnAcceptBuilder{

		private Object tag;
		private ResponseCallback<BuyerReturnAcceptResponse> listener;
		private String requestProtocol;
		private String responseProtocol;
		private String statusToBeMarked;
		/**
		 * The builder keeps the list reference it was given; changes the caller makes to that list
		 * before build() show up in the request.
		 */
		private List<String> suborderCodes;
		private String updatedBy;
		private String vendorCode;
		public BuyerReturnAcceptBuilder setListener(ResponseCallback<BuyerReturnAcceptResponse> listener) {
			this.listener = listener;
			return this;
		}
		public BuyerReturnAcceptBuilder setRequestProtocol(String requestProtocol) {
			this.requestProtocol = requestProtocol;
			return this;
		}
		public BuyerReturnAcceptBuilder setResponseProtocol(String responseProtocol) {
			this.responseProtocol = responseProtocol;
			return this;
		}
		public BuyerReturnAcceptBuilder setStatusToBeMarked(String statusToBeMarked) {
			this.statusToBeMarked = statusToBeMarked;
			return this;
		}
		public BuyerReturnAcceptBuilder setSuborderCodes(List<String> suborderCodes) {
			this.suborderCodes = suborderCodes;
			return this;
		}
		public BuyerReturnAcceptBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}
		public BuyerReturnAcceptBuilder setUpdatedBy(String updatedBy) {
			this.updatedBy = updatedBy;
			return this;
		}
		public BuyerReturnAcceptBuilder setVendorCode(String vendorCode) {
			this.vendorCode = vendorCode;
			return this;
		}
		/**
		 * Each call builds a new request from the current fields; any setter that was not called
		 * leaves its field null in the body.
		 */
		public BuyerReturnAcceptApi build(){
			BuyerReturnAcceptRequest request = new BuyerReturnAcceptRequest();
			request.setRequestProtocol(requestProtocol);
			request.setResponseProtocol(responseProtocol);
			request.setStatusToBeMarked(statusToBeMarked);
			request.setSuborderCodes(suborderCodes);
			request.setUpdatedBy(updatedBy);
			request.setVendorCode(vendorCode);
			// Unlike most builders here, this constructor takes the request before the listener.
			return new BuyerReturnAcceptApi(tag,request,listener);
		}
	}
}
