/*
 * Builds a POST request to the gateway's customer rating reviews endpoint and maps the reply to
 * CustomerReviewsReturnCommentsModelResponse. The body is a CustomerReviewsRequest that carries a
 * seller code and a start/size window. Callers fill the nested Builder, whose build() creates that
 * body and passes it to the private constructor. copy() yields a new instance built from an
 * existing one.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.request.analytics.CustomerReviewsRequest;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.GatewayRequest;

public class CustomerReviewsApi extends GatewayRequest<CustomerReviewsRequest, CustomerReviewsReturnCommentsModelResponse> {

	@Override
	public PendingRequest copy() {
		return new CustomerReviewsApi(this);
	}

	public static class Builder {
		private ResponseCallback<CustomerReviewsReturnCommentsModelResponse> listener;
		private Object tag;
		private String sellerCode;
		private int size;
		private int start;

		/**
		 * Each call makes a fresh body, so one Builder can produce several independent requests.
		 * If their setters were never called, size and start default to 0 and sellerCode to null.
		 */
		public CustomerReviewsApi build() {
			CustomerReviewsRequest request = new CustomerReviewsRequest();
			request.setSellerCode(sellerCode);
			request.setSize(size);
			request.setStart(start);

			return new CustomerReviewsApi(tag, request, listener);
		}

		public Builder setListener(
				ResponseCallback<CustomerReviewsReturnCommentsModelResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setSize(int size) {
			this.size = size;
			return this;
		}

		public Builder setStart(int start) {
			this.start = start;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

	private CustomerReviewsApi(Object tag, CustomerReviewsRequest request, ResponseCallback<CustomerReviewsReturnCommentsModelResponse> listener){
		super(Method.POST, GatewayAPIEndpoint.CUSTOMER_RATING_REVIEWS.getUrl(), request,
				CustomerReviewsReturnCommentsModelResponse.class, listener, tag);
	};

	public CustomerReviewsApi(CustomerReviewsApi other){
		super(other);
	}
}
