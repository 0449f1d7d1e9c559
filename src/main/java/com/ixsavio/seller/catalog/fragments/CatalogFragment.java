/*
 * A tab host whose pager adapter builds each tab on demand in createTab. Each tab is recorded in
 * tabs under its status name, so menu actions and activity results can reach the visible tab
 * through currentList. Tabs report back through ItemCallback and the public methods. Their counts
 * go into counts, which tabTitle adds to the titles. Results from child screens are routed by
 * request code to the visible list tab or to the listing status tab. The fulfilment flags live
 * here between visits to the filter screen.
 */
package com.ixsavio.seller.catalog.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.activity.CatalogFilterActivity;
import com.ixsavio.seller.catalog.activity.PriceAndInventoryHistoryActivity;
import com.ixsavio.seller.catalog.activity.TrackFmChangeRequestActivity;
import com.ixsavio.seller.catalog.filter.TrackListingFilterActivity;
import com.ixsavio.seller.catalog.filter.TrackListingFilterFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

import java.util.HashMap;
import java.util.Map;

/**
 * The catalog: one tab per stock state (positions follow CatalogHelper.statusToCode: out of stock,
 * in stock, inactive, listing status, favourites), each a CatalogListFragment except the listing
 * status tab. Opened from the drawer, or from search with "Extra_Search".
 */
public class CatalogFragment extends BaseTabFragment implements ItemCallback {

    /**
     * These three keys are written by ProductDetailActivity into its result and read in
     * onActivityResult.
     */
    public static final String EXTRA_INVENTORY = "key_updated_inventory";
    public static final String EXTRA_SELLING_PRICE = "key_updated_selling_price";
    public static final String EXTRA_FAVOURITE = "key_updated_favourite";

    /**
     * Must not exceed the number of titles in catalog_tabs, because tabTitle indexes that array by
     * position.
     */
    private static final int TAB_COUNT = 5;
    private static final int REQUEST_LISTING_FILTER = 313;
    private static final int REQUEST_CATALOG_FILTER = 314;

    /**
     * Filled only by createTab. Entries are removed in onTabDestroyed.
     */
    private final Map<String, Fragment> tabs = new HashMap<>();
    /**
     * A status name missing from this map gives a title without a count.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    private String searchQuery;
    /**
     * Position 1, the in-stock tab, unless the arguments say otherwise.
     */
    private int launchTabIndex = 1;
    private Bundle launchBundle;
    /**
     * Kept between visits, so the filter screen reopens with the last applied choice.
     */
    private boolean sdPlus, nonSdPlus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // launchBundle is never null after this line.
        launchBundle = getArguments() != null ? getArguments() : new Bundle();
        searchQuery = launchBundle.getString("Extra_Search");
        launchTabIndex = launchBundle.getInt("tab_index_to_launch", 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_catalog));
        // An index outside 0 to TAB_COUNT-1 is ignored, and the pager stays where it is.
        if (launchTabIndex >= 0 && launchTabIndex < TAB_COUNT) {
            viewPager.setCurrentItem(launchTabIndex);
        }
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        return new CatalogPagerAdapter(getChildFragmentManager());
    }


    private String tabTitle(int position) {
        String[] titles = getResources().getStringArray(R.array.catalog_tabs);
        // With a count of 12 for position 1, the title becomes that tab's title followed by "
        // (12)".
        Integer count = counts.get(CatalogHelper.statusNameFromCode(position));
        return count == null ? titles[position] : titles[position] + " (" + count + ")";
    }

    private Fragment createTab(int position) {
        String category = CatalogHelper.statusNameFromCode(position);
        Bundle args = new Bundle();
        args.putString("CategoryType", category);
        Fragment fragment;
        // Position 3 is the listing status tab. It receives the query under "Extra_Search" and a
        // listing type and status, taken from the launch bundle or the filter's defaults. List
        // tabs receive the query under "Search_String".
        if (position == 3) {
            args.putString("Extra_Search", searchQuery);
            SubCategory type = (SubCategory) launchBundle.getSerializable("KEY_SELECTED_LISTING_TYPE");
            SubCategory status = (SubCategory) launchBundle.getSerializable("KEY_SELECTED_LISTING_STATUS");
            args.putSerializable("KEY_SELECTED_LISTING_TYPE", type != null ? type : TrackListingFilterFragment.defaultType(getActivity()));
            args.putSerializable("KEY_SELECTED_LISTING_STATUS", status != null ? status : TrackListingFilterFragment.defaultStatus(getActivity()));
            CatalogListingStatusFragment listing = new CatalogListingStatusFragment();
            listing.setActionListener(this);
            listing.setTabIndex(position);
            fragment = listing;
        } else {
            args.putString("Search_String", searchQuery);
            args.putBundle("key_bundle", launchBundle);
            CatalogListFragment list = new CatalogListFragment();
            list.setTabListener(this);
            list.setTabIndex(position);
            fragment = list;
        }
        fragment.setArguments(args);
        // Registered under its status name, so later lookups by category find this instance.
        tabs.put(category, fragment);
        return fragment;
    }

    private CatalogListFragment currentList() {
        Fragment fragment = tabs.get(getCurrentCategory());
        // Null for the listing status tab or a tab not yet created, so every caller checks for it.
        return fragment instanceof CatalogListFragment ? (CatalogListFragment) fragment : null;
    }

    public String getCurrentCategory() {
        // Null until the pager exists.
        return viewPager == null ? null : CatalogHelper.statusNameFromCode(viewPager.getCurrentItem());
    }

    /**
     * Shows the total a tab's list reported in its title.
     */
    public void setTabCount(String category, int count) {
        counts.put(category, count);
        // An unknown category gives a negative position and is skipped. getPageTitle also reads
        // counts, so titles built later include the count too.
        int position = CatalogHelper.statusToCode(category);
        if (tabLayout != null && position >= 0 && tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).setText(tabTitle(position));
        }
    }

    public void onTabLoaded(String category) {
        setRefreshing(false);
    }

    public void onTabDestroyed(String category) {
        // Drops the destroyed fragment from the map. A later getItem call adds a new one.
        tabs.remove(category);
    }

    /**
     * A tab reports whether its list is still empty (loading or without rows); once one has rows
     * the host's progress bar goes away.
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            hideProgress();
        }
    }

    /**
     * Clears the filters and sort of every catalog tab and loads them again.
     */
    public void resetFilters() {
        // Reaches only the list tabs currently in the map. The listing status tab is skipped.
        for (Fragment fragment : tabs.values()) {
            if (fragment instanceof CatalogListFragment) {
                ((CatalogListFragment) fragment).applyFilters(null, false, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up once, so results for 212, 2163, the catalog filter and refresh all go to
        // whichever list tab is visible now.
        CatalogListFragment list = currentList();
        if (requestCode == 212 && resultCode == Activity.RESULT_OK && data != null && list != null) {
            // ProductDetailActivity adds each extra only when that value changed, so these flags
            // tell the list what changed. A missing extra reads as null.
            boolean hasInventory = data.hasExtra(EXTRA_INVENTORY);
            boolean hasPrice = data.hasExtra(EXTRA_SELLING_PRICE);
            list.updateProductDetails(data.getStringExtra(EXTRA_INVENTORY), hasInventory,
                    data.getStringExtra(EXTRA_SELLING_PRICE), hasPrice, hasPrice);
            if (data.hasExtra(EXTRA_FAVOURITE)) {
                list.setFavouriteChecked(data.getBooleanExtra(EXTRA_FAVOURITE, false));
            }
        } else if (requestCode == 2163 && resultCode == Activity.RESULT_OK && list != null) {
            list.markAdCreated();
        } else if (requestCode == REQUEST_LISTING_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // Looked up by its status name rather than as the current tab.
            Fragment fragment = tabs.get("LISTING STATUS");
            if (fragment instanceof CatalogListingStatusFragment) {
                ((CatalogListingStatusFragment) fragment).setSelectedCategories(
                        (SubCategory) data.getSerializableExtra("KEY_SELECTED_LISTING_TYPE"),
                        (SubCategory) data.getSerializableExtra("KEY_SELECTED_LISTING_STATUS"));
                ((CatalogListingStatusFragment) fragment).reloadListings();
            }
        } else if (requestCode == REQUEST_CATALOG_FILTER && resultCode == Activity.RESULT_OK && data != null && list != null) {
            sdPlus = data.getBooleanExtra("SD_PLUS_FM", false);
            nonSdPlus = data.getBooleanExtra("NON_SD_PLUS_FM", false);
            // A filters object is built only when a flag is set. With both false the list gets
            // null, as in resetFilters.
            list.applyFilters(sdPlus || nonSdPlus ? new GetCatalogListRequest.AppliedFilters() : null, sdPlus, nonSdPlus);
        } else if ((requestCode == 210 || requestCode == 312) && list != null) {
            list.refreshCatalog();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first, so repeated calls do not duplicate items. With a search query no catalog
        // menu is shown.
        menu.clear();
        if (TextUtils.isEmpty(searchQuery)) {
            inflater.inflate(R.menu.menu_catalog, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_catalog_search) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("search_from_key", SearchType.CATALOG);
            // Passes the current tab index, so search can open the same tab.
            intent.putExtra("tab_index_to_launch", getCurrentTabIndex());
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menu_catalog_sort) {
            final CatalogListFragment list = currentList();
            if (list != null) {
                final String[] options = getResources().getStringArray(R.array.catalog_sort_options);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.catalog_sort_title)
                        .setItems(options, (dialog, which) -> list.setSearchString(options[which]))
                        .show();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_catalog_filter) {
            // The listing status tab opens its own filter with the current type and status. List
            // tabs open CatalogFilterActivity instead.
            if (tabs.get(getCurrentCategory()) instanceof CatalogListingStatusFragment) {
                CatalogListingStatusFragment listing = (CatalogListingStatusFragment) tabs.get(getCurrentCategory());
                Intent intent = new Intent(getActivity(), TrackListingFilterActivity.class);
                intent.putExtra("CategoryType", getCurrentCategory());
                intent.putExtra("KEY_SELECTED_LISTING_TYPE", (java.io.Serializable) listing.getSelectedListingType());
                intent.putExtra("KEY_SELECTED_LISTING_STATUS", (java.io.Serializable) listing.getSelectedListingStatus());
                startActivityForResult(intent, REQUEST_LISTING_FILTER);
            } else if (currentList() != null) {
                // Always includes "SD_PLUS_FM", so CatalogFilterActivity opens in fulfilment mode,
                // starting from the flags last applied.
                startActivityForResult(new Intent(getActivity(), CatalogFilterActivity.class)
                        .putExtra("SD_PLUS_FM", sdPlus).putExtra("NON_SD_PLUS_FM", nonSdPlus), REQUEST_CATALOG_FILTER);
            }
            return true;
        } else if (item.getItemId() == R.id.menu_catalog_price_history) {
            startActivity(new Intent(getActivity(), PriceAndInventoryHistoryActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_catalog_track_fm) {
            startActivity(new Intent(getActivity(), TrackFmChangeRequestActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ItemCallback: calls from the tabs

    @Override
    public void selectPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setPositionChecked(int position, boolean checked) {
    }

    @Override
    public int getPosition() {
        return getCurrentTabIndex();
    }

    @Override
    public void showPopup(View v) {
    }

    @Override
    public void onZeroStateAction(View v) {
        // The zero-state action moves to the in-stock tab.
        selectPosition(CatalogHelper.statusToCode("INSTOCK"));
    }

    /**
     * getItem creates each tab through createTab, and its titles come from tabTitle, so they
     * include any counts reported so far.
     */
    private class CatalogPagerAdapter extends FragmentPagerAdapter {

        CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            return createTab(position);
        }
    }
}
