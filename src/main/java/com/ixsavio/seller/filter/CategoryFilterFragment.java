/*
 * Shows categories and their subcategories in an expandable list for filtering. Data reaches the
 * fragment through setCategories, which uses CatalogHelper to convert the incoming pairs of lists
 * into categoryMap. The map keeps insertion order, and that order becomes the group order. The
 * list view is found in onViewCreated, which builds the first adapter from whatever the map holds
 * at that time. onActivityCreated then adds a listener that collapses the previously expanded
 * group.
 */
package com.ixsavio.seller.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CategoryFilterFragment extends Fragment {
    /**
     * The same map instance is kept for the fragment's life. The adapter holds it by reference, so
     * checked flags set in the list can be read back through getCategoryMap.
     */
    private LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap;
    private ExpandableListView categoryList;
    private CategoryExpandableAdapter categoryAdapter;

    public CategoryFilterFragment() {
        categoryMap = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<String>> ap = new LinkedHashMap<>();
    }

    // Keeps only one group expanded at a time
    private ExpandableListView.OnGroupExpandListener createGroupExpandListener() {
        return new ExpandableListView.OnGroupExpandListener() {
            // Each listener remembers the open group here; the value is -1 until the first
            // expansion.
            int lastExpanded = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding the group that is already open collapses nothing.
                if(groupPosition != lastExpanded) {
                    categoryList.collapseGroup(lastExpanded);
                }
                lastExpanded = groupPosition;
            }
        };
    }

    public LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> getCategoryMap() {
        return categoryMap;
    }

    /**
     * Needs the adapter, which exists only after onViewCreated has run.
     */
    public void clearSelection() {
        categoryAdapter.clearSelection();
    }

    /**
     * Refills the same map and rebuilds the adapter if it already exists, since the adapter copies
     * its labels only when built.
     */
    public void setCategories(HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> categories) {
        Logger.debug("Received in Fragment::");
        categoryMap.clear();
        categoryMap.putAll(CatalogHelper.toCategoryMap(categories));
        // Before the view exists, the map is only filled; onViewCreated builds the adapter from it
        // later.
        if(categoryAdapter != null && categoryList != null) {
            showCategories();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        categoryList.setOnGroupExpandListener(createGroupExpandListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog_category_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList = (ExpandableListView) view.findViewById(R.id.elvCategory);
        showCategories();
    }

    /** Builds the adapter from the current categories and attaches it to the list. */
    private void showCategories() {
        // Counts are shown when there are no arguments; arguments without a key_show_count entry
        // give false.
        boolean showCount = true;
        if(getArguments() != null) {
            showCount = getArguments().getBoolean("key_show_count");
        }
        categoryAdapter = new CategoryExpandableAdapter(getContext(), categoryMap, showCount);
        categoryList.setAdapter(categoryAdapter);
    }
}
