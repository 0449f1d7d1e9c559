/*
 * Builds a GET request with no body for the rating improvement content endpoint and decodes the
 * reply into RatingPerformanceImprovementResponse. The nested Builder collects a callback and a
 * tag and forwards them to the public constructor. copy() produces a new instance by handing this
 * one to the private copy constructor and on to the superclass.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.response.analytics.RatingPerformanceImprovementResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;

public class RatingImprovementApi extends ApiRequest<Void, RatingPerformanceImprovementResponse> {

	public RatingImprovementApi(ResponseCallback<RatingPerformanceImprovementResponse> listener, Object tag) {
		super(Method.GET, APIEndpoint.GET_RATING_IMPROVEMENT_CONTENT.getURL(), null,
				RatingPerformanceImprovementResponse.class, listener, tag);
	}

	@Override
	public PendingRequest copy() {
		return new RatingImprovementApi(this);
	}

	private RatingImprovementApi(RatingImprovementApi other) {
		super(other);
	}

	public static class Builder {
		private ResponseCallback<RatingPerformanceImprovementResponse> listener;
		private Object tag;

		/**
		 * Any field left unset is passed as null.
		 */
		public RatingImprovementApi build() {
			return new RatingImprovementApi(listener, tag);
		}

		public Builder setListener(ResponseCallback<RatingPerformanceImprovementResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}
}
