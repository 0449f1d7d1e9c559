/*
 * Sets up a ViewPager of report tabs with its TabLayout. The tab titles come from a string array.
 * The pager adapter is built from those titles, so dropping a title also drops a tab. getTabView
 * reaches into the TabLayout's views so a first-run tour can point at one tab, and onDestroyView
 * hides any tour overlay before the view goes.
 */
package com.ixsavio.seller.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.payment.adapter.ReportsPagerAdapter;

import java.util.Arrays;

/**
 * The drawer's Payments screen: tabs for the payments overview, the commission invoices and the
 * monthly statements (a Chinese seller has no overview tab).
 */
public class PaymentsFragment extends BaseFragment {

	public ViewPager viewPager;
	private TabLayout tabLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_payments, container, false);
		viewPager = (ViewPager) root.findViewById(R.id.viewpager);
		tabLayout = (TabLayout) root.findViewById(R.id.tabs);
		String[] titles = getResources().getStringArray(R.array.payments_tab_titles);
		if (PrefManager.getBoolean("isChineseSeller", Boolean.FALSE)) {
			// A Chinese seller loses the first title, so a three-title array gives two tabs.
			titles = Arrays.copyOfRange(titles, 1, titles.length);
		}
		viewPager.setAdapter(new ReportsPagerAdapter(getChildFragmentManager(), titles, getActivity()));
		// The limit equals the tab count, so every tab stays alive and is not reloaded when the
		// user switches tabs.
		viewPager.setOffscreenPageLimit(titles.length);
		tabLayout.setupWithViewPager(viewPager);
		bindProgressBar(root);
		PaymentAnalytics.trackPaymentsScreen();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		setActionBarTitle(getString(R.string.nav_payments));
		// Clears any subtitle left by an earlier screen.
		setActionBarSubtitle("");
	}

	/**
	 * The view of tab index, for the first-run tour; null when there is no such tab.
	 */
	public View getTabView(int index) {
		if (tabLayout == null || tabLayout.getChildCount() == 0) {
			return null;
		}
		// The TabLayout's first child is the strip holding one view per tab.
		ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
		return index < strip.getChildCount() ? strip.getChildAt(index) : null;
	}

	@Override
	public void onDestroyView() {
		// The overlay is hidden before super tears the view down.
		if (showcaseView != null) {
			showcaseView.hide();
		}
		super.onDestroyView();
	}
}
