/*
 * Fetches payments on hold with a bodiless GET and returns a PaymentOnHoldResponse through a
 * ResponseCallback. The request is always cacheable, for ten hours. It exposes its endpoint path
 * separately from the URL. The nested Builder takes only a listener and a tag, since the request
 * carries no parameters.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SettledPaymentRequest;
import com.ixsavio.seller.network.model.response.PaymentOnHoldResponse;

public class PaymentsOnHold extends ApiRequest<SettledPaymentRequest, PaymentOnHoldResponse> {

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * 10*60*60*1000 = 36,000,000 ms, which is ten hours. The product fits in an int before
     * widening to long.
     */
    @Override
    protected long getCacheDuration() {
        return 10 * 60 * 60 * 1000;
    }


    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_PAYMENTS_ON_HOLD.getEndpoint();
    }

    @Override
    public ApiRequest copy() {
        return new PaymentsOnHold(this);
    }

    private PaymentsOnHold(Object tag, ResponseCallback<PaymentOnHoldResponse> listener
       ) {
        // A null body is passed, so the GET carries no request payload.
        super(Method.GET, APIEndpoint.GET_PAYMENTS_ON_HOLD.getURL(),null, PaymentOnHoldResponse.class, listener, tag);
    }

    /**
     * Private, so outside code obtains a duplicate only through copy().
     */
    private PaymentsOnHold(PaymentsOnHold original) {
        super(original);
    }


    public static class Builder {
        private ResponseCallback<PaymentOnHoldResponse> listener;
        private Object tag;


        public PaymentsOnHold build() {
            PaymentsOnHold paymentsOnHold = new PaymentsOnHold(tag, listener);
            return paymentsOnHold;
        }

        public Builder withListener(ResponseCallback<PaymentOnHoldResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
