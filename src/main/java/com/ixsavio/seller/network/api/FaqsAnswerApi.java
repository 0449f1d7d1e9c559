/*
 * Asks the gateway for the answer to one FAQ with a bodiless GET at immediate priority. The FAQ id
 * is appended straight onto the endpoint URL.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.FaqsAnswerResponse;

public class FaqsAnswerApi extends GatewayRequest<Void, FaqsAnswerResponse> {
	public static class Builder {
		private String faqId;

		private Object tag;
		private ResponseCallback<FaqsAnswerResponse> listener;

		public FaqsAnswerApi build() {

			return new FaqsAnswerApi(tag, listener, faqId);

		}

		public Builder withFaqId(String faqId) {
			this.faqId = faqId;
			return this;
		}

		public Builder withListener(ResponseCallback<FaqsAnswerResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}

	 @Override
	    public Priority getPriority() {
	        // IMMEDIATE is the highest Volley priority, so the queue takes this request ahead of
	        // lower-priority ones.
	        return Priority.IMMEDIATE;
	    }

	/**
	 * Public, so callers may skip the Builder and pass tag, listener and FAQ id directly.
	 */
	public FaqsAnswerApi(Object tag, ResponseCallback<FaqsAnswerResponse> listener, String faqId) {
		// The id is concatenated with no separator, so the endpoint URL must already end where the
		// id belongs.
		super(Method.GET, GatewayAPIEndpoint.FAQS_ANSWER.getUrl() + faqId, null, FaqsAnswerResponse.class, listener, tag);
	}

	@Override
    public PendingRequest copy() {
		return new FaqsAnswerApi(this);
	}

	private FaqsAnswerApi(FaqsAnswerApi copy) {
		super(copy);
	}

}
