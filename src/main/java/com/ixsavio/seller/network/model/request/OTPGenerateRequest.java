/*
 * Holds an email id and a mobile number as strings; nothing here checks their format.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPGenerateRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both fields can be null at once, because no constructor or setter requires either one to be
     * set.
     */
    private String emailId;
    private String mobileNumber;

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
