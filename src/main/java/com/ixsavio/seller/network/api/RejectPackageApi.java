/*
 * Rejects a single package by posting a RejectPackageRequest that holds its reference code to the
 * reject-package URL. The parsed RejectPackageResponse goes to the listener. Both constructors are
 * private, so the Builder is the only public way to create a request, and copy() uses the copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RejectPackageRequest;
import com.ixsavio.seller.network.model.response.RejectPackageResponse;

public class RejectPackageApi extends ApiRequest<RejectPackageRequest, RejectPackageResponse> {

    private RejectPackageApi( Object tag, ResponseCallback<RejectPackageResponse> listener, RejectPackageRequest rejectPackageRequest) {
        super(Method.POST, APIEndpoint.GET_SDI_REJECTPACKAGE.getURL(), rejectPackageRequest, RejectPackageResponse.class, listener, tag);
    }

    private RejectPackageApi(RejectPackageApi request) {
        super(request);
    }

    @Override
    public ApiRequest copy() {
        return new RejectPackageApi(this);
    }

    public static class Builder {
        private String referenceCode;
        private ResponseCallback<RejectPackageResponse> listener;
        private Object context;

        public RejectPackageApi build() {
            // Each build creates a fresh payload. An unset reference code is sent as null.
            RejectPackageRequest request = new RejectPackageRequest();
            request.setPackageReferenceCode(referenceCode);
            return new RejectPackageApi( context, listener, request);
        }

        public Builder setListener(ResponseCallback<RejectPackageResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Builder setReferenceCode(String referenceCode) {
            this.referenceCode = referenceCode;
            return this;
        }
    }
}
