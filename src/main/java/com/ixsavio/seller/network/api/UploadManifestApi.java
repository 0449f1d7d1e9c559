/*
 * Declares a gateway request typed for manifest upload whose only constructors pass null or
 * another instance to GatewayRequest, so everything it sends comes from the base class or from
 * subclasses; copy() clones it through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.request.UploadManifestRequest;
import com.ixsavio.seller.network.model.response.UploadManifestResponse;

public class UploadManifestApi extends GatewayRequest<UploadManifestRequest, UploadManifestResponse>{

	/**
	 * Protected, so only subclasses and classes in this package can create an instance.
	 */
	protected UploadManifestApi() {
		super(null);
	}

	private UploadManifestApi(UploadManifestApi other) {
		super(other);
	}

	@Override
	public PendingRequest copy() {
		return new UploadManifestApi(this);
	}
}
