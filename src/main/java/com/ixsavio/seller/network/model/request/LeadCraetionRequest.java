/*
 * Holds a company name, mobile number, email ID, primary category and pincode as plain strings for
 * a lead creation request; setters store values as given with no format checks.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class LeadCraetionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyName;
    /**
     * Kept as a string, so leading zeros or a prefix survive exactly as typed.
     */
    private String mobileNo;
    private String emailID;
    private String primaryCategory;
    private String pincode;

    public String getCompanyName() {
        return companyName;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPrimaryCategory() {
        return primaryCategory;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setEmailID(final String emailID) {
        this.emailID = emailID;
    }

    public void setMobileNo(final String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }

    public void setPrimaryCategory(final String primaryCategory) {
        this.primaryCategory = primaryCategory;
    }

    /**
     * Static, so it belongs to the class rather than to any instance; it only returns the fixed
     * serialVersionUID of 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
