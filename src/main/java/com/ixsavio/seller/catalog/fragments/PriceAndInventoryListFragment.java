/*
 * Shows one history list, price or inventory, in a SuperRecyclerView fed by
 * PriceInventoryHistoryAdapter, along with its empty-state views. In onCreate, the arguments from
 * newInstance set the list type and an initial search key and term. onViewCreated binds the empty
 * views, fills them and creates the adapter, and onActivityCreated refreshes the list.
 * applyDateFilter turns a date range into the key DATE_RANGE and a term of two formatted dates,
 * and clearFilter removes both. Each one pushes the values into the adapter and clears its data,
 * so both need the adapter and work only once the view exists.
 */
package com.ixsavio.seller.catalog.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.adapter.PriceInventoryHistoryAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.helper.IPriceAndInventoryConstants;
import com.ixsavio.seller.search.activity.SearchActivity;
import app.ui.util.FontCache;
import com.ixsavio.uimodule.views.AppFontButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PriceAndInventoryListFragment extends BaseFragment {

    private SuperRecyclerView recyclerView;
    private IPriceAndInventoryConstants.PriceAndInventoryType listType;
    private PriceInventoryHistoryAdapter adapter;
    private String searchKey;
    private String searchTerm;
    private boolean filterApplied;

    ImageView emptyIcon;
    TextView emptyHeadText;
    TextView emptyBodyText;
    AppFontButton emptyActionButton;

    private void readArguments() {
        if (getArguments() != null) {
            // A missing type reads as 0 and gives the price list; any non-zero value gives the
            // inventory list.
            int type  = getArguments().getInt("PRICE_AND_INVENTORY_LIST_FRAGMENT_TYPE");
            if (type == 0) {
                listType = IPriceAndInventoryConstants.PriceAndInventoryType.PRICE;
            }  else {
                listType = IPriceAndInventoryConstants.PriceAndInventoryType.INVENTORY;
            }
            searchKey = getArguments().getString("PRICE_AND_INVENTORY_SEARCH_KEY");
            searchTerm = getArguments().getString("PRICE_AND_INVENTORY_SEARCH_TERM");
        }
    }

    /**
     * Stores the type, key and term as arguments, which readArguments reads back in onCreate.
     */
    public static PriceAndInventoryListFragment newInstance(int listType, String searchKey, String searchTerm) {
        PriceAndInventoryListFragment fragment = new PriceAndInventoryListFragment();
        Bundle args = new Bundle();
        args.putInt("PRICE_AND_INVENTORY_LIST_FRAGMENT_TYPE", listType);
        args.putString("PRICE_AND_INVENTORY_SEARCH_KEY", searchKey);
        args.putString("PRICE_AND_INVENTORY_SEARCH_TERM", searchTerm);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // Runs in onActivityCreated, after onViewCreated has attached the adapter.
        recyclerView.refresh();
    }

    private void createAdapter() {
        adapter = new PriceInventoryHistoryAdapter(getActivity(), recyclerView, listType, searchKey, searchTerm);
        recyclerView.attachAdapter(adapter, getActivity());
    }

    private void bindEmptyViews(View view){
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.price_inventory_recycler_view);
        // The empty views are found only when the recycler has an empty view; updateEmptyState
        // dereferences them, so the layout must supply one.
        if(recyclerView.getEmptyView() != null) {
            emptyIcon = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
            emptyHeadText = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_head);
            emptyBodyText = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog);
            emptyActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
        }
    }

    private void updateEmptyState(){
        // Any non-empty term, including the one a date filter builds, shows the full zero state.
        // Its action button reopens the parent's filter when a filter is set, and otherwise resets
        // the search in a hosting SearchActivity.
        if(!TextUtils.isEmpty(searchTerm)) {
            if (filterApplied){
                emptyIcon.setImageResource(com.google.zxing.client.android.R.drawable.zero_filter);
                emptyHeadText.setTypeface(FontCache.getTypeface(getActivity(), 4));
                emptyHeadText.setText(getString(R.string.string_zero_catalog_filter_head));
                emptyBodyText.setText(getString(R.string.string_zero_catalog_filter));
                emptyActionButton.setText(R.string.zero_try_again);
                emptyActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getParentFragment() != null &&
                                getParentFragment() instanceof PriceAndInventoryHistoryFragment){
                            ((PriceAndInventoryHistoryFragment) getParentFragment()).openFilter();
                        }
                    }
                });
            } else {
                emptyIcon.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
                emptyHeadText.setTypeface(FontCache.getTypeface(getActivity(), 4));
                emptyHeadText.setText(getString(R.string.string_zero_catalog_search_result_head));
                emptyBodyText.setText(R.string.string_zero_search_result);
                emptyActionButton.setText(R.string.zero_try_again);
                emptyActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getActivity() != null && getActivity() instanceof SearchActivity){
                            ((SearchActivity)getActivity()).resetSearchFragment(searchTerm);
                        }
                    }
                });
            }
            emptyIcon.setVisibility(View.VISIBLE);
            emptyHeadText.setVisibility(View.VISIBLE);
            emptyBodyText.setVisibility(View.VISIBLE);
            emptyActionButton.setVisibility(View.VISIBLE);
        }else{
            // Without a term, the head text depends on the list type. The icon is INVISIBLE,
            // keeping its space, while the body and the button are GONE.
            if(listType == IPriceAndInventoryConstants.PriceAndInventoryType.PRICE){
                emptyHeadText.setText(R.string.price_history_zero_state);
            }else if(listType == IPriceAndInventoryConstants.PriceAndInventoryType.INVENTORY){
                emptyHeadText.setText(R.string.inventory_history_zero_state);
            }
            emptyIcon.setVisibility(View.INVISIBLE);
            emptyHeadText.setVisibility(View.VISIBLE);
            emptyBodyText.setVisibility(View.GONE);
            emptyActionButton.setVisibility(View.GONE);
        }
    }
    /**
     * Returns the not-applicable string for null. Otherwise it formats the millis as
     * day_month_year, with a two-digit day and month and a four-digit year. SimpleDateFormat here
     * uses the default locale and time zone; the Calendar's locale does not reach it.
     */
    public String formatDate(Long date) {
        if (date == null) {
            return getString(R.string.not_applicable_string);
        }

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(date);
        return new SimpleDateFormat("dd_MM_yyyy").format(calendar.getTime()).toString();

    }

    /**
     * Builds the key DATE_RANGE and a term shaped "dd_MM_yyyy,dd_MM_yyyy" from the two dates. The
     * empty state is updated before clearData, so the filter zero state is already in place.
     */
    public void applyDateFilter(long startDate, long endDate){
        filterApplied = true;
        searchKey = "DATE_RANGE";
        // The longs are boxed into formatDate's Long parameter, so its null branch never applies
        // here.
        searchTerm = formatDate(startDate) + "," + formatDate(endDate);
        adapter.setSkuFilter(searchKey);
        adapter.setSupcFilter(searchTerm);
        updateEmptyState();
        adapter.clearData();
    }

    public void clearFilter(){
        filterApplied = false;
        // With key and term nulled, updateEmptyState falls to the plain per-type message.
        searchKey = null;
        searchTerm = null;
        adapter.setSkuFilter(searchKey);
        adapter.setSupcFilter(searchTerm);
        updateEmptyState();
        adapter.clearData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.price_inventory_listing, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty views are bound before updateEmptyState uses them, and the adapter is created
        // with the key and term from the arguments.
        bindEmptyViews(view);
        updateEmptyState();
        createAdapter();
    }
}
