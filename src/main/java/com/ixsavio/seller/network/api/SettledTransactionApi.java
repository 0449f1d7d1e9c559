/*
 * Requests a page of settled transactions between a start date and an end date with a POST to the
 * settled-transaction URL, at IMMEDIATE priority. The Builder gathers the dates and paging values,
 * and build() passes them to the request constructor. copy() duplicates a request through the
 * private copy constructor. Callers may also use the public constructor directly with a payload
 * they built themselves.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SetlledTransactionListRequest;
import com.ixsavio.seller.network.model.response.SetlledTransactionResponse;

public class SettledTransactionApi extends ApiRequest<SetlledTransactionListRequest, SetlledTransactionResponse> {

    public SettledTransactionApi(Object tag, ResponseCallback<SetlledTransactionResponse> listener,
            SetlledTransactionListRequest requestPayload) {
        super(Method.POST, APIEndpoint.GET_SETTLED_TRANSACTION.getURL(), requestPayload, SetlledTransactionResponse.class, listener, tag);
    }

    private SettledTransactionApi(SettledTransactionApi request) {
        super(request);
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public ApiRequest copy() {
        return new SettledTransactionApi(this);
    }

    public static class Builder {

        /**
         * Unset ints stay 0 and unset dates stay null, and they reach the payload with those
         * values.
         */
        private int pageSize;

        private String endDate;

        private String startDate;

        private int pageNumber;

        private ResponseCallback<SetlledTransactionResponse> listener;

        private Object context;

        public SettledTransactionApi build() {

            // The constructor takes startDate, pageNumber, pageSize, endDate in that order.
            // Swapping the two ints or the two Strings still compiles, so page 1 of size 20 must
            // be passed as (start, 1, 20, end).
            SetlledTransactionListRequest item = new SetlledTransactionListRequest(startDate, pageNumber, pageSize, endDate);
            return new SettledTransactionApi(context, listener, item);
        }

        public Builder setListener(ResponseCallback<SetlledTransactionResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }
    }
}
