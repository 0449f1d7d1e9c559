package com.ixsavio.seller.returns.activity;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.dispute.details.ReturnDetailsFragment;

/**
 * Single pane host for ReturnDetailsFragment.
 */
public class ReturnsDetailActivity extends SinglePaneActivity {

	@Override
	protected Fragment createFragment() {
		return new ReturnDetailsFragment();
	}

}
