/*
 * Callbacks for a change in selection state and count, or position.
 */
package com.ixsavio.seller.order.helper;

public interface SelectionListener {

	void onSelectionChanged(boolean selected, int count);

	void onPositionChanged(int position);

}
