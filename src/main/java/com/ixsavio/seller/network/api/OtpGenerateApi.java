/*
 * Asks the server to generate an OTP by POSTing an email id and a mobile number to the
 * generate-OTP endpoint, then passes the OTPGenerateResponse to the callback. OtpGenerateBuilder
 * fills an OTPGenerateRequest and calls the public constructor. That constructor takes its
 * arguments in the order request, listener, tag, unlike the tag-first order of the other requests
 * in this package.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OTPGenerateRequest;
import com.ixsavio.seller.network.model.response.OTPGenerateResponse;

public class OtpGenerateApi extends ApiRequest<OTPGenerateRequest, OTPGenerateResponse> {

    public OtpGenerateApi(OTPGenerateRequest request, ResponseCallback<OTPGenerateResponse> listener, Object tag) {
        super(Method.POST, APIEndpoint.GENERATE_OTP.getURL(), request,
                OTPGenerateResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new OtpGenerateApi(this);
    }

    /**
     * Protected and typed to any ApiRequest, so subclasses can reuse it. copy() passes this.
     */
    protected OtpGenerateApi(ApiRequest request) {
        super(request);
    }

    public static class OtpGenerateBuilder {
        private String emailId;
        private String mobileNumber;
        private ResponseCallback<OTPGenerateResponse> listener;
        private Object tag;

        /**
         * Either contact field may be left unset and is then sent as null. build() does not check
         * that at least one of them is present.
         */
        public OtpGenerateApi build() {
            OTPGenerateRequest request = new OTPGenerateRequest();
            request.setEmailId(emailId);
            request.setMobileNumber(mobileNumber);
            OtpGenerateApi apiRequest = new OtpGenerateApi(request, listener, tag);
            return apiRequest;
        }

        public OtpGenerateBuilder setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        public OtpGenerateBuilder setListener(ResponseCallback<OTPGenerateResponse> listener) {
            this.listener = listener;
            return this;
        }

        public OtpGenerateBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public OtpGenerateBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
