/*
 * Fetches the primary category list with a body-less GET and hands it to a callback. Both
 * constructors are private, so a request comes only from the Builder or from copy(), which
 * duplicates it through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.PrimaryCategoryResponse;

public class PrimaryCategory extends ApiRequest<Void, PrimaryCategoryResponse> {
	
	
	@Override
	public ApiRequest copy() {
		return new PrimaryCategory(this);
	}
	
	private PrimaryCategory(Object tag, ResponseCallback<PrimaryCategoryResponse> listener) {
		// The request type is Void, so null is passed as the bean.
		super(Method.GET, APIEndpoint.PRIMARY_CATEGORY.getURL(), null, PrimaryCategoryResponse.class, listener, tag);
	}
	
	private PrimaryCategory(PrimaryCategory other) {
		super(other);
	}
	
	public static class Builder
			{
		private ResponseCallback<PrimaryCategoryResponse>	listener;
		private Object	tag;
		
		public Builder() {
		}
		
		public Builder setListener(ResponseCallback<PrimaryCategoryResponse> listener) {
			this.listener = listener;
			return this;
		}
		
		/**
		 * The request is built from whatever listener and tag the builder holds; values never set
		 * stay null.
		 */
		public PrimaryCategory build() {
			return new PrimaryCategory(tag, listener);
		}
		
	}
}
