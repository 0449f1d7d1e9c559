/*
 * Hosts a three-tab pager of FM change requests grouped as pending, approved and rejected, with a
 * search action. onCreate reads the starting tab and an optional query from the arguments and then
 * builds the tab titles. onActivityCreated creates the pager adapter with both values, moves to
 * the starting tab and, when a query is present, shows the search-result toolbar. The options menu
 * is only requested when no query was given.
 */
package com.ixsavio.seller.catalog.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.helper.FulfilmentTracker;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.adapter.FmChangeStatusPagerAdapter;

import java.util.ArrayList;

public class TrackFmChangeStatusFragment extends BaseTabFragment {

	private ArrayList<String> statusTitles = new ArrayList<String>();
	private int tabIndex = 0;
	private String searchQuery = "";

	/**
	 * Each constant holds the same title resource that addStatusTitles uses, in the same order.
	 */
	public enum FM_CHANGE_STATUS_CATEGORY {
		PENDING(R.string.pending_status), 
		APPROVED(R.string.approved_status), 
		REJECTED(R.string.rejected_status);

		final int title_res_id;

		private FM_CHANGE_STATUS_CATEGORY(final int res) {
			title_res_id = res;
		}

		public int getTitleResId() {
			return title_res_id;
		}

	}

	/**
	 * The order fixes the tab positions that onTabSelected relies on: 0 is pending, 1 is approved,
	 * 2 is rejected.
	 */
	private void addStatusTitles() {
		statusTitles.add(getString(R.string.pending_status));
		statusTitles.add(getString(R.string.approved_status));
		statusTitles.add(getString(R.string.rejected_status));
	}

	private void searchInTab(String query) {
		inflateSearchBar(getToolbarLayout(), query);
	}

	@Override
	protected androidx.fragment.app.FragmentPagerAdapter createPagerAdapter() {
		return new FmChangeStatusPagerAdapter(getContext(), getChildFragmentManager(), this, statusTitles, searchQuery, tabIndex);
	}

	/**
	 * Indices 0 to 2 each send their own landing event; any other index sends nothing.
	 */
	@Override
	public void onTabSelected(int i) {
		if (i == 0) {
			FulfilmentTracker.trackPendingLanding();
		} else if (i == 1) {
			FulfilmentTracker.trackApprovedLanding();
		} else if (i == 2) {
			FulfilmentTracker.trackRejectedLanding();
		}

	}

	/**
	 * A missing tab index defaults to 0, and a missing query becomes null, which TextUtils.isEmpty
	 * treats as empty.
	 */
	public void readLaunchArguments() {
		Bundle mExtras = getArguments();
		if (mExtras != null) {
			tabIndex = mExtras.getInt("tab_index_to_launch", 0);
			searchQuery = mExtras.getString("Extra_Search");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarSubtitle(getString(R.string.track_fm_request));
		// The adapter is built here because it needs tabIndex and searchQuery, which onCreate has
		// already read.
		viewPager.setAdapter(createPagerAdapter());
		viewPager.setCurrentItem(tabIndex);
		viewPager.getAdapter().notifyDataSetChanged();
		if (!TextUtils.isEmpty(searchQuery)) {
			searchInTab(searchQuery);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readLaunchArguments();
		// With a query the fragment shows search results, so no options menu is requested.
		if(TextUtils.isEmpty(searchQuery))
			setHasOptionsMenu(true);
		addStatusTitles();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (menu != null) {
			menu.clear();
		}
		inflater.inflate(R.menu.menu_track_fm, menu);
	}

	/**
	 * Search opens SearchActivity tagged FM_CHANGE, passing the current tab under the same key
	 * that readLaunchArguments reads. Both cases still fall through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		case R.id.trach_fm__search:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("search_from_key", SearchType.FM_CHANGE);
			intent.putExtra("tab_index_to_launch", getCurrentTabIndex());
			
			startActivityForResult(intent, 101);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The search item comes from menu_track_fm, inflated in onCreateOptionsMenu.
		MenuItem searchOptionItem = menu.findItem(R.id.trach_fm__search);

		searchOptionItem.setVisible(true);

		super.onPrepareOptionsMenu(menu);

	}

	private int getToolbarLayout() {
		return R.layout.material_search_result_toolbar;
	}

}
