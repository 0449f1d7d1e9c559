package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.MarkDispatchRequest;
import com.ixsavio.seller.network.model.response.MarkDispatchResponse;

/**
 * Posts a dispatch mark for one package, with an OTP and fulfilment mode.
 */
public class MarkDispatchCall extends ApiRequest<MarkDispatchRequest, MarkDispatchResponse> {


    @Override
    public ApiRequest copy() {
        return new MarkDispatchCall(this);
    }

    private MarkDispatchCall(Object tag, ResponseCallback<MarkDispatchResponse> listener, MarkDispatchRequest request) {
        super(Method.POST, APIEndpoint.GET_SDI_MARKDISPATCH.getURL(), request, MarkDispatchResponse.class, listener, tag);
    }

    private MarkDispatchCall(MarkDispatchCall api) {
        super(api);
    }


    public static class MarkDispatchBuilder {

        private Object tag;
        private ResponseCallback<MarkDispatchResponse> listener;
        private String otp;
        private String packageReferenceCode;
        private String fulfillmentMode;

        /**
         * Fields never set are sent as null; the builder checks none of them.
         */
        public MarkDispatchCall build() {
            MarkDispatchRequest request = new MarkDispatchRequest();
            request.setFulfillmentMode(fulfillmentMode);
            request.setPackageReferenceCode(packageReferenceCode);
            request.setOtp(otp);

            return new MarkDispatchCall(tag, listener, request);
        }

        public MarkDispatchBuilder listener(ResponseCallback<MarkDispatchResponse> listener) {
            this.listener = listener;
            return this;
        }

        public MarkDispatchBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The mode string is passed through unchanged, with no check on its value.
         */
        public MarkDispatchBuilder fulfillmentMode(String mode) {

            this.fulfillmentMode = mode;

            return this;
        }

        public MarkDispatchBuilder otp(String otp) {

            this.otp = otp;

            return this;
        }

        public MarkDispatchBuilder packageReferenceCode(String code) {
            this.packageReferenceCode = code;

            return this;
        }
    }
}
