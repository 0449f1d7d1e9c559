/*
 * Builds a GET request with no body for the return reasons endpoint and maps its reply to
 * ReturnReasonResponse. The nested Builder stores a callback and a tag and passes them to the
 * public constructor. copy() creates a new instance from this one through the private copy
 * constructor.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;

public class ReturnReasonsApi extends ApiRequest<Void, ReturnReasonResponse> {

	public ReturnReasonsApi(ResponseCallback<ReturnReasonResponse> listener, Object tag) {
		super(Method.GET, APIEndpoint.GET_RETURN_REASONS.getURL(), null, ReturnReasonResponse.class, listener, tag) ;
	}

	@Override
	public PendingRequest copy() {
		return new ReturnReasonsApi(this);
	}

	private ReturnReasonsApi(ReturnReasonsApi other){
		super(other);
	}

	public static class Builder{
		private ResponseCallback<ReturnReasonResponse> listener;
		private Object tag;


		/**
		 * Unset values are passed on as null.
		 */
		public ReturnReasonsApi build(){
			return new ReturnReasonsApi(listener, tag);
		}

		public Builder setListener(
				ResponseCallback<ReturnReasonResponse> listener) {
			this.listener = listener;
			return this;
		}


		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}



	}
}
