/*
 * Builds a POST request to the SEND_COMMISSION_EMAIL endpoint carrying a request code, a seller
 * code and an invoice date, with the response parsed into SendEmailResponse. Builder stores these
 * strings, and build() copies them into a SendEmailRequest before calling the public constructor.
 * The request runs at IMMEDIATE priority, as the commission list request does, and copy() clones
 * through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SendEmailRequest;
import com.ixsavio.seller.network.model.response.SendEmailResponse;

public class SendCommissionEmail extends ApiRequest<SendEmailRequest, SendEmailResponse> {

    public SendCommissionEmail(Object tag, ResponseCallback<SendEmailResponse> listener, SendEmailRequest request) {
        super(Method.POST, APIEndpoint.SEND_COMMISSION_EMAIL.getURL(), request, SendEmailResponse.class, listener, tag);
    }

    private SendCommissionEmail(SendCommissionEmail copy) {
        super(copy);
    }

    @Override
    public ApiRequest copy() {
        return new SendCommissionEmail(this);
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }
    
    public static class Builder {

        private String requestCode;

        /**
         * The invoice date is kept as a plain string and passed through unchanged, with no format
         * check.
         */
        private String invoiceDate;
        private String requestSellerCode;

        private ResponseCallback<SendEmailResponse> listener;
        private Object tag;

        public Builder setRequestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
            return this;
        }

        public Builder setRequestSellerCode(String requestSellerCode) {
            this.requestSellerCode = requestSellerCode;
            return this;
        }

        public Builder setListener(ResponseCallback<SendEmailResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Any of the three values left unset is sent as null. Each call makes a new
         * SendEmailRequest from the current fields.
         */
        public SendCommissionEmail build() {
            SendEmailRequest req = new SendEmailRequest();
            req.setRequestCode(requestCode);
            req.setRequestSellerCode(requestSellerCode);
            req.setInvoiceDate(invoiceDate);
            return new SendCommissionEmail(tag, listener, req);
        }
    }


}
