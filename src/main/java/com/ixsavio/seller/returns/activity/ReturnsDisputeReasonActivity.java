/*
 * Shows the dispute reason step. On a fresh start it places a DisputeReasonFragment, with the
 * intent extras as its arguments, into the navigation container of a shared layout.
 */
package com.ixsavio.seller.returns.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dispute.details.DisputeReasonFragment;

public class ReturnsDisputeReasonActivity extends BaseActivity {
	
	private void showReasonFragment(Bundle bundle) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = new DisputeReasonFragment();
		fragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// replace clears whatever is already in the container, and the tag lets the fragment be
		// found again by name.
		fragmentTransaction
				.replace(R.id.fragment_nav_container, fragment,
						"ReturnsDisputeReasonActivity");
		fragmentTransaction.commit();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		// After recreation the restored fragment is kept, so this transaction runs only once.
		if (savedInstanceState == null) {
			showReasonFragment(getIntent().getExtras());
		}
	}
	
}
