/*
 * Posts a lookup for the details of one transaction, keyed by a record id together with a linked
 * record id and a seller code. The Builder collects these values with a listener and a tag.
 * build() puts them into a TransactionDetailRequest for the private constructor, and copy()
 * duplicates the request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.TransactionDetailRequest;
import com.ixsavio.seller.network.model.response.TransactionDetailResponse;

public class TransactionDetailApi extends ApiRequest<TransactionDetailRequest, TransactionDetailResponse> {

	public static class Builder {
		private String linkedRecordId;
		private String recordId;
		private String sellerCode;
		private Object tag;
		private ResponseCallback<TransactionDetailResponse> listener;

		public TransactionDetailApi build() {

			// The record id goes into the constructor and is then set again through setRecordId,
			// both times from the same builder field.
			TransactionDetailRequest request = new TransactionDetailRequest(recordId);
			request.setRecordId(recordId);
			request.setLinkedRecordId(linkedRecordId);
			// Builder fields that were never set reach the request model as null.
			request.setSellerCode(sellerCode);
			return new TransactionDetailApi(tag, listener, request);

		}

		public Builder withLinkedRecordId(String linkedRecordId) {
			this.linkedRecordId = linkedRecordId;
			return this;
		}

		public Builder withListener(ResponseCallback<TransactionDetailResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withRecordId(String recordId) {
			this.recordId = recordId;
			return this;
		}

		public Builder withSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}

	}

	@Override
    public ApiRequest copy() {
		return new TransactionDetailApi(this);
	}

	/**
	 * Private, so the Builder is the only route to a fresh request.
	 */
	private TransactionDetailApi(Object tag, ResponseCallback<TransactionDetailResponse> listener, TransactionDetailRequest request) {
		super(Method.POST, APIEndpoint.GET_TRANSACTIONDETAILS.getURL(), request, TransactionDetailResponse.class, listener, tag);
	}

	private TransactionDetailApi(TransactionDetailApi copy) {
		super(copy);
	}
}
