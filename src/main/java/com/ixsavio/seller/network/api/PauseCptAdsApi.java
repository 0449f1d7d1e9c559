/*
 * Posts the account id, campaign id, status and reason to the pause-CPT-ads endpoint and delivers
 * the parsed PauseCPTResponse to the listener. The Builder stores the four strings and copies them
 * into a new PauseCPTAPIRequest on each build call. The class reports itself as not cacheable and
 * also overrides the cache duration.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PauseCPTAPIRequest;
import com.ixsavio.seller.network.model.response.PauseCPTResponse;

public class PauseCptAdsApi extends ApiRequest<PauseCPTAPIRequest, PauseCPTResponse> {

    public static class Builder{
        private String campaignId;
        private String accountId;
        private String status;
        private String reason;

        private ResponseCallback<PauseCPTResponse> listener;

        private Object tag = null;



        public Builder setAccountId(String accountId){
            this.accountId = accountId;
            return this;
        }

        public Builder setCampaignId(String campaignId){
            this.campaignId = campaignId;
            return this;
        }

        public Builder setListener(ResponseCallback<PauseCPTResponse> callback){
            this.listener = callback;
            return this;
        }

        public Builder setReason(String reason){
            this.reason = reason;
            return this;
        }

        public Builder setStatus(String status){
            this.status = status;
            return this;
        }

        public Builder setTag(Object tag){
            this.tag = tag;
            return this;
        }

        /**
         * Each build creates a fresh request body. Any field whose setter was not called is sent
         * as null.
         */
        public PauseCptAdsApi build(){
            PauseCPTAPIRequest cptAPIRequest = new PauseCPTAPIRequest();
            cptAPIRequest.setAccountId(accountId);
            cptAPIRequest.setCampaignId(campaignId);
            cptAPIRequest.setStatus(status);
            cptAPIRequest.setReason(reason);
          // This constructor takes the request before the listener, which is the reverse of the
          // order used by the other APIs here.
          return new PauseCptAdsApi(this.tag ,  cptAPIRequest , this.listener);
        }
    }

    @Override
    public PendingRequest copy(){
        return new PauseCptAdsApi(this);
    }


    private PauseCptAdsApi(PauseCptAdsApi src){
        super(src);
    }

    /**
     * Private, so instances come only from the Builder or from copy.
     */
    private PauseCptAdsApi(Object tag, PauseCPTAPIRequest request , ResponseCallback<PauseCPTResponse> listener) {
        super(Request.Method.POST ,
                APIEndpoint.PAUSE_CPT_ADS.getURL() , request , PauseCPTResponse.class , listener , tag);
    }

    @Override
    public boolean isCacheable(){
        // Returns false for every instance, whatever the cache duration.
        return false ;
    }

    @Override
    protected long getCacheDuration() {
        // 12 × 60 × 60 × 1000 = 43,200,000 milliseconds.
        return 12 * 60 * 60 * 1000; //12hrs
    }
}
