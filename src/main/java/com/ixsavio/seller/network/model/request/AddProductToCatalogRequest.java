/*
 * Wraps a list of UploadProduct entries; the setter stores the given list reference as is, and the
 * field is null until it is set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddProductToCatalogRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Declared as ArrayList, so callers must pass that concrete type rather than any List.
	 */
	private ArrayList<UploadProduct> uploadProductWrapper;
	
	public ArrayList<UploadProduct> getUploadProductWrapper() {
		return uploadProductWrapper;
	}
	
	public void setUploadProductWrapper(ArrayList<UploadProduct> uploadProductWrapper) {
		this.uploadProductWrapper = uploadProductWrapper;
	}
	

   
}
