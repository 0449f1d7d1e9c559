/*
 * Builds a POST request for the seller's FM migration SUPC list, fetched by page size and start
 * index. The builder collects the listener, tag, seller code, page size, start index and a gateway
 * endpoint, puts the three request fields into a GetFMMigrationSupcListBySellerAndStatusRequest
 * body, and hands it with the endpoint's URL to GatewayRequest. The endpoint is chosen by the
 * caller rather than fixed here, and copy clones the request through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetFMMigrationSupcListBySellerAndStatusRequest;
import com.ixsavio.seller.network.model.response.GetFMMigrationSupcListBySellerAndStatusResponse;

public class FMMigrationSupcListAPI extends GatewayRequest<GetFMMigrationSupcListBySellerAndStatusRequest, GetFMMigrationSupcListBySellerAndStatusResponse> {

    public static class FMMigrationSupcListRequestBuilder {

        private ResponseCallback<GetFMMigrationSupcListBySellerAndStatusResponse> listener;
        private Object tag;
        private String sellerCode;
        private Integer pageSize;
        private Integer startIndex;
        private GatewayAPIEndpoint endpoint;

        public FMMigrationSupcListRequestBuilder() {

        }

        /**
         * Page size and start index are boxed Integers, so one left unset reaches the body as null
         * rather than zero; only seller code and the two paging fields are set on the body.
         */
        public FMMigrationSupcListAPI build() {

            GetFMMigrationSupcListBySellerAndStatusRequest request = new GetFMMigrationSupcListBySellerAndStatusRequest();

            request.setPageSize(pageSize);
            request.setSellerCode(sellerCode);
            request.setStartIndex(startIndex);

            return new FMMigrationSupcListAPI(listener, tag, request, endpoint);

        }

        public FMMigrationSupcListRequestBuilder withListener(ResponseCallback<GetFMMigrationSupcListBySellerAndStatusResponse> listener) {

            this.listener = listener;

            return this;
        }

        public FMMigrationSupcListRequestBuilder withPageSize(Integer pageSize) {

            this.pageSize = pageSize;

            return this;
        }

        public FMMigrationSupcListRequestBuilder withSellerCode(String sellerCode) {

            this.sellerCode = sellerCode;

            return this;
        }

        public FMMigrationSupcListRequestBuilder withStartIndex(Integer startIndex) {

            this.startIndex = startIndex;

            return this;
        }

        public FMMigrationSupcListRequestBuilder withTag(Object tag) {

            this.tag = tag;

            return this;
        }

        public FMMigrationSupcListRequestBuilder withEndpoint(GatewayAPIEndpoint endpoint) {

            this.endpoint = endpoint;

            return this;
        }

    }

    /**
     * withEndpoint must be called before build, because this constructor reads the URL from the
     * endpoint and a null endpoint throws NullPointerException.
     */
    private FMMigrationSupcListAPI(ResponseCallback<GetFMMigrationSupcListBySellerAndStatusResponse> listener, Object tag, GetFMMigrationSupcListBySellerAndStatusRequest requestBody, GatewayAPIEndpoint endpoint) {

        super(Method.POST, endpoint.getUrl(), requestBody, GetFMMigrationSupcListBySellerAndStatusResponse.class, listener, tag);
    }

    /**
     * Used by copy to build a fresh request from an existing one through the base class.
     */
    public FMMigrationSupcListAPI(FMMigrationSupcListAPI request) {

        super(request);
    }

    /* Return pending request with copied set of parameters */
    @Override
    public PendingRequest copy() {

        return new FMMigrationSupcListAPI(this);
    }
}
