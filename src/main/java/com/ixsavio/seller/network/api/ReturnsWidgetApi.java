/*
 * Fetches the returns widget with a body-less GET to GET_RETURNS_WIDGET and parses it as
 * ReturnsWidgetResponse. It marks itself cacheable with a fixed duration. Its Builder supplies
 * only the listener and tag to the private constructor, and copy duplicates the request through
 * the superclass copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.ReturnsWidgetResponse;

public class ReturnsWidgetApi extends ApiRequest<Void, ReturnsWidgetResponse> {

    private ReturnsWidgetApi(Object tag, ResponseCallback<ReturnsWidgetResponse> listener) {
        super(Method.GET, APIEndpoint.GET_RETURNS_WIDGET.getURL(), null, ReturnsWidgetResponse.class, listener, tag);
    }

    private ReturnsWidgetApi(ReturnsWidgetApi ReturnsWidgetApi) {
        super(ReturnsWidgetApi);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // This value equals the DateUtils.DAY_IN_MILLIS / 2 used in AdsCategoriesApi: 86,400,000 /
        // 2 = 43,200,000.
        return 43200000l;
    }

    @Override
    public ApiRequest copy() {
        return new ReturnsWidgetApi(this);
    }

    public static class Builder {

        private ResponseCallback<ReturnsWidgetResponse> listener;
        private Object tag;

        public ReturnsWidgetApi build() {
            return new ReturnsWidgetApi(tag, listener);
        }

        public Builder withListener(ResponseCallback<ReturnsWidgetResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
