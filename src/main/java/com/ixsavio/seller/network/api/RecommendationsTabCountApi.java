/*
 * Requests the recommendations carousel count from the gateway with a bodiless GET and caches the
 * result until 00:30 of the next local day. The Builder collects a tab name, a listener and a tag,
 * and build() creates the request from the listener and tag against the fixed carousal-count
 * endpoint. copy() duplicates it through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.RecommendationsTabCountResponse;
import com.ixsavio.seller.util.Logger;

import java.util.Calendar;

public class RecommendationsTabCountApi extends GatewayRequest<Void, RecommendationsTabCountResponse> {
    public static class Builder {
        private String tabName;

        private Object tag;
        private ResponseCallback<RecommendationsTabCountResponse> listener;

        public RecommendationsTabCountApi build() {
        	String path="recs/"+tabName+"/getCarouselDataSize";

            return new RecommendationsTabCountApi(tag, listener);
        }
        public Builder withListener(ResponseCallback<RecommendationsTabCountResponse> listener) {
            this.listener = listener;
            return this;
        }
        public Builder withTabName(String tabName) {
            this.tabName = tabName;
            return this;
        }
        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
    
    @Override
    public PendingRequest copy() {
        return new RecommendationsTabCountApi(this);
    }

    
    // Cached until 00:30 of the next day.
    @Override
    protected long getCacheDuration() {
        // Calendar follows the device's default time zone. Called at 18:00, the method returns 6.5
        // hours, 23400000 ms. Called exactly at 00:30, it returns a full 24 hours, 86400000 ms,
        // because the target is always on the following date.
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millisUntilNextDay = calendar.getTimeInMillis() - now;

        Logger.debug("calculating time difference for next day 00:30 : " + calendar + " from now diff(ms) : " + millisUntilNextDay);

        return millisUntilNextDay;
    }
    
    /**
     * Private, so instances come only from the Builder or the copy constructor.
     */
    private RecommendationsTabCountApi(Object tag,ResponseCallback<RecommendationsTabCountResponse> listener) {
        super(Method.GET, GatewayAPIEndpoint.GET_CAROUSAL_COUNT.getUrl(), null, RecommendationsTabCountResponse.class, listener, tag);
    }
    public RecommendationsTabCountApi(RecommendationsTabCountApi copy) {
        super(copy);
    }
    @Override
    public boolean isCacheable() {
        // Turns caching on, so the expiry computed by getCacheDuration is used.
        return true;
    }
}
