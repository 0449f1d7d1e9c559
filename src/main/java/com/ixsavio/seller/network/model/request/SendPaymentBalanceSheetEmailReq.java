/*
 * Holds a month string, a report request code and a seller code. Unknown JSON properties are
 * skipped on read.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendPaymentBalanceSheetEmailReq {
	/**
	 * The field name is capitalised, so the setter parameter month does not shadow it and the
	 * assignment needs no this.
	 */
	private String Month;
	
	private String reportRequestCode;
	private String requestSellerCode;

	public String getMonth() {
		return Month;
	}

	public String getReportRequestCode() {
		return reportRequestCode;
	}

	public String getRequestSellerCode() {
		return requestSellerCode;
	}

	public void setMonth(String month) {
		Month = month;
	}

	public void setReportRequestCode(String reportRequestCode) {
		this.reportRequestCode = reportRequestCode;
	}

	public void setRequestSellerCode(String requestSellerCode) {
		this.requestSellerCode = requestSellerCode;
	}
}
