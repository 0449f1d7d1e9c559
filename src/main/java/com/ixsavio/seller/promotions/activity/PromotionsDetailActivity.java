/*
 * Hosts the promotion details screen. onCreate calls super.onCreate first, then sets up the action
 * bar with a back-arrow menu icon and a fixed title. createFragment returns a new
 * PromotionsDetailFragment on every call.
 */
package com.ixsavio.seller.promotions.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.promotions.calculator.PromotionsDetailFragment;

public class PromotionsDetailActivity extends SinglePaneActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
		setActionBarTitle("Promotion Details");
	}
	
	@Override
	public Fragment createFragment() {
		return new PromotionsDetailFragment();
	}
}
