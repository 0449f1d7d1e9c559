/*
 * Builds a GET request with no body for the achievable-items endpoint and maps the reply to
 * AchievableItemsResponse. The nested Builder collects a callback and a tag and hands both to the
 * public constructor. copy() makes a fresh instance through the private copy constructor, which
 * passes the original on to the superclass.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.response.analytics.AchievableItemsResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;

public class AchievableItemsApi extends ApiRequest<Void, AchievableItemsResponse>{


	public AchievableItemsApi(ResponseCallback<AchievableItemsResponse> listener, Object tag) {
		super(Method.GET, APIEndpoint.GET_ACHIEVABLE_ITEMS.getURL(), null , AchievableItemsResponse.class, listener, tag) ;
	}

	@Override
	public PendingRequest copy() {
		return new AchievableItemsApi(this);
	}

	private AchievableItemsApi(AchievableItemsApi other){
		super(other);
	}

	public static class Builder{
		private ResponseCallback<AchievableItemsResponse> listener;
		private Object tag;

		/**
		 * Any field that was never set reaches the constructor as null.
		 */
		public AchievableItemsApi build(){
			return new AchievableItemsApi(listener, tag);
		}

		public Builder setListener(
				ResponseCallback<AchievableItemsResponse> listener) {
			this.listener = listener;
			return this;
		}


		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}



	}
}
