/*
 * Holds a seller code along with request and response protocol strings for a seller holidays
 * request; all three are plain strings with unchecked accessors.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetSellerHolidaysRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The protocol values are free-form strings; nothing here limits what they may hold.
	 */
	private String requestProtocol;
	private String responseProtocol;
	private String sellerCode;

	public String getRequestProtocol() {
		return requestProtocol;
	}

	public String getResponseProtocol() {
		return responseProtocol;
	}

	public String getSellerCode() {
		return sellerCode;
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

}
