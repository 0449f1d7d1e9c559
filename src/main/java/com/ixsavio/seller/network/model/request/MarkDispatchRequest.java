/*
 * Holds what is sent to mark one package as dispatched: its package reference code, the
 * fulfillment mode and an OTP, all as strings with plain getters and setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class MarkDispatchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String            fulfillmentMode;
    /**
     * Nothing here checks its length or format; it is passed on as given.
     */
    private String            otp;
    private String            packageReferenceCode;

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public String getOtp() {
        return otp;
    }

    public String getPackageReferenceCode() {
        return packageReferenceCode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPackageReferenceCode(String packageReferenceCode) {
        this.packageReferenceCode = packageReferenceCode;
    }

}
