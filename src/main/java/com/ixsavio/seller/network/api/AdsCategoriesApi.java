/*
 * Issues a body-less GET to the GET_ADS_CATEGORIES endpoint and parses the reply into
 * CPTAdsCategoryResponse. The Builder sets only the listener, and build passes it with the tag
 * field to the private constructor. copy duplicates the request through the superclass copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import android.text.format.DateUtils;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.CPTAdsCategoryResponse;

public class AdsCategoriesApi extends ApiRequest<Void, CPTAdsCategoryResponse> {

    private AdsCategoriesApi(Object tag, ResponseCallback<CPTAdsCategoryResponse> listener) {
                super(Request.Method.GET, APIEndpoint.GET_ADS_CATEGORIES.getURL(), null, CPTAdsCategoryResponse.class, listener, tag);
    }

    private AdsCategoriesApi(AdsCategoriesApi other){
        super(other);
    }

    /**
     * Returning false marks this request as not cacheable for ApiRequest.
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    protected long getCacheDuration() {
        // Half of DateUtils.DAY_IN_MILLIS, that is 86,400,000 / 2 = 43,200,000 milliseconds.
        return DateUtils.DAY_IN_MILLIS / 2;
    }

    @Override
    public PendingRequest copy() {
        return new AdsCategoriesApi(this);
    }


    public static class Builder {

        private ResponseCallback<CPTAdsCategoryResponse> listener;
        private Object tag;

        public AdsCategoriesApi build() {

            return new AdsCategoriesApi(tag, listener);

        }

        public Builder withListener(ResponseCallback<CPTAdsCategoryResponse> listener) {
            this.listener = listener;
            return this;
        }

    }

}
