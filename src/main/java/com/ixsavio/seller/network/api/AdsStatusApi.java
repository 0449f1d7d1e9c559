/*
 * Sends a POST to the ads status endpoint with a status string and a list of campaign ids, and
 * hands the parsed AdsStatusResponse to the given callback. Callers set fields on
 * AdsStatusBuilder. Its build() fills an AdsStatusRequest and passes it, with the tag and
 * listener, to the public constructor. Every send adds the stored sellerEmail as a header and asks
 * for IMMEDIATE priority.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsStatusRequest;
import com.ixsavio.seller.network.model.response.AdsStatusResponse;

import java.util.List;
import java.util.Map;

public class AdsStatusApi extends ApiRequest<AdsStatusRequest, AdsStatusResponse> {

    public AdsStatusApi(Object tag, ResponseCallback<AdsStatusResponse> listener, AdsStatusRequest request)
    {
        super(Request.Method.POST, APIEndpoint.ADS_STATUS.getURL(), request, AdsStatusResponse.class, listener, tag);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the base headers and adds sellerEmail read from prefs, which is an empty
        // string when nothing is stored.
        Map<String, String> map = super.getHeaders();
        map.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
        return map;
    }

    /**
     * IMMEDIATE is Volley's highest priority level, so the queue dispatches this ahead of waiting
     * requests of lower priority.
     */
    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }

    /**
     * Makes a new instance through the private copy constructor, so the base class's copy
     * constructor decides what carries over.
     */
    @Override
    public PendingRequest copy() {
        return new AdsStatusApi(this);
    }

    private AdsStatusApi(AdsStatusApi other) {
        super(other);

    }

    public static class AdsStatusBuilder {
        private List<Long> campaignIds;
        private String status;
        private Object tag;
        private ResponseCallback<AdsStatusResponse> listener;

        /**
         * Unset builder fields go into the request as null. The request holds the same campaign id
         * list object the caller passed, not a copy of it.
         */
        public AdsStatusApi build() {
            AdsStatusRequest requestEntity = new AdsStatusRequest();
            requestEntity.status = status;
            requestEntity.campaignIds = campaignIds;

            AdsStatusApi apiRequest = new AdsStatusApi(tag, listener, requestEntity);
            return apiRequest;
        }

        public AdsStatusBuilder setCampaignIds(List<Long> campaignIds) {
            this.campaignIds = campaignIds;
            return this;
        }

        public AdsStatusBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public com.ixsavio.seller.network.api.AdsStatusApi.AdsStatusBuilder setListener(ResponseCallback<AdsStatusResponse> listener) {
            this.listener = listener;
            return this;
        }

        public com.ixsavio.seller.network.api.AdsStatusApi.AdsStatusBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
