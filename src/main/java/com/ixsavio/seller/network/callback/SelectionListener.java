package com.ixsavio.seller.network.callback;

/**
 * Receives the new selection count together with a status flag each time the selection changes.
 */
public interface SelectionListener {
	/**
	 * Called when the selection of the items changes.
	 */
	public abstract void onSelectionChanged(int count , boolean status);
}
