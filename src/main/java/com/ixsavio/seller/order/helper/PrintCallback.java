/*
 * Reports request completion, download start with its mail result, and failure.
 */
package com.ixsavio.seller.order.helper;

public interface PrintCallback {

	void onDone();

	void onDownloadStarted(long id,String printType,boolean isMailSuccess,String mailMessage);

	void onFailure(String s);
}
