/*
 * Sends a paged sub-category search as a POST to the gateway's SEARCH_BRANDS_SUB_CATEGORIES URL.
 * It extends GatewayRequest rather than ApiRequest and takes its URL from
 * GatewayAPIEndpoint.getUrl. The nested Builder collects the search string and paging values.
 * build turns them into a BravoMobileSubCategoriesRequest, fixes both protocol fields, and passes
 * the body, listener and tag to the private constructor. copy creates a duplicate via the
 * superclass copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BravoMobileSubCategoriesRequest;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse;

public class BravoSubCategoriesApi extends GatewayRequest<BravoMobileSubCategoriesRequest, BravoMobileSubCategoriesResponse> {

    /**
     * The parameter order here is request, listener, tag, unlike the tag-first constructors of the
     * ApiRequest-based classes.
     */
    private BravoSubCategoriesApi(BravoMobileSubCategoriesRequest request, ResponseCallback<BravoMobileSubCategoriesResponse> listener, Object tag) {
                super(Request.Method.POST, GatewayAPIEndpoint.SEARCH_BRANDS_SUB_CATEGORIES.getUrl(), request, BravoMobileSubCategoriesResponse.class, listener, tag);
    }

    private BravoSubCategoriesApi(BravoSubCategoriesApi other){
        super(other);
    }

    @Override
    public PendingRequest copy() {
        return new BravoSubCategoriesApi(this);
    }


    public static class Builder {

        private ResponseCallback<BravoMobileSubCategoriesResponse> listener;
        private Object tag;
        /**
         * Unset paging sends pageSize 10 and pageNumber 0, the int default; the builder does not
         * range-check either value.
         */
        private int pageSize = 10, pageNumber;
        private String searchString;

        public BravoSubCategoriesApi build() {

            BravoMobileSubCategoriesRequest categoriesRequest = new BravoMobileSubCategoriesRequest();
            categoriesRequest.setSearchString(searchString);
            // Both the request and the response protocol are set to the same fixed string on every
            // build, regardless of builder input.
            categoriesRequest.setRequestProtocol("PROTOCOL_JSON");
            categoriesRequest.setResponseProtocol("PROTOCOL_JSON");
            categoriesRequest.setPageNumber(pageNumber);
            categoriesRequest.setPageSize(pageSize);

            return new BravoSubCategoriesApi(categoriesRequest, listener, tag);

        }

        public Builder withListener(ResponseCallback<BravoMobileSubCategoriesResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPageNumber(int page){
            this.pageNumber = page;
            return this;
        }

        public Builder withPageSize(int pageSize){
            this.pageSize = pageSize;
            return this;
        }

        public Builder withSearchString(String searchString){
            this.searchString = searchString;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
