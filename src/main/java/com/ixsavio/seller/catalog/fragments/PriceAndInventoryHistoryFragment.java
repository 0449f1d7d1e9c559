/*
 * Hosts the price and inventory history lists as pager tabs and owns the date filter they share.
 * The filter menu item opens PriceAndInventoryFilterActivity with the current start, end and
 * duration id under request code 134. onActivityResult stores the returned values and either
 * clears the date filter or applies it on both list fragments, then refreshes the menu so the
 * filter icon shows whether a filter is set. The search item opens SearchActivity for the visible
 * tab. A search term passed in the arguments shows a search bar and jumps to the requested tab.
 */
package com.ixsavio.seller.catalog.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.activity.PriceAndInventoryFilterActivity;
import com.ixsavio.seller.catalog.helper.IPriceAndInventoryConstants;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

public class PriceAndInventoryHistoryFragment extends BaseTabFragment {
    /**
     * Dates of -1 and duration id 0 mean no filter; these are sent to the filter screen and
     * checked for on return.
     */
    private long startDate = -1;
    private long endDate = -1;
    private int durationId = 0;
    /**
     * Read by onPrepareOptionsMenu to choose the filter icon.
     */
    private boolean filterApplied = false;

    private String searchKey, searchTerm;
    private String tabTitles[];
    private int launchTabIndex;

    /**
     * References to the tab fragments, kept current by the pager adapter so filter results can
     * reach them; either may be null before its tab is created.
     */
    private PriceAndInventoryListFragment inventoryFragment, priceFragment;

    private void readArguments() {
        if (getArguments() !=  null) {
            searchKey = getArguments().getString("PRICE_AND_INVENTORY_SEARCH_KEY");
            searchTerm = getArguments().getString("Extra_Search");
            // launchTabIndex defaults to the first tab when the argument is absent.
            launchTabIndex = getArguments().getInt("tab_index_to_launch", 0);
        }
    }

    private PriceAndInventoryListFragment createInventoryFragment() {
        inventoryFragment = PriceAndInventoryListFragment.newInstance(IPriceAndInventoryConstants.PriceAndInventoryType.INVENTORY.getIndex(),
                searchKey, searchTerm);
        return inventoryFragment;
    }

    private PriceAndInventoryListFragment createPriceFragment() {
        priceFragment = PriceAndInventoryListFragment.newInstance(IPriceAndInventoryConstants.PriceAndInventoryType.PRICE.getIndex(),
                searchKey, searchTerm);
        return priceFragment;
    }


    private void showSearchTab(String query) {
        inflateSearchBar(getToolbarLayout(), query);
    }

    private void launchSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Passes the visible tab so search can open on the same list.
        intent.putExtra("tab_index_to_launch", viewPager.getCurrentItem());
        intent.putExtra("search_from_key", SearchType.PRICE_INVENTORY);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.price_inventory_history_title));
        // Only a non-empty search term shows the search bar; notifyDataSetChanged asks the pager
        // to refresh its pages before it jumps to launchTabIndex.
        if (!TextUtils.isEmpty(searchTerm)) {
            showSearchTab(searchTerm);
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(launchTabIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 134 is the request code used by openFilter()
        if (requestCode == 134) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                Bundle params = data.getExtras();
                durationId = params.getInt("PRICE_AND_INVENTORY_FILTER_SELECTED_DURATION_ID", 0);
                startDate = params.getLong("PRICE_AND_INVENTORY_FILTER_START_DATE", -1);
                endDate = params.getLong("PRICE_AND_INVENTORY_FILTER_END_DATE", -1);
                // Asks for the menu to be prepared again, so onPrepareOptionsMenu picks the icon
                // from filterApplied.
                getActivity().invalidateOptionsMenu();
                // All three values at their empty defaults mean the filter was cleared; any other
                // combination applies the dates to both tabs.
                if(durationId == 0 && startDate == -1 && endDate == -1){
                    filterApplied = false;
                    // Each tab fragment is updated only if it exists yet.
                    if(priceFragment != null)
                        priceFragment.clearFilter();
                    if(inventoryFragment != null)
                        inventoryFragment.clearFilter();
                }else{
                    filterApplied = true;
                    if(priceFragment != null)
                        priceFragment.applyDateFilter(startDate, endDate);
                    if(inventoryFragment != null)
                        inventoryFragment.applyDateFilter(startDate, endDate);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        readArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes earlier items so the inflated items are not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_price_inventory_history, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_price_inventory_search) {
            launchSearch();
            return true;
        } else if(item.getItemId() == R.id.menu_price_inventory_filter){
            openFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem filterItem = menu.findItem(R.id.menu_price_inventory_filter);
        if (filterItem != null) {
            if (filterApplied) {
                filterItem.setIcon(ContextCompat.getDrawable(getActivity(),
                        com.google.zxing.client.android.R.drawable.filter_applied));
            } else {
                filterItem.setIcon(ContextCompat.getDrawable(getActivity(),
                        com.google.zxing.client.android.R.drawable.filter));
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    public void openFilter() {
        Intent intent = new Intent(getActivity(), PriceAndInventoryFilterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        // The current filter goes out as extras so the filter screen can preselect it; the answer
        // comes back to onActivityResult under request code 134.
        bundle.putLong("PRICE_AND_INVENTORY_FILTER_START_DATE", startDate);
        bundle.putLong("PRICE_AND_INVENTORY_FILTER_END_DATE", endDate);
        bundle.putInt("PRICE_AND_INVENTORY_FILTER_SELECTED_DURATION_ID", durationId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 134);
    }

    private int getToolbarLayout() {
        return R.layout.material_search_result_toolbar;
    }

    @Override
    protected androidx.fragment.app.FragmentPagerAdapter createPagerAdapter() {
        // Loads the titles first, since getCount and getPageTitle read tabTitles.
        tabTitles = getResources().getStringArray(R.array.price_inventory_tabs);
        return new TabsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onTabSelected(int position) {
    }

    private class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the price list; every other position is an inventory list.
            if (position == 0)
                return createPriceFragment();
            else
                return createInventoryFragment();
        }

        /**
         * FragmentPagerAdapter can hand back a fragment the FragmentManager already holds without
         * calling getItem, for example after recreation, so the references are refreshed here as
         * well.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0)
                priceFragment = (PriceAndInventoryListFragment) fragment;
            else
                inventoryFragment = (PriceAndInventoryListFragment) fragment;
            return fragment;
        }

    }

}
