/*
 * Sends a POST that checks a product, identified by supc, brand name and bucket name, for the
 * seller, and runs at immediate priority. Requests come from the public constructor or from the
 * nested Builder, whose build() copies its three strings into a request bean. copy() duplicates a
 * request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ValidateProductForSellerRequest;
import com.ixsavio.seller.network.model.response.ValidateProductForSellerResponse;

public class ValidateProductForSeller extends ApiRequest<ValidateProductForSellerRequest, ValidateProductForSellerResponse> {

	public ValidateProductForSeller(Object tag, ResponseCallback<ValidateProductForSellerResponse> listener, ValidateProductForSellerRequest requestBean) {
		super(Method.POST, APIEndpoint.VALIDATE_PRODUCT.getURL(), requestBean,ValidateProductForSellerResponse.class, listener, tag);

	}

	@Override
	public Priority getPriority() {
		// Immediate priority lets this request go ahead of lower-priority requests waiting in the
		// queue.
		return Priority.IMMEDIATE;
	}

	@Override
	public ApiRequest copy() {
		return new ValidateProductForSeller(this);
	}

	private ValidateProductForSeller(ValidateProductForSeller other) {
		super(other);
	}

	public static class Builder {

		private ResponseCallback<ValidateProductForSellerResponse> listener;

		private Object tag;

		private String supc;
		private String brandName;
		private String bucketName;
	
		public Builder setBrandName(String brandName) {
			this.brandName = brandName;
			return this;
		}

		public Builder setBucketName(String bucketName) {
			this.bucketName = bucketName;
			return this;
		}

		public Builder setListener(ResponseCallback<ValidateProductForSellerResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Strings are copied without any check; any left unset are sent as null.
		 */
		public ValidateProductForSeller build() {
			ValidateProductForSellerRequest requestBean = new ValidateProductForSellerRequest();
			requestBean.setBrandName(brandName);
			requestBean.setBucketName(bucketName);
			requestBean.setSupc(supc);
		
			return new ValidateProductForSeller(tag, listener, requestBean);
		}

	}

}
