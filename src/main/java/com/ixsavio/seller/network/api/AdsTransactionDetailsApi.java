/*
 * Builds a GET request to the ads transaction details endpoint, carrying a transaction id in an
 * AdsTransactionDetailsRequest. The builder collects the id, tag and listener and passes them to
 * the public constructor. The request adds a seller email header taken from stored preferences and
 * asks Volley to treat it as top priority.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsTransactionDetailsRequest;
import com.ixsavio.seller.network.model.response.AdsTransactionDetailsResponse;

import java.util.Map;

public class AdsTransactionDetailsApi extends ApiRequest<AdsTransactionDetailsRequest, AdsTransactionDetailsResponse> {

    /**
     * Public, so callers can also pass a prebuilt request body instead of using the builder.
     */
    public AdsTransactionDetailsApi(Object reqTag, ResponseCallback<AdsTransactionDetailsResponse> listener,
            AdsTransactionDetailsRequest reqBody) {
        super(Method.GET, APIEndpoint.ADS_TRANSACTION_DETAILS.getURL(), reqBody, AdsTransactionDetailsResponse.class,
                listener, reqTag);
    }

    private AdsTransactionDetailsApi(AdsTransactionDetailsApi other) {
        super(other);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the base class headers and adds sellerEmail to them. The email is read from
        // PrefManager each time headers are asked for, so a changed preference applies to later
        // sends.
        Map<String, String> headers = super.getHeaders();
        headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
        return headers;
    }

    @Override
    public Priority getPriority() {
        // IMMEDIATE is Volley's highest priority, so the queue hands this request to a network
        // thread ahead of lower-priority requests waiting with it.
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new AdsTransactionDetailsApi(this);
    }

    /**
     * A builder to build AdsTransactionDetailsApi
     *
     */
    public static class AdsTransactionDetailsApiBuilder {

        private Object tag;
        private String transactionId;
        private ResponseCallback<AdsTransactionDetailsResponse> listener;

        /**
         * Builds the final request
         *
         * @return
         */
        public AdsTransactionDetailsApi build() {
            AdsTransactionDetailsRequest reqBody = new AdsTransactionDetailsRequest();
            // The id is assigned straight to the body's field and stays null if transactionId was
            // never called.
            reqBody.transactionId = transactionId;
            return new AdsTransactionDetailsApi(tag, listener, reqBody);
        }

        public AdsTransactionDetailsApiBuilder listener(ResponseCallback<AdsTransactionDetailsResponse> aListener) {
            this.listener = aListener;
            return this;
        }

        public AdsTransactionDetailsApiBuilder tag(Object aTag) {
            this.tag = aTag;
            return this;
        }

        public AdsTransactionDetailsApiBuilder transactionId(String aTransactionId) {
            this.transactionId = aTransactionId;
            return this;
        }

    }

}
