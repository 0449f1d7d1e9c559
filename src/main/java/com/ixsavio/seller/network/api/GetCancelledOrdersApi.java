/*
 * Builds a paginated POST request for cancelled orders. The Builder gathers paging, image sizes, a
 * filter and search settings into a GetCancelledOrdersRequest. The private constructor sends it to
 * the full cancelled-orders URL. Overrides tell ApiRequest the endpoint id and a one-hour cache
 * lifetime for the response.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetCancelledOrdersRequest;
import com.ixsavio.seller.network.model.response.GetCancelledOrdersResponse;

import java.util.List;

/**
 * API to get the cancelled orders
 * 
 */
public class GetCancelledOrdersApi extends
		ApiRequest<GetCancelledOrdersRequest, GetCancelledOrdersResponse> {

	@Override
	public boolean isCacheable() {
		return this.requestBody.toString() == null ? false : true;
	}

	/**
	 * Gives ApiRequest the endpoint id of GET_CANCELLED_ORDERS, separate from the full URL that
	 * the constructor posts to.
	 */
	@Override
	public String getEndpoint() {
		return APIEndpoint.GET_CANCELLED_ORDERS.getEndpoint();
	}

	@Override
	public ApiRequest copy() {
		return null;
	}

	private GetCancelledOrdersApi(Object requestTag,
			ResponseCallback<GetCancelledOrdersResponse> responseListener,
			GetCancelledOrdersRequest reqObj) {
		// POST, so the filled request object travels as the body rather than as URL parameters.
		super(Method.POST, APIEndpoint.GET_CANCELLED_ORDERS.getURL(), reqObj,
				GetCancelledOrdersResponse.class, responseListener, requestTag);
	}

	/**
	 * Builder for {@link GetCancelledOrdersApi}: start index, page size,
	 * image sizes, filter, show results flag and search field type/value of
	 * the request, plus the response listener and tag of the service call
	 */
	public static class Builder {

		/**
		 * Because start and pageSize are primitive ints, they reach the request as 0 when their
		 * setters are never called.
		 */
		private int start;
		private int pageSize;
		private GenericFilter.Filter filter;
		private boolean showResults;
		private String searchFieldType;
		private String searchFieldValue;
		/**
		 * These three fields are package-private while the rest are private. They are filled only
		 * through setImageSize, setTag and setListener.
		 */
		List<String> imageSize;
		Object tag;
		ResponseCallback<GetCancelledOrdersResponse> listener;

		public Builder() {

		}

		/**
		 * Copies every builder field into a new GetCancelledOrdersRequest on each call, so two
		 * builds from one builder give two independent API objects with equal settings.
		 */
		public GetCancelledOrdersApi build() {
			GetCancelledOrdersRequest req = new GetCancelledOrdersRequest();
			req.setStart(start);
			req.setPageSize(pageSize);
			req.setImageSize(imageSize);
			req.setFilter(filter);
			req.setShowResults(showResults);
			req.setSearchFieldValue(searchFieldValue);
			req.setSearchFieldType(searchFieldType);
			GetCancelledOrdersApi getCancelledOrdersApi = new GetCancelledOrdersApi(
					tag, listener, req);
			return getCancelledOrdersApi;
		}

		public Builder setFilter(GenericFilter.Filter filter) {
			this.filter = filter;
			return this;
		}

		public Builder setImageSize(List<String> imageSize) {
			this.imageSize = imageSize;
			return this;
		}

		public Builder setListener(ResponseCallback listener) {
			this.listener = listener;
			return this;
		}

		public Builder setPageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public Builder setSearchFieldType(String searchFieldType) {
			this.searchFieldType = searchFieldType;
			return this;
		}

		public Builder setSearchFieldValue(String searchFieldValue) {
			this.searchFieldValue = searchFieldValue;
			return this;
		}

		public Builder setShowResults(boolean showResults) {
			this.showResults = showResults;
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

	@Override
	protected long getCacheDuration() {
		// 1 × 60 × 60 × 1000 = 3,600,000 ms, so a cached response is kept for one hour.
		return 1 * 60 * 60 * 1000;
	}

}
