/*
 * Sends a bodyless POST to the signature endpoint, with a null request entity and a Void body
 * type, and passes the parsed response to the listener. SignatureBuilder carries only the tag and
 * listener into the private constructor, and copy() goes through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.NotififySISSystemFOrSignatureResponse;

public class SignatureRequest extends ApiRequest<Void, NotififySISSystemFOrSignatureResponse> {

	@Override
	public ApiRequest copy() {
		return new SignatureRequest(this);
	}

	private SignatureRequest(Object tag,
			ResponseCallback<NotififySISSystemFOrSignatureResponse> listener) {

		super(Method.POST, APIEndpoint.GET_SIGNATURE.getURL(), null,
				NotififySISSystemFOrSignatureResponse.class, listener, tag);

	}

	private SignatureRequest(SignatureRequest request) {
		super(request);

	}

	public static class SignatureBuilder {

		private Object tag;
		private ResponseCallback<NotififySISSystemFOrSignatureResponse> listener;

		/**
		 * With no listener set, null is passed as the callback.
		 */
		public SignatureRequest build() {
			SignatureRequest request = new SignatureRequest(tag,listener);
			return request;
		}

		public SignatureBuilder setListener(
				ResponseCallback<NotififySISSystemFOrSignatureResponse> listener) {
			this.listener = listener;
			return this;
		}

		public SignatureBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

}
