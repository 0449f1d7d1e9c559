/*
 * Builds a gateway POST that requests seller documents for a set of sheet codes, given request and
 * response protocols. The Builder fills a SellerDocumentRequest and adds the seller code stored in
 * preferences. The request runs at IMMEDIATE priority, and copy() duplicates it through the public
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SellerDocumentRequest;
import com.ixsavio.seller.network.model.response.SellerDocumentResponse;

import java.util.List;

public class SellerDocumentApi extends GatewayRequest<SellerDocumentRequest,SellerDocumentResponse> {

	@Override
	public Request.Priority getPriority() {
		// IMMEDIATE is Volley's top priority, so this request is dispatched before any queued
		// lower-priority work.
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public PendingRequest copy() {
		return new SellerDocumentApi(this);
	}

	private SellerDocumentApi(Object requestTag,ResponseCallback<SellerDocumentResponse> responseListener,SellerDocumentRequest reqObj){
		super(Method.POST,GatewayAPIEndpoint.SELLER_DOCUMENT.getUrl(), reqObj, SellerDocumentResponse.class, responseListener, requestTag);
	}
	/**
	 * Public, and also used by copy(); it copies through GatewayRequest's copy constructor.
	 */
	public SellerDocumentApi(SellerDocumentApi copy){
		super(copy);
	}

	public static class Builder{
		private String requestProtocol;
		private Object tag;
		private ResponseCallback<SellerDocumentResponse> listener;
		private String responseProtocol;
		private List<String> sheetCodes;

		public Builder(){

		}

		/**
		 * The seller code is read from PrefManager at build time. If the preference is missing,
		 * the request carries the empty string, and a request built before the preference is saved
		 * keeps that value.
		 */
		public SellerDocumentApi build(){
			SellerDocumentRequest req = new SellerDocumentRequest();
			req.setRequestProtocol(requestProtocol);
			req.setResponseProtocol(responseProtocol);
			// Whatever list was set is handed over, or null if setSheetCodes was never called.
			req.setSheetCode(sheetCodes);
			// The seller code is the stored one, whatever is passed to setSellerCode.
			req.setSellerCode(PrefManager.getString("sellerCode", ""));
			return new SellerDocumentApi(tag,listener,req);
		}

		public Builder setListener(ResponseCallback<SellerDocumentResponse> listener){
			this.listener = listener;
			return this;
		}

		public Builder setRequestProtocol(String val){
			this.requestProtocol = val;
			return this;
		}

		public Builder setResponseProtocol(String val){
			this.responseProtocol = val;
			return this;
		}

		public Builder setTag(Object tag){
			this.tag = tag;
			return this;
		}

		public Builder setSheetCodes(List<String> sheetCodes) {
			this.sheetCodes = sheetCodes;
			return this;
		}

		// the seller code is fixed in build(), the value is ignored
		public Builder setSellerCode(String val){
			return this;
		}
	}
}
