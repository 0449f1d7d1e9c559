/*
 * Sends a gateway GET for FAQ search suggestions, carrying the Builder's search term in a
 * FaqsSearchSuggestionsRequest payload. The request has IMMEDIATE priority, so Volley dispatches
 * it ahead of lower-priority requests already queued. The base class parses the reply into a
 * FaqsSearchSuggestionsResponse for the listener. copy() duplicates a request through the private
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.FaqsSearchSuggestionsRequest;
import com.ixsavio.seller.network.model.response.FaqsSearchSuggestionsResponse;

public class FaqsSearchSuggestionsApi extends GatewayRequest<FaqsSearchSuggestionsRequest, FaqsSearchSuggestionsResponse> {

    public FaqsSearchSuggestionsApi(Object tag,
            ResponseCallback<FaqsSearchSuggestionsResponse> listener,
            FaqsSearchSuggestionsRequest requestPayload) {
        super(Method.GET, GatewayAPIEndpoint.FAQS_SEARCH_SUGGESTIONS.getUrl(), requestPayload, FaqsSearchSuggestionsResponse.class, listener, tag);
    }

    private FaqsSearchSuggestionsApi(FaqsSearchSuggestionsApi request) {
        super(request);
    }
    
    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new FaqsSearchSuggestionsApi(this);
    }

    public static class Builder {

        private String searchTerm;

        private ResponseCallback<FaqsSearchSuggestionsResponse> listener;

        private Object context;

        /**
         * Each call builds a fresh payload, so a Builder can be reused with a new search term. An
         * unset search term is sent as null.
         */
        public FaqsSearchSuggestionsApi build() {
            FaqsSearchSuggestionsRequest item = new FaqsSearchSuggestionsRequest();
            item.setSearchTerm(searchTerm);
            return new FaqsSearchSuggestionsApi(context, listener, item);
        }

        public Builder setListener(ResponseCallback<FaqsSearchSuggestionsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }
    }
}
