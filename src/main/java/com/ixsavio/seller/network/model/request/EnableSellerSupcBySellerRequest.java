/*
 * Carries a seller's enable or disable choice for one supc on one store front, with vendor code,
 * updater and protocol strings, as plain getters and setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class EnableSellerSupcBySellerRequest implements Serializable{

  /**
   * Primitive boolean, so a request built without setEnabledBySeller says false, which cannot be
   * told apart from an explicit disable.
   */
  private boolean enabledBySeller;

  private String requestProtocol;
  
  private String responseProtocol;
  
  private String storeFront;
  
  private String supc;
  
  private String updatedBy;
  
  private String vendorCode;

public String getRequestProtocol() {
	return requestProtocol;
}

public String getResponseProtocol() {
	return responseProtocol;
}

public String getStoreFront() {
	return storeFront;
}

public String getSupc() {
	return supc;
}

public String getUpdatedBy() {
	return updatedBy;
}

public String getVendorCode() {
	return vendorCode;
}

/**
 * Uses the is prefix for a boolean, so JavaBeans tools expose this as the enabledBySeller
 * property.
 */
public boolean isEnabledBySeller() {
	return enabledBySeller;
}

public void setEnabledBySeller(boolean enabledBySeller) {
	this.enabledBySeller = enabledBySeller;
}

public void setRequestProtocol(String requestProtocol) {
	this.requestProtocol = requestProtocol;
}

public void setResponseProtocol(String responseProtocol) {
	this.responseProtocol = responseProtocol;
}

public void setStoreFront(String storeFront) {
	this.storeFront = storeFront;
}

public void setSupc(String supc) {
	this.supc = supc;
}

public void setUpdatedBy(String updatedBy) {
	this.updatedBy = updatedBy;
}

public void setVendorCode(String vendorCode) {
	this.vendorCode = vendorCode;
}
 
  



  
}
