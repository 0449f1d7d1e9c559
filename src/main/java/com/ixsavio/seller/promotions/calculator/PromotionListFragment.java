/*
 * Shows one tab's page of promotions in a SuperRecyclerView, with a zero-state view and an
 * optional add-product button for when the list is empty. onCreate reads the arguments that
 * newInstance stored. onViewCreated then binds the empty-view widgets, fills the zero state and
 * attaches a PromotionsListAdapter that calls back into onSelected. The parent
 * PromotionsTabFragment later calls applyFilter to change the status and clear the list, and
 * forwards request 2149 results so that a detail screen which accepted a promotion causes a
 * reload. tabIndex (0 or 1) picks both the zero-state texts and the tracker event a selection
 * fires.
 */
package com.ixsavio.seller.promotions.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.promotions.activity.PromotionsDetailActivity;
import com.ixsavio.seller.promotions.listing.PromotionsListAdapter;
import com.ixsavio.seller.promotions.util.PromotionTracker;
import com.ixsavio.seller.promotions.util.ValueCallback2;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Registered with the adapter as its ValueCallback2, so a tapped row arrives at onSelected with
 * its promotion id.
 */
public class PromotionListFragment extends BaseFragment implements ValueCallback2 {

    /**
     * Empty-view widgets, set by bindViews only when the recycler has an empty view; in that case
     * they stay null.
     */
    ImageView emptyImage;
    AppFontTextView emptyHeaderText;
    AppFontTextView emptyBodyText;
    AppFontButton emptyActionButton;
    /**
     * The stub and its layout are looked up inside the recycler view, not the empty view;
     * showAddProductFab does nothing while the stub is null.
     */
    ViewStub fabViewStub;
    RelativeLayout fabLayout;

    private SuperRecyclerView recyclerView;
    private PromotionsListAdapter listAdapter;


    private String filterState;
    private boolean filterApplied;
    /**
     * 0 for the all tab, 1 for the accepted tab, -1 when no arguments were given; any other value
     * matches no case in showZeroState or onSelected, so those leave the views and tracking
     * untouched.
     */
    private int tabIndex;

    /**
     * Defaults also apply key by key: a bundle without KEY_BUNDLE_FILTER yields ALL, exactly as a
     * missing bundle does.
     */
    private void readArguments() {
        if (getArguments() != null) {
            filterState = getArguments().getString(
                    "KEY_BUNDLE_FILTER",
                    "ALL");
            filterApplied = getArguments().getBoolean(
                    "KEY_BUNDLE_FILTER_APPLIED", false);
            tabIndex = getArguments().getInt(
                    "KEY_BUNDLE_TAB", -1);
        } else { // default values
            filterState = "ALL";
            filterApplied = false;
            tabIndex = -1; // set as invalid
        }
    }

    /*
     * returns new instance of PromotionListFragment with params
     *
     * @params: status filter, true if filter is applied, tab index
     */
    public static PromotionListFragment newInstance(String filter,
                                                    boolean isFilterApplied, int tabIndex) {
        PromotionListFragment fragment = new PromotionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_FILTER", filter);
        bundle.putBoolean("KEY_BUNDLE_FILTER_APPLIED",
                isFilterApplied);
        bundle.putInt("KEY_BUNDLE_TAB", tabIndex);
        // Arguments survive fragment recreation, so the values travel in the bundle and
        // readArguments reads them back under the same keys.
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     * set Recycler attributes
     */
    private void setupRecyclerView() {
        // Only triggers a refresh; it runs from onActivityCreated, after onViewCreated has bound
        // recyclerView and attached the adapter.
        recyclerView.refresh();
    }

    /*
     * attach adapter to RecyclerView
     */
    private void attachAdapter() {
        // The adapter gets the filter status and tab index read from the arguments; the cast
        // expects this fragment to be hosted inside PromotionsTabFragment.
        listAdapter = new PromotionsListAdapter(getActivity(), recyclerView,
                filterState, tabIndex, this);
        listAdapter.setTabFragment((PromotionsTabFragment) getParentFragment());
        recyclerView.attachAdapter(listAdapter, getActivity());
    }

    /*
     * bind views
     */
    private void bindViews(View view) {
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.promotions_recycler_view);
        if (recyclerView.getEmptyView() != null) {
            emptyImage = (ImageView) recyclerView.getEmptyView().findViewById(R.id.promotions_empty_view_image);
            emptyHeaderText = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.promotions_zero_state_textView_header);
            emptyBodyText = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.promotions_zero_state_textView);
            emptyActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_promotions_action);
            fabViewStub = (ViewStub) recyclerView.findViewById(R.id.fab_view_stub_temp);
            fabLayout = (RelativeLayout) recyclerView.findViewById(R.id.temp_fab_view);
        }
    }

    /**
     * Must run after bindViews, since it writes into the empty-view widgets. An applied filter
     * shows the same filter image and texts on either tab; only an unfiltered list gets the
     * per-tab zero state.
     */
    private void updateEmptyState() {
        if (filterApplied) {
            emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_filter);
            emptyHeaderText.setText(R.string.string_zero_catalog_filter_head);
            emptyBodyText.setText(R.string.string_zero_catalog_filter);
        } else {
            showZeroState();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2149 is the request code onSelected uses for the detail screen. The list reloads only
        // when that screen returned OK with KEY_BUNDLE_ACCEPTED_PROMOTIONS set to true; for
        // example, OK with no extras leaves the list as it is.
        if(requestCode == 2149 && resultCode == getActivity().RESULT_OK){
            if(data !=null && data.getExtras()!=null && data.getExtras()
                    .getBoolean("KEY_BUNDLE_ACCEPTED_PROMOTIONS",false)){
                refreshList();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    void refreshList(){
        // listAdapter is only created in onViewCreated, so this needs the view to exist.
        listAdapter.reload(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view callback, so filterState, filterApplied and tabIndex are set before
        // onViewCreated uses them.
        readArguments(); // get values from bundle
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.promotions_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the zero state needs the bound widgets, and the adapter needs
        // recyclerView.
        bindViews(view);

        updateEmptyState();

        attachAdapter();
    }

    /*
     * set zero state view
     */
    void showZeroState() {

        // Both tabs pick texts by BadgeCountState.getActiveCount(). A count of 0 shows the pending
        // texts, hides the action button and offers the add-product button. Any other count shows
        // an advertise button that opens the ads navigation item. Only tab 0 sets the image here.
        switch (tabIndex) {
            case 0:

                emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_promotion);
                if (BadgeCountState.getActiveCount() == 0) {
                    emptyHeaderText.setText(R.string.zero_pending_text_head);
                    emptyBodyText.setText(R.string.promotions_zero_body);
                    emptyActionButton.setVisibility(View.GONE);
                    showAddProductFab();
                } else {
                    emptyHeaderText.setText(R.string.zero_promotion_head);
                    emptyBodyText.setText(R.string.zero_promotion_disc);
                    emptyActionButton.setText(R.string.advertise_now);
                    emptyActionButton.setVisibility(View.VISIBLE);
                    emptyActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click can arrive after the fragment is detached, so
                            // getActivity() is checked; the cast requires the host to be
                            // HomeActivity, and the bundle carries is_zero_state=true to that
                            // navigation item.
                            if(getActivity() != null){
                                Bundle b = new Bundle();
                                b.putBoolean("is_zero_state", true);
                                ((HomeActivity)(getActivity())).onNavItemSelected(getActivity().getString(R.string.nav_ads),b);
                            }
                        }
                    });
                }
                break;

            case 1:

                if (BadgeCountState.getActiveCount() == 0) {
                    emptyHeaderText.setText(R.string.zero_pending_text_head);
                    emptyBodyText.setText(R.string.promotions_zero_body);
                    emptyActionButton.setVisibility(View.GONE);
                    showAddProductFab();
                } else {
                    emptyHeaderText.setText(R.string.zero_promotion_head);
                    emptyBodyText.setText(R.string.zero_promotion_disc);
                    emptyActionButton.setVisibility(View.VISIBLE);
                    emptyActionButton.setText(R.string.advertise_now);
                    emptyActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(getActivity() != null){
                                Bundle b = new Bundle();
                                b.putBoolean("is_zero_state", true);
                                ((HomeActivity)(getActivity())).onNavItemSelected(getActivity().getString(R.string.nav_ads),b);
                            }
                        }
                    });
                }
                break;
        }
    }

    /*
     * called by fragment's parent
     */
    protected void applyFilter(String filter, boolean isFilterApplied) {
        // Called by the parent on page changes and filter results; it needs listAdapter, so it
        // must not run before onViewCreated. Clearing the adapter's data after setting its status
        // drops rows fetched under the old filter.
        filterState = filter; // remember the filter state
        filterApplied = isFilterApplied;

        updateEmptyState();

        listAdapter.setStatus(filter);
        listAdapter.clearData();
    }

    @Override
    public void onSelected(int promotionId) {
        // Tracks the selection per tab, then opens the detail screen through the parent fragment,
        // so the result reaches PromotionsTabFragment.onActivityResult, which forwards 2149 back
        // here.
        switch (tabIndex) {
            case 0:
                PromotionTracker.trackAllDetails();
                break;

            case 1:
                PromotionTracker.trackAcceptedDetails();
                break;
        }

        Intent intent = new Intent(getActivity(), PromotionsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_BUNDLE_PROMOTION_ID_PROMOTIONS",
                promotionId);
        intent.putExtras(bundle);
        this.getParentFragment().startActivityForResult(intent, 2149);
    }

    /**
     * A ViewStub has a parent only until inflate() replaces it, so the parent check keeps inflate
     * from being called twice.
     */
    void showAddProductFab() {
        if (fabViewStub != null) {
            final View fabView = fabViewStub.getParent() != null ?
                    fabViewStub.inflate() : fabViewStub;
            fabLayout.setVisibility(View.VISIBLE);
            View fab = fabView.findViewById(R.id.btnTabActionButton);
            if (fab != null) {
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens search in add-product mode with no transition animation, with the
                        // button named as the source and tab index 1 passed as
                        // tab_index_to_launch.
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("search_from_key",SearchType.ADD_PRODUCT);
                        intent.putExtra("key_search_source", "src_fab");
                        intent.putExtra("tab_index_to_launch", 1);
                        startActivityForResult(intent,210);
                    }
                });
            }
        }
    }
}
