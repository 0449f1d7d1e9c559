/*
 * Posts a withdraw request for one query, identified by its query id. The builder puts the id into
 * a WithdrawQueryRequest and passes it, with the owner and the listener, to the public
 * constructor, which binds the WITHDRAW_QUERY endpoint and the WithdrawQueryResponse type. copy()
 * makes a separate instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.WithdrawQueryRequest;
import com.ixsavio.seller.network.model.response.WithdrawQueryResponse;

public class WithdrawQueryApi extends ApiRequest<WithdrawQueryRequest, WithdrawQueryResponse> {

	private WithdrawQueryApi(WithdrawQueryApi request) {
		super(request);
	}

	@Override
	public ApiRequest copy() {
		return new WithdrawQueryApi(this);
	}

	public WithdrawQueryApi(Object owner, ResponseCallback<WithdrawQueryResponse> listener, WithdrawQueryRequest request) {
		super(Request.Method.POST, APIEndpoint.WITHDRAW_QUERY.getURL(), request, WithdrawQueryResponse.class, listener, owner);
	}

	public static class WithdrawQueryBuilder {

		private Object owner;
		private ResponseCallback<WithdrawQueryResponse> listener;

		/**
		 * Public, unlike the other builder fields, so it can be assigned directly as well as
		 * through setQueryId; build() reads it in both cases.
		 */
		public String queryId;

		public WithdrawQueryBuilder() {
		}

		/**
		 * A new request object is created on each call, so requests built from the same builder do
		 * not share their payload.
		 */
		public WithdrawQueryApi build() {
			WithdrawQueryRequest request = new WithdrawQueryRequest();
			request.setQueryId(queryId);
			return new WithdrawQueryApi(owner, listener, request);
		}

		public WithdrawQueryBuilder setListener(ResponseCallback<WithdrawQueryResponse> listener) {
			this.listener = listener;
			return WithdrawQueryBuilder.this;
		}

		public WithdrawQueryBuilder setQueryId(String queryId) {
			this.queryId = queryId;
			return WithdrawQueryBuilder.this;
		}
	}
}
