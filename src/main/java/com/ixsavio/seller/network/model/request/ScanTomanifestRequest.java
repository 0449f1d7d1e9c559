/*
 * Wraps a list of package reference codes. Being a List, it keeps the given order and any
 * duplicates, and it is null until set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class ScanTomanifestRequest implements Serializable{

	
	private static final long serialVersionUID = 1L;

	private List<String> packageReferenceCodes;

	public List<String> getPackageReferenceCodes() {
		return packageReferenceCodes;
	}

	public void setPackageReferenceCodes(List<String> packageReferenceCodes) {
		this.packageReferenceCodes = packageReferenceCodes;
	}
	
	
}
