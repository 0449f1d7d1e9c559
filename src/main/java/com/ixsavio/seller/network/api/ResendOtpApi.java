/*
 * Builds a GET request with no body to the resend-OTP endpoint, answered with an
 * OTPResendResponse. The builder only collects a listener and a tag and passes them to the public
 * constructor, which fixes the method and the URL.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.OTPResendResponse;

public class ResendOtpApi extends ApiRequest<Void, OTPResendResponse> {

    /**
     * Takes the listener first and the tag second, the reverse of classes such as AdsSummaryApi
     * that take the tag first.
     */
    public ResendOtpApi(ResponseCallback<OTPResendResponse> listener, Object tag) {
        super(Method.GET, APIEndpoint.RESEND_OTP.getURL(), null, OTPResendResponse.class,
                listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return null;
    }

    /**
     * A builder class for building ResendOtpApi
     *
     */
    public static class ResendOtpApiBuilder {

        private Object                      tag;
        private ResponseCallback<OTPResendResponse> listener;

        /**
         * Builds the ResendOtpApi Request
         *
         * @return
         */
        public ResendOtpApi build() {
            // Both values may be null if their setters were not called.
            return new ResendOtpApi(listener, tag);
        }

        /**
         * Setter for listener
         * @param listener
         * @return
         */
        public ResendOtpApiBuilder listener( ResponseCallback<OTPResendResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setter for tag
         * @param tag
         * @return
         */
        public ResendOtpApiBuilder tag( Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
