/*
 * Supplies the fragment for each payment report tab, with one tab per title. For a seller flagged
 * isChineseSeller in preferences, every tab index shifts up by one, so commission invoices is
 * skipped and tab 0 opens payment history. Index 3 and above open PaymentsCallback with tab
 * arguments: unsettled at 3 and settled beyond.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.payments.ui.CommissionInvoicesFragment;
import com.ixsavio.seller.payments.ui.PaymentHistoryFragment;
import com.ixsavio.seller.payments.ui.PaymentsCallback;
import com.ixsavio.seller.payments.ui.StatementReportsFragment;

public class ReportsPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles;

	private boolean isChineseSeller=false;

	public ReportsPagerAdapter(final FragmentManager fm, final String[] titles,final Context context) {
		super(fm);
		this.titles = titles;
		// Read once at construction, so a later change to the preference affects only a new
		// adapter.
		this.isChineseSeller=PrefManager.getBoolean("isChineseSeller", Boolean.FALSE);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		// Example: with isChineseSeller set, tab 2 maps to index 3, which gives the unsettled
		// PaymentsCallback.
		if (isChineseSeller)
			position = position + 1;
		Fragment fragment ;

		if (position == 0){
			fragment = new CommissionInvoicesFragment();

		}else if(position==1){
			fragment = new PaymentHistoryFragment();
		}else if (position == 2){
			fragment = new StatementReportsFragment();
		}
		else if (position == 3) {
			fragment = new PaymentsCallback();
			Bundle bundle= new Bundle();
			bundle.putBoolean("isTabs", true);
			bundle.putBoolean("isSettled", false);
			// The seller code is read from preferences when the fragment is created, and is "" if
			// unset.
			bundle.putString("sellerCode" , PrefManager.getString("sellerCode", ""));
			fragment.setArguments(bundle);
		}else {
			fragment = new PaymentsCallback();
			Bundle bundle= new Bundle();
			bundle.putBoolean("isTabs", true);
			bundle.putBoolean("isSettled", true);
			bundle.putString("sellerCode" , PrefManager.getString("sellerCode", ""));
			fragment.setArguments(bundle);
		}

		return fragment;
	}
}
