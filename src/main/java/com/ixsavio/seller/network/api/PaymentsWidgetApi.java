/*
 * Fetches the payments widget data with a bodyless POST. Builder supplies only the tag and
 * listener. Responses are marked cacheable, with a fixed cache duration that the base ApiRequest
 * uses. copy() clones the request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.PaymentsWidgetResponse;

public class PaymentsWidgetApi extends ApiRequest<Void, PaymentsWidgetResponse>
{

    private PaymentsWidgetApi( Object tag, ResponseCallback<PaymentsWidgetResponse> listener )
    {
        // The body type is Void, so null is the only body this request can pass.
        super( Method.POST, APIEndpoint.GET_PAYMENT_WIDGET.getURL(), null, PaymentsWidgetResponse.class, listener, tag );
    }

    private PaymentsWidgetApi( PaymentsWidgetApi paymentsWidgetApi )
    {
        super( paymentsWidgetApi );
    }


    public static class Builder
    {
        private Object tag;
        private ResponseCallback<PaymentsWidgetResponse> listener;


        public PaymentsWidgetApi build()
        {
            return new PaymentsWidgetApi( tag, listener );
        }


        public Builder setListener( ResponseCallback<PaymentsWidgetResponse> listener )
        {
            this.listener = listener;
            return this;

        }


        public Builder setTag( Object tag )
        {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public ApiRequest copy()
    {
        return new PaymentsWidgetApi( this );
    }


    /**
     * Always true, so the base may serve and store responses for the period given by
     * getCacheDuration.
     */
    @Override
    public boolean isCacheable()
    {
        return true;
    }


    // 12 hours in milliseconds
    @Override
    protected long getCacheDuration()
    {
        return 43200000L;
    }
}
