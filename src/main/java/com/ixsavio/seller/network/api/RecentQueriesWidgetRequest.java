/*
 * Loads the recent queries widget with a bodyless GET, where the body type is Void and the entity
 * is null, and hands the RecentQueriesWidgetResponse to the listener. The builder carries only the
 * tag and listener. The request marks itself cacheable for twelve hours.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.RecentQueriesWidgetResponse;

public class RecentQueriesWidgetRequest extends ApiRequest<Void, RecentQueriesWidgetResponse> {

    @Override
    public ApiRequest copy() {
        return new RecentQueriesWidgetRequest(this);
    }

    private RecentQueriesWidgetRequest(Object tag, ResponseCallback<RecentQueriesWidgetResponse>  listener){
        super(Method.GET, APIEndpoint.GET_QUERIES_WIDGET.getURL(), null, RecentQueriesWidgetResponse.class,
                listener, tag);

    }

    private RecentQueriesWidgetRequest(RecentQueriesWidgetRequest request) {
        super(request);
    }

    public static class RecentQueriesWidgetBuilder {

        private Object tag;
        private ResponseCallback<RecentQueriesWidgetResponse> listener;

        public RecentQueriesWidgetRequest build() {
            RecentQueriesWidgetRequest request = new RecentQueriesWidgetRequest(tag, listener);
            return request;
        }

        public RecentQueriesWidgetBuilder setListener(ResponseCallback<RecentQueriesWidgetResponse>  listener) {
            this.listener = listener;
            return this;
        }

        public RecentQueriesWidgetBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }


    /**
     * Marks the response as cacheable, for the length of time getCacheDuration gives.
     */
    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms. The product is computed in int, which it
        // fits, and is widened to long on return.
        return 12 * 60 * 60 * 1000;
    }
}
