package com.ixsavio.seller.catalog.helper;

import android.view.View;

/**
 * Callbacks from a list item to its host, keyed by adapter position.
 */
public interface ItemCallback{
	public void selectPosition(final int position);
	public void setPositionChecked(final int position, final boolean checked);
	public int getPosition();
	public void showPopup(View v);
}
