/*
 * Sends a GET request for a single ad campaign, identified by its id, and hands the parsed details
 * to a callback. The nested Builder collects the id, callback and tag, and build() wraps the id in
 * a request bean for the public constructor. Each request adds a sellerEmail header read from
 * preferences and runs at immediate priority, and copy() makes a duplicate through the private
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCampaignDetailsRequest;
import com.ixsavio.seller.network.model.response.AdsCampaignDetailsResponse;
import com.ixsavio.seller.dao.prefs.PrefManager;

import java.util.Map;

public class AdsCampaignDetails extends ApiRequest<AdsCampaignDetailsRequest, AdsCampaignDetailsResponse> {

	public AdsCampaignDetails(Object tag, ResponseCallback<AdsCampaignDetailsResponse> listener,
			AdsCampaignDetailsRequest requestBean) {
		super(Method.GET, APIEndpoint.ADS_CAMPAIGN_DETAILS.getURL(), requestBean, AdsCampaignDetailsResponse.class,
				listener, tag);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// Read at header-building time; an empty string is sent when no email is stored.
		headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
		return headers;
	}

	@Override
	public Priority getPriority() {
		return Priority.IMMEDIATE;
	}

	public static class Builder {
		private ResponseCallback<AdsCampaignDetailsResponse> listener;
		/**
		 * A primitive, so if setCampaignId is never called the request bean gets 0 rather than
		 * null.
		 */
		private long campaignId;
		private Object tag;

		public Builder() {
		}

		public Builder setCampaignId(long campaignId) {
			this.campaignId = campaignId;
			return this;
		}

		public Builder setListener(ResponseCallback<AdsCampaignDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public AdsCampaignDetails build() {

			AdsCampaignDetailsRequest requestBean = new AdsCampaignDetailsRequest();
			requestBean.setCampaignId(campaignId);

			return new AdsCampaignDetails(tag, listener, requestBean);
		}

	}

	@Override
	public PendingRequest copy() {
		return new AdsCampaignDetails(this);
	}

	private AdsCampaignDetails(AdsCampaignDetails other) {
		super(other);
	}

}
