/*
 * Builds a cacheable GET request for one page of the dispute list. The builder holds a page number
 * and a page size, copies them into a GetDisputeListAPIReq and passes that, with the listener and
 * tag, to the private constructor. The class allows its result to be cached for one day and
 * reports the dispute list endpoint through getEndpoint.
 */
package com.ixsavio.seller.network.api;

import android.text.format.DateUtils;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetDisputeListAPIReq;
import com.ixsavio.seller.network.model.response.GetDisputeListAPIRes;

public class DisputeListApi extends ApiRequest<GetDisputeListAPIReq, GetDisputeListAPIRes> {

    private DisputeListApi(GetDisputeListAPIReq reqBody, ResponseCallback<GetDisputeListAPIRes> aListener,
            Object aReqTag) {
        super(Method.GET, APIEndpoint.GET_DISPUTE_LIST.getURL(), reqBody, GetDisputeListAPIRes.class, aListener,
                aReqTag);
    }

    private DisputeListApi(DisputeListApi other) {
        super(other);
    }

    @Override
    protected long getCacheDuration() {
        // DAY_IN_MILLIS is 24 × 60 × 60 × 1000 = 86,400,000 ms.
        return DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public String getEndpoint() {
        // Returns the endpoint value from APIEndpoint, not the full URL that the constructor
        // passes to the base class.
        return APIEndpoint.GET_DISPUTE_LIST.getEndpoint();
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public ApiRequest copy() {
        return new DisputeListApi(this);
    }

    /**
     * A builder to build DisputeListApi
     *
     */
    public static class DisputeListApiBuilder {

        private Object tag;
        /**
         * Starts at 0 unless pageNumber is called.
         */
        private int pageNumber;
        /**
         * Defaults to 10 items per page when the caller sets no size; for example, a build with
         * only pageNumber(2) asks for page 2 with 10 items.
         */
        private int pageSize = 10;
        private ResponseCallback<GetDisputeListAPIRes> listener;

        /**
         * Builds the final request
         *
         * @return
         */
        public DisputeListApi build() {
            GetDisputeListAPIReq reqBody = new GetDisputeListAPIReq();
            reqBody.setPageNumber(pageNumber);
            reqBody.setPageSize(pageSize);
            return new DisputeListApi(reqBody, listener, tag);
        }

        public DisputeListApiBuilder listener(ResponseCallback<GetDisputeListAPIRes> apiListener) {
            listener = apiListener;
            return this;
        }

        public DisputeListApiBuilder pageNumber( int aPageNumber) {
            pageNumber = aPageNumber;
            return this;
        }

        public DisputeListApiBuilder pageSize( int aPageSize) {
            pageSize = aPageSize;
            return this;
        }

        public DisputeListApiBuilder tag( Object aTag) {
            tag = aTag;
            return this;
        }

    }

}
