package com.malinskiy.superrecyclerview;

/**
 * Callback that receives a scroll type, a position and an item count.
 */
public interface ScrollCountListener {
	public void onItemCountsChanged(int scrollType, int position,
			int itemCount);

}
