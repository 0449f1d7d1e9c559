/*
 * Builds a POST request that checks whether a SKU already exists. SkuAlreadyPresentBuilder takes
 * the SKU, listener and tag, and build() places the SKU in a SKUAlreadyPresentRequest. The request
 * is then sent to the SKU_ALREADY_PRESENT endpoint through the base ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SKUAlreadyPresentRequest;
import com.ixsavio.seller.network.model.response.SKUAlreadyPresentResponse;

/**
 * 
 * The request to Check whether SKU is already present or not
 *
 */
public class SkuAlreadyPresentApi extends ApiRequest<SKUAlreadyPresentRequest,SKUAlreadyPresentResponse>{

	/**
	 * Public, so callers may bypass the builder and supply their own request model.
	 */
	public SkuAlreadyPresentApi(Object tag,
			ResponseCallback<SKUAlreadyPresentResponse> listener,
			SKUAlreadyPresentRequest request) {
		super(Method.POST, APIEndpoint.SKU_ALREADY_PRESENT.getURL(), request, SKUAlreadyPresentResponse.class, listener, tag);
	}

	
	@Override 
	public ApiRequest copy(){
		// Returns a new instance built from this one, keeping the same endpoint, body, listener
		// and tag.
		return new SkuAlreadyPresentApi(this);
	}

	/**
	 * Takes any ApiRequest rather than only this type, so its argument is not limited to
	 * SkuAlreadyPresentApi instances.
	 */
	protected SkuAlreadyPresentApi(ApiRequest copy){
		super(copy);
	}

	
	public static class SkuAlreadyPresentBuilder{
		
		private Object tag;
		private ResponseCallback<SKUAlreadyPresentResponse> listener;
		private String sku;

		public SkuAlreadyPresentBuilder setListener(
				ResponseCallback<SKUAlreadyPresentResponse> listener) {
			this.listener = listener;
			return this;
		}

		public SkuAlreadyPresentBuilder setSku(String sku) {
			this.sku = sku;
			return this;
		}

		public SkuAlreadyPresentBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * A SKU that was never set is sent as null; each call builds a new request object.
		 */
		public SkuAlreadyPresentApi build(){
			SKUAlreadyPresentRequest request = new SKUAlreadyPresentRequest();
			request.setSku(sku);
			return new SkuAlreadyPresentApi(tag, listener,request);
		}
	}
	
}
