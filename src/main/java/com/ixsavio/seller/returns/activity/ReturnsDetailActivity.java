/*
 * Single-pane host for ReturnDetailsFragment. After the base setup it inflates the dispute menu
 * layout straight into the toolbar, using the toolbar's own context so the inflated views take its
 * theme.
 */
package com.ixsavio.seller.returns.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.dispute.details.ReturnDetailsFragment;

public class ReturnsDetailActivity extends SinglePaneActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment looks its dispute menu up in this screen's toolbar.
		LayoutInflater.from(getToolbar().getContext()).inflate(R.layout.returns_dispute_menu, getToolbar());
	}

	@Override
	protected Fragment createFragment() {
		return new ReturnDetailsFragment();
	}

}
