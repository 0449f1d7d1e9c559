package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsListingRequest;
import com.ixsavio.seller.network.model.response.AdsListingResponse;

import java.util.List;
import java.util.Map;

/**
 * Posts an ads listing query filtered by account, status, dates and search term, with the seller
 * email header.
 */
public class AdsListingCall extends ApiRequest<AdsListingRequest, AdsListingResponse> {


    public AdsListingCall(Object tag, ResponseCallback<AdsListingResponse> listener,
                          AdsListingRequest request) {
        super(Method.POST, APIEndpoint.ADS_LISTING.getURL(), request, AdsListingResponse.class, listener, tag);

    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // An empty string is sent when no seller email is stored.
        headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));

        return headers;
    }


    @Override
    public Priority getPriority() {
        // Jumps ahead of normal priority requests in the queue.
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new AdsListingCall(this);
    }

    private AdsListingCall(AdsListingCall api) {
        super(api);
    }


    /**
     * Fields are public and can be set directly as well as through the fluent setters.
     */
    public static class AdsListingBuilder {

        private Object tag;
        private ResponseCallback<AdsListingResponse> listener;
        
        public Long accountId;
        /**
         * timeOut has no fluent setter and can only be set through the public field.
         */
        public Long timeOut;
        public List<String> statusList;
        public String searchTerm;
        public Long startDate;
        public Long endDate;
        /**
         * Boxed types let null mean not set, so the filter can be left out rather than sent as
         * false or zero.
         */
        public Boolean recurring;
        

        public AdsListingCall build() {
            AdsListingRequest request = new AdsListingRequest();
            request.accountId = accountId;
            request.timeOut = timeOut;
            // The status list is passed by reference, not copied.
            request.statusList = statusList;
            request.searchTerm = searchTerm;
            request.startDate = startDate;
            request.recurring = recurring;
            request.endDate = endDate;
            return new AdsListingCall(tag, listener, request);
        }

        
        public AdsListingBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public AdsListingBuilder endDate(Long endDate) {
            this.endDate = endDate;
            return this;
        }

        public AdsListingBuilder listener(ResponseCallback<AdsListingResponse> listener) {
            this.listener = listener;
            return this;
        }

        public AdsListingBuilder recurring(Boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public AdsListingBuilder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public AdsListingBuilder startDate(Long startDate) {
            this.startDate = startDate;
            return this;
        }

        public AdsListingBuilder statusList(List<String> statusList) {
            this.statusList = statusList;
            return this;
        }

        public AdsListingBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
