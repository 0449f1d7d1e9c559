/*
 * Pairs a report request code with the seller code that asked for it. Both are null until set.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * When Jackson reads this type, it skips any JSON properties that have no matching setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestPaymentBalanceSheetDownlaodURLReq {

	private String reportRequestCode;
	private String requestSellerCode;

	public String getReportRequestCode() {
		return reportRequestCode;
	}

	public String getRequestSellerCode() {
		return requestSellerCode;
	}

	public void setReportRequestCode(String reportRequestCode) {
		this.reportRequestCode = reportRequestCode;
	}

	public void setRequestSellerCode(String requestSellerCode) {
		this.requestSellerCode = requestSellerCode;
	}
	
	
	
}
