/*
 * Wraps one package as the payload by reusing GetOrderPackagesResponse's Package, so its
 * null-to-false flag getters and key bindings apply here too.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

public class GetPackageByRefCodeResponse extends ValueObject implements Serializable{

	GetOrderPackagesResponse.Payload.Package payload;

	public GetOrderPackagesResponse.Payload.Package getPayload() {
		return payload;
	}

	public void setPayload(GetOrderPackagesResponse.Payload.Package payload) {
		this.payload = payload;
	}
}
