/*
 * Hosts the ads list as a child fragment and adds an options menu with filter and search. Those
 * items act only while optionsMenuEnabled is true, and showDummyLayout and hideDummyLayout switch
 * that flag together with an input-blocking overlay. Filter choices are kept in fields, sent to
 * the filter screen and read back from its result, and the list fragment is then told to apply or
 * clear them. onActivityResult routes the filter result, an ad-creation status and a forwarded
 * code to the list fragment or to a follow-up confirmation screen.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.filter.AdsFilterActivity;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

import androidx.core.content.ContextCompat;

public class AdsHomeFragment extends ToolbarFragment implements View.OnClickListener {

	/**
	 * Starts false, so filter and search taps fall through to super until enableOptionsMenu is
	 * called.
	 */
	private boolean optionsMenuEnabled = false;

	private AdsListingFragment adsListFragment;
	private RelativeLayout dummyLayout;

	public void disableOptionsMenu() {
		optionsMenuEnabled = false;
	}

	public void enableOptionsMenu() {
		optionsMenuEnabled = true;
		// Invalidating makes onPrepareOptionsMenu run again; this needs the fragment to be
		// attached, because getActivity is dereferenced directly.
		getActivity().invalidateOptionsMenu();
	}

	public void hideDummyLayout() {
		enableOptionsMenu();
		dummyLayout.setVisibility(View.GONE);
	}

	public void showDummyLayout() {
		disableOptionsMenu();
		dummyLayout.setVisibility(View.VISIBLE);
	}

	private void initViews(View root) {

		dummyLayout = (RelativeLayout) root.findViewById(R.id.rellay_dummy);
		// A null click listener still makes the overlay clickable, so while visible it swallows
		// taps meant for the list below.
		dummyLayout.setOnClickListener(null);

		bindProgressBar(root);
	}

	private void showListFragment() {
		FragmentManager fragManager = getChildFragmentManager();
		FragmentTransaction transaction = fragManager.beginTransaction();
		fragManager.beginTransaction();
		// The reference is kept so filter, reload and forwarded results can reach the list
		// fragment.
		adsListFragment = new AdsListingFragment();
		// add and commit are called on the FragmentTransaction to place the list fragment in
		// ads_home_body.
		transaction.add(R.id.ads_home_body, adsListFragment);
		transaction.commit();
	}

	public void onCreateAdClick() {

	}

	private boolean filterApplied;

	/**
	 * These starting values are the same defaults that onActivityResult treats as "no filter": -1
	 * for dates, 0 for the radio selections and empty strings.
	 */
	private long filterStartDate = -1;
	private long filterEndDate = -1;
	private int dateRadioButton = 0;
	private int statusRadioButton = 0;
	private int paymentTypeRadioButton = 0;
	private String filterStatus = "";
	private String filterPaymentType = "";

	private void openSearch() {
		AdsTracker.trackSearch();
		Intent intend = new Intent(getActivity(), SearchActivity.class);
		intend.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intend.putExtra("search_from_key", SearchType.ADS);
		startActivity(intend);
	}

	public void openFilter() {
		Intent intend = new Intent(getActivity(), AdsFilterActivity.class);
		intend.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		// Sends the current filter state, so the filter screen gets the existing selections.
		Bundle filterData = new Bundle();
		filterData.putLong("filter_start_date", filterStartDate);
		filterData.putLong("filter_end_date", filterEndDate);
		filterData.putInt("date_radio_button", dateRadioButton);
		filterData.putInt("status_radio_button", statusRadioButton);
		filterData.putString("filter_status", filterStatus);
		filterData.putString("filter_payment_type", filterPaymentType);
		filterData.putInt("payment_type_radio_button", paymentTypeRadioButton);

		intend.putExtras(filterData);

		// Request code 324 is handled by the first case of onActivityResult.
		startActivityForResult(intend, 324);
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarSubtitle(getString(R.string.ads_title));
		setupBackNavigation();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		switch (requestCode) {
			case 324: {

				if (resultCode == Activity.RESULT_OK) {

					if (intent != null && intent.getExtras() != null) {
						Bundle filterData = intent.getExtras();

						dateRadioButton = filterData.getInt("date_radio_button", 0);
						statusRadioButton = filterData.getInt("status_radio_button", 0);
						paymentTypeRadioButton = filterData.getInt("payment_type_radio_button", 0);
						filterStartDate = filterData.getLong("filter_start_date", -1);
						filterEndDate = filterData.getLong("filter_end_date", -1);
						filterStatus = filterData.getString("filter_status", "");
						filterPaymentType = filterData.getString("filter_payment_type", "");

						// Only when every value equals its default is the filter treated as
						// cleared; for example a start date of -1 with status "" but a
						// payment-type radio of 1 still counts as applied.
						if (dateRadioButton == 0 && statusRadioButton == 0 && paymentTypeRadioButton == 0 && filterStartDate == -1
								&& filterEndDate == -1 && TextUtils.isEmpty(filterStatus) && TextUtils.isEmpty(filterPaymentType)) {
							filterApplied = false;

							if (adsListFragment != null) {
								adsListFragment.clearFilter();
							}
						} else {

							filterApplied = true;

							// Refreshes the menu so onPrepareOptionsMenu shows the filter-applied
							// icon.
							getActivity().invalidateOptionsMenu();

							if (adsListFragment != null) {
								adsListFragment.applyFilter(filterStatus, filterStartDate, filterEndDate, filterPaymentType);
							}
						}
					}
				}

			}
				break;
			case 69: {

				if (resultCode == Activity.RESULT_OK) {
					if (intent != null && intent.getExtras() != null
							&& !TextUtils.isEmpty(intent.getExtras().getString("STATUS"))) {
						// "ADS_CREATE_DRAFT" only reloads the list, while "ADS_CREATE_ACTIVE"
						// passes all extras on to the funds confirmation screen; any other status
						// is ignored.
						if (intent.getExtras().getString("STATUS")
								.equalsIgnoreCase("ADS_CREATE_DRAFT")) {
							if (adsListFragment != null) {
								adsListFragment.reloadAds();
							}
						} else if (intent.getExtras().getString("STATUS")
								.equalsIgnoreCase("ADS_CREATE_ACTIVE")) {

							Intent i = new Intent(getActivity(), AdsAddFundsConfirmationActivity.class);
							i.putExtras(intent);
							startActivityForResult(i, 43);
						}

					}

				}

			}
				break;

			case 517: {
				// Forwarded to the list fragment only on RESULT_OK.
				if (resultCode == Activity.RESULT_OK) {
					if (adsListFragment != null) {
						adsListFragment.onActivityResult(requestCode, resultCode, intent);
					}
				}
				break;
			}

			default:
				break;
		}

		// Every request code, handled or not, is also passed to super after the switch.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnTabActionButton: {
				// Create ad
				onCreateAdClick();
			}
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Menu options
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears first so that only the items from menu_ads are shown and repeated calls do not
		// add them twice.
		menu.clear();
		inflater.inflate(R.menu.menu_ads, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.ads_home, container, false);
		return root;
	}

	@Override
	public void onDestroy() {
		clearActionBarTitle();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (optionsMenuEnabled) {
			// filter
			if (item.getItemId() == R.id.menu_ads_filter) {
				openFilter();
				return true;
			} else if (item.getItemId() == R.id.menu_ads_search) {
				openSearch();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.menu_ads_filter);
		if (item != null && getActivity() != null) {
			// The filter icon reflects filterApplied; the item is made visible whether or not a
			// filter is set.
			if (filterApplied) {
				item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter_applied));
			} else {
				item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter));
			}
			item.setVisible(true);
		}

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Looks for an existing child fragment first, so after re-creation the one restored by the
		// child fragment manager is reused and a second list is not added.
		adsListFragment = (AdsListingFragment) getChildFragmentManager().findFragmentById(R.id.ads_home_body);
		if (adsListFragment == null) {
			showListFragment();
		}
	}
}
