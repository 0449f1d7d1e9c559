/*
 * Names one package by its reference code together with its fulfillment mode, as a plain bean with
 * getters and setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class AcceptPackageRequest implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String fulfillmentMode;
	private String packageReferenceCode;

	public String getFulfillmentMode() {
		return this.fulfillmentMode;
	}

	public String getPackageReferenceCode() {
		return this.packageReferenceCode;
	}

	public void setFulfillmentMode(String fulfillmentMode) {
		this.fulfillmentMode = fulfillmentMode;
	}

	public void setPackageReferenceCode(String packageReferenceCode) {
		this.packageReferenceCode = packageReferenceCode;
	}

}
