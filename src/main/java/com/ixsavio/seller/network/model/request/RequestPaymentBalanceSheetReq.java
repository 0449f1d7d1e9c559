/*
 * Asks for a report for one month and year on behalf of a seller code. Unknown JSON properties are
 * skipped on read.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestPaymentBalanceSheetReq {

	/**
	 * The month is a string while the year is an int. An unset year therefore reads back as 0, not
	 * null, and cannot be told apart from a year explicitly set to 0.
	 */
	private String reportRequestMonth;
	private int reportRequestYear;
	private String requestSellerCode;

	public String getReportRequestMonth() {
		return reportRequestMonth;
	}

	public int getReportRequestYear() {
		return reportRequestYear;
	}

	public String getRequestSellerCode() {
		return requestSellerCode;
	}

	public void setReportRequestMonth(String reportRequestMonth) {
		this.reportRequestMonth = reportRequestMonth;
	}

	public void setReportRequestYear(int reportRequestYear) {
		this.reportRequestYear = reportRequestYear;
	}

	public void setRequestSellerCode(String requestSellerCode) {
		this.requestSellerCode = requestSellerCode;
	}
	
	
}
