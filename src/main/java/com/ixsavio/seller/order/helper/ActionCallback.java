/*
 * Lets a caller show an error or message and toggle its loading state.
 */
package com.ixsavio.seller.order.helper;

public interface ActionCallback {

	void showError(String boldText);
	void showMessage(String boldText);
	void setLoading(boolean val);

}
