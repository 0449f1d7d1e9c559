/*
 * Builds a POST request that asks the server to print a manifest. PrintManifestBuilder gathers
 * fulfillment mode, manifest id, courier name and a cancelled flag, and build() copies them into a
 * PrintManifestRequest. The private constructor then sends that request to the PRINTMANIFEST
 * endpoint.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PrintManifestRequest;
import com.ixsavio.seller.network.model.response.PrintManifestResponse;

/**
 * 
 * The request to Print Manifest Api
 *
 */
public class PrintManifestApi extends ApiRequest<PrintManifestRequest,PrintManifestResponse>{


	@Override
	public ApiRequest copy(){
		// Returns a new instance made through the private copy constructor, so a resend keeps the
		// same body, listener and tag.
		return new PrintManifestApi(this);
	}

	private PrintManifestApi(Object tag,
			ResponseCallback<PrintManifestResponse> listener, PrintManifestRequest request) {
		// The endpoint URL is fixed when the request is built; the body is the
		// PrintManifestRequest assembled by the builder.
		super(Method.POST,APIEndpoint.PRINTMANIFEST.getURL() , request, PrintManifestResponse.class, listener, tag);
	}

	private PrintManifestApi(PrintManifestApi copy){
		super(copy);
	}


	public static class PrintManifestBuilder{

		private Object tag;
		private ResponseCallback<PrintManifestResponse> listener;
		private String fulfillmentMode;
		private String manifestId;
		private String courierName;

		/**
		 * Defaults to false, so unless setNeedCancelled(true) is called the request is built with
		 * needCancelled false.
		 */
		private boolean needCancelled=false;

		/**
		 * Each call builds a fresh request; string fields that were never set stay null.
		 */
		public PrintManifestApi build(){
			PrintManifestRequest request = new PrintManifestRequest();
			request.setFulfillmentMode(fulfillmentMode);
			// The builder's manifestId is passed to setManifestID, so the request model's setter
			// name differs in case.
			request.setManifestID(manifestId);
			request.setCourierName(courierName);
			request.setNeedCancelled(needCancelled);
			return new PrintManifestApi(tag, listener,request);
		}

		public PrintManifestBuilder setFulfillmentMode(String fulfillmentMode) {
			this.fulfillmentMode = fulfillmentMode;
			return this;
		}

		public PrintManifestBuilder setListener(
				ResponseCallback<PrintManifestResponse> listener) {
			this.listener = listener;
			return this;
		}

		public PrintManifestBuilder setManifestId(String manifestId) {
			this.manifestId = manifestId;
			return this;
		}

		public PrintManifestBuilder setNeedCancelled(boolean needCancelled) {
			this.needCancelled = needCancelled;
			return this;
		}

		public PrintManifestBuilder setCourierName(String courierName) {
			this.courierName = courierName;
			return this;
		}


	}
}
