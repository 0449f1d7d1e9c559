/*
 * Asks the server for a payment balance sheet for one seller, month and year with a POST to
 * REQUEST_PAYMENT_BALANCE_SHEET, delivering a RequestPaymentBalanceSheetRes to the listener. It
 * runs at IMMEDIATE priority. copy() returns a new instance made through the private copy
 * constructor. The nested Builder maps month, year and seller code onto the request's report
 * fields.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RequestPaymentBalanceSheetReq;
import com.ixsavio.seller.network.model.response.RequestPaymentBalanceSheetRes;

public class RequestPaymentBalanceSheet extends ApiRequest<RequestPaymentBalanceSheetReq,RequestPaymentBalanceSheetRes> {

    public RequestPaymentBalanceSheet(Object tag, ResponseCallback<RequestPaymentBalanceSheetRes> listener, RequestPaymentBalanceSheetReq req) {
        super(Method.POST, APIEndpoint.REQUEST_PAYMENT_BALANCE_SHEET.getURL(), req, RequestPaymentBalanceSheetRes.class, listener, tag);
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public ApiRequest copy() {
        return new RequestPaymentBalanceSheet(this);
    }

    private RequestPaymentBalanceSheet(RequestPaymentBalanceSheet original) {
        super(original);
    }


    public static class Builder {
        private Object tag;
        private ResponseCallback<RequestPaymentBalanceSheetRes> listener;
        /**
         * The month is sent as text and the year as an int. An unset year stays 0 and is sent as
         * 0.
         */
        private String month;
        private int year;
        private String sellerCode;

        /**
         * The builder's sellerCode becomes the request's requestSellerCode, and month and year
         * become the report month and year fields. Each call creates a fresh request body.
         */
        public RequestPaymentBalanceSheet build() {
            RequestPaymentBalanceSheetReq request = new RequestPaymentBalanceSheetReq();
            request.setReportRequestMonth(month);
            request.setReportRequestYear(year);
            request.setRequestSellerCode(sellerCode);
            RequestPaymentBalanceSheet apiRequest = new RequestPaymentBalanceSheet(tag, listener, request);
            return apiRequest;
        }

        public Builder withListener(ResponseCallback<RequestPaymentBalanceSheetRes> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withMonth(String month) {
            this.month = month;
            return this;
        }

        public Builder withYear(int year) {
            this.year = year;
            return this;
        }

        /**
         * Stores the code that build() writes into requestSellerCode.
         */
        public Builder withSellerCode(String code) {
            this.sellerCode=code;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
