package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCreateCampaignRequest;
import com.ixsavio.seller.network.model.response.AdsCreateCampaignResponse;

import java.util.Map;

/**
 * API to create campaign
 */
public class AdsCreateCampaignApi extends
		ApiRequest<AdsCreateCampaignRequest, AdsCreateCampaignResponse> {

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// The seller email is read from prefs on every send. If it was never stored, the header is
		// sent as an empty string.
		headers.put("sellerEmail",
				PrefManager.getString("sellerEmail", ""));
		return headers;
	}

	@Override
	public PendingRequest copy() {
		return new AdsCreateCampaignApi(this);
	}

	private AdsCreateCampaignApi(Object requestTag,
			ResponseCallback<AdsCreateCampaignResponse> responseListener,
			AdsCreateCampaignRequest reqObj, Long accountId, String status,
			String platform) {
		// accountId, status and platform go in the query string, not the body. Each value is added
		// as its string form, so an unset value appears as the text "null".
		super(Method.POST, APIEndpoint.ADS_CREATE_CAMPAIGN.getURL()
				+ "?accountId=" + accountId + "&status=" + status
				+ "&platform=" + platform, reqObj,
				AdsCreateCampaignResponse.class, responseListener, requestTag);
	}

	public AdsCreateCampaignApi(AdsCreateCampaignApi copy) {
		super(copy);
	}

	/**
	 * Builder class to create {@link AdsCreateCampaignApi}
	 */
	public static class Builder {

		private String type;
		private String campaignCreateType;
		private String category;
		private String name;
		private String recurringType;
		private String recurringBudget;
		private String priceUnit;
		private String totalBudget;
		private Long startDate;
		private Long endDate;
		private Long accountId;
		private String platform;
		private String status;
		private Object tag;
		private ResponseCallback<AdsCreateCampaignResponse> listener;

		public Builder() {

		}

		/**
		 * Only the campaign fields go into the request body. accountId, status and platform are
		 * handed to the constructor for the URL.
		 */
		public AdsCreateCampaignApi build() {

			AdsCreateCampaignRequest req = new AdsCreateCampaignRequest();
			req.setType(type);
			req.setCampaignCreateType(campaignCreateType);
			req.setCategory(category);
			req.setName(name);
			req.setRecurringType(recurringType);
			req.setRecurringBudget(recurringBudget);
			// The request uses snake_case setters, such as price_unit and total_budget, for these
			// fields.
			req.setPrice_unit(priceUnit);
			req.setStart_date(startDate);
			req.setEnd_date(endDate);
			req.setTotal_budget(totalBudget);

			return new AdsCreateCampaignApi(tag, listener, req, accountId,
					status, platform);
		}

		/**
		 * the accountId of the campaign to be created
		 */
		public Builder setAccountId(Long accountId) {
			this.accountId = accountId;
			return this;
		}

		/**
		 * the campaignCreateType of the campaign
		 */
		public Builder setCampaignCreateType(String campaignCreateType) {
			this.campaignCreateType = campaignCreateType;
			return this;
		}

		/**
		 * the category of the campaign
		 */
		public Builder setCategory(String category) {
			this.category = category;
			return this;
		}

		/**
		 * end date of the campaign
		 */
		public Builder setEndDate(Long endDate) {
			this.endDate = endDate;
			return this;
		}

		/**
		 * response listener for the service call
		 */
		public Builder setListener(
				ResponseCallback<AdsCreateCampaignResponse> listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * name of the campaign to be created
		 */
		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * platform of the campaign to be created
		 */
		public Builder setPlatform(String platform) {
			this.platform = platform;
			return this;
		}

		/**
		 * price unit of the campaign to be created
		 */
		public Builder setPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
			return this;
		}

		/**
		 * recurring budget of the campaign created
		 */
		public Builder setRecurringBudget(String recurringBudget) {
			this.recurringBudget = recurringBudget;
			return this;
		}

		/**
		 * recurring type of the campaign created
		 */
		public Builder setRecurringType(String recurringType) {
			this.recurringType = recurringType;
			return this;
		}

		/**
		 * start date of the campaign to be created
		 */
		public Builder setStartDate(Long startDate) {
			this.startDate = startDate;
			return this;
		}

		/**
		 * status of the campaign to be created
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
		 * total budget of the campaign to be created
		 */
		public Builder setTotalBudget(String totalBudget) {
			this.totalBudget = totalBudget;
			return this;
		}

		/**
		 * type of the campaign to be created
		 */
		public Builder setType(String type) {
			this.type = type;
			return this;
		}

	}

}
