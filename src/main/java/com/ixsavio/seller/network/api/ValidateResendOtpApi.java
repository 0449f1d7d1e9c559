/*
 * Sends a PUT to the gateway's validate-resend OTP endpoint, carrying the device id and the stored
 * seller code. build() derives the device id from the tag, so the tag must be an Android Context,
 * and any other non-null object fails the cast with ClassCastException. copy() duplicates the
 * request through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import android.content.Context;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OTPResendRequest;
import com.ixsavio.seller.network.model.response.OTPValidateResendResponse;
import com.ixsavio.seller.util.AppUtils;

public class ValidateResendOtpApi extends GatewayRequest<OTPResendRequest, OTPValidateResendResponse> {
	public static class Builder {

		private Object tag;
		private int otpType;
		private ResponseCallback<OTPValidateResendResponse> listener;

		public ValidateResendOtpApi build() {

			OTPResendRequest request = new OTPResendRequest();
			// The tag serves both as the Context for the device id and as the request tag. A null
			// tag passes the cast and reaches AppUtils.getDeviceId as null.
			request.setDeviceId(AppUtils.getDeviceId((Context) tag));
			// A seller code that was never stored is sent as an empty string.
			request.setSellerCode(PrefManager.getString("sellerCode", ""));

			return new ValidateResendOtpApi(tag, listener, request, otpType);
		}

		public Builder withListener(ResponseCallback<OTPValidateResendResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

	/**
	 * Public, so callers can skip the Builder and supply their own request model.
	 */
	public ValidateResendOtpApi(Object tag, ResponseCallback<OTPValidateResendResponse> listener, OTPResendRequest request, int otpType) {
		super(Method.PUT, GatewayAPIEndpoint.VALIDATE_RESEND_OTP.getUrl(), request, OTPValidateResendResponse.class, listener, tag);
	}

	@Override
    public PendingRequest copy() {
		return new ValidateResendOtpApi(this);
	}

	public ValidateResendOtpApi(ValidateResendOtpApi copy) {
		super(copy);
	}
}
