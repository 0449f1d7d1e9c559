/*
 * Builds a POST request for one page of all seller products, answered with a
 * SellerPerformanceProductsResponse. The builder keeps a page number and a page size and passes
 * them, in that order, to the SellerPerformanceGetAllProductsRequest constructor. It then builds
 * the request with the tag and listener. The class reports itself as not cacheable with a 12-hour
 * cache duration, and copy duplicates it through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SellerPerformanceGetAllProductsRequest;
import com.ixsavio.seller.network.model.response.SellerPerformanceProductsResponse;

import java.util.Map;

public class SellerPerformanceAllProductsApi extends ApiRequest<SellerPerformanceGetAllProductsRequest, SellerPerformanceProductsResponse> {
    private SellerPerformanceAllProductsApi(Object reqTag, ResponseCallback<SellerPerformanceProductsResponse> listener,
                                            SellerPerformanceGetAllProductsRequest request) {
        // Sends to the GET_ALL_PRODUCTS endpoint.
        super(Method.POST, APIEndpoint.GET_ALL_PRODUCTS.getURL(), request, SellerPerformanceProductsResponse.class,
                listener, reqTag);
    }

    private SellerPerformanceAllProductsApi(SellerPerformanceAllProductsApi other) {
        super(other);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();
        return params;
    }

    @Override
    public ApiRequest copy() {
        return new SellerPerformanceAllProductsApi(this);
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
     * A builder class for building SellerPerformanceAllProductsApi
     *
     */
    public static class SellerPerformanceAllProductsApiBuilder {

        private Object                   tag;
        /**
         * Both page values start at 0 as primitive ints; for example, pageNumber(3).pageSize(20)
         * sends page 3 with 20 items.
         */
        private int                      pageNumber;
        private int                      pageSize;
        private ResponseCallback<SellerPerformanceProductsResponse> listener;

        /**
         * Builds the SellerPerformanceAllProductsApi Request
         *
         * @return
         */
        public SellerPerformanceAllProductsApi build() {
            // The request constructor takes pageNumber first and pageSize second. Both are int, so
            // swapping them would still compile.
            SellerPerformanceGetAllProductsRequest req = new SellerPerformanceGetAllProductsRequest(
                    pageNumber, pageSize);
            return new SellerPerformanceAllProductsApi(tag, listener, req);
        }

        public SellerPerformanceAllProductsApiBuilder listener( ResponseCallback<SellerPerformanceProductsResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setter for pageSize
         * @param pageSize
         * @return
         */
        public SellerPerformanceAllProductsApiBuilder pageSize( int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * Setter for pageNumber
         * @param pageNumber
         * @return
         */
        public SellerPerformanceAllProductsApiBuilder pageNumber( int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

    }

}
