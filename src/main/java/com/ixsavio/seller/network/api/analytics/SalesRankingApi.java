/*
 * Builds a POST request to the gateway's sales ranking endpoint and decodes the reply as
 * AnalyticsRankingResponse. The body is a SalesRankingRequest that carries a seller code and a
 * date range. The Builder collects these values plus a callback and a tag, and build() assembles
 * the body before calling the public constructor. copy() makes a new instance from an existing one
 * via the private copy constructor.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.request.analytics.SalesRankingRequest;
import com.ixsavio.seller.network.model.response.analytics.AnalyticsRankingResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.GatewayRequest;

public class SalesRankingApi extends GatewayRequest<SalesRankingRequest, AnalyticsRankingResponse> {

	public SalesRankingApi(SalesRankingRequest request, Object tag, ResponseCallback<AnalyticsRankingResponse> listener){
		super(Method.POST, GatewayAPIEndpoint.SALES_RANKING.getUrl(), request, AnalyticsRankingResponse.class, listener, tag);
	}

	@Override
	public PendingRequest copy() {
		return new SalesRankingApi(this);
	}

	private SalesRankingApi(SalesRankingApi other){
		super(other);
	}

	public static class Builder{
		private ResponseCallback<AnalyticsRankingResponse> listener;
		private Object tag;
		private String endDate, sellerCode, startDate;

		/**
		 * A new body is created on each call. Sub-category is always sent as an empty string and
		 * has no Builder setter, while unset dates or seller code go out as null.
		 */
		public SalesRankingApi build(){
			SalesRankingRequest request = new SalesRankingRequest();
			request.setEndDate(endDate);
			request.setStartDate(startDate);
			request.setSellerCode(sellerCode);
			request.setSubCategory("");

			return new SalesRankingApi(request, tag, listener);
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

	}


}
