/*
 * Fetches one product's details with a GET request carrying an access token header.
 * ProductDetailsBuilder takes a SUPC, listener and tag. build() puts the SUPC and a fixed "large"
 * image size into a ProductDetailRequest, and getHeaders() adds x-auth-token to the base headers
 * at send time.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.ProductDetailRequest;
import com.ixsavio.seller.network.model.response.ProductDetailsResponse;

import java.util.Map;

/**
 * 
 * The request to fetch the product details
 */

public class ProductDetailsApi extends ApiRequest<ProductDetailRequest,ProductDetailsResponse>{


	private ProductDetailsApi(Object tag,
			ResponseCallback<ProductDetailsResponse> listener, ProductDetailRequest request) {
		// The GET request still passes a request model to the base class, which decides how its
		// fields are sent.
		super(Method.GET, APIEndpoint.GET_PRODUCT_DETAILS.getURL(), request,ProductDetailsResponse.class,listener,tag);
	}
	/* add accesstoken to the header
	 * @see com.ixsavio.seller.network.ApiRequest#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		Map<String, String> params = super .getHeaders();
		// The token is read from ServerConfig each time headers are built, so the value current at
		// send time is used.
		params.put("x-auth-token",ServerConfig.getAccessToken());
		return params;
	}

	@Override
	public ApiRequest copy() {
		// Returns a new instance through the private copy constructor, keeping the same body,
		// listener and tag.
		return new ProductDetailsApi(this);
	}


	private ProductDetailsApi(ProductDetailsApi copy){
		super(copy);
	}

	public static class ProductDetailsBuilder{


		private Object tag;
		private ResponseCallback<ProductDetailsResponse> listener;
		private String supc;


		public ProductDetailsBuilder setListener(
				ResponseCallback<ProductDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public ProductDetailsBuilder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public ProductDetailsBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public ProductDetailsApi build() {

			ProductDetailRequest request = new ProductDetailRequest();
			request.setSupc(supc);
			// The image size is always "large" and cannot be changed through the builder.
			request.setImgSizes("large");
			ProductDetailsApi req = new ProductDetailsApi(tag,listener,request);
			return req;
		}
	}
}
