/*
 * Builds and sends a GET request for the ads product category list. Callers set a tag, a listener
 * and a seller code on AdsCategoryBuilder, and build() wraps the seller code in an
 * AdsCategoryRequest. At send time getHeaders() adds the seller email read from preferences to the
 * headers of the base ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCategoryRequest;
import com.ixsavio.seller.network.model.response.AdsCategoryResponse;

import java.util.Map;

/**
 * 
 * The request to fetch Ads Product Category list
 *
 */
public class AdsCategoryApi extends ApiRequest<AdsCategoryRequest,AdsCategoryResponse>{
	
	/*
	 * add the seller email to the header
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		Map<String, String> params = super .getHeaders();
		// The email is read from preferences each time headers are built, not when the request is
		// built, so a value stored between build() and sending is the one sent.
		params.put("sellerEmail",PrefManager.getString("sellerEmail", ""));
		return params;
	}
	
	@Override
	public PendingRequest copy(){
		// Returns a new instance made from this one through the copy constructor, so the copy
		// keeps the same endpoint, body, listener and tag.
		return new AdsCategoryApi(this);
	}

	private AdsCategoryApi(Object tag,
			ResponseCallback<AdsCategoryResponse> listener, AdsCategoryRequest request) {
		// The endpoint URL is resolved from APIEndpoint when the request is constructed; the
		// request object is handed to the base class together with the response class it uses for
		// parsing.
		super(Method.GET,APIEndpoint.ADS_CATEGORY.getURL() , request, AdsCategoryResponse.class, listener, tag);
	}

	public AdsCategoryApi(AdsCategoryApi copy){
		super(copy);
	}


	public static class AdsCategoryBuilder{
		
		private Object tag;
		private ResponseCallback<AdsCategoryResponse> listener;
		private String sellerCode;

		/**
		 * Each call creates a new AdsCategoryRequest from the builder's current fields; a seller
		 * code that was never set is passed as null.
		 */
		public AdsCategoryApi build(){
			AdsCategoryRequest request = new AdsCategoryRequest();
			request.setSellerCode(sellerCode);
			return new AdsCategoryApi(tag, listener,request);
		}
		
		public AdsCategoryBuilder setListener(
				ResponseCallback<AdsCategoryResponse> listener) {
			this.listener = listener;
			return this;
		}

		public AdsCategoryBuilder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public AdsCategoryBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		

	}
}
