/*
 * Fetches the details of a single product by its supc with a GET request, and adds an access-token
 * header to the base headers. The builder always asks for "large" images and ignores the sizes
 * passed to setImgSizes. It then creates the request through the private constructor, which binds
 * the endpoint and the ProductDetailsResponse type. copy() makes a separate instance through the
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.ProductDetailRequest;
import com.ixsavio.seller.network.model.response.ProductDetailsResponse;

import java.util.List;
import java.util.Map;

public class ProductDetailsSkip2faApi extends ApiRequest<ProductDetailRequest, ProductDetailsResponse>{

	@Override
	public ApiRequest copy() {
		return new ProductDetailsSkip2faApi(this);
	}

	private ProductDetailsSkip2faApi(Object owner, ResponseCallback<ProductDetailsResponse> listener, ProductDetailRequest request) {
		// The endpoint, GET_PRODUCT_DETAILS_SKIP_2FA, is fixed here, so every instance of this
		// class goes to the same URL.
		super(Method.GET, APIEndpoint.GET_PRODUCT_DETAILS_SKIP_2FA.getURL(), request, ProductDetailsResponse.class, listener, owner);
	}
	
	private ProductDetailsSkip2faApi(ProductDetailsSkip2faApi api){
		super(api);
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The token is read from ServerConfig each time the headers are built, so a token that
		// changed after the request was created is still picked up.
		Map<String, String> headerMap = super.getHeaders();
		headerMap.put("x-auth-token", ServerConfig.getAccessToken());
		return headerMap;
	}

	public static class ProductDetailsSkip2faBuilder {
		private String supc;

		private Object owner;

		private ResponseCallback<ProductDetailsResponse> listener;

		/**
		 * setImgSizes never changes this builder, so every request from it asks for "large" images
		 * whatever sizes the caller passed.
		 */
		public ProductDetailsSkip2faApi build() {
			ProductDetailRequest request = new ProductDetailRequest();
			// A supc that was never set goes out as null.
			request.setSupc(supc);
			request.setImgSizes("large");
			return new ProductDetailsSkip2faApi(owner, listener, request);
		}

		public ProductDetailsSkip2faBuilder setListener(
				ResponseCallback<ProductDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public ProductDetailsSkip2faBuilder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public ProductDetailsSkip2faBuilder setOwner(Object owner) {
			this.owner = owner;
			return this;
		}

		// The image sizes are ignored; the request always asks for "large".
		public ProductDetailsSkip2faBuilder setImgSizes(List<String> imgSizes) {
			return this;
		}
	}
}
