/*
 * Builds a GET request that asks the server whether an ads campaign exists for a given account.
 * The builder collects an account id, a caller object and a callback, puts the id into an
 * AdsCheckCampaignExistsRequest, and passes everything to the private constructor, which fixes the
 * method, endpoint and response type. getHeaders adds the seller email that the login requests
 * save, and copy makes a new request from this one through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCheckCampaignExistsRequest;
import com.ixsavio.seller.network.model.response.AdsCheckIfCampaignExistsResponse;

import java.util.Map;

public class AdsCampaignExistsApi extends ApiRequest<AdsCheckCampaignExistsRequest, AdsCheckIfCampaignExistsResponse> {

	public static class AdsCampaignExistsBuilder {

		/**
		 * Read only in build(), so it reaches the request as null if setAccountId was never
		 * called.
		 */
		private Long accountId;

		private Object owner;
		private ResponseCallback<AdsCheckIfCampaignExistsResponse> listener;

		/**
		 * Each call creates a new request object from the builder's current values, so one builder
		 * can produce several independent requests.
		 */
		public AdsCampaignExistsApi build() {
			AdsCheckCampaignExistsRequest request = new AdsCheckCampaignExistsRequest();
			request.setAccountId(accountId);
			return new AdsCampaignExistsApi(owner, listener, request);
		}

		public AdsCampaignExistsBuilder setAccountId(Long accountId) {
			this.accountId = accountId;
			return AdsCampaignExistsBuilder.this;
		}

		public AdsCampaignExistsBuilder setListener(ResponseCallback<AdsCheckIfCampaignExistsResponse> listener) {
			this.listener = listener;
			return AdsCampaignExistsBuilder.this;
		}

		public AdsCampaignExistsBuilder setOwner(Object owner) {
			this.owner = owner;
			return AdsCampaignExistsBuilder.this;
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Starts from the base headers and adds the seller email that EmailLoginApi and
		// TokenLoginApi store under the same preference key, or an empty string when none is
		// stored yet.
		Map<String, String> headerMap = super.getHeaders();
		headerMap.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
		return headerMap;
	}

	private AdsCampaignExistsApi(Object owner, ResponseCallback<AdsCheckIfCampaignExistsResponse> listener, AdsCheckCampaignExistsRequest request) {
		super(Method.GET, APIEndpoint.CHECK_IF_ADS_EXIST.getURL(), request, AdsCheckIfCampaignExistsResponse.class, listener, owner);
	}

	public AdsCampaignExistsApi(AdsCampaignExistsApi request) {
		super(request);
	}

	@Override
	public PendingRequest copy() {
		return new AdsCampaignExistsApi(this);
	}
}
