/*
 * Builds a gateway GET request for one page of promotions. The Builder fills a
 * PromotionsListingRequest with a filter, page size and page number. Overrides give the request
 * IMMEDIATE priority, mark it always cacheable for twelve hours, and give the gateway endpoint id.
 * copy() goes through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PromotionsListingRequest;
import com.ixsavio.seller.network.model.response.PromotionsListingResponse;

public class PromotionsListingApi extends GatewayRequest<PromotionsListingRequest, PromotionsListingResponse> {

	@Override
	public Request.Priority getPriority() {
		// Volley dispatches IMMEDIATE requests before any lower-priority ones in the queue.
		return Request.Priority.IMMEDIATE;
	}

	/**
	 * Public, so a caller may pass its own request object instead of going through the Builder.
	 */
	public PromotionsListingApi(Object requestTag,ResponseCallback<PromotionsListingResponse> responseListener,PromotionsListingRequest reqObj){
		super(Method.GET, GatewayAPIEndpoint.PROMOTIONS_LISTING.getUrl(), reqObj, PromotionsListingResponse.class, responseListener, requestTag);
	}

	@Override
	public PendingRequest copy() {
		return new PromotionsListingApi(this);
	}

	@Override
	public String getEndpoint() {
		return GatewayAPIEndpoint.PROMOTIONS_LISTING.getEndpoint();
	}

	@Override
	public boolean isCacheable() {
		// Cacheable regardless of filter or page, so every page and filter combination is eligible
		// for caching.
		return true;
	}

	@Override
	protected long getCacheDuration () {
		// 12 × 60 × 60 × 1000 = 43,200,000 ms, which is twelve hours.
		return 12 * 60 * 60 * 1000;
	}

	private PromotionsListingApi(PromotionsListingApi copy){
		super(copy);
	}

	public static class Builder{
		/**
		 * Primitive ints, so an unset page size or page number reaches the request as 0.
		 */
		private int pageSize;
		private int pageNumber;
		private String filter;
		private Object tag;
		private ResponseCallback<PromotionsListingResponse> listener;

		public Builder(){

		}

		/**
		 * Unlike the other builders, build() passes tag first, matching the public constructor.
		 */
		public PromotionsListingApi build(){
			PromotionsListingRequest req = new PromotionsListingRequest();
			req.setFilter(filter);
			req.setPageSize(pageSize);
			req.setPageNumber(pageNumber);
			return new PromotionsListingApi(tag,listener,req);
		}

		public Builder setFilter(String filter){
			this.filter = filter;
			return this;
		}

		public Builder setListener(ResponseCallback<PromotionsListingResponse> listener){
			this.listener = listener;
			return this;
		}

		public Builder setPageNumber(int pageNumber){
			this.pageNumber = pageNumber;
			return this;
		}

		public Builder setPageSize(int pageSize){
			this.pageSize = pageSize;
			return this;
		}

		public Builder setTag(Object tag){
			this.tag = tag;
			return this;
		}
	}

}
