/*
 * Wraps a single otp string; because it is text rather than a number, any leading zeros are kept.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPProfileValidateRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
