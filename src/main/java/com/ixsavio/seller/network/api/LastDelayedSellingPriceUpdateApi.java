/*
 * Builds a GET request that asks for the last delayed selling-price update for one supc value. The
 * Builder stores the supc, listener and tag. build() wraps the supc in a request model and hands
 * it to the private constructor together with the fixed endpoint. copy() duplicates the request
 * through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetLastDelayedSellingPriceUpdateRequest;
import com.ixsavio.seller.network.model.response.GetLastDelayedSellingPriceUpdateResponse;

public class LastDelayedSellingPriceUpdateApi extends
        ApiRequest<GetLastDelayedSellingPriceUpdateRequest, GetLastDelayedSellingPriceUpdateResponse> {



    /**
     * Private, so new requests come only from the Builder. The request model is handed to
     * ApiRequest as the body argument even though the method is GET.
     */
    private LastDelayedSellingPriceUpdateApi(Object tag,
            ResponseCallback<GetLastDelayedSellingPriceUpdateResponse> listener,
            GetLastDelayedSellingPriceUpdateRequest requestModel) {
        super(Method.GET, APIEndpoint.GET_LAST_DELAYED_SP_UPDATE.getURL(), requestModel,
                GetLastDelayedSellingPriceUpdateResponse.class, listener, tag);
    }

    public static class Builder {
        private String supc;
        private ResponseCallback<GetLastDelayedSellingPriceUpdateResponse> listener;
        private Object tag;

        public Builder withListener(
                ResponseCallback<GetLastDelayedSellingPriceUpdateResponse> listener) {
            this.listener = listener;
            return this;
        }

        public LastDelayedSellingPriceUpdateApi build() {

            GetLastDelayedSellingPriceUpdateRequest request = new GetLastDelayedSellingPriceUpdateRequest();
            // The supc is copied as is, so if withSupc was never called the request carries null.
            request.setSupc(supc);
            return new LastDelayedSellingPriceUpdateApi(tag, listener, request);

        }

        public Builder withSupc(String supc) {
            this.supc = supc;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public ApiRequest copy() {
        return new LastDelayedSellingPriceUpdateApi(this);

    }

    private LastDelayedSellingPriceUpdateApi(LastDelayedSellingPriceUpdateApi copy) {
        super(copy);

    }

}
