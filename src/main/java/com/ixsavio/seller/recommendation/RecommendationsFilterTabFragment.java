/*
 * Shows one recommendation list tab per entry of a string array and lets the seller narrow the tab
 * in view by brand and category. The filter choices are fetched once when the fragment is created
 * and kept in brands and categoryMap. openFilter hands them to CatalogFilterActivity, and its
 * result replaces both fields and is pushed into the currently shown RecommendationListFragment
 * only.
 */
package com.ixsavio.seller.recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.VolleyError;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.activity.CatalogFilterActivity;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.RecommendationFilterApi;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse.Payload.MetadataSRO;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.recommendations.ListingTabsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Product recommendations (drawer "nav_recommendations"): one RecommendationListFragment tab per
 * recommendation type, with a brand and category filter applied to the tab in view.
 */
public class RecommendationsFilterTabFragment extends BaseTabFragment {

    /**
     * Request code that lets onActivityResult pick out the filter screen's result from other
     * results reaching this fragment.
     */
    private static final int REQUEST_FILTER = 411;

    private ListingTabsAdapter tabsAdapter;
    private ArrayList<Brand> brands = new ArrayList<>();
    /**
     * Categories with their subcategories; a LinkedHashMap keeps the order in which the server
     * listed them.
     */
    private LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap = new LinkedHashMap<>();
    /**
     * Null until the filter screen has returned once; from then on it is sent back to that screen
     * on each later open.
     */
    private String parentFilterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Started here so the options can arrive before the filter is opened; the response fills
        // the fields asynchronously.
        loadFilterOptions();
    }

    /**
     * Fills the brands and categories the filter offers from the recommendation summary.
     */
    private void loadFilterOptions() {
        new RecommendationFilterApi.RecommendationFilterApiBuilder().tag(this)
                .listener(new ResponseCallback<RecommendationFilterResponse>() {
                    @Override
                    public void onResponse(RecommendationFilterResponse response) {
                        // A null response or payload leaves the lists as they were, so the filter
                        // then opens with what they held, empty on first load.
                        MetadataSRO options = response != null ? response.getPayload() : null;
                        if (options == null) {
                            return;
                        }
                        if (options.getBrands() != null) {
                            for (MetadataSRO.Brand b : options.getBrands()) {
                                brands.add(new Brand(b.getId(), b.getName(), b.getCount(), false));
                            }
                        }
                        if (options.getCategories() != null) {
                            for (MetadataSRO.Categories c : options.getCategories()) {
                                ArrayList<SubCategory> subCategories = new ArrayList<>();
                                if (c.getSubCategories() != null) {
                                    for (MetadataSRO.Categories.SubCategory sc : c.getSubCategories()) {
                                        subCategories.add(new SubCategory(sc.getId(), sc.getName(), sc.getCount(), false));
                                    }
                                }
                                categoryMap.put(new CategoryLabel(c.getId(), c.getName(), c.getCount(), false), subCategories);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load is only logged; the filter still opens, with empty brand
                        // and category lists.
                        Logger.debug(error.getMessage());
                    }
                }).build().execute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_recommendations));
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        // The optional "Extra_Search" argument goes to every tab; it is null when there are no
        // arguments or no such key.
        String searchQuery = getArguments() != null ? getArguments().getString("Extra_Search") : null;
        // Kept in a field because onActivityResult needs it to reach the fragment of the current
        // tab.
        tabsAdapter = new ListingTabsAdapter(getActivity(), getChildFragmentManager(), searchQuery,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recommendation_tabs))));
        return tabsAdapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already placed in the menu, so only this menu's items and
        // whatever super adds remain.
        menu.clear();
        inflater.inflate(R.menu.menu_recommendations, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_recommendation_filter) {
            openFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the brand and category filter with the choices made so far.
     */
    public void openFilter() {
        Intent intent = new Intent(getActivity(), CatalogFilterActivity.class);
        intent.putParcelableArrayListExtra("BrandList", brands);
        intent.putExtra("CategoryMap", CatalogHelper.buildCategoryListMap(categoryMap));
        intent.putExtra("parent filter type", parentFilterType);
        intent.putExtra("key_filter_source", "src_recommendation");
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests, cancelled filters and results without data, leaving
        // the current choices untouched.
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        parentFilterType = data.getStringExtra("parent filter type");
        brands = data.getParcelableArrayListExtra("BrandList");
        // The map comes back as a serialized HashMap; wrapping it in a new LinkedHashMap restores
        // the field's type, in the returned map's iteration order.
        categoryMap = new LinkedHashMap<>((HashMap<CategoryLabel, ArrayList<SubCategory>>) data.getSerializableExtra("CategoryMap"));
        RecommendationListFragment current = tabsAdapter.getFragmentAt(getCurrentTabIndex());
        // The adapter may not have created a fragment for that position; then the new choices are
        // only kept in the fields for the next open.
        if (current != null) {
            current.setData(brands, categoryMap, !categoryMap.isEmpty(), false);
        }
    }
}
