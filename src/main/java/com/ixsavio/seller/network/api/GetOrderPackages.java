/*
 * Posts a paged, filterable query for order packages of one status and returns a
 * GetOrderPackagesResponse. Requests for the COMPLETED status are cacheable: for a day when
 * showResults is set and an hour otherwise. Other statuses defer to the base class for
 * cacheability and report a cache duration of 0. getEndpoint() returns the endpoint path
 * separately from the full URL given to the constructor. The private constructor means requests
 * come only from the nested Builder.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetOrderPackagesRequest;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;

import java.util.List;

public class GetOrderPackages extends ApiRequest<GetOrderPackagesRequest, GetOrderPackagesResponse> {

    @Override
    public boolean isCacheable() {
        // The status is compared with equals on the constant, so a builder that never set a
        // package status falls back to the base class rule here.
        if("COMPLETED".equals(requestBody.getPackageStatus())){
            if(requestBody.toString()!=null){
                return true;
            }
            return false;
        }else{
            return super.isCacheable();
        }
    }

    /**
     * Returns milliseconds. With showResults the value is 24*60*60*1000 = 86,400,000 (one day);
     * without it, 60*60*1000 = 3,600,000 (one hour). Both products fit in an int before widening
     * to long. A null status fails the equals check and yields 0.
     */
    @Override
    protected long getCacheDuration() {
        if("COMPLETED".equals(requestBody.getPackageStatus())) {
            if (requestBody.isShowResults()) {
                return 24 * 60 * 60 * 1000;
            } else {
                return 60 * 60 * 1000;
            }
        }else{
            return 0;
        }
    }

    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_ORDER_PACKAGES.getEndpoint();
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private GetOrderPackages(Object tag, ResponseCallback<GetOrderPackagesResponse> listener, GetOrderPackagesRequest request) {
        super(Method.POST, APIEndpoint.GET_ORDER_PACKAGES.getURL(), request, GetOrderPackagesResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return null;
    }

    /**
     * Unset ints stay 0 and showResults stays false. With showResults false, a COMPLETED query is
     * cached for an hour rather than a day.
     */
    public static class Builder {
        private String packageStatus;
        private int start;
        private int pageSize;
        /**
         * imageSize, listener and tag are package-visible rather than private, so code in this
         * package can set them without the with-methods.
         */
        List<String> imageSize;
        private boolean showResults;
        private GenericFilter.Filter filter;
        ResponseCallback<GetOrderPackagesResponse> listener;
        Object tag;
        private String searchFieldValue;
        private String searchFieldType;

        /**
         * Copies every builder field into a new request body on each call. The filter and
         * image-size list are handed over by reference.
         */
        public GetOrderPackages build() {
            GetOrderPackagesRequest request = new GetOrderPackagesRequest();
            request.setPackageStatus(packageStatus);
            request.setStart(start);
            request.setPageSize(pageSize);
            request.setImageSize(imageSize);
            request.setShowResults(showResults);
            request.setSearchFieldValue(searchFieldValue);
            request.setSearchFieldType(searchFieldType);
            request.setFilter(filter);
            GetOrderPackages getOrderPackages = new GetOrderPackages(tag, listener, request);
            return getOrderPackages;
        }

        public Builder withFilter(GenericFilter.Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder withImageSize(List<String> imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        /**
         * Raw-typed parameter, so any ResponseCallback is accepted without a compile-time check of
         * its response type.
         */
        public Builder withListener(ResponseCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPackageStatus(String packageStatus) {
            this.packageStatus = packageStatus;
            return this;
        }

        public Builder withPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder withSearchFieldType(String searchFieldType) {
            this.searchFieldType = searchFieldType;
            return this;
        }

        public Builder withSearchFieldValue(String searchFieldValue) {
            this.searchFieldValue = searchFieldValue;
            return this;
        }

        public Builder withShowResults(boolean showResults) {
            this.showResults = showResults;
            return this;
        }

        public Builder withStart(int start) {
            this.start = start;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
