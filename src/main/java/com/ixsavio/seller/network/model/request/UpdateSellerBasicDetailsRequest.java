/*
 * Gathers bank account details (account number, bank name, branch name, beneficiary name and
 * ifscCode) and a mobile number into one bean for updating a seller's basic details.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSellerBasicDetailsRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The account number is a String, so leading zeros and long digit runs are kept exactly as
     * given instead of being lost or overflowing as a number.
     */
    private String accountNumber;
    private String bankName;
    private String beneficiaryName;
    /**
     * Every value is held as given; this bean checks neither the ifscCode format nor the mobile
     * format.
     */
    private String ifscCode;
    private String mobile;
    private String branchName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
