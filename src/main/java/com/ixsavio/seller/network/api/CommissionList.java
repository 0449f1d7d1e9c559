/*
 * Builds a cacheable POST request for one page of commission records, with the response parsed
 * into CommissionResponse. Builder collects a start offset and a page size, copies them into a
 * CommissionRequest and passes it to the public constructor. The request runs at IMMEDIATE
 * priority, reports the GET_COMMISSION_LIST endpoint through getEndpoint(), and asks the base
 * class to keep cached responses for ten hours.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CommissionRequest;
import com.ixsavio.seller.network.model.response.CommissionResponse;

public class CommissionList extends ApiRequest<CommissionRequest, CommissionResponse> {

    public CommissionList(Object tag, ResponseCallback<CommissionResponse> listener, CommissionRequest request) {
        super(Method.POST, APIEndpoint.GET_COMMISSION_LIST.getURL(), request, CommissionResponse.class, listener, tag);
    }

    private CommissionList(CommissionList copy) {
        super(copy);
    }

    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_COMMISSION_LIST.getEndpoint();
    }

    @Override
    public ApiRequest copy() {
        return new CommissionList(this);
    }

    @Override
    protected long getCacheDuration() {
        // 36,000,000 ms is 36,000 s, and 36,000 / 3,600 gives the ten hours. The value only
        // matters because isCacheable() returns true.
        return 36000000; // 10 hours
    }

    @Override
    public boolean isCacheable() {
    	return true;
    }
    
    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    public static class Builder {

        /**
         * Both paging values default to 0 when their setters are not called, so an unconfigured
         * builder requests start 0 with page size 0.
         */
        private int start;
        private int pageSize;

        private ResponseCallback<CommissionResponse> listener;
        private Object tag;

        public Builder setStart(int start) {
            this.start = start;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setListener(ResponseCallback<CommissionResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public CommissionList build() {
            CommissionRequest req = new CommissionRequest();
            req.setStart(start);
            req.setPageSize(pageSize);
            return new CommissionList(tag, listener, req);
        }
    }


}
