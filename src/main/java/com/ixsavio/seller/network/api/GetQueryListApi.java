package com.ixsavio.seller.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetQueryListRequest;
import com.ixsavio.seller.network.model.response.GetQueryListResponse;

/**
 * API to get the list of queries/customer cases raised from the customers
 * 
 */
public class GetQueryListApi extends
		ApiRequest<GetQueryListRequest, GetQueryListResponse> {

	/**
	 * A null or empty search text counts as no search, so that response is cacheable.
	 */
	@Override
	public boolean isCacheable() {
		// search results are not cached
		return TextUtils.isEmpty(requestBody.getSearchText()) ? true : false;

	}

	@Override
	public String getEndpoint() {
		// The endpoint is returned separately from the full URL passed to super.
		return APIEndpoint.GET_QUERY_LIST.getEndpoint();
	}

	@Override
	public ApiRequest copy() {
		return new GetQueryListApi(this);
	}

	private GetQueryListApi(Object requestTag,
			ResponseCallback<GetQueryListResponse> responseListener,
			GetQueryListRequest reqObj) {
		super(Method.POST, APIEndpoint.GET_QUERY_LIST.getURL(), reqObj,
				GetQueryListResponse.class, responseListener, requestTag);
	}

	private GetQueryListApi(GetQueryListApi copy) {
		super(copy);
	}

	/**
	 * 
	 * @param startDate
	 *            start date from which the queries are requested in long
	 * @param endDate
	 *            end date up to which the queries are requested in long
	 * @param start
	 *            start index for the paginated request
	 * @param pageSize
	 *            page size for the request
	 * @param status
	 *            status of the query/customer case for the request
	 */
	public static class Builder {

		/**
		 * The numeric fields are boxed types, so an unset date, start or page size reaches the
		 * request as null rather than 0.
		 */
		Long startDate;
		Long endDate;
		Integer start;
		Integer pageSize;
		String searchText;
		String status;
		String requestType;
		private Object tag;
		private ResponseCallback<GetQueryListResponse> listener;

		public Builder() {

		}

		/**
		 * Every field, including nulls, is copied into the request before the instance is created.
		 */
		public GetQueryListApi build() {

			GetQueryListRequest req = new GetQueryListRequest();
			req.setStartDate(startDate);
			req.setEndDate(endDate);
			req.setSearchText(searchText);
			req.setPageSize(pageSize);
			req.setStatus(status);
			req.setStart(start);
			req.setRequestType(requestType);
			Log.d("TEST QueryListAPI", String.valueOf(status));
			return new GetQueryListApi(tag, listener, req);

		}

		public Builder setEndDate(Long endDate) {
			this.endDate = endDate;
			return this;
		}

		public Builder setListener(
				ResponseCallback<GetQueryListResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setPageSize(Integer pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public Builder setRequestType(String requestType) {
			this.requestType = requestType;
			return this;
		}

		public Builder setSearchText(String searchText) {
			this.searchText = searchText;
			return this;
		}

		public Builder setStart(Integer start) {
			this.start = start;
			return this;
		}

		public Builder setStartDate(Long startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder setStatus(String status) {
			this.status = status;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

	@Override
	protected long getCacheDuration() {
		// 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours. This only applies when
		// isCacheable is true.
		return 12 * 60 * 60 * 1000;
	}

}
