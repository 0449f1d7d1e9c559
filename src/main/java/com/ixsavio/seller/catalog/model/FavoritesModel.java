/*
 * Mutable pair of a seller code and a SUPC that FavoritesDao writes and reads back; both stay null
 * until set.
 */
package com.ixsavio.seller.catalog.model;

import java.io.Serializable;

public class FavoritesModel implements Serializable{
	private String sellerCode;
	private String supc;
	
	public String getSellerCode() {
		return sellerCode;
	}
	
	public String getSupc() {
		return supc;
	}
	
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
	
	public void setSupc(String supc) {
		this.supc = supc;
	}
}
