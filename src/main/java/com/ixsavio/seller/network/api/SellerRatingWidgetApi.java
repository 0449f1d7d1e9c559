/*
 * Fetches the seller-rating widget with a GET that passes null as the request, because the request
 * type is Void. The builder only supplies a callback and a tag. Replies are marked cacheable for
 * twelve hours, and copy() creates a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.RatingsNewWidgetResponse;

public class SellerRatingWidgetApi extends ApiRequest<Void, RatingsNewWidgetResponse> {

    public static class SellerRatingWidgetBuilder {
        private Object tag;
        private ResponseCallback<RatingsNewWidgetResponse> listener;

        public SellerRatingWidgetApi build() {
            return new SellerRatingWidgetApi(tag, listener);
        }

        public SellerRatingWidgetBuilder listener(ResponseCallback<RatingsNewWidgetResponse> listener) {
            this.listener = listener;
            return this;
        }

        public SellerRatingWidgetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    private SellerRatingWidgetApi(Object tag, ResponseCallback<RatingsNewWidgetResponse> listener) {
        super(Request.Method.GET, APIEndpoint.GET_SELLER_RATING_WIDGET.getURL(), null,
                RatingsNewWidgetResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new SellerRatingWidgetApi(this);
    }

    private SellerRatingWidgetApi(SellerRatingWidgetApi request){
        super(request);
    }

    @Override
    public boolean isCacheable(){
        // Always returns true, so reuse of a cached reply is governed by the base together with
        // getCacheDuration().
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // 1000 × 60 × 60 × 12 = 43,200,000 milliseconds, which is twelve hours.
        return 1000l * 60 * 60 * 12;
    }

}
