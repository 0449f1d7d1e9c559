/*
 * Wraps one package reference code. The fixed serialVersionUID stops Java serialization from
 * deriving one from the class shape.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class RejectPackageRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	private String packageReferenceCode;
	
	public String getPackageReferenceCode() {
		return packageReferenceCode;
	}
	
	public void setPackageReferenceCode(String packageReferenceCode) {
		this.packageReferenceCode = packageReferenceCode;
	}
}
