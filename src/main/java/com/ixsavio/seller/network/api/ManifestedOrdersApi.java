/*
 * Posts a GetManifestedOrdersRequest to the manifested-orders URL and delivers the parsed
 * GetManifestedOrdersResponse to the listener. The Builder gathers a filter, a start point, a page
 * size, a search field type and value, and a show-results flag. build() copies these into a new
 * payload; the request constructor is private, so the Builder is the way to create one. copy()
 * goes through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest.ManifestFilter;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest.ManifestStart;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse;

public class ManifestedOrdersApi extends
        ApiRequest<GetManifestedOrdersRequest, GetManifestedOrdersResponse> {

    public ManifestedOrdersApi(ManifestedOrdersApi request) {
        super(request);
    }

    private ManifestedOrdersApi(Object tag,
            ResponseCallback<GetManifestedOrdersResponse> listener,
            GetManifestedOrdersRequest requestPayload) {
        super(Method.POST, APIEndpoint.GET_MANIFESTED_ORDERS.getURL(),
                requestPayload, GetManifestedOrdersResponse.class, listener,
                tag);
    }

    @Override
    public ApiRequest copy() {
        return new ManifestedOrdersApi(this);
    }

    public static class Builder {
        private ManifestFilter manifestFilter;
        private ManifestStart manifestStart;
        /**
         * This is a boxed Integer, so an unset page size reaches the payload as null rather than
         * 0.
         */
        private Integer pageSize;
        private String searchFieldType;
        private String searchFieldValue;
        /**
         * Defaults to false when setShowResults is never called.
         */
        private boolean showResults;

        /**
         * listener and context have no access modifier, so code in the same package can set them
         * without going through the setters.
         */
        ResponseCallback<GetManifestedOrdersResponse> listener;
        Object context;

        public ManifestedOrdersApi build() {
            GetManifestedOrdersRequest item = new GetManifestedOrdersRequest();
            item.setManifestStart(manifestStart);
            item.setPageSize(pageSize);
            item.setShowResults(showResults);
            item.setManifestFilter(manifestFilter);
            // The manifest type and manifest id are set to null on every build, whatever state the
            // Builder holds.
            item.setManifestType(null);
            item.setSearchFieldValue(searchFieldValue);
            item.setSearchFieldType(searchFieldType);
            item.setManifestId(null);
            return new ManifestedOrdersApi(context, listener, item);
        }

        public Builder setListener(
                ResponseCallback<GetManifestedOrdersResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setManifestFilter(ManifestFilter manifestFilter) {
            this.manifestFilter = manifestFilter;
            return this;
        }

        public Builder setManifestStart(ManifestStart manifestStart) {
            this.manifestStart = manifestStart;
            return this;
        }

        public Builder setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSearchFieldType(String searchFieldType) {
            this.searchFieldType = searchFieldType;
            return this;
        }

        public Builder setSearchFieldValue(String searchFieldValue) {
            this.searchFieldValue = searchFieldValue;
            return this;
        }

        public Builder setShowResults(boolean showResults) {
            this.showResults = showResults;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }
    }
}
