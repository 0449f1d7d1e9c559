/*
 * Holds a request code, a seller code and an invoice date string. All three are null until set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class SendEmailRequest implements Serializable {
	private String requestCode;
	private String requestSellerCode;
	/**
	 * The date is kept as a plain string, so its format is not checked here.
	 */
	private String invoiceDate;

	public String getInvoiceDate() {
		return invoiceDate;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public String getRequestSellerCode() {
		return requestSellerCode;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public void setRequestSellerCode(String requestSellerCode) {
		this.requestSellerCode = requestSellerCode;
	}
}
