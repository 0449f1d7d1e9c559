/*
 * Builds a POST request for one page of the product list at the GET_ALL_PRODUCS_FILTERED endpoint,
 * answered with the same SellerPerformanceProductsResponse type as the all-products request. The
 * builder holds a page number and a page size and passes them to the
 * SellerPerformanceGetEnabledProductsRequest constructor. It then builds the request with the tag
 * and listener. The class reports itself as not cacheable with a 12-hour cache duration, and copy
 * goes through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SellerPerformanceGetEnabledProductsRequest;
import com.ixsavio.seller.network.model.response.SellerPerformanceProductsResponse;

import java.util.Map;

public class SellerPerformanceEnabledProductsApi extends ApiRequest<SellerPerformanceGetEnabledProductsRequest, SellerPerformanceProductsResponse> {
    /**
     * Private, so instances come only from the builder or from copy.
     */
    private SellerPerformanceEnabledProductsApi( Object reqTag, ResponseCallback<SellerPerformanceProductsResponse> listener,
                                                 SellerPerformanceGetEnabledProductsRequest request) {
        super(Method.POST, APIEndpoint.GET_ALL_PRODUCS_FILTERED.getURL(), request,
                SellerPerformanceProductsResponse.class, listener, reqTag);
    }

    private SellerPerformanceEnabledProductsApi(SellerPerformanceEnabledProductsApi other) {
        super(other);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();
        return params;
    }

    @Override
    public ApiRequest copy() {
        return new SellerPerformanceEnabledProductsApi(this);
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

    /**
     * A builder class for building SellerPerformanceEnabledProductsApi
     *
     */
    public static class SellerPerformanceEnabledProductsApiBuilder {

        private Object              tag;
        /**
         * Starts at 0 when pageNumber is not called.
         */
        private int                 pageNumber;
        /**
         * Starts at 0 when pageSize is not called, so a build with no setters sends page 0 with
         * size 0.
         */
        private int                 pageSize;
        private ResponseCallback<SellerPerformanceProductsResponse> listener;

        /**
         * Builds the SellerPerformanceEnabledProductsApi Request
         *
         * @return
         */
        public SellerPerformanceEnabledProductsApi build(){

            // pageNumber is the first constructor argument and pageSize the second. Both are int,
            // so a swap would still compile.
            SellerPerformanceGetEnabledProductsRequest request =
                    new SellerPerformanceGetEnabledProductsRequest(pageNumber, pageSize);
            // Each call makes a new body and a new request, so the same builder can fetch the next
            // page by calling pageNumber and then build again.
            return new SellerPerformanceEnabledProductsApi(tag, listener, request);
        }

        /**
         * Setter for listener
         * @param listener
         * @return
         */
        public SellerPerformanceEnabledProductsApiBuilder listener( ResponseCallback<SellerPerformanceProductsResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setter for pageSize
         * @param pageSize
         * @return
         */
        public SellerPerformanceEnabledProductsApiBuilder pageSize( int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * Setter for pageNumber
         * @param pageNumber
         * @return
         */
        public SellerPerformanceEnabledProductsApiBuilder pageNumber( int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }
    }
}
