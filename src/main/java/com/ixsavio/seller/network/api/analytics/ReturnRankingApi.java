/*
 * Builds a POST request to the gateway's return rating endpoint and decodes the reply as
 * AnalyticsRankingResponse. The body is a ReturnRankingRequest that holds a seller code and a date
 * range. The Builder gathers the dates, seller code, callback and tag, and build() assembles the
 * body and calls the public constructor. Callers may also use that constructor directly with a
 * prepared request. copy() creates a new instance from an existing one through the private copy
 * constructor.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.request.analytics.ReturnRankingRequest;
import com.ixsavio.seller.network.model.response.analytics.AnalyticsRankingResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.GatewayRequest;

public class ReturnRankingApi extends GatewayRequest<ReturnRankingRequest, AnalyticsRankingResponse>{

	public ReturnRankingApi(ReturnRankingRequest request, ResponseCallback<AnalyticsRankingResponse> listener, Object tag) {
		super(Method.POST, GatewayAPIEndpoint.RETURN_RATING.getUrl() , request, AnalyticsRankingResponse.class, listener, tag);
	}

	@Override
	public PendingRequest copy() {
		return new ReturnRankingApi(this);
	}

	private ReturnRankingApi(ReturnRankingApi other){
		super(other);
	}


	public static class Builder{
		private String endDate;
		private String startDate;
		private ResponseCallback<AnalyticsRankingResponse> listener;
		private Object tag;
		private String sellerCode;

		/**
		 * Each call makes a new body. Dates and seller code pass through as given, with no format
		 * check, and are null if never set.
		 */
		public ReturnRankingApi build(){

			ReturnRankingRequest request = new ReturnRankingRequest();
			request.setStartDate(startDate);
			request.setEndDate(endDate);
			request.setReturnedSource("");
			request.setSubCategory("");
			request.setSellerCode(sellerCode);

			return new ReturnRankingApi(request, listener, tag);
		}

		public Builder setEndDate(String endDate) {
			this.endDate = endDate;
			return this;
		}

		public Builder setListener(
				ResponseCallback<AnalyticsRankingResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setStartDate(String startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		//No-op setters; both values are always sent empty
		public Builder setSubCategory(String subCategory)
		{
			return this;
		}
		public Builder setReturnedSource(String returnedSource)
		{
			return this;
		}


	}
}
