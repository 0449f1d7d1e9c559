/*
 * Works out, on each attach, the hosting PaymentBaseActivity and any PaymentsCallback list in the
 * activity's fragment manager. Subclasses use hostActivity and listFragment directly. The title,
 * subtitle and error helpers just forward to the BaseFragment calls.
 */
package com.ixsavio.seller.payments.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;

/**
 * Base of the transaction screens hosted by PaymentBaseActivity: knows the host and the
 * transaction list shown beneath (if any), and sets the action bar texts.
 */
public abstract class TransactionBaseFragment extends BaseFragment {

	protected PaymentBaseActivity hostActivity;
	protected PaymentsCallback listFragment;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// hostActivity is null when the host is any other activity.
		hostActivity = context instanceof PaymentBaseActivity ? (PaymentBaseActivity) context : null;
		// listFragment is reset first, so a fragment attached again does not keep a list from its
		// last host.
		listFragment = null;
		if (context instanceof FragmentActivity) {
			// Only top-level fragments are searched. If several match, the last one found is kept.
			for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
				if (fragment instanceof PaymentsCallback) {
					listFragment = (PaymentsCallback) fragment;
				}
			}
		}
	}

	protected void setTitle(String title) {
		setActionBarTitle(title);
	}

	protected void setSubtitle(String subtitle) {
		setActionBarSubtitle(subtitle);
	}

	protected void showError(String message) {
		showToast(message);
	}
}
