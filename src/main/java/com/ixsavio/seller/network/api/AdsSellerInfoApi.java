/*
 * Builds a GET call to the ads seller-info endpoint for one seller code. Callers chain the builder
 * setters and call build(), which puts the seller code into a fresh request object and hands it,
 * with the callback and tag, to the ApiRequest base. Each outgoing call adds a sellerEmail header
 * read from stored preferences. Each call also asks Volley for IMMEDIATE priority. copy() yields a
 * new instance through the base copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsSellerInfoRequest;
import com.ixsavio.seller.network.model.response.AdsSellerInfoResponse;

import java.util.Map;

public class AdsSellerInfoApi extends ApiRequest<AdsSellerInfoRequest, AdsSellerInfoResponse> {

    public static class AdsSellerInfoBuilder {
        private Object tag;
        private ResponseCallback<AdsSellerInfoResponse> listener;
        private String sellerCode;

        /**
         * A new request object is created on every call, so one builder can produce several
         * independent calls. A seller code that was never set goes out as null.
         */
        public AdsSellerInfoApi build() {
            AdsSellerInfoRequest req = new AdsSellerInfoRequest();
            req.sellerCode = sellerCode;
            return new AdsSellerInfoApi(tag, listener, req);
        }

        public AdsSellerInfoBuilder listener(ResponseCallback<AdsSellerInfoResponse> listener) {
            this.listener = listener;
            return this;
        }

        public AdsSellerInfoBuilder sellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public AdsSellerInfoBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    public AdsSellerInfoApi(Object tag, ResponseCallback<AdsSellerInfoResponse> listener, AdsSellerInfoRequest request) {
        super(Request.Method.GET, APIEndpoint.ADS_SELLERINFO.getURL(), request,
                AdsSellerInfoResponse.class, listener, tag);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the base headers so whatever ApiRequest adds is kept, then adds the seller's
        // e-mail read from PrefManager, using the default given in the call.
        Map<String, String> headers = super.getHeaders();
        String email = PrefManager.getString("sellerEmail", "");
        headers.put("sellerEmail", email);
        return headers;
    }

    @Override
    public Priority getPriority() {
        // Volley's queue serves IMMEDIATE requests ahead of those with lower priorities.
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new AdsSellerInfoApi(this);
    }

    private AdsSellerInfoApi(AdsSellerInfoApi request) {
        super(request);
    }
}
