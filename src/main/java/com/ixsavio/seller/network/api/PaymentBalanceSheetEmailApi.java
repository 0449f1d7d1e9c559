/*
 * Sends the request as a GET carrying a seller code, a report request code and a month, all as
 * strings. The builder stores the three values, and build() copies them into a new
 * SendPaymentBalanceSheetEmailReq that goes with the callback and tag to the ApiRequest base. The
 * public constructor also accepts a ready request. Calls run at Volley's IMMEDIATE priority, and
 * copy() yields a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SendPaymentBalanceSheetEmailReq;
import com.ixsavio.seller.network.model.response.SendEmailResponse;

/**
 * Requests that the payment balance sheet report for a month be sent by e-mail.
 */
public class PaymentBalanceSheetEmailApi extends ApiRequest<SendPaymentBalanceSheetEmailReq,SendEmailResponse> {

    public static class PaymentBalanceSheetEmailBuilder {
        private Object tag;
        private ResponseCallback<SendEmailResponse> listener;

        private String requestSellerCode;
        private String reportRequestCode;
        /**
         * The month is passed through unchanged as a string. No format is checked here, so any
         * value the caller sets reaches the request.
         */
        private String month;

        /**
         * A new request object is created on each build, and every field that was not set goes out
         * as null.
         */
        public PaymentBalanceSheetEmailApi build() {
            SendPaymentBalanceSheetEmailReq req = new SendPaymentBalanceSheetEmailReq();

            req.setReportRequestCode(reportRequestCode);
            req.setRequestSellerCode(requestSellerCode);

            req.setMonth(month);

            return new PaymentBalanceSheetEmailApi(tag, listener, req);
        }

        public PaymentBalanceSheetEmailBuilder listener(ResponseCallback<SendEmailResponse> listener) {
            this.listener = listener;
            return this;
        }

        public PaymentBalanceSheetEmailBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PaymentBalanceSheetEmailBuilder requestSellerCode(String requestSellerCode) {
            this.requestSellerCode= requestSellerCode;
            return this;
        }
        public PaymentBalanceSheetEmailBuilder reportRequestCode(String reportRequestCode) {
            this.reportRequestCode= reportRequestCode;
            return this;
        }
        public PaymentBalanceSheetEmailBuilder month(String month) {
            this.month= month;
            return this;
        }
    }

    public PaymentBalanceSheetEmailApi(Object tag, ResponseCallback<SendEmailResponse> listener, SendPaymentBalanceSheetEmailReq request) {
        // Uses GET even though a request object is supplied, and it is up to ApiRequest how that
        // object's fields reach the server.
        super(Request.Method.GET, APIEndpoint.SEND_PAYMENT_BALANCE_SHEET_EMAIL.getURL(), request,
                SendEmailResponse.class, listener, tag);
    }

    @Override
    public Priority getPriority() {
        // Moves this call ahead of lower-priority requests in the same Volley queue.
        return Priority.IMMEDIATE;
    }

    @Override
    public ApiRequest copy() {
        return new PaymentBalanceSheetEmailApi(this);
    }


    private PaymentBalanceSheetEmailApi(PaymentBalanceSheetEmailApi request){
        super(request);
    }
}
