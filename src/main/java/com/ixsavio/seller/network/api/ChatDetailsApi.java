/*
 * Builds a GET request for the chat details of one sub order. The Builder collects a sub-order id,
 * a tag and a response listener. At build time it wraps the id in a ChatDetailsRequest and hands
 * it to the private constructor, which passes the method, URL, request object, response class,
 * listener and tag to ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ChatDetailsRequest;
import com.ixsavio.seller.network.model.response.ChatDetailsResponse;

/**
 * API to get chat details related to customer queries
 * 
 */
public class ChatDetailsApi extends
		ApiRequest<ChatDetailsRequest, ChatDetailsResponse> {

	@Override
	public PendingRequest copy() {
		return null;
	}

	/**
	 * Private, so instances come only from Builder.build(), which always supplies a freshly filled
	 * ChatDetailsRequest.
	 */
	private ChatDetailsApi(Object requestTag,
			ResponseCallback<ChatDetailsResponse> responseListener,
			ChatDetailsRequest reqObj) {
		super(Method.GET, APIEndpoint.GET_CHAT_DETAILS.getURL(), reqObj,
				ChatDetailsResponse.class, responseListener, requestTag);
	}

	/**
	 * Builder for {@link ChatDetailsApi}; subOrderId is the id of the
	 * sub order for which chat details are required
	 */
	public static class Builder {

		private String subOrderId;
		private Object tag;
		private ResponseCallback<ChatDetailsResponse> listener;

		public Builder() {

		}

		/**
		 * Each call creates a new request from the builder's current fields. A sub-order id, tag
		 * or listener that was never set is passed on as null.
		 */
		public ChatDetailsApi build() {

			ChatDetailsRequest req = new ChatDetailsRequest();
			req.setSubOrderId(subOrderId);
			return new ChatDetailsApi(tag, listener, req);
		}

		public Builder setListener(
				ResponseCallback<ChatDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSubOrderId(String subOrderId) {
			this.subOrderId = subOrderId;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

}
