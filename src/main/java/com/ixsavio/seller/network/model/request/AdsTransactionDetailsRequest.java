package com.ixsavio.seller.network.model.request;

public class AdsTransactionDetailsRequest {
	
	/**
	 * A public field with no accessors; it stays null until assigned.
	 */
	public String transactionId;
}
