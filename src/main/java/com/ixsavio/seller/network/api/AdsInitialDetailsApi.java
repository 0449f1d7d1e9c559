/*
 * Fetches the initial details needed to create an ads campaign for a category, platform and create
 * type. The builder stores the three strings and, in build(), copies them into an
 * AdsCategoryInitialDetailsRequest that goes to the constructor together with the caller and the
 * callback. The constructor fixes a GET to the ADS_INITIAL_DETAILS endpoint and
 * AdsCampaignDetailsResponse as the result type. The request also carries the stored seller email
 * as a header and runs at IMMEDIATE priority.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCategoryInitialDetailsRequest;
import com.ixsavio.seller.network.model.response.AdsCampaignDetailsResponse;

import java.util.Map;

public class AdsInitialDetailsApi extends ApiRequest<AdsCategoryInitialDetailsRequest, AdsCampaignDetailsResponse> {

	public static class AdsInitialDetailsBuilder {

		private String category;
		private String platform;
		private String createType;

		private Object owner;
		private ResponseCallback<AdsCampaignDetailsResponse> listener;

		/**
		 * All three fields are read only here, so the setters can be called in any order, and any
		 * field left unset reaches the request as null.
		 */
		public AdsInitialDetailsApi build() {
			AdsCategoryInitialDetailsRequest request = new AdsCategoryInitialDetailsRequest();
			request.setCategory(category);
			request.setPlatform(platform);
			request.setCreateType(createType);
			return new AdsInitialDetailsApi(owner, listener, request);
		}

		public AdsInitialDetailsBuilder setCategory(String category) {
			this.category = category;
			return AdsInitialDetailsBuilder.this;
		}

		public AdsInitialDetailsBuilder setCreateType(String createType) {
			this.createType = createType;
			return AdsInitialDetailsBuilder.this;
		}

		public AdsInitialDetailsBuilder setListener(ResponseCallback<AdsCampaignDetailsResponse> listener) {
			this.listener = listener;
			return AdsInitialDetailsBuilder.this;
		}

		public AdsInitialDetailsBuilder setPlatform(String platform) {
			this.platform = platform;
			return AdsInitialDetailsBuilder.this;
		}

		public AdsInitialDetailsBuilder setOwner(Object owner) {
			this.owner = owner;
			return AdsInitialDetailsBuilder.this;
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Adds the seller email that the login requests save under the "sellerEmail" key, or an
		// empty string when nothing is stored.
		Map<String, String> headerMap = super.getHeaders();
		headerMap.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
		return headerMap;
	}

	/**
	 * Public, unlike the copy constructor, so a caller that already holds a filled request can
	 * skip the builder.
	 */
	public AdsInitialDetailsApi(Object owner, ResponseCallback<AdsCampaignDetailsResponse> listener, AdsCategoryInitialDetailsRequest request) {
		super(Method.GET, APIEndpoint.ADS_INITIAL_DETAILS.getURL(), request, AdsCampaignDetailsResponse.class, listener, owner);
	}

	private AdsInitialDetailsApi(AdsInitialDetailsApi request) {
		super(request);
	}

	@Override
	public Request.Priority getPriority() {
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public PendingRequest copy() {
		return new AdsInitialDetailsApi(this);
	}
}
