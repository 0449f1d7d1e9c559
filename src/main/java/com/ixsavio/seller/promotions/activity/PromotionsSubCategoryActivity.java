/*
 * Hosts the promotion subcategory screen. onCreate calls super.onCreate first, then sets up the
 * action bar with an X menu icon and a fixed title. createFragment returns a new
 * SubcategoryFragment on every call.
 */
package com.ixsavio.seller.promotions.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.promotions.calculator.SubcategoryFragment;

public class PromotionsSubCategoryActivity extends SinglePaneActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		setMenuIconState(MaterialMenuDrawable.IconState.X);
		setActionBarTitle("Subcategory");
	}

	@Override
	public Fragment createFragment() {
		return new SubcategoryFragment();
	}
}
