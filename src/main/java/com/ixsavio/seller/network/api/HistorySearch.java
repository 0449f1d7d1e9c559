/*
 * Searches catalog history with a POST to CATALOG_HISTORY_SEARCH and returns a
 * HistorySearchResponse. The request sends a search term, a type, paging values and a
 * pricing-search flag. It runs at IMMEDIATE priority, ahead of lower-priority requests in Volley's
 * queue. copy() produces a new instance through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.HistorySearchRequest;
import com.ixsavio.seller.network.model.response.HistorySearchResponse;

public class HistorySearch extends ApiRequest<HistorySearchRequest, HistorySearchResponse> {

    public HistorySearch(Object tag, ResponseCallback<HistorySearchResponse> listener,
                         HistorySearchRequest request) {
        super(Method.POST, APIEndpoint.CATALOG_HISTORY_SEARCH.getURL(), request, HistorySearchResponse.class, listener, tag);
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new HistorySearch(this);
    }

    /**
     * Accepts any ApiRequest, not only a HistorySearch; the base class copy constructor does the
     * work.
     */
    protected HistorySearch(ApiRequest original) {
        super(original);
    }

    /**
     * No tag setter exists, so every request built here carries a null tag.
     */
    public static class Builder {
        private ResponseCallback<HistorySearchResponse> listener;
        private Object tag;
        private String searchTerm;
        /**
         * Paging values default to 0 when not set, and pricingSearch defaults to false.
         */
        private int pageNumber;
        private int pageSize;
        private boolean pricingSearch;
        private String type;

        /**
         * Each call makes a new request body from the fields as they stand. The same builder can
         * fetch the next page by changing pageNumber and building again.
         */
        public HistorySearch build() {
            HistorySearchRequest request = new HistorySearchRequest();
            request.setPageNumber(pageNumber);
            request.setPageSize(pageSize);
            request.setPricingSearch(pricingSearch);
            request.setSearchTerm(searchTerm);
            request.setType(type);
            HistorySearch historySearch = new HistorySearch(tag, listener, request);
            return historySearch;
        }

        public Builder withListener(ResponseCallback<HistorySearchResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder withPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder withPricingSearch(boolean pricingSearch) {
            this.pricingSearch = pricingSearch;
            return this;
        }

        public Builder withSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

    }

}
