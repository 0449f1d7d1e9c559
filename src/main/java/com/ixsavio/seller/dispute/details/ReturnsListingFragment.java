/*
 * Hosts a five-tab returns screen in which each tab position maps to a delivery status string (0
 * INTRANSIT, 1 UNDELIVERED, 2 DELIVERED, 3 ACCEPTED, 4 DISPUTED), and that string drives a summary
 * request built with GetReturnsList. Selecting a tab, or coming back from the filter screen,
 * updates currentTab and deliveryStatus, resets or applies the filter on that tab's child list
 * fragment, and fetches again. The response callback stores the metadata later handed to the
 * filter screen and sets dataLoaded, which onPrepareOptionsMenu reads to enable search and filter.
 * Child fragments report per-status counts through updateTabCount, and a stored count is what lets
 * tab selection send analytics. Requests are tagged with this fragment so onStop can cancel them.
 */
package com.ixsavio.seller.dispute.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetReturnsList;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.GenericResponseMetaDataSRO;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.returns.ReturnsUtils;
import com.ixsavio.seller.returns.activity.ReturnFilterActivity;
import com.ixsavio.seller.returns.adapter.ReturnsPagerAdapter;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.util.Logger;
import androidx.core.content.ContextCompat;

public class ReturnsListingFragment extends BaseTabFragment implements ItemCallback {

    /**
     * Counts indexed by tab position 0..4, filled by updateTabCount; a null entry means no count
     * has arrived yet, and onTabSelected then skips tracking for that tab.
     */
    private final Integer[] tabCounts = new Integer[5];
    private int initialTabIndex = 0;
    private ReturnsPagerAdapter tabAdapter;
    private String searchQuery = "";
    private String searchType="";
    private Activity activity;
    private int currentTab = 0;
    private int selectedRadioId = 0;
    /**
     * Filter last returned by the filter screen and sent back to it by openFilter; replaced by an
     * empty filter whenever a tab whose child fragment already exists is selected.
     */
    private GenericFilter.Filter filter =new GenericFilter.Filter();
    /**
     * dataLoaded enables the search and filter menu items; loading is true while a fetchReturns
     * request is pending and stops search-tab tracking in trackTab.
     */
    private boolean dataLoaded;
    private boolean loading = false;
    /**
     * Metadata from the last successful returns response, handed to the filter screen as the
     * original metadata.
     */
    private GenericResponseMetaDataSRO.MetadataSRO metadata =new GenericResponseMetaDataSRO.MetadataSRO();
    private String deliveryStatus="DELIVERED";
    /**
     * Whether selecting each tab was tracked; a false entry lets updateTabCount track the current
     * tab once its first count arrives.
     */
    private boolean[] tabShown = new boolean[5];
    private boolean firstVisit = true;

    @Override
    protected androidx.fragment.app.FragmentStatePagerAdapter createPagerAdapter() {
       // The adapter is kept so later code can reach each tab's live child fragment through
       // getExistingFragment; the search query and type read from the arguments go to every tab.
       return tabAdapter = new ReturnsPagerAdapter(getContext(), getChildFragmentManager()
               , searchQuery, searchType);
}



    @Override
    public void onTabSelected(int position) {
        // The footer is hidden on every tab change; setSearchVisibility can show it again, but
        // only on tab 2.
        if (getFooterButton() != null) {
            getFooterButton().setVisibility(View.GONE);
        }

        if (position == 4) {
            ReturnsAnalytics.trackDisputesLanding();
        }

        ReturnsAnalytics.resetPreviousFilter();

        // Tracking needs a count for this tab. Without one, the tab is marked untracked so
        // updateTabCount can track it when its count arrives.
        if (tabCounts[position] != null) {
            trackTab(position);
            tabShown[position] = true;
        } else {
            tabShown[position] = false;
        }

        currentTab = position;

        // fetch delivery status string which need to send to api for data fetching
        if (position == 2) {
            deliveryStatus = "DELIVERED";
        } else if (position == 0) {
            deliveryStatus = "INTRANSIT";
        } else if (position == 1) {
            deliveryStatus = "UNDELIVERED";
        } else if (position == 3) {
            deliveryStatus = "ACCEPTED";
        } else {
            deliveryStatus = "DISPUTED";
        }

        // Only an existing child fragment is reset: the filter flag is cleared, which refreshes
        // the menu icon, the stored filter and radio choice are emptied so the filter screen
        // reopens blank, and the list reloads. The summary fetch below runs either way.
        ReturnsListFragment fragment = tabAdapter.getExistingFragment(position);
        if (fragment != null) {
            setFilterApplied(false);
            fragment.setFabController(this);

            //on tab changed, reset old filter
            filter = new GenericFilter.Filter();

            fragment.refreshCurrentAdapter();
            selectedRadioId = 0;
            fragment.reloadList();
        }

        // Uses the status just chosen; for example, position 3 sets ACCEPTED, which takes the
        // normalized-status branch of fetchReturns instead of the INPROCESS filter branch.
        fetchReturns();
    }

    /**
     * Without a search query, a selection counts as a status landing; with a query, it counts as a
     * search-tab view, and only when no fetch is pending.
     */
    private void trackTab(int position) {
        if (TextUtils.isEmpty(searchQuery)) {
            trackTabSelect(position);
        } else if (!loading) {
            trackTabView(position);
        }
    }

    private void trackTabSelect(int position) {
        switch (position) {
            case 0:
                ReturnsAnalytics.trackStatusLanding("In-Transit");
                break;
            case 2:
                ReturnsAnalytics.trackStatusLanding("Delivered");
                break;
            case 1:
                ReturnsAnalytics.trackStatusLanding("Undelivered");
                break;
            case 3:
                ReturnsAnalytics.trackStatusLanding("Completed");
                break;
            case 4:
                ReturnsAnalytics.trackStatusLanding("Disputes");
                break;
        }
    }

    /**
     * Maps positions 0 to 3 to search-tab labels; any other position sends no event.
     */
    private void trackTabView(int position) {
        switch (position) {
            case 0:
                ReturnsAnalytics.trackSearchTab("In-Transit");
                break;
            case 2:
                ReturnsAnalytics.trackSearchTab("Delivered");
                break;
            case 1:
                ReturnsAnalytics.trackSearchTab("Undelivered");
                break;
            case 3:
                ReturnsAnalytics.trackSearchTab("Completed");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // createCount is static, so it counts creations across every instance in the process;
        // because it is incremented first, showOnboarding sees 1 on the first creation and runs
        // the walkthrough, then sees 2 or more afterwards and skips it.
        createCount++;
        super.onActivityCreated(savedInstanceState);
        setSubtabBadge();
        activity = getActivity();
        setActionBarSubtitleRes(R.string.title_returns);
        // The initial fetch always asks for delivered returns, whatever initialTabIndex is.
        deliveryStatus="DELIVERED";
        fetchReturns();

        // initialTabIndex comes from the "tab_index_to_launch" argument and defaults to 0.
        viewPager.setCurrentItem(initialTabIndex);
        if (!TextUtils.isEmpty(searchQuery)) {
            // apply the search query to the toolbar and refresh the tabs
            applySearchQuery(searchQuery);
            viewPager.getAdapter().notifyDataSetChanged();
        }

        // The flag read defaults to true; onboarding and screen tracking happen only while it is
        // true.
        if (TrackingUtils.readFlag(getActivity(), "chreturns", true)) {
            showOnboarding();
            TrackingUtils.trackScreen(this, null);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For each request code, a tab's list reloads only when the result is OK and that tab's
        // fragment already exists: 8054 selects and reloads tab 2, 8053 and 8055 select and reload
        // tab 4, and 1113 reloads the current tab. 401 is the filter screen started by openFilter.
        switch (requestCode)
        {

            case 8054:
                ReturnsListFragment fragment = tabAdapter.getExistingFragment(2);
                if (resultCode == Activity.RESULT_OK && fragment != null) {
                    viewPager.setCurrentItem(2);
                    fragment.reloadList();
                }
            break;
            case 401:
                if (resultCode == Activity.RESULT_OK) {
                    handleFilterResult(data);
                }
                break;
            case 8053:
            case 8055:
                /**
                 * update the disputes fragment
                 */
                ReturnsListFragment fragmentDispute = tabAdapter.getExistingFragment(4);
                if (resultCode == Activity.RESULT_OK && fragmentDispute != null) {
                    viewPager.setCurrentItem(4);
                    fragmentDispute.reloadList();
                }
                break;
           case 1113:
                /**
                 * update current fragment.
                 */
                ReturnsListFragment currentFragment = tabAdapter.getExistingFragment(currentTab);
                if (resultCode == Activity.RESULT_OK && currentFragment != null) {
                    currentFragment.reloadList();
                }
                break;
        }
        // Super runs for every request code, including codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ItemCallback methods with no behaviour here; getPosition always reports 0.
     */
    @Override
    public void selectPosition(int position) {

    }

    @Override
    public void setPositionChecked(int position, boolean isChecked) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so searchQuery and searchType are already set when
        // onActivityCreated applies the search query.
        setHasOptionsMenu(true);
        readArguments();
    }


    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialTabIndex = arguments.getInt("tab_index_to_launch", 0);
            searchQuery = arguments.getString("Extra_Search", "");
            searchType = arguments.getString("search_type", "");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the items from menu_returns, with no duplicates from earlier
        // inflations.
        menu.clear();
        inflater.inflate(R.menu.menu_returns, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_filter:
                openFilter();
                return true;

            case R.id.menu_search:

                // The search event carries the index of the tab shown when the search is opened.
                ReturnsAnalytics.trackStatusSearch( getCurrentTabIndex());
                openSearch();

                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // activity is null until onActivityCreated, so it is fetched again here before it is used
        // to load icons.
        if (activity == null) {
            activity = getActivity();
        }

        MenuItem search = menu.findItem(R.id.menu_search);
        MenuItem filter = menu.findItem(R.id.menu_filter);

        // If the inflated menu lacks either item, the menu is left unchanged.
        if (filter == null || search == null) {
            super.onPrepareOptionsMenu(menu);
            return;
        }

        if(activity!=null)
        {
            if (isFilterApplied()) {
                filter.setIcon(ContextCompat.getDrawable(activity,
                        com.google.zxing.client.android.R.drawable.filter_applied));
            } else {
                filter.setIcon(ContextCompat.getDrawable(activity, com.google.zxing.client.android.R.drawable.filter));
            }
        }

        // Both items stay disabled from the start of fetchReturns until its response arrives; an
        // error response leaves them disabled.
        if (dataLoaded) {
            search.setEnabled(true);
            filter.setEnabled(true);
        } else {
            search.setEnabled(false);
            filter.setEnabled(false);
        }

        // The disputes status hides search and filter entirely, whatever the loaded state.
        if(deliveryStatus.equalsIgnoreCase("DISPUTED")){
            search.setVisible(false);
            filter.setVisible(false);
        }
        else{
            search.setVisible(true);
            filter.setVisible(true);
        }


        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onStop() {
        super.onStop();
        // fetchReturns tags every request with this fragment, so this cancels any summary request
        // still pending.
        NetworkManager.cancelRequests(this);
    }

    private int getSearchLayoutId() {
        return R.layout.material_search_result_toolbar;
    }
    /**
     * key becomes a tab index through ReturnsUtils.statusCode, and any index outside 0..4 is
     * dropped. If a count for the tab currently shown arrives while its selection was not yet
     * tracked, the selection is tracked here once; firstVisit stops later counts from tracking
     * again.
     */
    public void updateTabCount(String key, int multiData) {
        int statusCode = ReturnsUtils.statusCode(key);
        if (statusCode < 0 || statusCode >= 5) {
            // wrong code
            return;
        }

        if (statusCode == getCurrentTabIndex() && !tabShown[statusCode] && firstVisit) {
            // first response for the tab currently shown: track it
            trackTab(statusCode);
            firstVisit = false;
        }

        // Once stored, the count makes later selections of this tab tracked in onTabSelected.
        tabCounts[statusCode] = multiData;
    }

    private void setFilterApplied(boolean isFilterApplied) {
        // onPrepareOptionsMenu reads this flag to pick the filter icon; invalidating the menu
        // makes it run again.
        this.filterApplied = isFilterApplied;
        if (activity != null) {
            // activity stays null until onActivityCreated
            activity.invalidateOptionsMenu();
        }
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    private boolean filterApplied;

    /**
     * When extras are present, they set the tab and radio selection, with 0 for any missing key;
     * with no extras, currentTab keeps its value. The status mapping matches onTabSelected.
     */
    private void handleFilterResult(Intent data) {
        if (data != null) {
            if (data.getExtras() != null) {
                currentTab = data.getIntExtra("key_tab_index", 0);
                selectedRadioId = data.getIntExtra("selected_radio_btn_id", 0);
            }

            // move to respective tab
            viewPager.setCurrentItem(currentTab);

            // determine delivery status from currentTab
            if (currentTab == 2) {
                deliveryStatus = "DELIVERED";
            } else if (currentTab == 0) {
                deliveryStatus = "INTRANSIT";
            } else if (currentTab == 1) {
                deliveryStatus = "UNDELIVERED";
            } else if (currentTab == 3) {
                deliveryStatus = "ACCEPTED";
            } else {
                deliveryStatus = "DISPUTED";
            }

            if (data.getBooleanExtra("is_filtered", false)) {
                setFilterApplied(true);
            } else {
                setFilterApplied(false);
            }

            // If the extra is missing, the stored filter becomes null and no child fragment is
            // updated.
            filter = (GenericFilter.Filter) data.getSerializableExtra("key_filter_metadata");
            if(filter!=null) {

                // The filter is applied only when that tab's child fragment already exists.
                if (tabAdapter != null &&tabAdapter.getExistingFragment(currentTab)!=null ) {
                    tabAdapter.getExistingFragment(currentTab).applyFilter(filter);
                }
            }
        }

    }




    /**
     * Any response, successful or not, ends loading and enables the menu, but metadata is replaced
     * only when the response succeeded and has a payload. An error only clears loading, so
     * dataLoaded stays false.
     */
    private ResponseCallback<GetReturnsListAPIRes> returnsListener = new ResponseCallback<GetReturnsListAPIRes>() {

        @Override
        public void onResponse(GetReturnsListAPIRes listenerResponse) {
            dataLoaded = true;
            loading = false;
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
            if ((listenerResponse != null) && listenerResponse.isSuccessful() && (listenerResponse.getPayload() != null)) {



                Logger.debug("ReturnListing listenerResponse received filter"+listenerResponse.getPayload());
                Logger.debug("ReturnListing listenerResponse received filter"+listenerResponse.isSuccessful());
                Logger.debug("ReturnListing listenerResponse received, data " + listenerResponse.getPayload().getMetadataSRO());
                metadata =listenerResponse.getPayload().getMetadataSRO();

            }

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            loading = false;
        }
    };

    /**
     * The search screen receives the current tab index, so it can open on the same status.
     */
    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("search_from_key", SearchType.RETURNS);
        intent.putExtra("tab_index_to_launch", getCurrentTabIndex());
        startActivityForResult(intent,  510);
    }

    private void applySearchQuery(String query) {
        // The search bar is inflated from material_search_result_toolbar and pre-filled with the
        // query.
        inflateSearchBar(getSearchLayoutId(), query);
    }

    private void fetchReturns()
    {
        // Both flags change before the request starts, so the menu stays disabled until
        // returnsListener receives a response.
        loading = true;
        dataLoaded = false;
        // ACCEPTED queries by a normalized return status with no filter. Every other status asks
        // for INPROCESS returns, filtered by delivery status through a new local filter that is
        // separate from the user's filter field. Both branches share the tag, the listener and
        // setShowResults(false).
        if(deliveryStatus.equalsIgnoreCase("ACCEPTED")) {
            GetReturnsList.Builder builder = new GetReturnsList.Builder();
            String status = ReturnsUtils.normalizeStatus(deliveryStatus);
            builder.setReturnStatus(status);
            builder.setTag(this);
            builder.setListener(returnsListener);
            builder.setShowResults(false);
            GetReturnsList api = builder.build();
            api.execute();
        }
        else {
            GenericFilter.Filter filter = new GenericFilter.Filter();
            filter.setDeliveryStatus(deliveryStatus);
            GetReturnsList.Builder builder = new GetReturnsList.Builder();
            builder.setReturnStatus("INPROCESS");
            builder.setTag(this);
            builder.setFilter(filter);
            builder.setListener(returnsListener);
            builder.setShowResults(false);
            GetReturnsList api = builder.build();
            api.execute();
        }
    }
    static int createCount = 0;

    void showOnboarding()
    {
        if(createCount < 2) {
           final ShowcaseView showcase;

            ViewTarget target = new ViewTarget(getTabView(0));
            ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
            builder.withMaterialShowcase();
            // Touches are blocked, so the user has to step through the showcase button.
            builder.blockAllTouches();
            builder.setTarget(target);
            builder.setContentText(R.string.ch_return_intransit);
            builder.setContentTitle(R.string.ch_return_intransit_title);
            builder.setStyle(R.style.sv_background);
            showcase = builder.build();
            showcase.show();


            showcaseView = showcase;
            showcaseView.overrideButtonClick(new View.OnClickListener() {
                // Each button click advances the walkthrough one step: clicks 1 to 4 move the
                // highlight and the pager to tabs 1 to 4, click 4 also changes the button text,
                // and click 5 hides the showcase. Later clicks match no case and do nothing.
                // Clicks while the fragment is not added are ignored and not counted.
                int clicks = 0;

                @Override
                public void onClick(View v) {
                    if (!isAdded()) {
                        return;
                    }

                    clicks++;
                    switch (clicks) {
                        case 1:
                            showcase.setShowcase(new ViewTarget(getTabView(1)), false);
                            showcase.setContentTitle(getString(R.string.ch_return_undelivered_title));
                            showcase.setContentText(getString(R.string.ch_return_undelivered));
                            viewPager.setCurrentItem(1);
                            break;
                        case 2:
                            showcase.setShowcase(new ViewTarget( getTabView(2)), false);
                            showcase.setContentTitle(getString(R.string.ch_return_delivered_title));
                            showcase.setContentText(getString(R.string.ch_return_delivered));
                            viewPager.setCurrentItem(2);
                            break;
                        case 3:
                            showcase.setShowcase(new ViewTarget(getTabView(3)), false);
                            showcase.setContentTitle(getString(R.string.ch_return_completed_title));
                            showcase.setContentText(getString(R.string.ch_return_completed));
                            viewPager.setCurrentItem(3);
                            break;
                        case 4:
                            showcase.setShowcase(new ViewTarget( getTabView(4)), false);
                            showcase.setContentTitle(getString(R.string.ch_return_disputes_title));
                            showcase.setContentText(getString(R.string.ch_return_disputes));
                            showcase.setButtonText(getString(R.string.ch_got_it));
                            viewPager.setCurrentItem(4);
                            break;
                        case 5:
                            showcase.hide();
                            break;
                    }
                }
            });
        }
    }


    public void setSearchVisibility(boolean visible) {
        // The footer toggles only while tab 2 is shown and a footer exists.
        if(viewPager.getCurrentItem() == 2 && getFooterButton() != null) {
            getFooterButton().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public  String getDeliveryStatus()
    {
        return deliveryStatus;
    }

    /**
     * The filter screen receives the current tab, the last response metadata, the current filter
     * and the radio choice. Its result comes back under request code 401 to handleFilterResult.
     */
    public void openFilter() {
        Intent intent = new Intent(getActivity(),ReturnFilterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_index", currentTab);
        bundle.putSerializable("search_from_key", SearchType.RETURNS);

        bundle.putSerializable("key_filter_orig_metadata", metadata);

        bundle.putSerializable("key_filter_metadata", filter);
        bundle.putInt("selected_radio_btn_id", selectedRadioId);
        intent.putExtras(bundle);

        startActivityForResult(intent, 401);
    }



    /**
     * Any popup request jumps the pager to the first tab.
     */
    @Override
    public void showPopup(View view) {
        viewPager.setCurrentItem(0);
    }
}
