/*
 * Shows one tab of seller listings in a SuperRecyclerView and drives its empty-state view. The
 * fragment arguments supply the selected listing type and status (read in onCreate), and the
 * search query, search type and category type (read in onCreateView). onCreateView builds both
 * adapters and binds the empty-state widgets. setupListingAdapter, run from onActivityCreated and
 * reloadListings, attaches whichever adapter matches the listing type and refreshes it. Changes
 * between an empty and a non-empty list are reported to an ItemCallback as the checked state of
 * position 3.
 */
package com.ixsavio.seller.catalog.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.ZeroStateViewChangeListener;
import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.adapter.ProductAdditionHistoryAdapter;
import com.ixsavio.seller.adapter.TrackListingAdapter;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetProductAdditionHistoryResponse;
import com.ixsavio.seller.network.model.response.TrackListing.TrackListingSearchResponse;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

/**
 * Implements ZeroStateViewChangeListener so the recycler can report when it turns empty or
 * non-empty, and NetworkListAdapter.ActionListener so both adapters can send their action clicks
 * and refresh events back here.
 */
public class CatalogListingStatusFragment extends BaseFragment implements ZeroStateViewChangeListener, NetworkListAdapter.ActionListener {

    /**
     * Filled from the arguments in onCreate or through setSelectedCategories; setupListingAdapter
     * does nothing unless both this and selectedListingStatus are non-null.
     */
    private SubCategory selectedListingType;
    private SubCategory selectedListingStatus;
    private SuperRecyclerView recyclerView;
    /**
     * Only one of the two adapters is attached at a time; the label of selectedListingType decides
     * which one.
     */
    private ProductAdditionHistoryAdapter productListingAdapter;
    private TrackListingAdapter trackListingAdapter;
    private ImageView zeroCatalogImage;
    private AppFontTextView zeroStateHeading;
    private AppFontTextView zeroStateDescription;
    private AppFontButton zeroStateActionButton;
    private RelativeLayout tempFabView;
    private ViewStub fabViewStub;
    private AppFontTextView searchedText;
    /**
     * Supplied by the host through setActionListener and may still be null, so most uses check it
     * first.
     */
    private ItemCallback actionListener;
    /**
     * Used only by onActionClick as the tab to open in SearchActivity; it stays 0 until
     * setTabIndex is called.
     */
    private int tabIndex;
    /**
     * Passed to CatalogHelper.dispatchStatusAction when the adapter's action is clicked.
     */
    private String categoryType;

    /**
     * Handles responses for the product addition history adapter. Both branches of this callback
     * stay silent unless the error is a ServerError; on error the progress indicator is hidden
     * here as well.
     */
    private final ResponseCallback<GetProductAdditionHistoryResponse> addedProductListener = new ResponseCallback<GetProductAdditionHistoryResponse>() {
        // Only logs the payload and success flag and hides the progress indicator; the list
        // contents are handled by the adapter.
        @Override
        public void onResponse(GetProductAdditionHistoryResponse response) {
            Logger.debug("AddedProduct listenerResponse received " + response.getPayload());
            Logger.debug("AddedProduct listenerResponse received " + response.isSuccessful());
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            try {
                hideProgress();
                if (error instanceof ServerError) {
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Does the same job for the track-listing adapter: it hides progress and shows a toast only
     * for a ServerError.
     */
    private final ResponseCallback<TrackListingSearchResponse> trackListingSearchListener = new ResponseCallback<TrackListingSearchResponse>() {
        @Override
        public void onResponse(TrackListingSearchResponse response) {
            Logger.debug("TrackListingSearchResponse listenerResponse received " + response.getPayload());
            Logger.debug("TrackListingSearchResponse listenerResponse received " + response.isSuccessful());
            hideProgress();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            try {
                hideProgress();
                if (error instanceof ServerError) {
                    showToast(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the type and status before any view exists. Without arguments both stay null, so no
     * adapter is attached until setSelectedCategories and reloadListings are called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedListingType = (SubCategory) bundle.getSerializable("KEY_SELECTED_LISTING_TYPE");
            selectedListingStatus = (SubCategory) bundle.getSerializable("KEY_SELECTED_LISTING_STATUS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_catalog_listing_status_list, container, false);
        // A null query means this is not a search screen: the search toolbar is hidden and
        // showEmptyState uses the catalog empty state.
        String query = getArguments().getString("Extra_Search");
        String searchType = getArguments().getString("search_type");
        categoryType = getArguments().getString("CategoryType");
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.catalogRecyclerView);

        // Both adapters get the same recycler, query and search type. This fragment is their tab
        // action listener, so onActionClick and onListRefresh receive their events.
        productListingAdapter = new ProductAdditionHistoryAdapter(getActivity(), recyclerView, query, searchType);
            productListingAdapter.setTabActionListener(this);

        trackListingAdapter = new TrackListingAdapter(getActivity(), this.recyclerView, query, searchType);
            trackListingAdapter.setTabActionListener(this);
        // All zero-state widgets are looked up inside the recycler's empty view, so the layout
        // must put them there and not in the root view.
        zeroCatalogImage = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
        zeroStateDescription = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog);
        zeroStateHeading = (AppFontTextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_head);
        zeroStateActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
        tempFabView = (RelativeLayout) recyclerView.getEmptyView().findViewById(R.id.temp_fab_view);
        fabViewStub = (ViewStub) recyclerView.getEmptyView().findViewById(R.id.fab_view_stub_temp);
        LinearLayout toolBarSearch = rootView.findViewById(R.id.toolBarSearch);
        searchedText = (AppFontTextView) rootView.findViewById(R.id.tv_searched_text);
        zeroStateHeading.setTypeface(TextHelper.getMediumFont(getActivity()));
        ImageView crossImage = (ImageView) rootView.findViewById(R.id.cross_image);
        bindProgressBar(rootView);
        // Must run after the empty-view widgets above are bound, because it fills them in and
        // hooks up their click handlers.
        showEmptyState(query);
        if (query != null) {
            toolBarSearch.setVisibility(View.VISIBLE);
            searchedText.setText(query);
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is cleared first, so replaceSearchFragment gets an empty string and
                    // the search restarts without a query.
                    searchedText.setText("");
                    if (getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).replaceSearchFragment(searchedText.getText().toString());
                    }
                }
            });
            // Tapping the shown query reopens the search with that query still filled in.
            searchedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).replaceSearchFragment(searchedText.getText().toString());
                    }
                }
            });
        } else {
            toolBarSearch.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Attaches the adapter that fits the current categories. If the type label equals
     * tl_newlisting (case ignored), the track-listing adapter is used, otherwise the
     * product-history adapter. The parent fragment is cast to CatalogFragment, so this fragment
     * must be hosted inside one or have no parent.
     */
    private void setupListingAdapter() {
        if (selectedListingType != null && selectedListingStatus != null) {
           if(getString(R.string.tl_newlisting).equalsIgnoreCase(selectedListingType.getmCategoryLabel())) {
               trackListingAdapter.setCategories(selectedListingType, selectedListingStatus);
               trackListingAdapter.setFragment((CatalogFragment) getParentFragment());
               recyclerView.attachAdapter(trackListingAdapter, getContext());
               trackListingAdapter.setResponseListener(trackListingSearchListener);
               recyclerView.setZeroStateViewChangeListener(this);
           }else{
               if(productListingAdapter != null) {
                   productListingAdapter.setCategory(selectedListingType, selectedListingStatus);
                   productListingAdapter.setFragment((CatalogFragment) getParentFragment());
                   recyclerView.attachAdapter(productListingAdapter, getContext());
                   productListingAdapter.setResponseListener(addedProductListener);
                   recyclerView.setZeroStateViewChangeListener(this);
               }
           }

            // Loads the list that was just attached and records the type and status labels for
            // analytics. Both calls run only when the categories are set.
            recyclerView.refresh();
            ProductAnalyticsTracker.trackTrackListing(selectedListingType.getmCategoryLabel(), selectedListingStatus.getmCategoryLabel());
        }
    }

    /**
     * The recycler calls this when it becomes empty or non-empty, and the flag is passed on as the
     * checked state of position 3.
     */
    @Override
    public void onZeroStateChanged(boolean isEmpty) {

       if(actionListener != null) {
          actionListener.setPositionChecked(3, isEmpty);
       }

    }

    /**
     * Reports the category type, then opens SearchActivity in add-product mode with request code
     * 210, tagging the source as "src_fab" and passing the tab index from setTabIndex.
     */
    @Override
    public void onActionClick() {
        CatalogHelper.dispatchStatusAction(categoryType);
        final Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
        intent.putExtra("key_search_source", "src_fab");
        intent.putExtra("tab_index_to_launch", tabIndex);
        startActivityForResult(intent, 210);
    }

    /**
     * Ignores null or empty messages, so a ServerError with no message shows no toast.
     */
    @Override
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the recycler's current zero state and sets position 3 to the same value
     * onZeroStateChanged would. It does nothing before onCreateView has run or when no callback
     * has been set.
     */
    void refreshTabState() {
        if (recyclerView != null && actionListener != null) {
            if (recyclerView.isZeroState()) {
                actionListener.setPositionChecked(3, true);
            } else {
                actionListener.setPositionChecked(3, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here and not in onCreateView so the parent fragment is available for setFragment.
        // The refresh below also runs when the categories are null and setupListingAdapter
        // attached nothing.
        setupListingAdapter();
        recyclerView.refresh();
    }


    @Override
    public void onDestroy() {
        // Only the product adapter and the recycler references are cleared, and this happens
        // before the superclass teardown.
        if (productListingAdapter != null) {
            productListingAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        super.onDestroy();
    }

    /**
     * A null or empty query gets the catalog empty state with an add-product button inflated from
     * the ViewStub. Any other query gets the no-results state with a retry button. A ViewStub can
     * be inflated only once, so the catalog branch must run only once for each created view.
     */
    private void showEmptyState(String query) {
        if (TextUtils.isEmpty(query)) {
            zeroCatalogImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_catalog);
            View view = fabViewStub.inflate();
            tempFabView.setVisibility(View.VISIBLE);
            zeroStateActionButton.setVisibility(View.GONE);
            view.findViewById(R.id.btnTabActionButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
                    intent.putExtra("key_search_source", "src_fab");
                    // The tab to open comes from the callback at click time, not from tabIndex.
                    intent.putExtra("tab_index_to_launch",actionListener.getCurrentTabIndex());
                    startActivityForResult(intent, 210);
                }
            });
            if(actionListener != null) {
                zeroStateActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener != null) {
                            actionListener.selectPosition(1);
                        }

                    }
                });
            }
            zeroStateHeading.setText(R.string.string_zero_catalog_listing_head);
            zeroStateDescription.setText(R.string.string_zero_catalog_listing);
        } else {
            // In the search branch the action button becomes a retry that runs the search again
            // with the text shown in the toolbar.
            zeroCatalogImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
            zeroStateHeading.setText(R.string.string_zero_catalog_search_result_head);
            zeroStateDescription.setText(R.string.string_zero_search_result);
            zeroStateActionButton.setText(getString(R.string.catalog_listing_status_retry));
            zeroStateActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).replaceSearchFragment(searchedText.getText().toString());
                    }
                }
            });

        }

    }

    /**
     * Attaches the adapter again for the current categories, so it is meant to be called after
     * setSelectedCategories. It refreshes and tracks analytics only when both categories are set.
     */
    public void reloadListings() {
        setupListingAdapter();
    }

    /**
     * Only stores the values; the list changes after reloadListings or the next onActivityCreated.
     */
    public void setSelectedCategories(SubCategory type, SubCategory status) {
        selectedListingType = type;
        selectedListingStatus = status;
    }

    public SubCategory getSelectedListingType() {
        return selectedListingType;
    }

    public SubCategory getSelectedListingStatus() {
        return selectedListingStatus;
    }

    /**
     * Nothing to do on refresh, since loading is started by setupListingAdapter.
     */
    @Override
    public void onListRefresh() {

    }

    /**
     * Read by onActionClick only.
     */
    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    /**
     * Must be set before onCreateView so that the zero-state button handler in showEmptyState is
     * attached.
     */
    public void setActionListener(ItemCallback itemCallback) {
        actionListener = itemCallback;
    }
}
