package com.ixsavio.seller.recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.activity.CatalogFilterActivity;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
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

    private static final int REQUEST_FILTER = 411;

    private ListingTabsAdapter tabsAdapter;
    private ArrayList<Brand> brands = new ArrayList<>();
    private LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap = new LinkedHashMap<>();
    private String parentFilterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_recommendations));
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        String searchQuery = getArguments() != null ? getArguments().getString("Extra_Search") : null;
        tabsAdapter = new ListingTabsAdapter(getActivity(), getChildFragmentManager(), searchQuery,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recommendation_tabs))));
        return tabsAdapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        parentFilterType = data.getStringExtra("parent filter type");
        brands = data.getParcelableArrayListExtra("BrandList");
        categoryMap = new LinkedHashMap<>((HashMap<CategoryLabel, ArrayList<SubCategory>>) data.getSerializableExtra("CategoryMap"));
        RecommendationListFragment current = tabsAdapter.getFragmentAt(getCurrentTabIndex());
        if (current != null) {
            current.setData(brands, categoryMap, !categoryMap.isEmpty(), false);
        }
    }
}
