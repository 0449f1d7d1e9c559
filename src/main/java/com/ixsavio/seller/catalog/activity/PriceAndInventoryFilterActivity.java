/*
 * Hosts a PriceAndInventoryFilterFragment with a popup enter animation. The fragment calls
 * returnFilterResult with the chosen date range and duration id. That method packs them into a
 * RESULT_OK intent and finishes, so the values reach the caller's onActivityResult.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.catalog.fragments.PriceAndInventoryFilterFragment;

public class PriceAndInventoryFilterActivity extends SinglePaneActivity {
	
	@Override
	public Fragment createFragment() {
		return new PriceAndInventoryFilterFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
		initMenuDrawable();
		setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
		setTitle(R.string.str_filters);
	}
	
	/**
	 * startDate and endDate must be non-null, because putLong takes a primitive and unboxes them.
	 */
	public void returnFilterResult(Long startDate, Long endDate, int selectedDurationId) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("PRICE_AND_INVENTORY_FILTER_START_DATE", startDate);
		bundle.putLong("PRICE_AND_INVENTORY_FILTER_END_DATE", endDate);
		bundle.putInt("PRICE_AND_INVENTORY_FILTER_SELECTED_DURATION_ID", selectedDurationId);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
