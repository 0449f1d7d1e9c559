/*
 * A one-method callback that hands on the id of a row's linked transaction.
 */
package com.ixsavio.seller.payments.ui;

/**
 * Receives a tap on "view details" of a payment history row: the id of the linked transaction.
 */
public interface TransactionRecordListener {
	void openLinkedTransaction(String linkedTxnId);
}
