/*
 * Fetches the next-payable widget data with a GET whose request type is Void, passing null as the
 * request. The builder only supplies a callback and a tag. The call opts into caching with a
 * lifetime of twelve hours, and copy() gives a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.NextPayableWidgetResponse;

public class NextPayableWidgetApi extends ApiRequest<Void,NextPayableWidgetResponse> {

    public static class NextPayableWidgetBuilder {
        private Object tag;
        private ResponseCallback<NextPayableWidgetResponse> listener;

        public NextPayableWidgetApi build() {
            return new NextPayableWidgetApi(tag, listener);
        }

        public NextPayableWidgetBuilder listener(ResponseCallback<NextPayableWidgetResponse> listener) {
            this.listener = listener;
            return this;
        }

        public NextPayableWidgetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    private NextPayableWidgetApi(Object tag, ResponseCallback<NextPayableWidgetResponse> listener) {
        super(Request.Method.GET, APIEndpoint.GET_NEXT_PAYABLE.getURL(),null,
                NextPayableWidgetResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new NextPayableWidgetApi(this);
    }

    private NextPayableWidgetApi(NextPayableWidgetApi request){
        super(request);
    }

    @Override
    public boolean isCacheable(){
        // Always returns true, so whether a cached reply is reused is left to the base logic
        // together with getCacheDuration().
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // 1000 × 60 × 60 × 12 = 43,200,000, which is twelve hours counted in milliseconds. The
        // long literal keeps the product in long arithmetic.
        return 1000l * 60 * 60 * 12;
    }

}
