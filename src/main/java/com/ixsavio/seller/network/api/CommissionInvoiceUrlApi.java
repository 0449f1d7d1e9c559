/*
 * Requests a download URL for a commission invoice by POSTing a seller code and a report request
 * code. The constructor is private, so instances come only from the builder or from copy().
 * build() copies the two codes into a new GetDownloadUrlForCommInvRequest and passes it, with the
 * callback and tag, to the ApiRequest base. No extra headers or priority are set here, so the
 * ApiRequest defaults apply.
 */
package com.ixsavio.seller.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetDownloadUrlForCommInvRequest;
import com.ixsavio.seller.network.model.response.GetDownloadUrlForCommIvResponse;

public class CommissionInvoiceUrlApi extends ApiRequest<GetDownloadUrlForCommInvRequest,GetDownloadUrlForCommIvResponse> {
    private CommissionInvoiceUrlApi(Object tag, ResponseCallback<GetDownloadUrlForCommIvResponse> listener, GetDownloadUrlForCommInvRequest request) {
        super(Request.Method.POST, APIEndpoint.GET_DOWNLOAD_URL_FOR_COMMISSION_INVOICE.getURL(), request,
                GetDownloadUrlForCommIvResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new CommissionInvoiceUrlApi(this);
    }

    private CommissionInvoiceUrlApi(CommissionInvoiceUrlApi request){
        super(request);
    }


    public static class CommissionInvoiceUrlBuilder {
        private Object tag;
        private ResponseCallback<GetDownloadUrlForCommIvResponse> listener;

        private String sellerCode;
        private String reportRequestCode;

        /**
         * A new request object is made on every build, and either code left unset is sent as null.
         */
        public CommissionInvoiceUrlApi build() {
            GetDownloadUrlForCommInvRequest req = new GetDownloadUrlForCommInvRequest();

            req.setReportRequestCode(reportRequestCode);
            req.setSellerCode(sellerCode);
            return new CommissionInvoiceUrlApi(tag, listener, req);
        }

        public CommissionInvoiceUrlBuilder listener(ResponseCallback<GetDownloadUrlForCommIvResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts only a Context as the tag even though the field is typed Object, so callers
         * cannot give this call any other kind of tag through the builder.
         */
        public CommissionInvoiceUrlBuilder tag(Context context) {
            this.tag = context;
            return this;
        }

        public CommissionInvoiceUrlBuilder sellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }


        public CommissionInvoiceUrlBuilder reportRequestCode(String reportRequestCode) {
            this.reportRequestCode = reportRequestCode;
            return this;
        }
    }
}
