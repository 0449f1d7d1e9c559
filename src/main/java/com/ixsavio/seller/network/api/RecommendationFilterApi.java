/*
 * Builds a cacheable GET request, with no body, to the gateway recommendations filter URL. The
 * builder reads the URL from GatewayAPIEndpoint and passes it, with the tag and listener, to the
 * private constructor. Unlike the fixed-duration requests, its cache lifetime is worked out again
 * on each call so that it ends at 00:30 on the next calendar day.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.util.Logger;

import java.util.Calendar;

public class RecommendationFilterApi extends GatewayRequest<Void, RecommendationFilterResponse> {
    private RecommendationFilterApi(Object reqTag, String url,
                                    ResponseCallback<RecommendationFilterResponse> aListener) {
        // The body type is Void, so null is passed as the request body.
        super(Method.GET, url, null, RecommendationFilterResponse.class, aListener, reqTag);
    }

    /**
     * Public copy constructor, also used by copy.
     */
    public RecommendationFilterApi(RecommendationFilterApi other) {
        super(other);
    }

    @Override
    public PendingRequest copy() {
        return new RecommendationFilterApi(this);
    }

    @Override
    protected long getCacheDuration() {
        // Counts the milliseconds from now until 00:30 tomorrow, using the default time zone. At
        // 22:00 the result is 2.5 h = 9,000,000 ms; at 00:10 the target is still tomorrow's 00:30,
        // so the result is 24 h 20 min = 87,600,000 ms.
        long cur = System.currentTimeMillis();
        Calendar nextTime = Calendar.getInstance();
        // The date moves forward before the clock fields are set, so the target always falls on
        // the next day, even when the current time is before 00:30.
        nextTime.add(Calendar.DATE, 1);
        nextTime.set(Calendar.HOUR_OF_DAY, 0);
        nextTime.set(Calendar.MINUTE, 30);
        nextTime.set(Calendar.SECOND, 0);
        nextTime.set(Calendar.MILLISECOND, 0);

        long diff = nextTime.getTimeInMillis()-cur;
        Logger.debug("calculating time difference for next day 00:30 : "+nextTime+" from now diff(ms) : "+diff);
        return diff;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * A builder class for building RecommendationFilterApi
     *
     */
    public static class RecommendationFilterApiBuilder {
        private Object tag;
        private ResponseCallback<RecommendationFilterResponse> listener;

        /**
         * Builds the RecommendationFilterApi Request
         *
         * @return
         */
        public RecommendationFilterApi build(){
            String url = GatewayAPIEndpoint.RECOMMENDATIONS_FILTER.getUrl();
            return new RecommendationFilterApi(tag, url, listener);
        }

        /**
         * Setter for listener
         * @param listener
         * @return
         */
        public RecommendationFilterApiBuilder listener(ResponseCallback<RecommendationFilterResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setter for tag
         * @param tag
         * @return
         */
        public RecommendationFilterApiBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
