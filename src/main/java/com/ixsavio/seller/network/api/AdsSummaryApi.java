/*
 * Builds and configures a POST request that sends an account id, a metrics string and an ad type
 * to the ads summary endpoint, and hands an AdsSummaryResponse to a callback. Callers set values
 * on the nested builder and then call build. build packs the values into an AdsSummaryRequest and
 * passes it, with the caller tag and listener, to the private constructor. Parsing, headers and
 * dispatch come from ApiRequest; this class overrides only copying, the cache settings and the
 * parse hook.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsSummaryRequest;
import com.ixsavio.seller.network.model.response.AdsSummaryResponse;

public class AdsSummaryApi extends ApiRequest<AdsSummaryRequest, AdsSummaryResponse> {

    /**
     * Private, so instances come only from the builder or from copy; the URL is always the
     * ADS_SUMMARY endpoint.
     */
    private AdsSummaryApi(Object aReqTag, AdsSummaryRequest reqBody, ResponseCallback<AdsSummaryResponse> aListener) {
        super(Method.POST, APIEndpoint.ADS_SUMMARY.getURL(), reqBody, AdsSummaryResponse.class, aListener, aReqTag);
    }

    /**
     * Copy constructor used by copy; ApiRequest moves all the state across.
     */
    private AdsSummaryApi(AdsSummaryApi other) {
        super(other);
    }

    @Override
    public PendingRequest copy() {
        return new AdsSummaryApi(this);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    protected long getCacheDuration() {
        // 43200000 ms is 12 hours (12 × 60 × 60 × 1000).
        return 43200000L;
    }

    @Override
    protected Response<AdsSummaryResponse> parseNetworkResponse(NetworkResponse response) {
        // The base class turns the raw network response into a typed result, and this same
        // Response object is what the method returns.
        Response<AdsSummaryResponse> parsedResponse = super.parseNetworkResponse(response);
        AdsSummaryResponse responsePayload = parsedResponse.result;
        // The null check guards against a parse that produced no result before the payload is
        // read.
        if (responsePayload != null && responsePayload.isSuccessful()) {
            responsePayload.getPayload();
        }
        return parsedResponse;
    }

    /**
     * A builder to build AdsSummaryApi
     *
     */
    public static class AdsSummaryApiBuilder {

        /**
         * Passed to the request as its request tag; it stays null if setCaller is never called.
         */
        private Object tag;
        /**
         * Zero unless setAccountId is called, because a primitive long field starts at 0.
         */
        private long accountId;
        private String metrics;
        private String adType;
        private ResponseCallback<AdsSummaryResponse> listener;

        /**
         * Builds the final request
         *
         * @return
         */
        public AdsSummaryApi build() {
            // Each build call creates a fresh request body, so two builds from one builder give
            // two independent requests with the same values.
            AdsSummaryRequest reqBody = new AdsSummaryRequest();
            reqBody.setAccountId(accountId);
            reqBody.setMetrics(metrics);
            reqBody.setAdType(adType);
            return new AdsSummaryApi(tag, reqBody, listener);
        }

        public AdsSummaryApiBuilder setAccountId(long aAccountId) {
            accountId = aAccountId;
            return this;
        }

        public AdsSummaryApiBuilder setAdType(String aAdType) {
            adType = aAdType;
            return this;
        }

        public AdsSummaryApiBuilder setListener(ResponseCallback<AdsSummaryResponse> aListener) {
            listener = aListener;
            return this;
        }

        public AdsSummaryApiBuilder setMetrics(String aMetrics) {
            metrics = aMetrics;
            return this;
        }

        public AdsSummaryApiBuilder setCaller(Object aTag) {
            tag = aTag;
            return this;
        }

    }

}
