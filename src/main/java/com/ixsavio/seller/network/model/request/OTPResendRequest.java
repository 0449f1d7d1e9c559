/*
 * Names the seller and device for which an OTP is to be resent; both are strings set and read
 * through plain accessors.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class OTPResendRequest implements Serializable {

    private String deviceId;

    private String sellerCode;

    public String getDeviceId() {
        return deviceId;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

}
