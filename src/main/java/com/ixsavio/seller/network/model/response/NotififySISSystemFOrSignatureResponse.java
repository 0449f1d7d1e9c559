/*
 * Carries a Boolean payload that is null when the response gives no value.
 */
package com.ixsavio.seller.network.model.response;

public class NotififySISSystemFOrSignatureResponse extends ValueObject {

	Boolean payload;

	public Boolean isPayload() {
		return payload;
	}

	public void setPayload(Boolean payload) {
		this.payload = payload;
	}

	
}
