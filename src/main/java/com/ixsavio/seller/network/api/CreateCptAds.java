/*
 * Builds a POST request to the CREATE_CAMPAIGN endpoint that creates a CPT ads campaign, with the
 * response parsed into CreateCPTAdsResponse. Both constructors are private, so callers go through
 * Builder, which takes the bid, category URL, start date and end date as strings. build() adds two
 * values the caller cannot set: a fixed campaign budget and a campaign create type read from
 * preferences. Responses are never cached because isCacheable() returns false.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CreateCPTAdsRequest;
import com.ixsavio.seller.network.model.response.CreateCPTAdsResponse;

public class CreateCptAds extends ApiRequest<CreateCPTAdsRequest, CreateCPTAdsResponse> {

    private CreateCptAds(Object tag, CreateCPTAdsRequest request, ResponseCallback<CreateCPTAdsResponse> listener) {
        super(Method.POST, APIEndpoint.CREATE_CAMPAIGN.getURL(), request, CreateCPTAdsResponse.class, listener, tag);
    }

    private CreateCptAds(CreateCptAds copy) {
        super(copy);
    }

    @Override
    public PendingRequest copy() {
        return new CreateCptAds(this);
    }


    /**
     * The 12 h value (43,200,000 ms) has no effect while isCacheable() returns false.
     */
    @Override
    protected long getCacheDuration() {
        return 43200000; // 12 hours
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
    
    public static class Builder {

        /**
         * Dates and bid are passed through as strings with no parsing or checks. Any of them left
         * unset reaches the request as null.
         */
        private String startDate;
        private String endDate;
    	private String categoryUrl;
        private String bid;

        private ResponseCallback<CreateCPTAdsResponse> listener;
        private Object tag;

        public Builder setBid(String bid) {
            this.bid = bid;
            return this;
        }

        public Builder setCategoryUrl(String categoryUrl) {
            this.categoryUrl = categoryUrl;
            return this;
        }
        
        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }
        
        public Builder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setListener(ResponseCallback<CreateCPTAdsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public CreateCptAds build() {
            CreateCPTAdsRequest req = new CreateCPTAdsRequest();
            req.setBid(bid);
            req.setStartDate(startDate);
            req.setEndDate(endDate);
            req.setCategoryUrl(categoryUrl);
            // The budget is always the string "5000", whatever the builder received; no setter
            // exists to change it.
            req.setCampaignBudget("5000");
            // The create type is whatever string is stored under ads_CPTType when build() runs, or
            // an empty string if nothing is stored. A value saved later does not change a request
            // that was already built.
            req.setCampaignCreateType(PrefManager.getString("ads_CPTType", ""));
            return new CreateCptAds(tag, req, listener);
        }
    }

}
