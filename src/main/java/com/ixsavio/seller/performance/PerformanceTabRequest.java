/*
 * Describes a GET with no body whose reply is parsed into GetPerformanceTabResponse. The Builder
 * collects a tag and a listener, and both go straight to the private constructor, null if unset.
 * copy() goes through the copy constructor, so the request type survives being copied.
 */
package com.ixsavio.seller.performance;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;

/**
 * GET of the seller's performance tab settings.
 */
public class PerformanceTabRequest extends ApiRequest<Void, GetPerformanceTabResponse> {

    private PerformanceTabRequest(Object tag, ResponseCallback<GetPerformanceTabResponse> listener) {
        // The null body matches the Void request type.
        super(Method.GET, APIEndpoint.GET_PERFORMANCE_TAB.getURL(), null, GetPerformanceTabResponse.class, listener, tag);
    }

    private PerformanceTabRequest(PerformanceTabRequest copy) {
        super(copy);
    }

    @Override
    public ApiRequest copy() {
        return new PerformanceTabRequest(this);
    }

    public static class Builder {
        private Object caller;
        private ResponseCallback<GetPerformanceTabResponse> listener;

        /**
         * The caller becomes the request tag.
         */
        public Builder setCaller(Object caller) {
            this.caller = caller;
            return this;
        }

        public Builder setListener(ResponseCallback<GetPerformanceTabResponse> listener) {
            this.listener = listener;
            return this;
        }

        public PerformanceTabRequest build() {
            return new PerformanceTabRequest(caller, listener);
        }
    }
}
