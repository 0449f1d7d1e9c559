/*
 * POSTs a list of rating strings to the rating-widget endpoint and marks the reply as cacheable
 * for twelve hours. The builder holds the list. build() wraps it in a new GetSellerRatingRequest
 * and passes it to the private constructor, whose parameters come in the order tag, request,
 * listener. copy() returns a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetSellerRatingRequest;
import com.ixsavio.seller.network.model.response.RatingsWidgetResponse;

import java.util.List;

public class RatingWidgetApi extends ApiRequest<GetSellerRatingRequest , RatingsWidgetResponse>{
    
        public static class RatingWidgetBuilder {
        private Object tag;
        private ResponseCallback<RatingsWidgetResponse> listener;

        private List<String> ratingList;

        public RatingWidgetApi build() {
            GetSellerRatingRequest ratingRequest = new GetSellerRatingRequest();
            // The list reference is handed over as is, since the builder makes no copy. An unset
            // list is passed as null.
            ratingRequest.setRatingList(ratingList);
            return new RatingWidgetApi(tag, ratingRequest, listener);
        }

        public RatingWidgetBuilder listener(ResponseCallback<RatingsWidgetResponse> listener) {
            this.listener = listener;
            return this;
        }

        public RatingWidgetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RatingWidgetBuilder ratingList(List<String> ratingList) {
            this.ratingList = ratingList;
            return this;
        }

    }

    /**
     * Takes the request before the listener, so build() must pass its arguments in this order.
     */
    private RatingWidgetApi(Object tag, GetSellerRatingRequest request,
                            ResponseCallback<RatingsWidgetResponse> listener) {
        super(Request.Method.POST, APIEndpoint.GET_RATING_WIDGET.getURL(), request,
                RatingsWidgetResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new RatingWidgetApi(this);
    }

    private RatingWidgetApi(RatingWidgetApi request){
        super(request);
    }

    @Override
    public boolean isCacheable(){
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // 43,200,000, which is twelve hours in milliseconds, the same lifetime as the other
        // cacheable widget calls in this package.
        return 1000l * 60 * 60 * 12;
    }
}
