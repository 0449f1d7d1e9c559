/*
 * Carries an OTP together with the seller code and device id it is checked against, the same pair
 * used by the resend request.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class OTPValidateRequest implements Serializable {

    /**
     * Set separately from the OTP; callers must fill all three fields themselves.
     */
    private String deviceId;
    /** The digits as typed, so leading zeros are kept. */
    private String otp;
    private String sellerCode;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOtp() {
        return otp;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

}
