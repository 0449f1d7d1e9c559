/*
 * Sends a POST to the gateway endpoint that checks whether a brand is authorised for a
 * subcategory, carrying a seller code, a subcategory id and a brand name. Both constructors are
 * private, so a request can only come from the nested Builder or from copy(). build() puts the
 * builder values into a request bean and fixes both protocol fields to JSON before it creates the
 * request.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BravoBrandSubcategoryAuthRequest;
import com.ixsavio.seller.network.model.response.BravoBrandSubcategoryAuthResponse;

public class BravoBrandSubcategoryAuth extends GatewayRequest<BravoBrandSubcategoryAuthRequest, BravoBrandSubcategoryAuthResponse> {

	private BravoBrandSubcategoryAuth(BravoBrandSubcategoryAuthRequest requestBean,
			ResponseCallback<BravoBrandSubcategoryAuthResponse> responseListener, Object tag) {
		super(Method.POST, GatewayAPIEndpoint.BRAND_AUTH_FOR_SUBCATEGORY.getUrl(), requestBean,
				BravoBrandSubcategoryAuthResponse.class, responseListener, tag);
	}
	
	private BravoBrandSubcategoryAuth(BravoBrandSubcategoryAuth other) {
		super(other);
	}

	public static class Builder {

		private ResponseCallback<BravoBrandSubcategoryAuthResponse> listener;
		
		
		private Object tag;
		private String sellerCode;
		/**
		 * Boxed, so an unset id reaches the request bean as null rather than 0.
		 */
		private Long subCategoryId;
		private String brandName;

		
		
		public Builder setBrandName(String brandName) {
			this.brandName = brandName;
			return this;
		}

		
		public Builder setListener(ResponseCallback<BravoBrandSubcategoryAuthResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setSubCategoryId(Long subCategoryId) {
			this.subCategoryId = subCategoryId;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Builder values are copied as they stand with no checks; any field the caller never set
		 * is sent as null.
		 */
		public BravoBrandSubcategoryAuth build() {
			BravoBrandSubcategoryAuthRequest requestBean = new BravoBrandSubcategoryAuthRequest();
			requestBean.setBrandName(brandName);
			requestBean.setSellerCode(sellerCode);
			requestBean.setSubCategoryId(subCategoryId);
			// Both the request and response protocol are always set to the same JSON constant,
			// whatever the caller configured.
			requestBean.setRequestProtocol("PROTOCOL_JSON");
			requestBean.setResponseProtocol("PROTOCOL_JSON");
			
			return new BravoBrandSubcategoryAuth(requestBean, listener, tag);
		}

	}

	@Override
	public PendingRequest copy() {
		return new BravoBrandSubcategoryAuth(this);
	}
}
