package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsInitiatePaymentRequest;
import com.ixsavio.seller.network.model.response.AdsInitiatePaymentResponse;

import java.util.Map;

/**
 * Posts an ads payment initiation request and adds the seller email header; query parameters are
 * fixed by the builder.
 */
public class AdsInitiatePaymentCall  extends ApiRequest<AdsInitiatePaymentRequest, AdsInitiatePaymentResponse> {




    public AdsInitiatePaymentCall(Object tag, ResponseCallback<AdsInitiatePaymentResponse> listener,
                                  AdsInitiatePaymentRequest request, String mob, String channel) {
        // mob and channel are appended as raw text with no URL encoding, so values must not
        // contain characters like '&', '=' or spaces.
        super(Method.POST, APIEndpoint.ADS_INITIATE_PAYMENT.getURL()+"?mob="+mob +"&channel="+channel, request, AdsInitiatePaymentResponse.class, listener, tag);

    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds to the header map returned by the parent instead of building a new one, so parent
        // headers are kept.
        Map<String, String> headers = super.getHeaders();
        // Falls back to an empty string when no email is stored, so the header is always sent,
        // possibly empty.
        headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));

        return headers;
    }


    @Override
    public Priority getPriority() {
        // Scheduled ahead of normal priority requests in the Volley queue.
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        // A retry or replay gets a fresh instance built from this one through the parent's copy
        // constructor.
        return new AdsInitiatePaymentCall(this);
    }

    private AdsInitiatePaymentCall(AdsInitiatePaymentCall api) {
        super(api);
    }


    /**
     * Unset fields stay null and are passed to the request as null.
     */
    public static class AdsInitiatePaymentBuilder {

        private Object tag;
        private ResponseCallback<AdsInitiatePaymentResponse> listener;
        
        private String pgAmount;
        private String codCredit;
        private Long accountId;
        

        public AdsInitiatePaymentCall build() {
            AdsInitiatePaymentRequest request = new AdsInitiatePaymentRequest();
            request.setAccountId(accountId);
            request.setCodCredit(codCredit);
            request.setPgAmount(pgAmount);
            
            // Always sends mob=true and channel=ANDROID; callers cannot change them through the
            // builder.
            return new AdsInitiatePaymentCall(tag, listener, request, "true", "ANDROID");
        }

        
        public AdsInitiatePaymentBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public AdsInitiatePaymentBuilder codCredit(String codCredit) {
            this.codCredit = codCredit;
            return this;
        }

        public AdsInitiatePaymentBuilder listener(ResponseCallback<AdsInitiatePaymentResponse> listener) {
            this.listener = listener;
            return this;
        }

        public AdsInitiatePaymentBuilder pgAmount(String pgAmount) {
            this.pgAmount = pgAmount;
            return this;
        }

        public AdsInitiatePaymentBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
