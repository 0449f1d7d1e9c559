/*
 * Sends a GET request carrying an account id and an amount to the ads payable-calculation endpoint
 * and hands the parsed response to a callback. Callers fill the nested Builder, whose build()
 * copies its values into a request bean and passes it to the public constructor; the base request
 * class does the sending and parsing. Each request adds a sellerEmail header and runs at immediate
 * priority. copy() makes a duplicate through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsCalculatePayableRequest;
import com.ixsavio.seller.network.model.response.AdsCalculatePayableResponse;
import com.ixsavio.seller.dao.prefs.PrefManager;

import java.util.Map;

public class AdsCalculatePayable extends ApiRequest<AdsCalculatePayableRequest, AdsCalculatePayableResponse> {

	public AdsCalculatePayable(Object tag, ResponseCallback<AdsCalculatePayableResponse> listener,
			AdsCalculatePayableRequest requestBean) {
		super(Method.GET, APIEndpoint.ADS_CALCULATE_PAYABLE.getURL(), requestBean, AdsCalculatePayableResponse.class,
				listener, tag);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// The email is read from preferences when headers are built, not when the request is
		// created; if none is stored, the header is sent as an empty string.
		headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
		return headers;
	}

	@Override
	public Priority getPriority() {
		return Priority.IMMEDIATE;
	}

	public static class Builder {
		private ResponseCallback<AdsCalculatePayableResponse> listener;
		/**
		 * Boxed, so it stays null when setAccountId is never called, and build() passes that null
		 * through unchanged.
		 */
		private Long accountId;
		private String amount;
		private Object tag;

		public Builder() {
		}

		public Builder setAccountId(Long accountId) {
			this.accountId = accountId;
			return this;
		}

		public Builder setAmount(String amount) {
			this.amount = amount;
			return this;
		}

		public Builder setListener(ResponseCallback<AdsCalculatePayableResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Each call builds a fresh request bean from the current builder values, so one builder
		 * can produce several independent requests.
		 */
		public AdsCalculatePayable build() {

			AdsCalculatePayableRequest requestBean = new AdsCalculatePayableRequest();
			requestBean.setAccountId(accountId);
			requestBean.setAmount(amount);

			return new AdsCalculatePayable(tag, listener, requestBean);
		}

	}

	@Override
	public PendingRequest copy() {
		return new AdsCalculatePayable(this);
	}

	private AdsCalculatePayable(AdsCalculatePayable other) {
		super(other);
	}

}
