/*
 * Hosts a PriceAndInventoryHistoryFragment in a single-pane screen with the shared toolbar hidden.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.catalog.fragments.PriceAndInventoryHistoryFragment;

public class PriceAndInventoryHistoryActivity extends SinglePaneActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getToolbar().setVisibility(View.GONE);
	}
	
	@Override
	public Fragment createFragment() {
		return new PriceAndInventoryHistoryFragment();
	}
}
