/*
 * Builds a POST request for CPT campaigns, filtered by account id, status and type. The Builder
 * packs these into a GetCPTAdsRequest and passes it to the private constructor. copy() clones the
 * request through the copy constructor. The request reports itself as not cacheable, although a
 * twelve-hour duration is also defined.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetCPTAdsRequest;
import com.ixsavio.seller.network.model.response.GetCPTAdsResponse;

/**
 * API to get the CPT campaign details
 */
public class GetCptAdsApi extends
		ApiRequest<GetCPTAdsRequest, GetCPTAdsResponse> {

	/**
	 * Takes the request object before the listener, unlike the other API classes here.
	 * Builder.build() passes its arguments in this order.
	 */
	private GetCptAdsApi(Object requestTag, GetCPTAdsRequest reqObj,
			ResponseCallback<GetCPTAdsResponse> responseListener) {
		super(Method.POST, APIEndpoint.GET_CAMPAIGN.getURL(), reqObj,
				GetCPTAdsResponse.class, responseListener, requestTag);
	}

    /**
     * Used only by copy(). It lets ApiRequest duplicate the method, URL, body, listener and tag.
     */
    private GetCptAdsApi(GetCptAdsApi copy) {
    	super(copy);
	}

	@Override
	public PendingRequest copy() {
       return new GetCptAdsApi(this);
	}

    @Override
    protected long getCacheDuration() {
        // 12 × 3600 × 1000 = 43,200,000 ms, which is twelve hours.
        return 12 * 3600 * 1000;
    }

	@Override
    public boolean isCacheable() {
        // Returns false unconditionally, so this request is never marked cacheable whatever its
        // filters are.
        return false;
    }

	/**
	 * Builder class to create {@link GetCptAdsApi}
	 */
	public static class Builder {

		private String accountId;
		private String status;
		private String type;
		private Object tag;
		private ResponseCallback<GetCPTAdsResponse> listener;

		public Builder(){

		}

		/**
		 * Fields that were never set reach GetCPTAdsRequest as null. Account id is a String here.
		 */
		public GetCptAdsApi build(){

			GetCPTAdsRequest req = new GetCPTAdsRequest();
			req.setAccountId(accountId);
			req.setStatus(status);
			req.setType(type);
			return new GetCptAdsApi(tag, req, listener);
		}

		/**
		 * the accountId whose campaigns are requested
		 */
		public Builder setAccountId(String accountId) {
			this.accountId = accountId;
			return this;
		}

		/**
		 * response listener for the service call
		 */
		public Builder setListener(
				ResponseCallback<GetCPTAdsResponse> listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * the status of the campaigns requested
		 */
		public Builder setStatus(String status) {
			this.status = status;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * the type of the campaigns requested
		 */
		public Builder setType(String type) {
			this.type = type;
			return this;
		}

	}

	}
