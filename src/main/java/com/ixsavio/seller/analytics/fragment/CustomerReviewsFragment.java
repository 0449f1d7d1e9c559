/*
 * Shows a list, driven by CustomerReviewsAdapter, for the current seller over the last 30 days,
 * and lets the seller narrow it by brand and sub-category. onCreate fixes the seller code and the
 * date window from the arguments and preferences, and onViewCreated then builds the adapter from
 * those values, so that order matters. When not in reviews mode, the filter menu item starts
 * AnalyticsFilterActivity with request code 1122. Its result updates the held selections, redraws
 * the menu icon and pushes the selected names into the adapter, which reloads.
 */
package com.ixsavio.seller.analytics.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.AnalyticsFilterActivity;
import com.ixsavio.seller.analytics.adapter.CustomerReviewsAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;
import com.ixsavio.seller.util.DateFormatter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CustomerReviewsFragment extends BaseFragment {
    private SuperRecyclerView   recyclerView;
    private CustomerReviewsAdapter adapter;
    private String sellerCode;
    private String startDate;
    private String endDate;
    /**
     * Mirrors the filter screen's "is_filtered" result and picks the filled or plain filter icon
     * in onPrepareOptionsMenu.
     */
    private boolean isFiltered;
    /**
     * Last brand and sub-category selections returned by the filter screen, sent back to it on the
     * next open so it can show the current choice; both stay null until the first filter result
     * arrives.
     */
    private ArrayList<Brand> brands;
    private ArrayList<SubCategory> subCategories;
    /**
     * Set in onCreate from the argument flag; when true the filter menu is not inflated and
     * onPrepareOptionsMenu leaves the icon untouched.
     */
    private Boolean isFromReviews;


    private void setupRecyclerView(View view) {
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.analytics_reviews_returns_recycler_view);
        // The adapter gets the date window and seller code computed in onCreate, so onCreate must
        // have run before this.
        adapter = new CustomerReviewsAdapter(getActivity(), recyclerView, isFromReviews, startDate, endDate,sellerCode);
        recyclerView.attachAdapter(adapter, getActivity());
        // Starts the first load with no brand or category filters.
        recyclerView.refresh();
    }

    /**
     * Both filter lists are replaced before the reload, so an empty list clears that filter rather
     * than keeping an older one.
     */
    private void applyFilters(ArrayList<String> selectedBrands, ArrayList<String> selectedSubCategories) {
        adapter.setBrandFilters(selectedBrands);
        adapter.setCategoryFilters(selectedSubCategories);
        adapter.reload(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1122 is the request code used in onOptionsItemSelected; a cancelled result or null data
        // leaves the current filters and list as they are.
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    isFiltered = data.getBooleanExtra("is_filtered", false);
                    brands = data.getParcelableArrayListExtra("brand_list_key");
                    subCategories = data.getParcelableArrayListExtra("subcategories_list_key");

                    ArrayList<String> brandNames = new ArrayList<>();
                    ArrayList<String> subCategoryNames = new ArrayList<>();


                    // A missing or empty selection leaves the names list empty, which applyFilters
                    // passes on as "no filter" for that field.
                    if (brands != null && !brands.isEmpty()) {
                        for (Brand brand : brands) {
                            brandNames.add(brand.getBrandName());
                        }
                    }
                    if (subCategories != null && !subCategories.isEmpty()) {
                        for (SubCategory category : subCategories) {
                            subCategoryNames.add(category.getmCategoryLabel());
                        }
                    }
                    // Makes onPrepareOptionsMenu run again so the icon follows the new isFiltered
                    // value.
                    getActivity().invalidateOptionsMenu();
                    applyFilters(brandNames, subCategoryNames);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromReviews = getArguments().getBoolean("is_from_customer_review_key");
        sellerCode = PrefManager.getString("sellerCode", "");
        Long toDate = System.currentTimeMillis();
        // The window is the last 30 days: DAY_IN_MILLIS * 30 = 86,400,000 * 30 = 2,592,000,000 ms
        // before now.
        Long fromDate = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 30;
        startDate = DateFormatter.formatDate(getContext(), fromDate);
        endDate = DateFormatter.formatDate(getContext(), toDate);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (!isFromReviews) {
            menuInflater.inflate(R.menu.menu_overview_analytics, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analytics_customer_reviews_returns_comments_list_fragment, container, false);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.analytics_filter) {
            Intent intent = new Intent(getActivity(), AnalyticsFilterActivity.class);
            intent.putParcelableArrayListExtra("brand_list_key", brands);
            intent.putParcelableArrayListExtra("subcategories_list_key", subCategories);
            intent.putExtra("is_filtered", isFiltered);
            intent.putExtra("key_filter_source", CustomerReviewsReturnCommentsModelResponse.class.getSimpleName());
            // The result comes back to onActivityResult under the same 1122 code.
            startActivityForResult(intent, 1122);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.analytics_filter);
        if (!isFromReviews) {
            if (isFiltered) {

                item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter_applied));
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter));
            }
        }

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(view);
    }

}
