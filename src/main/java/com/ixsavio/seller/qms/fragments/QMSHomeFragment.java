/*
 * Two-tab query screen whose pager builds OpenQueriesFragment and ClosedQueriesFragment with the
 * current date range and search text. The filter is a round trip: openFilter hands the current
 * range to NewFilterFragmentLaunchActivity, and onActivityResult stores the returned range, pushes
 * it into both attached tabs and redraws the menu so the filter icon shows whether a range is set.
 * Outside search the fragment adds the filter and search menu; with a search text it adds neither
 * a menu nor the subtitle.
 */
package com.ixsavio.seller.qms.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.qms.activity.NewFilterFragmentLaunchActivity;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

/**
 * Query home: the Open and Closed tabs, the date filter and the query search. Inside
 * SearchActivity the "Extra_Search" argument narrows both tabs to the searched text.
 */
public class QMSHomeFragment extends BaseTabFragment {

    public enum QUERY_TYPE {
        OPEN, CLOSED
    }

    /**
     * Set by the screens that change queries; the tabs (and this fragment for the tab reset)
     * consume them in onResume.
     */
    public static boolean sOpenQueriesPending = false;
    public static boolean sClosedQueriesPending = false;
    public static boolean sSearchPending = false;
    public static boolean sFilterPending = false;
    public static boolean sResetTabOnResume = false;

    private static final int REQUEST_FILTER = 731;

    /**
     * 0 in these three fields means no filter is set; onPrepareOptionsMenu tests filterStartDate >
     * 0 to choose the icon.
     */
    private long filterStartDate = 0;
    private long filterEndDate = 0;
    private long filterRadioButton = 0;
    /**
     * Read once from the arguments; a non-empty value means this instance sits inside the search
     * results.
     */
    private String searchText;
    private OpenQueriesFragment openFragment;
    private ClosedQueriesFragment closedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchText = getArguments().getString("Extra_Search");
        }
        // True only without search text, so the copy inside the search screen has no filter or
        // search items.
        setHasOptionsMenu(TextUtils.isEmpty(searchText));
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        return new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // A new tab is built with the range current when it is created, so a tab made
                    // after a filter was applied starts filtered.
                    openFragment = OpenQueriesFragment.newInstance(filterStartDate, filterEndDate, searchText, false);
                    return openFragment;
                }
                closedFragment = ClosedQueriesFragment.newInstance(filterStartDate, filterEndDate, searchText);
                return closedFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A restored adapter can return existing fragments without calling getItem, so the
                // references are also refreshed here; without this, onActivityResult could filter
                // instances that are no longer shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof OpenQueriesFragment) {
                    openFragment = (OpenQueriesFragment) item;
                } else if (item instanceof ClosedQueriesFragment) {
                    closedFragment = (ClosedQueriesFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Open" : "Closed";
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(searchText)) {
            setActionBarSubtitle(getString(R.string.qms_home_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before use, so one request moves the pager back to the Open tab only
        // once.
        if (sResetTabOnResume) {
            sResetTabOnResume = false;
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    public void openFilter() {
        Intent intent = new Intent(getActivity(), NewFilterFragmentLaunchActivity.class);
        intent.putExtra("filter_start_date", filterStartDate);
        intent.putExtra("filter_end_date", filterEndDate);
        intent.putExtra("radio_button", filterRadioButton);
        // Started from this fragment rather than the activity, so the result comes back to this
        // fragment's onActivityResult with REQUEST_FILTER.
        startActivityForResult(intent, REQUEST_FILTER);
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("search_from_key", SearchType.QMS);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // -1 for both dates is the cleared filter; the tabs go back to plain listing then.
            filterStartDate = data.getLongExtra("filter_start_date", -1);
            filterEndDate = data.getLongExtra("filter_end_date", -1);
            filterRadioButton = data.getLongExtra("radio_button", -1);
            // A -1 in either date clears all three fields, the radio id included, so a result
            // missing a date counts as no filter.
            if (filterStartDate == -1 || filterEndDate == -1) {
                filterStartDate = 0;
                filterEndDate = 0;
                filterRadioButton = 0;
            }
            // The tabs take -1 for no filter while this fragment stores 0: a cleared filter
            // reaches them as (-1, -1), and a range such as start 1000 and end 2000 passes through
            // unchanged.
            long start = filterStartDate == 0 ? -1 : filterStartDate;
            long end = filterEndDate == 0 ? -1 : filterEndDate;
            // isAdded skips a tab that is not attached; such a tab gets the range from the fields
            // when getItem builds it again.
            if (openFragment != null && openFragment.isAdded()) {
                openFragment.applyDateFilter(start, end);
            }
            if (closedFragment != null && closedFragment.isAdded()) {
                closedFragment.applyDateFilter(start, end);
            }
            if (getActivity() != null) {
                // Leads to onPrepareOptionsMenu, which swaps the filter icon.
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added before this call, so the inflated query menu is not
        // stacked on top of another one.
        menu.clear();
        inflater.inflate(R.menu.menu_qms_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_qms_filter);
        if (item != null) {
            item.setIcon(filterStartDate > 0 ? R.drawable.filter_applied
                    : R.drawable.filter);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_qms_filter) {
            openFilter();
            return true;
        } else if (item.getItemId() == R.id.menu_qms_search) {
            openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
