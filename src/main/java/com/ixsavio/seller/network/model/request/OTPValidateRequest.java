package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Checks an OTP for the seller and device.
 */
public class OTPValidateRequest implements Serializable {

    private String deviceId;
    /**
     * Held as an int, so a code with leading zeros loses them; 0 is sent when never set.
     */
    private int    otp;
    private String sellerCode;

    public String getDeviceId() {
        return deviceId;
    }

    public int getOtp() {
        return otp;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

}
