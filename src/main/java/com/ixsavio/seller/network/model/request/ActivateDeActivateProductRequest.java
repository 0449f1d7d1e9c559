/*
 * Bundles a supc, vendor code, storefront and upload id with an enabledBySeller flag, the
 * updater's name, and request and response protocol strings, all exposed through getters and
 * setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any field change
 * makes older serialized copies unreadable.
 */
public class ActivateDeActivateProductRequest implements Serializable{

	/**
	 * A boxed Boolean allows three states: true, false, or null when the flag was never set.
	 */
	private Boolean enabledBySeller;
	private String requestProtocol;
	private String responseProtocol;
	private String storefront;
	private String supc;
	private String updatedBy;
	private String uploadId;
	private String vendorCode;
	public Boolean getEnabledBySeller() {
		return enabledBySeller;
	}
	public String getRequestProtocol() {
		return requestProtocol;
	}
	public String getResponseProtocol() {
		return responseProtocol;
	}
	public String getStorefront() {
		return storefront;
	}
	public String getSupc() {
		return supc;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public String getUploadId() {
		return uploadId;
	}
	public String getVendorCode() {
		return vendorCode;
	}
	public void setEnabledBySeller(Boolean enabledBySeller) {
		this.enabledBySeller = enabledBySeller;
	}
	public void setRequestProtocol(String requestProtocol) {
		this.requestProtocol = requestProtocol;
	}
	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}
	public void setStorefront(String storefront) {
		this.storefront = storefront;
	}
	public void setSupc(String supc) {
		this.supc = supc;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}


}
