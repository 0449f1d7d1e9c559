/*
 * Names the packages to remove from a manifest: a seller code, a fulfillment type and a set of
 * package reference codes. It also holds two protocol fields that come prefilled.
 */
package com.ixsavio.seller.network.model.request;

import java.util.Set;

public class RemoveManifestPackageReq {
	
	/**
	 * Every new instance starts with "SELLER_MOBILE" and "PROTOCOL_JSON". The setters can
	 * overwrite both values, null included.
	 */
	private String callingSystem = "SELLER_MOBILE";
	private String responseProtocol = "PROTOCOL_JSON";
	private String sellerCode;
	private String fulfillmentType;
	/**
	 * Because this is a Set, a reference code added twice is held only once. It is null until set.
	 */
	private Set<String> referenceCodes;
	
	
	public String getCallingSystem() {
		return callingSystem;
	}
	public String getFulfillmentType() {
		return fulfillmentType;
	}
	public Set<String> getReferenceCodes() {
		return referenceCodes;
	}
	public String getResponseProtocol() {
		return responseProtocol;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public void setCallingSystem(String callingSystem) {
		this.callingSystem = callingSystem;
	}
	public void setFulfillmentType(String fulfillmentType) {
		this.fulfillmentType = fulfillmentType;
	}
	public void setReferenceCodes(Set<String> referenceCodes) {
		this.referenceCodes = referenceCodes;
	}
	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

}
