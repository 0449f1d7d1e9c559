/*
 * Sends a gateway GET with an OTPValidateRequest and delivers the parsed OTPValidateResendResponse
 * to the listener. The payload is built from the Builder's OTP, the device id and the stored
 * seller code. copy() duplicates a request through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import android.content.Context;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OTPValidateRequest;
import com.ixsavio.seller.network.model.response.OTPValidateResendResponse;
import com.ixsavio.seller.util.AppUtils;

/**
 * Gateway GET that carries an OTP, the device id and the stored seller code.
 */
public class ValidateResendOtpApi2 extends GatewayRequest<OTPValidateRequest, OTPValidateResendResponse> {

	public ValidateResendOtpApi2(Object tag, ResponseCallback<OTPValidateResendResponse> listener, OTPValidateRequest reqPayload, int mobileNo) {
		super(Method.GET, GatewayAPIEndpoint.VALIDATE_RESEND_OTP.getUrl(), reqPayload, OTPValidateResendResponse.class, listener, tag);  
	}
	
	public ValidateResendOtpApi2(ValidateResendOtpApi2 request) {
        super(request);
    }

	@Override
    public PendingRequest copy() {
        return new ValidateResendOtpApi2(this);
    }

	
	 
	
	public static class Builder {
		private ResponseCallback<OTPValidateResendResponse> listener;
		private Object context;
		/**
		 * The OTP is copied into the payload as given. If it is never set, null is sent.
		 */
		private String otp;

        /**
         * The device id and seller code are looked up when build() runs, not when the setters are
         * called.
         */
        public ValidateResendOtpApi2 build() {
        	OTPValidateRequest item = new OTPValidateRequest();
        	item.setOtp(otp);
            // The context is cast to an Android Context here. setContext must receive a Context,
            // or be left null, or build() throws ClassCastException.
            item.setDeviceId(AppUtils.getDeviceId((Context) context));      
            // The seller code is the stored one, not taken from a Builder field.
            item.setSellerCode(PrefManager.getString("sellerCode", ""));
            return new ValidateResendOtpApi2(context, listener, item, 0);
        }

        public Builder setListener(ResponseCallback<OTPValidateResendResponse> listener) {
            this.listener = listener;
            return this;
        }
        
        public Builder setOtp(String otp) {
            this.otp = otp;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }
              
    }

}
