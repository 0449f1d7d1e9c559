/*
 * Builds announcement requests in two forms, chosen by the Builder's cacheOnly flag. One form is a
 * GET to the all-announcements URL with the page number and page size added as query parameters.
 * The other is a POST with no payload to the widget URL. Both forms report themselves as cacheable
 * for twelve hours and return the all-announcements endpoint name. copy() duplicates a request
 * through the private copy constructor, so the Builder and copy() are the only ways to get an
 * instance.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AnnouncementRequest;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;

public class AnnouncementApi extends ApiRequest<AnnouncementRequest, AnnouncementResponse> {

    private AnnouncementApi(Object tag, ResponseCallback<AnnouncementResponse> listener, AnnouncementRequest requestPayload) {
        // The paging values are joined straight into the URL, so page 2 with size 10 gives a URL
        // ending in "?pageNumber=2&pageSize=10". The payload passed to super is null because the
        // values travel in the query string.
        super(Method.GET, APIEndpoint.GET_ANNOUNCEMENT_ALL.getURL() +"?pageNumber="+requestPayload.getPageNumber()
                 +"&pageSize="+requestPayload.getPageSize(), null, AnnouncementResponse.class, listener, tag);
    }

    private AnnouncementApi(Object tag, ResponseCallback<AnnouncementResponse> listener) {
        super(Method.POST, APIEndpoint.GET_ANNOUNCEMENT_WIDGET.getURL(), null, AnnouncementResponse.class, listener, tag);
    }
    
    private AnnouncementApi(AnnouncementApi request) {
        super(request);
    }

    @Override
    public ApiRequest copy() {
        return new AnnouncementApi(this);
    }

    public static class Builder {

    	private int pageSize;

        private int pageNumber;
        
        private boolean cacheOnly;

        private ResponseCallback<AnnouncementResponse> listener;

        private Object context;

        public AnnouncementApi build() {
            // When cacheOnly is true, pageSize and pageNumber are ignored. When it is false and
            // neither setter was called, the request sends pageNumber=0&pageSize=0, the int
            // defaults.
            if(cacheOnly){
                return new AnnouncementApi(context, listener);
            } else {
                AnnouncementRequest item = new AnnouncementRequest();
                item.setPageSize(pageSize);
                item.setPageNumber(pageNumber);
                return new AnnouncementApi(context, listener, item);
            }
        }

        public Builder setListener(ResponseCallback<AnnouncementResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Builder setCacheOnly(boolean cacheOnly){
            this.cacheOnly = cacheOnly;
            return this;
        }
    }
    
    /**
     * Caching is switched on for both the paged form and the widget form.
     */
    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * In milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    @Override
    protected long getCacheDuration() {
        // 12 hours
        return 43200000L;
    }
    
    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_ANNOUNCEMENT_ALL.getEndpoint();
    }
    
    
}
