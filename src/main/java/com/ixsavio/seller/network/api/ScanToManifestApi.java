/*
 * Posts a list of package reference codes to the scan-to-manifest endpoint. The builder keeps the
 * list it is given and puts it into a ScanTomanifestRequest in build(). The public constructor
 * binds the endpoint and the ScanToManifestResponse type, and getPriority puts the request ahead
 * of lower-priority work in Volley's queue.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ScanTomanifestRequest;
import com.ixsavio.seller.network.model.response.ScanToManifestResponse;

import java.util.List;

public class ScanToManifestApi extends ApiRequest<ScanTomanifestRequest, ScanToManifestResponse> {

	public static class ScanToManifestBuilder {

		/**
		 * The list is stored as given and set on the request in build(), so changes the caller
		 * makes to it before sending are included in the request.
		 */
		private List<String> packageReferenceCodes;

		private Object owner;
		private ResponseCallback<ScanToManifestResponse> listener;

		public ScanToManifestApi build() {
			ScanTomanifestRequest request = new ScanTomanifestRequest();
			// If setPackageReferenceCodes was never called, the request carries a null list.
			request.setPackageReferenceCodes(packageReferenceCodes);
			return new ScanToManifestApi(owner, listener, request);
		}

		public ScanToManifestBuilder setListener(ResponseCallback<ScanToManifestResponse> listener) {
			this.listener = listener;
			return ScanToManifestBuilder.this;
		}

		public ScanToManifestBuilder setPackageReferenceCodes(List<String> packageReferenceCodes) {
			this.packageReferenceCodes = packageReferenceCodes;
			return ScanToManifestBuilder.this;
		}

		public ScanToManifestBuilder setOwner(Object owner) {
			this.owner = owner;
			return ScanToManifestBuilder.this;
		}
	}

	public ScanToManifestApi(Object owner, ResponseCallback<ScanToManifestResponse> listener, ScanTomanifestRequest request) {
		super(Method.POST, APIEndpoint.SCAN_TO_MANIFEST.getURL(), request, ScanToManifestResponse.class, listener, owner);
	}

	@Override
	public Request.Priority getPriority() {
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public ApiRequest copy() {
		return new ScanToManifestApi(this);
	}

	/**
	 * Private, so copies are made only through copy().
	 */
	private ScanToManifestApi(ScanToManifestApi request) {
		super(request);
	}
}
