/*
 * Opens the filter screen as a single pane with popup animations, and its FilterFragment receives
 * the intent extras. If the title has changed, back first resets it to the filters string and
 * restores the arrow icon, then runs the base back handling.
 */
package com.ixsavio.seller.returns.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.returns.ReturnStatusResources;
import com.ixsavio.seller.filter.FilterFragment;

public class ReturnFilterActivity extends SinglePaneActivity implements ReturnStatusResources {

	@Override
	public void onBackPressed() {
		// When the title already equals the filters string, only the base back handling runs.
		if(!getSupportActionBar().getTitle().equals(getString(R.string.str_filters))){
			getSupportActionBar().setTitle(R.string.str_filters);
			setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
		}
		
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.popup_enter,R.anim.popup_exit);
		
		initMenuDrawable();
		setMenuIconState(MaterialMenuDrawable.IconState.ARROW);

	}
	
	@Override
	protected Fragment createFragment() {
		FilterFragment filterFragment = new FilterFragment();
		filterFragment.setArguments(getIntent().getExtras());
		return filterFragment;
	}
	
}
