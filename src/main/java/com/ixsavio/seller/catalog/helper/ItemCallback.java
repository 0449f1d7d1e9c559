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
	public int getCurrentTabIndex();

	/**
	 * A tab reports whether its list is loading; hosts without tab state ignore it.
	 */
	default void updateTabState(int statusCode, boolean refreshing) {
	}

	/**
	 * The empty-state button of a tab was tapped; hosts without one ignore it.
	 */
	default void onZeroStateAction(View v) {
	}
}
