/*
 * Sends a POST that updates an ad campaign. The nested Builder collects campaign fields through
 * chained setters. build() copies most of them into an AdsUpdateCampaignRequest body, while status
 * and platform go into the query string instead. Each call to getHeaders adds a sellerEmail header
 * read from preferences at that moment, so copies made by copy() pick up the current value too.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsUpdateCampaignRequest;
import com.ixsavio.seller.network.model.response.AdsCreateCampaignResponse;

import java.util.Map;

public class AdsUpdateCampaignApi extends ApiRequest<AdsUpdateCampaignRequest, AdsCreateCampaignResponse> {
	/**
	 * Unset fields keep Java defaults, so id is 0 and the boxed and String fields are null.
	 * build() passes them to the request model as they are.
	 */
	public static class Builder {
		private long id;
		private Long accountId;
		private String name;
		private String recurringType;
		private String status;
		private String recurringBudget;
		private Long endDate;
		private Long startDate;
		private String totalBudget;
		private String priceUnit;
		private String platform;
		private Object tag;
		private ResponseCallback<AdsCreateCampaignResponse> listener;

		public AdsUpdateCampaignApi build() {

			AdsUpdateCampaignRequest request = new AdsUpdateCampaignRequest();
			request.setId(id);
			request.setAccount_id(accountId);
			request.setName(name);
			request.setRecurringType(recurringType);
			request.setPrice_unit(priceUnit);
			request.setTotal_budget(totalBudget);
			request.setStart_date(startDate);
			request.setEnd_date(endDate);
			request.setRecurringBudget(recurringBudget);
			// Status travels in the URL, not the body, and the constructor appends it right after
			// the platform parameter. With platform "ANDROID" and status "ACTIVE" the URL ends in
			// "?platform=ANDROID&status=ACTIVE". Neither value is URL-encoded here.
			String statusParam = "&status=" + status;

			return new AdsUpdateCampaignApi(tag, listener, request, statusParam, platform);

		}

		public Builder withAccountId(Long accountId) {
			this.accountId = accountId;
			return this;
		}

		public Builder withEndDate(Long endDate) {
			this.endDate = endDate;
			return this;
		}

		public Builder withId(long id) {
			this.id = id;
			return this;
		}

		public Builder withListener(ResponseCallback<AdsCreateCampaignResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withName(String name) {
			this.name = name;
			return this;
		}

		public Builder withPlatform(String platform) {
			this.platform = platform;
			return this;
		}

		public Builder withPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
			return this;
		}

		public Builder withRecurringBudget(String recurringBudget) {
			this.recurringBudget = recurringBudget;
			return this;
		}

		public Builder withRecurringType(String recurringType) {
			this.recurringType = recurringType;
			return this;
		}

		public Builder withStartDate(Long startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder withStatus(String status) {
			this.status = status;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public Builder withTotalBudget(String totalBudget) {
			this.totalBudget = totalBudget;
			return this;
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// Adds the seller email from preferences on top of the base headers, sending an empty
		// string when none is stored. It is read on every call, so it follows the current stored
		// value rather than the value at build time.
		headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));

		return headers;
	}

	/**
	 * Private, so the Builder is the only way to create a fresh request. The full URL, endpoint
	 * plus query parameters, is fixed here once.
	 */
	private AdsUpdateCampaignApi(Object tag, ResponseCallback<AdsCreateCampaignResponse> listener, AdsUpdateCampaignRequest requestModel, String statusParam, String platform) {
		super(Method.POST, APIEndpoint.ADS_UPDATE_CAMPAIGN.getURL() + "?platform=" + platform + statusParam, requestModel, AdsCreateCampaignResponse.class, listener, tag);

	}

	/**
	 * Leaves all state copying to the superclass copy constructor.
	 */
	public AdsUpdateCampaignApi(AdsUpdateCampaignApi copy) {
		super(copy);
	}

	/**
	 * The duplicate is an AdsUpdateCampaignApi, so it keeps the overridden getHeaders.
	 */
	@Override
	public PendingRequest copy() {
		return new AdsUpdateCampaignApi(this);
	}
}
