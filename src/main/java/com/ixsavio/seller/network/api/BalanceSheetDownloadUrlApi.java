/*
 * Asks for the download URL of a payment balance sheet report with a GET to its endpoint, passing
 * a report request code and the requesting seller code as the body. Builder collects the two
 * codes, the listener and the tag. build() copies the codes into a new request object and wraps
 * it. copy() clones the request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import android.content.Context;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RequestPaymentBalanceSheetDownlaodURLReq;
import com.ixsavio.seller.network.model.response.GetDownloadUrlForCommIvResponse;

public class BalanceSheetDownloadUrlApi extends ApiRequest<RequestPaymentBalanceSheetDownlaodURLReq,GetDownloadUrlForCommIvResponse> {

	/**
	 * Goes through the private copy constructor, so ApiRequest decides what the clone shares with
	 * this instance.
	 */
	@Override
	public ApiRequest copy() {
		return new BalanceSheetDownloadUrlApi(this);
	}

	private BalanceSheetDownloadUrlApi(Object tag, ResponseCallback<GetDownloadUrlForCommIvResponse> listener, RequestPaymentBalanceSheetDownlaodURLReq body) {
		// The request object is passed to the base even though the method is GET, so how it
		// reaches the server depends on how ApiRequest handles a body.
		super(Method.GET, APIEndpoint.REQEUST_PAYMENT_BALANCE_SHEET_DOWNLOADURL.getURL(), body, GetDownloadUrlForCommIvResponse.class, listener, tag);
	}

	private BalanceSheetDownloadUrlApi(BalanceSheetDownloadUrlApi other) {
		super(other);
	}

	public static class Builder 
	{

		private Object tag;
		private ResponseCallback<GetDownloadUrlForCommIvResponse> listener;

		private String reportRequestCode; 
		private String requestSellerCode;

		/**
		 * Codes that were never set are passed on as null.
		 */
		public BalanceSheetDownloadUrlApi build()
		{
			RequestPaymentBalanceSheetDownlaodURLReq requestPaymentBalanceSheetDownlaodURLReq = new RequestPaymentBalanceSheetDownlaodURLReq();
			requestPaymentBalanceSheetDownlaodURLReq.setReportRequestCode(reportRequestCode);
			requestPaymentBalanceSheetDownlaodURLReq.setRequestSellerCode(requestSellerCode);
			return new BalanceSheetDownloadUrlApi(tag, listener, requestPaymentBalanceSheetDownlaodURLReq);
		}

		public Builder setListener(ResponseCallback<GetDownloadUrlForCommIvResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public Builder setRequestSellerCode(String requestSellerCode)
		{
			this.requestSellerCode = requestSellerCode;
			return this;
		}

		public Builder setReportRequestCode(String reportRequestCode)
		{
			this.reportRequestCode = reportRequestCode;
			return this;
		}


		/**
		 * Takes a Context, even though the field is an Object, so only a Context can be set as the
		 * tag through this builder.
		 */
		public Builder setTag(Context tag)
		{
			this.tag = tag;
			return this;
		}

	}


}
