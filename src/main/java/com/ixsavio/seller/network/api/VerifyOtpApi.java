/*
 * Builds a POST request that sends an OTP string to the verify-OTP endpoint and hands an
 * OTPProfileValidateResponse to a listener. The builder wraps the OTP in an
 * OTPProfileValidateRequest and passes it, with the listener and tag, to the public constructor.
 * copy duplicates the request through the protected copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OTPProfileValidateRequest;
import com.ixsavio.seller.network.model.response.OTPProfileValidateResponse;

public class VerifyOtpApi extends ApiRequest<OTPProfileValidateRequest, OTPProfileValidateResponse> {

    /**
     * Takes the body first, then the listener, then the tag.
     */
    public VerifyOtpApi(OTPProfileValidateRequest otpReq, ResponseCallback<OTPProfileValidateResponse> listener,
                        Object reqTag) {
        super(Method.POST, APIEndpoint.VERIFY_OTP.getURL(), otpReq,
                OTPProfileValidateResponse.class, listener, reqTag);
    }

    @Override
    public PendingRequest copy() {
        return new VerifyOtpApi(this);
    }

    /**
     * Used by copy; ApiRequest carries the state over.
     */
    protected VerifyOtpApi(VerifyOtpApi other) {
        super(other);
    }

    /**
     * A builder class for building VerifyOtpApi
     *
     */
    public static class VerifyOtpApiBuilder {

        private String                         otp;
        private Object                         tag;
        private ResponseCallback<OTPProfileValidateResponse> listener;

        /**
         * Builds the VerifyOtpApi Request
         *
         * @return
         */
        public VerifyOtpApi build() {
            OTPProfileValidateRequest req = new OTPProfileValidateRequest();
            // otp is null if the otp setter was not called, and it is sent as set, with no checks
            // here.
            req.setOtp(otp);
            return new VerifyOtpApi(req, listener, tag);
        }

        public VerifyOtpApiBuilder listener( ResponseCallback<OTPProfileValidateResponse> listener) {
            this.listener = listener;
            return this;
        }

        public VerifyOtpApiBuilder otp( String aOtp) {
            otp = aOtp;
            return this;
        }

        public VerifyOtpApiBuilder tag( Object aTag) {
            tag = aTag;
            return this;
        }
    }

}
