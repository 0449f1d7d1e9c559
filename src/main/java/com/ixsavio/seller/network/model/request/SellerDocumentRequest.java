/*
 * Holds a seller code, request and response protocol strings, and a list of sheet codes. Every
 * field is package-private and null until set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class SellerDocumentRequest implements Serializable{
	String sellerCode;
	String requestProtocol;
	String responseProtocol;
	/**
	 * Because this is a list, several codes can go in one request, kept in the order given.
	 */
	List<String> sheetCode;
	
	
	public String getRequestProtocol() {
		return requestProtocol;
	}
	public String getResponseProtocol() {
		return responseProtocol;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public List<String> getSheetCode() {
		return sheetCode;
	}
	public void setRequestProtocol(String requestProtocol) {
		this.requestProtocol = requestProtocol;
	}
	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
	public void setSheetCode(List<String> sheetCode) {
		this.sheetCode = sheetCode;
	}
	
}
