/*
 * Response whose payload is a single string, read and written through plain accessors.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

public class GetUploadeSignatureResponse extends ValueObject implements Serializable {

	String payload;

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

}
