/*
 * Builds a GET request that asks the server to mail the SD Plus reconciliation report for a SUPC
 * and a date range. The Builder packs the SUPC and the two date strings into the request object.
 * getHeaders adds an authorization token on top of the superclass headers. copy() duplicates the
 * request through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.MailSDPlusReconcellationReportRequest;
import com.ixsavio.seller.network.model.response.MailSDPlusReconcellationReportResponse;

import java.util.Map;

/**
 * API to mail the reconcellation report for sdplus
 * 
 */
public class MailSdPlusReconReportApi
		extends
		ApiRequest<MailSDPlusReconcellationReportRequest, MailSDPlusReconcellationReportResponse> {

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The map returned by super.getHeaders() must accept put(), because the token is added to
		// it in place.
		Map<String, String> headers = super.getHeaders();
		// The token is read from ServerConfig each time headers are requested, not when the
		// request is built.
		headers.put("X-authz-token", ServerConfig.getAccessToken());

		return headers;
	}

	@Override
	public ApiRequest copy() {
		return new MailSdPlusReconReportApi(this);
	}

	private MailSdPlusReconReportApi(Object requestTag,
			ResponseCallback<MailSDPlusReconcellationReportResponse> responseListener,
			MailSDPlusReconcellationReportRequest reqObj) {
		super(Method.GET, APIEndpoint.SEND_SD_RECONCILATION_REPORT.getURL(),
				reqObj, MailSDPlusReconcellationReportResponse.class,
				responseListener, requestTag);

	}

	/**
	 * Used by copy(). ApiRequest's copy constructor carries over the URL, body, listener and tag.
	 */
	private MailSdPlusReconReportApi(MailSdPlusReconReportApi copy) {
		super(copy);
	}

	/**
	 * 
	 * @param supc
	 *            supc for the physical inventory
	 * @param fromDate
	 *            start date of the report
	 * @param toDate
	 *            end date of the report
	 */
	public static class Builder {

		/**
		 * The Builder has no setter for tag, so every request it builds carries a null tag.
		 */
		private Object tag;
		private ResponseCallback<MailSDPlusReconcellationReportResponse> listener;
		private String supc;
		private String fromDate;
		private String toDate;

		public Builder() {

		}

		/**
		 * fromDate and toDate are passed on unchanged as strings. No format or ordering check is
		 * made here.
		 */
		public MailSdPlusReconReportApi build() {

			MailSDPlusReconcellationReportRequest req = new MailSDPlusReconcellationReportRequest();
			req.setSupc(supc);
			req.setFromDate(fromDate);
			req.setToDate(toDate);

			return new MailSdPlusReconReportApi(tag, listener, req);
		}

		public Builder setFromDate(String fromDate) {
			this.fromDate = fromDate;
			return this;
		}

		public Builder setListener(
				ResponseCallback<MailSDPlusReconcellationReportResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public Builder setToDate(String toDate) {
			this.toDate = toDate;
			return this;
		}

	}

}
