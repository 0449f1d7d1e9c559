/*
 * Hosts a five-tab pager of seller orders, one OrderListFragment per category, built by
 * createTabFragment and held by weak reference in tabFragments under its page index. Selecting a
 * tab cancels outstanding requests, records the category, tracks or clears its cached count,
 * resets that page's filter and calls loadOrders. The response from loadOrders carries metadata
 * that is pushed to the visible page and re-enables the filter and search menu items. With a
 * search query in the arguments, a suborder search request is built instead, and its tab list
 * picks the page to show. Results from screens started here or by the pages come back through
 * onActivityResult and are routed to the current page by request code.
 */
package com.ixsavio.seller.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.chat.helper.ChatAnalytics;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetOrderPackages;
import com.ixsavio.seller.network.api.ManifestedOrdersApi;
import com.ixsavio.seller.network.api.OrdersSearchTab;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest;
import com.ixsavio.seller.network.model.response.GenericResponseMetaDataSRO;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.OrderssearchTabResponse;
import com.ixsavio.seller.order.activity.OrderFilterActivity;
import com.ixsavio.seller.order.helper.OrderSearchType;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.adapter.OrdersPagerAdapter;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a click listener it handles only the buyer-message counter view that bindMessageCounter wires
 * up in the options menu.
 */
public class OrdersFragment extends BaseTabFragment implements View.OnClickListener
{
    public static boolean isForeground;

    /**
     * The ordinal of each constant is used as its pager page index, both in selectTabByCategory
     * and in values()[selectedCategory]. The declaration order must therefore match the tab order,
     * PENDING at 0 through CANCELLED at 4.
     */
    public enum ORDER_CATEGORY {

        PENDING(R.string.order_pending),
        PRINTED(R.string.order_printed),
        MANIFESTED(R.string.order_menifested),
        COMPLETED(R.string.order_completed),
        CANCELLED(R.string.order_cancelled);

        final int title_res_id;

        ORDER_CATEGORY(int title_resid)
        {
            title_res_id = title_resid;
        }


        public int getTitleResId()
        {
            return title_res_id;

        }
    }



    private Activity                  activity;
    private GetOrderPackages          orderPackagesRequest;
    private ManifestedOrdersApi       manifestedOrdersRequest;

    /**
     * Static, so the count is shared by every instance of this fragment and lives as long as the
     * class does. onCreateOptionsMenu increments it before calling showTutorial, which stops once
     * the count reaches 2.
     */
    static int                        tutorialShownCount = 0;

    /**
     * Tab titles from R.array.order_categories. The array is null until createPagerAdapter runs,
     * and invalidateCategoryCount uses its length as the upper bound.
     */
    private String[]                  orderCategories;
    private OrdersPagerAdapter        tabAdapter;
    private OrderListFragment         currentFragment;
    private boolean                   filterApplied;
    private String                    searchQuery;
    /**
     * launchTabIndex is the page the pager opens on, taken from the arguments; it is the page that
     * refreshCurrentFragment, stopListLoading and showEmptyState act on. selectedCategory is the
     * index of the tab currently selected, from 0 to 4.
     */
    private int                       launchTabIndex, selectedCategory;
    /**
     * A null count is treated as zero in analytics and hides the badge in onPrepareOptionsMenu.
     */
    private Integer                   unreadMessageCount;
    /**
     * Last total count reported for each tab, indexed by ordinal. Null means the count is unknown,
     * and then onTabSelected skips landing tracking for that tab.
     */
    private final Integer[]           categoryCounts = new Integer[5];
    /**
     * True for a tab whose landing event was tracked from a cached count when it was selected, so
     * updateCategoryCount does not track it a second time.
     */
    private boolean[]                 categoryLoaded = new boolean[5];
    /**
     * Weak references let pages that the pager has destroyed be collected. Callers must handle
     * both a missing key and a reference whose get() returns null. The map is set to null in
     * releaseReferences.
     */
    private HashMap<Integer, WeakReference<Fragment>> tabFragments   = new HashMap<>();
    /**
     * Radio selection on the filter screen, sent out in openFilter, read back in
     * handleFilterResult and reset to 0 on each tab change.
     */
    private int selectedRadioButtonId = 0;
    private GenericFilter.Filter filter = new GenericFilter.Filter();
    /**
     * Cleared after the first landing event tracked through updateCategoryCount, so that path
     * tracks at most once per instance.
     */
    private boolean  pendingCountTrack = true;
    private View                      messageCounterView;
    private  AppFontTextView                  messageCountView;
    /**
     * Gates the filter and search menu items. loadOrders sets it false, and any response or
     * error sets it back.
     */
    private boolean                   ordersLoaded   = true;
    boolean                            tabSelectionLocked = false;
    /**
     * Metadata from the latest successful loadOrders response. openFilter sends it as the original
     * metadata, and it starts as an empty object so the filter screen gets a value before any
     * response arrives.
     */
    private GenericResponseMetaDataSRO.MetadataSRO metadata= new GenericResponseMetaDataSRO.MetadataSRO();
    /**
     * Field initialisers run in order and selectedCategory is still 0 here, so this starts as
     * "PENDING". It has to be reassigned whenever selectedCategory changes, as onTabSelected and
     * handleFilterResult do, because loadOrders reads the name.
     */
    private String selectedCategoryName= ORDER_CATEGORY.values()[selectedCategory].name();

    /**
     * Receives the package-status metadata requested by loadOrders for every category except the
     * manifested one.
     */
    private ResponseCallback<GetOrderPackagesResponse> orderPackagesListener = new ResponseCallback<GetOrderPackagesResponse>()
    {
        @Override
        public void onResponse(GetOrderPackagesResponse response)
        {
            // The flag is restored before anything else, so the filter and search items are
            // re-enabled even if the payload turns out to be unusable.
            ordersLoaded = true;

            if (activity != null)
            {

                activity.invalidateOptionsMenu();

            }
            if (null != response && response.isSuccessful() && response.getPayload() != null)
            {
                Logger.debug("OrdersListing listenerResponse received filter" + response.getPayload());
                Logger.debug("OrdersListing listenerResponse received filter" + response.isSuccessful());
                Logger.debug("OrdersListing listenerResponse received, data " + response.getPayload().getMetadataSRO());
                metadata = response.getPayload().getMetadataSRO();

                if(metadata != null) {
                    // The page is looked up again for the selected tab. If the map has no entry,
                    // the previous currentFragment is kept; if the reference was cleared,
                    // currentFragment becomes null and nothing is pushed.
                    if (tabFragments.get(selectedCategory) != null) {

                        currentFragment = (OrderListFragment) tabFragments.get(selectedCategory).get();

                    }
                    if (currentFragment != null) {

                        currentFragment.setFulfillmentModes(metadata.getNonsdPlusfulfillmentModes());

                    }
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // On failure the only work is re-enabling the menu; metadata keeps its last value.
            ordersLoaded = true;
            if (activity != null)
            {
                activity.invalidateOptionsMenu();
            }
        }
    };

    /**
     * Receives metadata for the manifested tab. Its success path matches orderPackagesListener,
     * with an extra check that the fragment is still attached.
     */
    private ResponseCallback<GetManifestedOrdersResponse> manifestedListener = new ResponseCallback<GetManifestedOrdersResponse>()
    {
        @Override
        public void onResponse(GetManifestedOrdersResponse response)
        {
            // The flag is set before the isAdded check, so a detached fragment still enables its
            // menu the next time the menu is prepared.
            ordersLoaded = true;

            if (!isAdded())
            {
                return;
            }

            if (null != activity)
            {
                activity.invalidateOptionsMenu();
            }

            if (null != response && response.isSuccessful() && response.getPayload() != null)
            {
                Logger.debug("OrdersListing listenerResponse received filter" + response.getPayload());

                Logger.debug("OrdersListing listenerResponse received filter" + response.isSuccessful());
                Logger.debug("OrdersListing listenerResponse received, data " + response.getPayload().getManifestStart());
                metadata = response.getPayload().getMetadataSRO();
                Logger.debug("meta data orig"+metadata);

                if(metadata != null) {
                    if (tabFragments.get(selectedCategory) != null) {
                        currentFragment = (OrderListFragment) tabFragments.get(selectedCategory).get();
                    }
                    if (currentFragment != null) {

                        currentFragment.setFulfillmentModes(metadata.getNonsdPlusfulfillmentModes());

                    }
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            ordersLoaded = true;
            if (activity != null)
            {
                activity.invalidateOptionsMenu();
            }
        }
    };
    /**
     * Handles the suborder search started in onCreate. On success the returned tab names choose
     * the page; on any failure the list spinner on the launch page is stopped.
     */
    private ResponseCallback<OrderssearchTabResponse> searchTabListener = new ResponseCallback<OrderssearchTabResponse>()
    {
        @Override
        public void onResponse(OrderssearchTabResponse response)
        {
            if (!isAdded())
            {
                return;
            }

            if (null != response)
            {
                if (response.isSuccessful())
                {
                    // setupTabs selects the first returned tab name, or shows the empty state when
                    // the list is empty.
                    setupTabs(response.getPayload().getResultTabs());
                }
                else
                {
                    showToast(response.getErrorMessage() + "");
                    stopListLoading();
                }
            }
            else
            {
                showToast(getString(R.string.oops));
                stopListLoading();
            }

        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            if (!isAdded())
            {
                return;
            }

            showError(error);
            stopListLoading();

        }
    };

    /**
     * The pager adapter calls this to create a page. It starts from a copy of this fragment's own
     * arguments, so extras such as the notification keys reach each page, and adds the search
     * text, the page index and the tab selected at creation time.
     */
    public Fragment createTabFragment(int pageIndex)
    {
        Logger.debug("Position of Tab is: " + pageIndex + " mSelectedCategory :: " + selectedCategory);
        OrderListFragment fragment = new OrderListFragment();
        Bundle arguments;
        if (null == getArguments())
        {
            arguments = new Bundle();
        }
        else
        {
            arguments = new Bundle(getArguments());
        }
        arguments.putString("extra_key_search", searchQuery);

        arguments.putInt("data_type", pageIndex);
        // This is the tab selected when the page is built, which is not always pageIndex, because
        // the pager also builds neighbouring pages.
        arguments.putInt("selected_category", selectedCategory);
        fragment.setArguments(arguments);
        // Any earlier page registered under the same index is replaced, so the map always points
        // at the page most recently created for that index.
        tabFragments.put(pageIndex, new WeakReference<Fragment>(fragment));
        return fragment;
    }

    private void searchOrdersBySubOrder()
    {
        // Searches by suborder code. The request is tagged with this fragment, the same object
        // passed to NetworkManager.cancelRequests in onStop.
        OrdersSearchTab.OrdersSearchTabBuilder builder = new OrdersSearchTab.OrdersSearchTabBuilder();
        builder.withSearchFieldValue(searchQuery);
        builder.withTag(this);
        builder.withSearchFieldType(OrderSearchType.SUBORDERCODE.name());
        builder.withListener(searchTabListener);
        builder.build().setRetained(true);
    }

    public String getSelectedCategory(){
        return selectedCategoryName;
    }
    /**
     * Asks for the first page of up to 10 orders of the selected category, with showResults false,
     * only to obtain its metadata. The call is skipped entirely while a search query is present,
     * because the suborder search drives the tabs then.
     */
    private void loadOrders()
    {
        if (!TextUtils.isEmpty(searchQuery))
        {
            return;
        }
        // The manifest start block sends 0 for shipping, one-ship and OC-plus. It is built on
        // every call, even though only the manifested branch uses it.
        GetManifestedOrdersRequest.ManifestStart manifestStartRequest = new GetManifestedOrdersRequest.ManifestStart();
        manifestStartRequest.setShipping(0);
        manifestStartRequest.setOneship(0);
        manifestStartRequest.setOcplus(0);
        // Cleared before sending. Each listener sets it back on response or error, and
        // onPrepareOptionsMenu disables filter and search while it is false.
        ordersLoaded = false;
        // The manifested endpoint is used when selectedCategoryName (the enum name) matches the
        // text of R.string.order_menifested, ignoring case. Any other name goes to the
        // package-status request below, with the category name as the status.
        if(SDApplication.getAppContext().getString(R.string.order_menifested).equalsIgnoreCase(selectedCategoryName)) {
            ManifestedOrdersApi.Builder builder= new ManifestedOrdersApi.Builder();
            builder.setPageSize(10);
            builder.setContext(this);
            builder.setShowResults(false);
            builder.setManifestStart(manifestStartRequest);
            builder.setManifestFilter(null);
            builder.setListener(manifestedListener);
            manifestedOrdersRequest=builder.build();
            manifestedOrdersRequest.execute();
        }else {
            GetOrderPackages.Builder builder = new GetOrderPackages.Builder();
            builder.withPackageStatus(selectedCategoryName);
            builder.withTag(this);
            builder.withListener(orderPackagesListener);
            builder.withStart(0);
            builder.withPageSize(10);
            builder.withShowResults(false);
            orderPackagesRequest = builder.build();
            orderPackagesRequest.execute();
        }
    }

    /**
     * Run from onActivityCreated so that no tab counts as already tracked when the view is first
     * built.
     */
    void resetTabLoadedFlags()
    {
        for (int i = 0; i < 5; i++)
        {
            categoryLoaded[i] = false;
        }
    }

    /**
     * Called from onDestroy. Afterwards tabFragments is null, which refreshCurrentFragment,
     * stopListLoading, showEmptyState and handleFilterResult all check for before using the map.
     */
    private void releaseReferences()
    {
        viewPager = null;
        tabLayout = null;
        tabAdapter = null;
        currentFragment = null;
        tabFragments = null;
        orderPackagesRequest = null;
        manifestedOrdersRequest = null;
        metadata = null;

    }
    public boolean isFilterApplied()
    {
        return filterApplied;
    }

    /**
     * Needs the pager to exist; pos is a page index such as an ORDER_CATEGORY ordinal.
     */
    public void selectTab(int pos)
    {
        viewPager.setCurrentItem(pos);
    }

    public void selectTabByCategory(String category)
    {
        // Ignored before the pager exists or while selection is locked. An empty category is a
        // no-op.
        if (TextUtils.isEmpty(category) || viewPager == null || tabSelectionLocked)
        {
            return;
        }

        // The launch page gets an explicit refresh, because moving the pager onto the page it
        // opened on may not produce a tab change. For example, "printed" with launchTabIndex 1
        // moves to page 1 and refreshes it, while an unknown name such as "returned" changes
        // nothing.
        boolean refresh = false;

        if (ORDER_CATEGORY.PENDING.name().equalsIgnoreCase(category))
        {
            viewPager.setCurrentItem(ORDER_CATEGORY.PENDING.ordinal());
            if (launchTabIndex == ORDER_CATEGORY.PENDING.ordinal())
            {
                refresh = true;
            }
        }
        else if (ORDER_CATEGORY.PRINTED.name().equalsIgnoreCase(category))
        {
            viewPager.setCurrentItem(ORDER_CATEGORY.PRINTED.ordinal());

            if (launchTabIndex == ORDER_CATEGORY.PRINTED.ordinal())
            {
                refresh = true;
            }
        }
        else if (ORDER_CATEGORY.MANIFESTED.name().equalsIgnoreCase(category))
        {
            viewPager.setCurrentItem(ORDER_CATEGORY.MANIFESTED.ordinal());

            if (launchTabIndex == ORDER_CATEGORY.MANIFESTED.ordinal())
            {
                refresh = true;
            }
        }
        else if (ORDER_CATEGORY.COMPLETED.name().equalsIgnoreCase(category))
        {
            viewPager.setCurrentItem(ORDER_CATEGORY.COMPLETED.ordinal());
            if (launchTabIndex == ORDER_CATEGORY.COMPLETED.ordinal())
            {
                refresh = true;
            }
        }
        else if (ORDER_CATEGORY.CANCELLED.name().equalsIgnoreCase(category))
        {
            viewPager.setCurrentItem(ORDER_CATEGORY.CANCELLED.ordinal());
            if (launchTabIndex == ORDER_CATEGORY.CANCELLED.ordinal())
            {
                refresh = true;
            }
        }
        if (refresh)
        {
            refreshCurrentFragment();
        }
    }

    /**
     * Reloads the list of the launch page. It does nothing when the map is gone, empty or has no
     * entry for launchTabIndex, or when the page has been collected.
     */
    private void refreshCurrentFragment()
    {
        if (tabFragments == null || launchTabIndex <= -1 || tabFragments.size() <= 0 || tabFragments.get(launchTabIndex) == null)
        {
            return;
        }

        currentFragment = (OrderListFragment) tabFragments.get(launchTabIndex).get();

        if (currentFragment != null)
        {
            currentFragment.refreshList();
        }

    }

    /**
     * Invalidating the options menu makes onPrepareOptionsMenu redraw the badge with the new
     * count.
     */
    public void setUnreadMessageCount(Integer count)
    {
        unreadMessageCount = count;
        if (activity != null)
        {
            activity.invalidateOptionsMenu();
        }
        ChatAnalytics.trackMessageIcon((unreadMessageCount != null) ? unreadMessageCount.intValue() : 0);
    }

    /**
     * Pages report their totals here. The value is always cached for bounded indexes, but a
     * landing event is sent only for the visible tab, only if its landing was not already tracked
     * on selection, and only while pendingCountTrack is set.
     */
    public void updateCategoryCount(ORDER_CATEGORY order_category, int totalCount)
    {
        Logger.debug("Total count " + totalCount + " " + order_category);
        int categoryIndex = OrderTrackingEvents.getCategoryIndex(order_category);
        Logger.debug("Index " + categoryIndex);

        // getCategoryIndex can return an index outside 0..4, and such indexes are ignored. This
        // keeps the fixed five-slot arrays safe.
        if (categoryIndex > -1 && categoryIndex < 5)
        {
            Logger.debug(categoryIndex + " Current Tab index ::" + getCurrentTabIndex());
            if (categoryIndex == getCurrentTabIndex())
            {
                Logger.debug("equal to getCurremtTabIndex ::" + categoryIndex + " Current Tab index ::" + getCurrentTabIndex());
                // Example: PENDING reports 12 while tab 0 is visible, categoryLoaded[0] is false
                // and pendingCountTrack is true. trackLanding then runs with PENDING and 12, the
                // flag is cleared, and categoryCounts[0] becomes 12.
                if (!categoryLoaded[categoryIndex] && pendingCountTrack)
                {
                    trackCategoryCount(categoryIndex, totalCount);
                    pendingCountTrack = false;
                }
            }
            categoryCounts[categoryIndex] = totalCount;
        }
    }

    /**
     * Called with the tab names from the suborder search. The titles are reloaded from resources
     * rather than taken from the list; only the first name and whether the list is empty are used.
     */
    private void setupTabs(List<String> availableTabs)
    {
        if (null != tabAdapter)
        {
            orderCategories = getActivity().getResources().getStringArray(R.array.order_categories);
            tabAdapter.setTitles(orderCategories);
            tabAdapter.notifyDataSetChanged();
            if (availableTabs.size() > 0)
            {
                // The first name is matched case-insensitively against the enum names in
                // selectTabByCategory.
                selectTabByCategory(availableTabs.get(0));
            }
            else
            {
                showEmptyState();
            }
        }

    }

    /**
     * Besides sending the landing event, this sets selectedCategory to index. Indexes outside 0..4
     * do nothing at all.
     */
    private void trackCategoryCount(int index, int count)
    {

        switch (index)
        {
            case 0:
                selectedCategory = ORDER_CATEGORY.PENDING.ordinal();
                OrderTrackingEvents.trackLanding(ORDER_CATEGORY.PENDING, count);
                break;
            case 1:
            {
                selectedCategory = ORDER_CATEGORY.PRINTED.ordinal();
                OrderTrackingEvents.trackLanding(ORDER_CATEGORY.PRINTED, count);
                break;
            }
            case 2:
            {
                selectedCategory = ORDER_CATEGORY.MANIFESTED.ordinal();
                Logger.debug("Tracked for " + ORDER_CATEGORY.MANIFESTED + " Count" + count);
                OrderTrackingEvents.trackLanding(ORDER_CATEGORY.MANIFESTED, count);
                break;
            }
            case 3:
            {
                selectedCategory = ORDER_CATEGORY.COMPLETED.ordinal();

                Logger.debug("Tracked for " + ORDER_CATEGORY.COMPLETED + " Count" + count);
                OrderTrackingEvents.trackLanding(ORDER_CATEGORY.COMPLETED, count);
                break;
            }
            case 4:
            {
                selectedCategory = ORDER_CATEGORY.CANCELLED.ordinal();

                Logger.debug("Tracked for " + ORDER_CATEGORY.CANCELLED + " Count" + count);
                OrderTrackingEvents.trackLanding(ORDER_CATEGORY.CANCELLED, count);
                break;
            }
        }
    }

    /**
     * Forgets the cached count, so the next selection of that tab skips landing tracking and lets
     * a fresh count from updateCategoryCount be tracked instead.
     */
    public void invalidateCategoryCount(ORDER_CATEGORY category)
    {
        int categoryIndex = OrderTrackingEvents.getCategoryIndex(category);

        // Returns early until the tab titles are loaded, and for indexes outside the titles array.
        if (orderCategories == null || categoryIndex < 0 || categoryIndex >= orderCategories.length)
        {
            return;
        }

        categoryCounts[categoryIndex] = null;
    }

    /**
     * The menu is invalidated so that onPrepareOptionsMenu swaps the filter icon between its
     * applied and plain forms.
     */
    private void setFilterApplied(boolean applied)
    {
        filterApplied = applied;
        if (activity != null)
        {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Applies the result of OrderFilterActivity (request 400). If data has extras, the tab index
     * defaults to 0 when missing; if data has no extras, the current tab is kept.
     */
    private void handleFilterResult(Intent data)
    {
        if (data != null)
        {
            if (data.getExtras() != null)
            {
                selectedCategory = data.getIntExtra("key_tab_index", 0);
                selectedRadioButtonId =data.getIntExtra("selected_radio_btn_id",0);
            }
            // The pager is moved first and the filter state is set after it. Any reset made when
            // the tab changes is then overwritten by the returned filter.
            // values()[selectedCategory] throws for an index outside 0..4.
            viewPager.setCurrentItem(selectedCategory);
            selectedCategoryName= ORDER_CATEGORY.values()[selectedCategory].name();
            boolean isFiltered = data.getBooleanExtra("is_filtered", false);
            if (isFiltered)
            {
                setFilterApplied(true);
            }
            else
            {
                setFilterApplied(false);
            }
            // If this extra is missing, the field becomes null and no filter is applied.
            // openFilter would then send null as the current filter.
            filter = (GenericFilter.Filter) data.getSerializableExtra("key_filter_metadata");
            if (null != filter)
            {
                try
                {
                    // The map is consulted only when no page is cached. A cached currentFragment
                    // is used even if it belongs to another tab.
                    if ((null == currentFragment) && (null != tabFragments) && tabFragments.containsKey(selectedCategory))
                    {
                        currentFragment = (OrderListFragment) tabFragments.get(selectedCategory).get();
                    }
                    if (null != currentFragment)
                    {
                        currentFragment.applyFilter(filter);
                    }
                }
                catch (Exception e)
                {
                    // Errors from the cast or from applyFilter are logged and swallowed, so a bad
                    // result leaves the list as it was.
                    Logger.error("ignoring exception", e);
                }
            }
        }
    }

    /**
     * Hides the progress indicator on the launch page after the suborder search fails.
     */
    private void stopListLoading()
    {
        if (tabFragments == null || launchTabIndex <= -1 || tabFragments.size() <= 0 || tabFragments.get(launchTabIndex) == null)
        {
            return;
        }

        currentFragment = (OrderListFragment) tabFragments.get(launchTabIndex).get();

        if (currentFragment != null && currentFragment.getRecyclerView() != null)
        {
            currentFragment.getRecyclerView().hideProgress();
        }
    }

    /**
     * Shows the empty state on the launch page when the suborder search returns no tabs. It needs
     * both the recycler view and its empty view to exist.
     */
    private void showEmptyState()
    {
        if (tabFragments == null || launchTabIndex <= -1 || tabFragments.size() <= 0 || tabFragments.get(launchTabIndex) == null)
        {
            return;
        }

        currentFragment = (OrderListFragment) tabFragments.get(launchTabIndex).get();

        if (currentFragment != null && currentFragment.getRecyclerView() != null && currentFragment.getRecyclerView().getEmptyView() != null)
        {
            currentFragment.getRecyclerView().getEmptyView().setVisibility(View.VISIBLE);
            currentFragment.showEmptyState();
        }
    }

    /**
     * Runs after createPagerAdapter has built the pager. The pager is placed on the launch tab
     * before loadOrders, so the first metadata request uses the current selectedCategoryName.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitleRes(R.string.title_orders);

        activity = getActivity();
        getActionBarCompat().setDisplayHomeAsUpEnabled(false);
        getActionBarCompat().setDisplayShowHomeEnabled(false);
        // Every tab starts as not yet tracked each time the view is created.
        resetTabLoadedFlags();

        viewPager.setCurrentItem(launchTabIndex);
        if (!TextUtils.isEmpty(searchQuery))
        {
            showSearchToolbar(searchQuery);
            // In search mode, the adapter is notified after the search toolbar is shown.
            viewPager.getAdapter().notifyDataSetChanged();
        }

        loadOrders();

    }

    /**
     * currentFragment is first re-pointed at the selected tab's page when the map has an entry;
     * otherwise the last cached page is kept. Request code 300 from openSearch has no case here
     * and is passed only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (tabFragments.get(selectedCategory) != null)
            currentFragment = (OrderListFragment) tabFragments.get(selectedCategory).get();
        switch (requestCode)
        {
            // Print result: the page shows its invoice dialog from the success flag (default
            // true), the printed package count, the action and any failure message.
            case 1234:

                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != currentFragment)
                    {
                        currentFragment.showInvoiceDialog(data.getBooleanExtra("isPrintSuccess", true), data.getIntExtra("PRINT_PACKAGE_COUNT", 0),
                                data.getStringExtra("action"), data.getStringExtra("failure_msg"));
                    }
                }
                break;

            case 400:
            {

                if (resultCode == Activity.RESULT_OK)
                {
                    handleFilterResult(data);
                }

                break;
            }
            // Pickup (9888) and manifest (9889) results are passed to the selected tab's page.
            // Returning early when no page is registered also skips the super call at the end.
            case 9888:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null == tabFragments.get(selectedCategory))
                    {
                        return;
                    }

                    OrderListFragment fragment = (OrderListFragment) tabFragments.get(selectedCategory).get();

                    if (null != fragment)
                    {
                        fragment.handlePickUpResult(data);
                    }
                }
                break;
            }
            case 9889:
            {
                if (resultCode == Activity.RESULT_OK)
                {

                    if (null == tabFragments.get(selectedCategory))
                    {
                        return;
                    }

                    OrderListFragment fragment = (OrderListFragment) tabFragments.get(selectedCategory).get();
                    if (null != fragment)
                    {
                        fragment.handleManifestResult(data);
                    }
                }
                break;
            }
            // Refreshes the current page and scrolls to the top. When no page is cached, it falls
            // back to the selected tab's entry in the map.
            case 786:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != currentFragment)
                    {
                        currentFragment.refreshList();
                        currentFragment.scrollToPosition(0);

                    }
                    else if (null == currentFragment)
                    {
                        if (null != tabFragments && tabFragments.containsKey(selectedCategory))
                        {
                            currentFragment = (OrderListFragment) tabFragments.get(selectedCategory).get();
                            if (null != currentFragment)
                            {
                                currentFragment.refreshList();
                                currentFragment.scrollToPosition(0);
                            }
                        }
                    }
                }
                break;
            }
            // After success a toast is shown and the pager moves to the COMPLETED tab.
            case 111:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    showToast("Order received");
                    selectTab(ORDER_CATEGORY.COMPLETED.ordinal());
                }
                break;
            }
            // Passes the item reference codes and the package reference code to the current page;
            // the remaining three arguments are null.
            case 1111:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != currentFragment)
                    {
                        currentFragment.onNonSdListResult(data.getCharSequenceArrayListExtra("item_ref_code_list"), data.getStringExtra("packageReferenceCode"), null, null, null);
                    }
                }

                break;
            }
            // The position defaults to -1 and the success flag to false when the extras are
            // missing.
            case 1112:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != currentFragment)
                    {
                        currentFragment.onPackageChecked(data.getBooleanExtra("add_suborder_success", false), data.getIntExtra("position", -1),
                                (GetOrderPackagesResponse.Payload.Package) data.getSerializableExtra("package"));
                    }
                }

                break;
            }
            case 1113:
            {
                if (resultCode == Activity.RESULT_OK && currentFragment != null)
                {
                    currentFragment.refreshList();
                }

                break;
            }

            // When data is present, the returned suborder list replaces the page's suborders.
            // Without data, the page reloads and scrolls to the top.
            case 1115:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != currentFragment)
                    {
                        if (data != null)
                        {

                            ArrayList subOrders = (ArrayList) data.getSerializableExtra("key_suborder_list");
                            currentFragment.setSuborders(subOrders);
                        }
                        else
                        {
                            currentFragment.refreshList();
                            currentFragment.scrollToPosition(0);
                        }
                    }

                }

                break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks can arrive after the fragment has been detached, so they are dropped then.
        if (!isAdded() || getActivity() == null)
        {
            return;
        }

        if (v.getId() == R.id.flBuyerMessageCounter)
        {
            openBuyerChat();
        }
    }

    /**
     * Registers the options menu and reads the arguments before checking the query, because
     * readArguments is what fills searchQuery.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        PrefManager.getBoolean("bscCurrentStatus", Boolean.FALSE);

        readArguments();

        if (!TextUtils.isEmpty(searchQuery))
        {
            searchOrdersBySubOrder();
        }

    }

    /**
     * Also caches the tab titles. Keeping one page on each side alive means other pages can be
     * destroyed and their weak references in tabFragments cleared.
     */
    @Override
    protected androidx.fragment.app.FragmentStatePagerAdapter createPagerAdapter()
    {
        orderCategories = getActivity().getResources().getStringArray(R.array.order_categories);
        tabAdapter = new OrdersPagerAdapter(getActivity(), getChildFragmentManager(), this, orderCategories);
        viewPager.setOffscreenPageLimit(1);
        return tabAdapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu != null)
        {
            // The menu is cleared first so the orders menu replaces, rather than adds to, any
            // items already present.
            menu.clear();
        }
        inflater.inflate(R.menu.menu_orders_home, menu);
        // bindMessageCounter expects R.menu.menu_orders_home to contain orders_messages with an
        // action view that holds the counter and count views.
        bindMessageCounter(menu);

        // The increment comes before showTutorial reads the count. Example: the first menu
        // creation makes it 1 and the tutorial can show; from the second onward it is 2 or more
        // and showTutorial returns at once.
        tutorialShownCount++;
        if (TrackingUtils.readFlag(getActivity(), "chorders", true))
        {
            showTutorial();
            TrackingUtils.trackScreen(this,null);
        }

    }

    /**
     * Requests for the previous tab are cancelled before the new tab's metadata is requested.
     * Otherwise a late response could update metadata and fulfillment modes after the switch.
     */
    @Override
    public void onTabSelected(int tabPosition)
    {
        if (manifestedOrdersRequest != null)
        {
            manifestedOrdersRequest.cancel();
        }

        if (orderPackagesRequest != null)
        {
            orderPackagesRequest.cancel();
        }

        OrderTrackingEvents.resetLastFilter();
        selectedCategory = tabPosition;
        selectedCategoryName=ORDER_CATEGORY.values()[selectedCategory].name();
        // A cached count tracks the landing now and marks the tab loaded. Example: tab 2 with a
        // cached 7 tracks MANIFESTED with 7, and updateCategoryCount will not track it again. A
        // null count leaves the tab unloaded.
        Integer categoryCount = categoryCounts[tabPosition];

        if (null != categoryCount)
        {
            trackCategoryCount(tabPosition, categoryCount);
            categoryLoaded[tabPosition] = true;
        }
        else
        {
            categoryLoaded[tabPosition] = false;
        }

        // The notification extras are cleared in this fragment's arguments. Pages created later
        // copy these arguments in createTabFragment, so this keeps them from receiving the
        // notification again.
        if (getArguments() != null)
        {
            getArguments().putBoolean("key_is_notification", false);
            getArguments().putSerializable("key_notification", null);
        }

        if (tabFragments.get(tabPosition) != null)
        {
            currentFragment = (OrderListFragment) tabFragments.get(tabPosition).get();
        }

        // A tab change drops any applied filter: the icon, the filter object, the radio selection
        // and the page adapters are reset before the list reloads.
        if (currentFragment != null)
        {
            setFilterApplied(false);
            filter = new GenericFilter.Filter();
            currentFragment.resetAdapters();
            selectedRadioButtonId = 0;
            currentFragment.refreshList();
        }

        loadOrders();
    }

    @Override
    public void onDestroy()
    {
        // References are released before super.onDestroy. Any code that runs afterwards has to
        // cope with tabFragments and the pager being null.
        releaseReferences();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The filter item is consumed here, while the search item opens search and then falls
        // through to the superclass.
        switch (item.getItemId())
        {
            case R.id.orders_filter:
                openFilter();
                return true;

            case R.id.orders_search:
                openSearch();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after each invalidateOptionsMenu. It syncs the filter icon, enables filter and search
     * only when ordersLoaded is true, and updates the unread badge.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem filterItem = menu.findItem(R.id.orders_filter);
        MenuItem messagesItem = menu.findItem(R.id.orders_messages);
        MenuItem searchItem = menu.findItem(R.id.orders_search);

        if (activity == null)
        {
            activity = getActivity();
        }

        if (filterItem != null)
        {
            if (activity != null)
            {
                if (isFilterApplied())
                {
                    filterItem.setIcon(ContextCompat.getDrawable(activity, com.google.zxing.client.android.R.drawable.filter_applied));
                }
                else
                {
                    filterItem.setIcon(ContextCompat.getDrawable(activity, com.google.zxing.client.android.R.drawable.filter));
                }
            }

            // The code below assumes the search item is present whenever the filter item is,
            // because it uses searchItem without a null check.
            filterItem.setEnabled(ordersLoaded);

            if (ordersLoaded)
            {
                filterItem.setEnabled(true);
                searchItem.setEnabled(true);
            }
            else
            {
                searchItem.setEnabled(false);
                filterItem.setEnabled(false);

            }
            filterItem.setVisible(true);
            searchItem.setVisible(true);
        }

        if (messageCountView != null)
        {
            // Counts of zero or null hide the badge; INVISIBLE keeps its layout space. Example: 5
            // shows "5", and 150 shows the bsc_new_msg_99_plus string.
            if (unreadMessageCount != null && unreadMessageCount.intValue() > 0)
            {
                String strCount = unreadMessageCount.intValue() > 99 ? getActivity().getString(R.string.bsc_new_msg_99_plus) : String.valueOf(unreadMessageCount);
                messageCountView.setText(strCount);
                messageCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                messageCountView.setText("");
                messageCountView.setVisibility(View.INVISIBLE);
            }

        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cancels every pending request tagged with this fragment, which covers the requests built
        // in loadOrders and searchOrdersBySubOrder.
        NetworkManager.cancelRequests(this);

    }

    /**
     * The counter is an action view, so taps reach this fragment's onClick instead of
     * onOptionsItemSelected.
     */
    private void bindMessageCounter(Menu menu)
    {
        View counterLayout = menu.findItem(R.id.orders_messages).getActionView();
        messageCounterView = counterLayout.findViewById(R.id.flBuyerMessageCounter);
        messageCountView = (AppFontTextView) counterLayout.findViewById(R.id.tvMessageCount);
        messageCounterView.setOnClickListener(this);
    }
    /**
     * Opens SearchActivity for orders with the visible tab index, under request code 300.
     */
    private void openSearch()
    {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        searchIntent.putExtra("search_from_key", SearchType.ORDERS);
        searchIntent.putExtra("tab_index_to_launch", getCurrentTabIndex());
        startActivityForResult(searchIntent, 300);
    }

    private void openBuyerChat()
    {
        int currentUnreadCount = (unreadMessageCount != null) ? unreadMessageCount.intValue() : 0;
        ChatAnalytics.trackMessageIcon(currentUnreadCount);

        Intent chatListingIntent = new Intent(getActivity(), BuyerSellerChatListingActivity.class);
        startActivity(chatListingIntent);
    }

    /**
     * Sends the selected tab, the last metadata, the current filter and the radio selection to
     * OrderFilterActivity. Request code 400 routes the result to handleFilterResult.
     */
    public void openFilter()
    {
        Intent intent = new Intent(getActivity(), OrderFilterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_index", selectedCategory);
        bundle.putSerializable("search_from_key", SearchType.ORDERS);
        bundle.putSerializable("key_filter_orig_metadata",metadata);
        bundle.putSerializable("key_filter_metadata", filter);
        bundle.putInt("selected_radio_btn_id", selectedRadioButtonId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 400);

    }

    /**
     * With no arguments, launchTabIndex keeps its field default of 0 and searchQuery stays null.
     */
    private void readArguments()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // Falls back to the PENDING ordinal, 0, when the arguments lack a tab index.
            launchTabIndex = args.getInt("tab_index_to_launch", ORDER_CATEGORY.PENDING.ordinal());
            searchQuery = args.getString("Extra_Search");
        }
    }

    private void showSearchToolbar(String query)
    {
        inflateSearchBar(getSearchResultLayout(), query);
    }

    // Walks through the order tabs one by one, advancing on each button click
    void showTutorial()
    {
        // Limits the tutorial to the first menu creation counted by the static tutorialShownCount.
        if (tutorialShownCount >= 2)
        {
            return;
        }

        final ShowcaseView showcase;
        ShowcaseView.Builder configBuilder = new ShowcaseView.Builder(getActivity());
        configBuilder.withMaterialShowcase();
        configBuilder.blockAllTouches();
        configBuilder.setContentText(R.string.ch_order_pending);
        configBuilder.setContentTitle(R.string.ch_order_pending_title);
        configBuilder.setTarget(new ViewTarget(getTabView(0)));
        configBuilder.setStyle(R.style.sv_background);
        configBuilder.hideOnTouchOutside();
        showcase = configBuilder.build();
        showcase.show();

        this.showcaseView = showcase;
        showcase.overrideButtonClick(new View.OnClickListener()
        {
            // Each tutorial gets its own listener, so the step counter starts at 0 every time the
            // tutorial is shown.
            int clickCount = 0;

            @Override
            public void onClick(View view)
            {
                if (!isAdded())
                {
                    return;
                }
                clickCount++;
                // Clicks 1 to 4 move the pager to tabs 1 to 4 and point the highlight at each tab
                // view with that tab's text. Click 5 hides the tutorial, and later clicks do
                // nothing.
                switch (clickCount)
                {
                    case 1:
                        viewPager.setCurrentItem(1);
                        showcase.setShowcase(new ViewTarget(getTabView(1)), false);
                        showcase.setContentTitle(getString(R.string.ch_order_printed_title));
                        showcase.setContentText(getString(R.string.ch_order_printed));

                        break;
                    case 2:
                        viewPager.setCurrentItem(2);
                        showcase.setShowcase(new ViewTarget(getTabView(2)), false);
                        showcase.setContentTitle(getString(R.string.ch_order_manifested_title));
                        showcase.setContentText(getString(R.string.ch_order_manifested));
                        break;
                    case 3:
                        viewPager.setCurrentItem(3);
                        showcase.setShowcase(new ViewTarget(getTabView(3)), false);
                        showcase.setContentTitle(getString(R.string.ch_order_completed_title));
                        showcase.setContentText(getString(R.string.ch_order_completed));
                        break;
                    case 4:
                        viewPager.setCurrentItem(4);
                        showcase.setShowcase(new ViewTarget(getTabView(4)), false);
                        showcase.setContentTitle(getString(R.string.ch_order_cancelled_title));
                        showcase.setContentText(getString(R.string.ch_order_cancelled));
                        // The last tab changes the button text, signalling that the next click
                        // closes the tutorial.
                        showcase.setButtonText("Got It");
                        break;

                    case 5:
                        showcase.hide();
                        break;
                }

            }
        });
    }

    private int getSearchResultLayout()
    {
        return R.layout.material_search_result_toolbar;

    }
}
