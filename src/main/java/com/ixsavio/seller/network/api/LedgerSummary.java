/*
 * Sends a POST to the gateway ledger-summary endpoint, filtered by facility codes, a from/to
 * range, a supc and a seller code. The nested Builder gathers these values and build() moves them
 * into a request bean for the private constructor. copy() uses the public copy constructor to
 * duplicate a request.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.LedgerSummaryRequest;
import com.ixsavio.seller.network.model.response.LedgerSummaryResponse;

import java.util.ArrayList;

public class LedgerSummary extends GatewayRequest<LedgerSummaryRequest, LedgerSummaryResponse> {

	private LedgerSummary(Object tag, ResponseCallback<LedgerSummaryResponse> callback, LedgerSummaryRequest requestBean) {
		super(Method.POST, GatewayAPIEndpoint.LEDGER_SUMMARY.getUrl(), requestBean, LedgerSummaryResponse.class, callback,
				tag);
	}

	/**
	 * Unlike the main constructor, this copy constructor is public, so code outside the class can
	 * also clone a request.
	 */
	public LedgerSummary(LedgerSummary other) {
		super(other);
	}


	@Override
	public PendingRequest copy() {
		return new LedgerSummary(this);
	}

	public static class Builder {
		/**
		 * The builder keeps the caller's list reference rather than a copy, so edits the caller
		 * makes before build() appear in the request.
		 */
		private ArrayList<String> facilityCodes;
		/**
		 * Passed on as plain strings with no format check; any that are never set reach the bean
		 * as null.
		 */
		private String from,to,supc,sellerCode;
		private ResponseCallback<LedgerSummaryResponse> listener;
		private Object tag;

		public Builder setFacilityCodes(ArrayList<String> facilityCodes) {
			this.facilityCodes = facilityCodes;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setFrom(String from) {
			this.from = from;
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public Builder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public Builder setListener(ResponseCallback<LedgerSummaryResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public LedgerSummary build() {

			LedgerSummaryRequest requestBean = new LedgerSummaryRequest();
			requestBean.setFacilityCodes(facilityCodes);
			requestBean.setFrom(from);
			requestBean.setTo(to);
			requestBean.setSupc(supc);
			requestBean.setSellerCode(sellerCode);

			return new LedgerSummary(tag, listener, requestBean);
		}

	}

}
