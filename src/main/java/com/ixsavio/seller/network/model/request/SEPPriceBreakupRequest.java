/*
 * Carries a SUPC with an int brand ID, an int subcategory ID and an int selling price, all
 * settable and readable.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SEPPriceBreakupRequest implements Serializable {

	private String supc;
	private int brandId;
	private int subCategoryId;
	private int sellingPrice;

	public int getBrandId() {
		return brandId;
	}

	/**
	 * Returns the int field widened to float, so a set value of 499 reads back as 499.0. The
	 * setter still accepts whole numbers only.
	 */
	public float getSellingPrice() {
		return sellingPrice;
	}

	public int getSubCategoryId() {
		return subCategoryId;
	}

	public String getSupc() {
		return supc;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setSellingPrice(int sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public void setSubCategoryId(int subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public void setSupc(String supc) {
		this.supc = supc;
	}
}
