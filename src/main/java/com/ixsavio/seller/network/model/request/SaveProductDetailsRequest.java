/*
 * Carries a SUPC with a maximum retail price, a minimum selling price, a quantity and a selling
 * price. Unknown JSON properties are skipped on read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SaveProductDetailsRequest implements Serializable {

	private String supc;
	/**
	 * The numbers are Integer objects, not int, so an unset field stays null instead of 0.
	 * Unboxing a null getter result into an int throws NullPointerException.
	 */
	private Integer maxRetailPrice;
	private Integer minSellingPrice;
	private Integer quantity;
	private Integer sellingPrice;

	public Integer getMaxRetailPrice() {
		return maxRetailPrice;
	}

	public Integer getMinSellingPrice() {
		return minSellingPrice;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Integer getSellingPrice() {
		return sellingPrice;
	}

	public String getSupc() {
		return supc;
	}

	public void setMaxRetailPrice(Integer maxRetailPrice) {
		this.maxRetailPrice = maxRetailPrice;
	}

	public void setMinSellingPrice(Integer minSellingPrice) {
		this.minSellingPrice = minSellingPrice;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setSellingPrice(Integer sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public void setSupc(String supc) {
		this.supc = supc;
	}
}
