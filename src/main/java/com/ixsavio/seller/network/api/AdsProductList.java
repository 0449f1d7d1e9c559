/*
 * Builds a GET request for the ads product list of one campaign, with the response parsed into
 * AdsProductListResponse. Callers set a campaign id, listener and tag on Builder, whose build()
 * wraps the id in an AdsProductListRequest and passes it to the public constructor. The request
 * runs at IMMEDIATE priority and adds the stored seller email as a header on each send. copy()
 * yields a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsProductListRequest;
import com.ixsavio.seller.network.model.response.AdsProductListResponse;

import java.util.Map;

public class AdsProductList  extends ApiRequest<AdsProductListRequest, AdsProductListResponse> {

    public AdsProductList(Object tag, ResponseCallback<AdsProductListResponse> listener, AdsProductListRequest request) {
        super(Method.GET, APIEndpoint.ADS_PRODUCT_LIST.getURL(), request, AdsProductListResponse.class, listener, tag);
    }

    private AdsProductList(AdsProductList copy) {
        super(copy);
    }

    @Override
    public PendingRequest copy() {
        return new AdsProductList(this);
    }
    
    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> defaultHeaders = super.getHeaders();
        
        // The value is read from preferences each time headers are built, so it follows the email
        // stored at that moment. When no email is stored, the header is sent as an empty string.
        defaultHeaders.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
        return defaultHeaders;
    }
    
    public static class Builder {

        /**
         * Stays 0 when setCampaignId is never called, and build() then sends that 0 as the
         * campaign id.
         */
        private long campaignId;

        private ResponseCallback<AdsProductListResponse> listener;
        private Object tag;

        public Builder setCampaignId(long campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        public Builder setListener(ResponseCallback<AdsProductListResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public AdsProductList build() {
            AdsProductListRequest req = new AdsProductListRequest();
            req.campaignId = this.campaignId;
            return new AdsProductList(tag, listener, req);
        }
    }


}
