/*
 * Maps the seller profile reply. The response carries one Payload whose fields cover company
 * identity, bank account, contact details, shipping address and three account flags. Jackson fills
 * it through the setters, skipping keys the Payload does not declare, and readers use the getters,
 * with is-prefixed getters for the boolean flags. These classes declare no serialVersionUID, so
 * Java serialization uses a value computed from the class shape. Adding or removing a field
 * therefore stops previously serialized copies from being read.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Adds only the payload to ValueObject; payload is null when the reply has no such key.
 */
public class GetManageProfileResponse extends ValueObject implements Serializable {

  private Payload  payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * Payload is an inner class rather than a static nested one, so it keeps a hidden reference to
   * its enclosing response. Building one by hand needs response.new Payload(), and
   * Java-serializing a Payload also writes that enclosing response.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public class Payload implements Serializable {
    /**
     * Account number, PAN, IFSC, pincode and mobile number are held as strings, exactly as the
     * JSON text carried them, including any leading zeros; no numeric or format checks apply.
     */
    private String  accountNumber;
    private String  accountType;
    /**
     * The three booleans are primitives, so a missing key reads as false. Their getters use the is
     * prefix, which Jackson maps to the properties active, funded and sscEnabled.
     */
    private boolean active;
    private String  bankName;
    private String  beneficiaryName;
    private String  branchName;
    private String  companyDisplayName;
    private String  companyName;
    private String  companyPAN;
    private boolean funded;
    private String  ifscCode;
    private String  mobileNumber;
    private String  mou;
    private String  primaryEmail;
    private String  shippingAddress;
    private String  shippingCity;
    private String  shippingPincode;
    private String  shippingState;
    private boolean sscEnabled;
    private String  vat;

    public String getAccountNumber() {
      return accountNumber;
    }

    public String getAccountType() {
      return accountType;
    }

    public String getBankName() {
      return bankName;
    }

    public String getBeneficiaryName() {
      return beneficiaryName;
    }

    public String getBranchName() {
      return branchName;
    }

    public String getCompanyDisplayName() {
      return companyDisplayName;
    }

    public String getCompanyName() {
      return companyName;
    }

    public String getCompanyPAN() {
      return companyPAN;
    }

    public String getIfscCode() {
      return ifscCode;
    }

    public String getMobileNumber() {
      return mobileNumber;
    }

    public String getMou() {
      return mou;
    }

    public String getPrimaryEmail() {
      return primaryEmail;
    }

    public String getShippingAddress() {
      return shippingAddress;
    }

    public String getShippingCity() {
      return shippingCity;
    }

    public String getShippingPincode() {
      return shippingPincode;
    }

    public String getShippingState() {
      return shippingState;
    }

    public String getVat() {
      return vat;
    }

    public boolean isActive() {
      return active;
    }

    public boolean isFunded() {
      return funded;
    }

    public boolean isSscEnabled() {
      return sscEnabled;
    }

    public void setAccountNumber(String accountNumber) {
      this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
      this.accountType = accountType;
    }

    public void setActive(boolean active) {
      this.active = active;
    }

    public void setBankName(String bankName) {
      this.bankName = bankName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
      this.beneficiaryName = beneficiaryName;
    }

    public void setBranchName(String branchName) {
      this.branchName = branchName;
    }

    public void setCompanyDisplayName(String companyDisplayName) {
      this.companyDisplayName = companyDisplayName;
    }

    public void setCompanyName(String companyName) {
      this.companyName = companyName;
    }

    public void setCompanyPAN(String companyPAN) {
      this.companyPAN = companyPAN;
    }

    public void setFunded(boolean funded) {
      this.funded = funded;
    }

    public void setIfscCode(String ifscCode) {
      this.ifscCode = ifscCode;
    }

    public void setMobileNumber(String mobileNumber) {
      this.mobileNumber = mobileNumber;
    }

    public void setMou(String mou) {
      this.mou = mou;
    }

    public void setPrimaryEmail(String primaryEmail) {
      this.primaryEmail = primaryEmail;
    }

    public void setShippingAddress(String shippingAddress) {
      this.shippingAddress = shippingAddress;
    }

    public void setShippingCity(String shippingCity) {
      this.shippingCity = shippingCity;
    }

    public void setShippingPincode(String shippingPincode) {
      this.shippingPincode = shippingPincode;
    }

    public void setShippingState(String shippingState) {
      this.shippingState = shippingState;
    }

    public void setSscEnabled(boolean sscEnabled) {
      this.sscEnabled = sscEnabled;
    }

    public void setVat(String vat) {
      this.vat = vat;
    }

  }

}
