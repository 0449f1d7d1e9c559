package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CompetitivePriceRequest;
import com.ixsavio.seller.network.model.response.CompetitivePriceResponse;

/**
 * Posts a competitive price lookup for a single SUPC.
 */
public class CompetitivePriceCall extends ApiRequest<CompetitivePriceRequest,CompetitivePriceResponse> {


    private CompetitivePriceCall(Object tag, ResponseCallback<CompetitivePriceResponse> listener, CompetitivePriceRequest request) {
        super(Method.POST, APIEndpoint.GET_COMPETITIVE_PRICE.getURL(), request, CompetitivePriceResponse.class, listener, tag);

    }

    @Override
    public ApiRequest copy() {
        return new CompetitivePriceCall(this);
    }

    private CompetitivePriceCall(CompetitivePriceCall api) {
        super(api);
    }

    public static class CompetitivePriceBuilder {

        private Object tag;
        private ResponseCallback<CompetitivePriceResponse> listener;
        private String supc;

        /**
         * A null supc is sent as null; the builder does no checking.
         */
        public CompetitivePriceCall build() {
            CompetitivePriceRequest request = new CompetitivePriceRequest();
            request.setSupc(supc);
            return new CompetitivePriceCall(tag, listener, request);
        }

        public CompetitivePriceBuilder listener(ResponseCallback<CompetitivePriceResponse> listener) {
            this.listener = listener;
            return this;
        }

        public CompetitivePriceBuilder supc(String supc) {
            this.supc = supc;
            return this;
        }

        public CompetitivePriceBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
