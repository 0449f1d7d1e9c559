/*
 * Builds a POST request for the details of one customer case, identified by its id. The Builder
 * wraps the id in a GetQueryDetailsRequest. copy() duplicates the request through the copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetQueryDetailsRequest;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;

/**
 * API to get query Details related to customer cases
 */

public class GetQueryDetailsApi extends
		ApiRequest<GetQueryDetailsRequest, GetQueryDetailResponse> {

	@Override
	public ApiRequest copy() {
		return new GetQueryDetailsApi(this);
	}

	/**
	 * Public, so callers may also pass a ready-made GetQueryDetailsRequest directly instead of
	 * using the Builder.
	 */
	public GetQueryDetailsApi(Object requestTag,
			ResponseCallback<GetQueryDetailResponse> responseListener,
			GetQueryDetailsRequest reqObj) {
		super(Method.POST, APIEndpoint.GET_QUERY_DETAILS.getURL(), reqObj,
				GetQueryDetailResponse.class, responseListener, requestTag);
	}

	/**
	 * Backs copy(): the new instance takes its state from the given one through ApiRequest's copy
	 * constructor.
	 */
	public GetQueryDetailsApi(GetQueryDetailsApi copy) {
		super(copy);
	}

	/**
	 * Builder for {@link GetQueryDetailsApi}; id is the id of the customer
	 * case whose details are required
	 */
	public static class Builder {

		private String id;
		private Object tag;
		private ResponseCallback<GetQueryDetailResponse> listener;

		public Builder() {

		}

		/**
		 * Builds a new request object on every call. An unset id is sent as null.
		 */
		public GetQueryDetailsApi build() {

			GetQueryDetailsRequest req = new GetQueryDetailsRequest();
			req.setId(id);
			return new GetQueryDetailsApi(tag, listener, req);
		}

		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setListener(
				ResponseCallback<GetQueryDetailResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

}
