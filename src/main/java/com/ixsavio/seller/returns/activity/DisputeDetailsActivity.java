/*
 * Hosts the dispute tabs screen: onCreate builds a DisputeTabsFragment, gives it the launching
 * intent's extras as its arguments, and attaches it to the frame only on a fresh start. Back
 * presses are logged to returns analytics after the base back handling.
 */
package com.ixsavio.seller.returns.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.dispute.details.DisputeTabsFragment;

public class DisputeDetailsActivity extends BaseActivity {

	private Fragment createFragment() {
		return new DisputeTabsFragment();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ReturnsAnalytics.trackDetailsBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTransaction transaction;
		setContentView(R.layout.order_activity_content_layout);
		setTitle(R.string.title_dipsute_details);
		Fragment fragment = createFragment();

		// Get passed in fragment arguments if available
		if (getIntent() != null && getIntent().getExtras() != null) {
			fragment.setArguments(getIntent().getExtras());
		}
		// On recreation the fragment manager restores the fragment added earlier, so adding again
		// would stack a second copy. In that case the instance built above goes unused.
		if (savedInstanceState == null) {
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.order_activity_frame_content, fragment);
			transaction.commit();
		}
	}
}
