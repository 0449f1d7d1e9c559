/*
 * Builds a GET request to the gateway's rating ranking endpoint and decodes the reply as
 * AnalyticsRankingResponse. The ranking key is appended to the base URL rather than sent as a
 * body. The Builder collects the key, tag and callback for the public constructor, and copy()
 * clones through the private copy constructor.
 */
package com.ixsavio.seller.network.api.analytics;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.response.analytics.AnalyticsRankingResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.GatewayRequest;

public class RatingRankingApi extends GatewayRequest<String, AnalyticsRankingResponse> {


	public RatingRankingApi(String rankingKey, Object tag, ResponseCallback<AnalyticsRankingResponse> listener){
		// Plain string concatenation adds no separator or encoding, so the key must already be in
		// URL form. A null key is appended as the text null.
		super(Method.GET, GatewayAPIEndpoint.RATING_RANKING.getUrl() + rankingKey, null, AnalyticsRankingResponse.class, listener, tag);
	}

	@Override
	public PendingRequest copy() {
		return new RatingRankingApi(this);
	}

	private RatingRankingApi(RatingRankingApi other){
		super(other);
	}

	public static class Builder{
		private ResponseCallback<AnalyticsRankingResponse> listener;
		private Object tag;
		private String rankingKey;

		public RatingRankingApi build(){
			return new RatingRankingApi(rankingKey, tag, listener);
		}


		public Builder setListener(
				ResponseCallback<AnalyticsRankingResponse> listener) {
			this.listener = listener;
			return this;
		}


		public Builder setRankingKey(String rankingKey) {
			this.rankingKey = rankingKey;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

}
