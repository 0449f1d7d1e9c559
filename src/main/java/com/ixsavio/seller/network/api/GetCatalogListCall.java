package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest;
import com.ixsavio.seller.network.model.response.GetCataloglistResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts a catalog list query with an access token header and a cache lifetime that depends on the
 * request.
 */
public class GetCatalogListCall extends
        ApiRequest<GetCatalogListRequest, GetCataloglistResponse> {

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // The token is read each time headers are built, so a refreshed token is used on a retry
        // or copy.
        headers.put("x-auth-token", ServerConfig.getAccessToken());
        return headers;
    }

    @Override
    public boolean isCacheable() {
        // Reports a body whenever the request's toString() is not null.
        return requestBody.toString() != null;
    }

    @Override
    protected long getCacheDuration() {
        // Result-showing queries are cached for 12 * 60 * 60 * 1000 = 43,200,000 ms; others for
        // 3,600,000 ms.
        if (requestBody.isShowResults()) {
            return 12 * 60 * 60 * 1000L; // 12 hours
        }
        return 1 * 60 * 60 * 1000L; // 1 hour
    }


    /**
     * Defaults: empty query, sort by INVENTORY_SOLD, ascending, in-stock only, page 1 with 10 per
     * page.
     */
    public static class GetCatalogListBuilder {

        private Object tag;
        private ResponseCallback<GetCataloglistResponse> listener;
        private String query;
        private int page = 1;
        private int pageSize = 10;
        private boolean includeDetails;
        private String searchTerm;
        private String sortBy;
        private boolean ascending;
        private boolean onlyFiltered;
        private boolean stockAvailable;
        private GetCatalogListRequest.AppliedFilters appliedFilters;
        private List<String> categories;

        public GetCatalogListBuilder() {
            super();
            query = "";
            sortBy = "INVENTORY_SOLD";
            // Repeats the field initialisers, so both must be changed together.
            page = 1;
            pageSize = 10;
            stockAvailable = true;
            ascending = true;
        }

        public GetCatalogListCall build() {

            // A null category list means all of small, medium and large; an empty list set by the
            // caller is kept as it is.
            if (categories == null) {
                categories = new ArrayList<>();
                categories.add("small");
                categories.add("medium");
                categories.add("large");
            }
            // Argument order must match the GetCatalogListRequest constructor exactly, since
            // several neighbouring parameters share a type.
            GetCatalogListRequest request = new GetCatalogListRequest(query, page, pageSize, searchTerm, stockAvailable, sortBy, ascending, categories, appliedFilters, onlyFiltered, includeDetails);
            return new GetCatalogListCall(tag, listener, request);
        }

        public GetCatalogListBuilder ascending(boolean ascending) {
            this.ascending = ascending;
            return this;
        }

        public GetCatalogListBuilder appliedFilters(GetCatalogListRequest.AppliedFilters appliedFilters) {
            this.appliedFilters = appliedFilters;
            return this;
        }

        public GetCatalogListBuilder listener(ResponseCallback<GetCataloglistResponse> listener) {
            this.listener = listener;
            return this;
        }

        public GetCatalogListBuilder includeDetails(boolean details) {
            this.includeDetails = details;
            return this;
        }

        public GetCatalogListBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public GetCatalogListBuilder onlyFiltered(boolean onlyFiltered) {
            this.onlyFiltered = onlyFiltered;
            return this;
        }

        public GetCatalogListBuilder query(String query) {
            this.query = query;
            return this;
        }

        public GetCatalogListBuilder stockAvailable(boolean stockAvailable) {
            this.stockAvailable = stockAvailable;
            return this;
        }

        public GetCatalogListBuilder sortBy(String sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public GetCatalogListBuilder page(int page) {
            this.page = page;
            return this;
        }

        public GetCatalogListBuilder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public GetCatalogListBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_CATALOG_LIST.getEndpoint();
    }

    @Override
    public ApiRequest copy() {
        return new GetCatalogListCall(this);
    }

    private GetCatalogListCall(Object tag,
                               ResponseCallback<GetCataloglistResponse> listener,
                               GetCatalogListRequest request) {
        // Only the builder can create a call, so the defaults above always apply.
        super(Method.POST, APIEndpoint.GET_CATALOG_LIST.getURL(), request,
                GetCataloglistResponse.class, listener, tag);
    }

    private GetCatalogListCall(GetCatalogListCall api) {
        super(api);
    }
}
