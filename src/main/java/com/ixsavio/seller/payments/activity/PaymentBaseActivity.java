/*
 * Routes a payment intent to a screen in frame_home. A transaction-details link or an "isSettled"
 * key shows a fragment with the extras as arguments and marks the notification. Any other intent
 * is forwarded to HomeActivity and this activity finishes. onNewIntent repeats the routing, so a
 * new notification replaces what is shown.
 */
package com.ixsavio.seller.payments.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.payments.ui.PaymentsCallback;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.payments.ui.TransactionDetailFragment;

/**
 * Hosts the payment screens opened from lists, notifications, orders and returns, in frame_home:
 * "paymentlinking" = "transactiondetails" opens one transaction; an "isSettled" extra opens the
 * transactions of a settled payment (settlement id "erpID") or the unsettled ones; anything else
 * goes to the payments overview in HomeActivity.
 */
public class PaymentBaseActivity extends BaseActivity {

	/**
	 * Set by a transaction detail while it shows.
	 */
	public boolean isDetailOpened;

	/**
	 * On first creation the intent is routed. After recreation the fragment manager restores the
	 * shown fragment, so routing again would add a duplicate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_base);
		if (savedInstanceState == null) {
			showContent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored so later getIntent calls see the current payment rather than
		// the first one.
		setIntent(intent);
		showContent(intent);
	}

	private void showContent(Intent intent) {
		// Missing extras become an empty bundle, which leads to the home redirect.
		Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		Fragment fragment;
		// The detail link is checked first, so an intent with both the link and "isSettled" shows
		// the transaction.
		if ("transactiondetails".equals(extras.getString("paymentlinking"))) {
			fragment = new TransactionDetailFragment();
		} else if (extras.containsKey("isSettled")) {
			fragment = new PaymentsCallback();
		} else {
			// The payments overview lives in HomeActivity's Payments tab.
			Intent home = new Intent(this, HomeActivity.class);
			// All extras go along with the "paymnethome" flag so HomeActivity can open its
			// payments view.
			home.putExtras(extras);
			home.putExtra("paymnethome", true);
			startActivity(home);
			// This finishes without showing anything, and the notification handling below is
			// skipped for redirects.
			finish();
			return;
		}
		// A payment notification is marked read once its screen shows.
		handleNotification(extras);
		fragment.setArguments(extras);
		// replace swaps out any earlier payment fragment. It is not put on the back stack.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_home, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		// A back press pops fragments that were pushed later first, and closes the activity only
		// when the back stack is empty.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}
}
