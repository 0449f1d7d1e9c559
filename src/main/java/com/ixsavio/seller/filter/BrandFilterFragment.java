/*
 * Hosts a search box above a list of brand checkboxes and filters the list as the user types. The
 * fragment owns one brands list for its whole life: setBrands refills it in place, and
 * onActivityCreated hands that same list to a BrandAdapter as its source. Views are bound in
 * onCreateView, but the adapter and the text watcher are only set up in onActivityCreated, so
 * clearSelection needs that step to have run.
 */
package com.ixsavio.seller.filter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.uimodule.views.AppFontEditText;

import java.util.ArrayList;

public class BrandFilterFragment extends Fragment {

    private AppFontEditText searchInput;
    private RecyclerView brandList;
    /**
     * Filled only through setBrands. The reference never changes, so the adapter built later keeps
     * seeing its contents.
     */
    private ArrayList<Brand> brands;
    private BrandAdapter brandAdapter;

    public BrandFilterFragment() {
        brands = new ArrayList<>();
    }

    private void bindViews(View view) {
        searchInput = (AppFontEditText)view.findViewById(R.id.etBrandSearch);
        brandList = (RecyclerView) view.findViewById(R.id.rvBrand);
    }

    private TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lowercases the whole current text before filtering, because the adapter's filter
                // matches it against lowercased brand names.
                brandAdapter.getFilter().filter(searchInput.getText().toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * Returns the live list, whose Brand objects carry the selection flags that the checkboxes
     * set.
     */
    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void clearSelection() {
        brandAdapter.clearChecked();
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Counts are shown when the fragment has no arguments. If there are arguments but no
        // key_show_count entry, getBoolean yields false and counts are hidden.
        boolean showCount = true;
        if (getArguments() != null) {
            showCount = getArguments().getBoolean("key_show_count");
        }
        brandAdapter = new BrandAdapter(getActivity(), this.brands, showCount);
        brandList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        brandList.setAdapter(brandAdapter);
        searchInput.addTextChangedListener(createSearchWatcher());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog_brand, container, false);
        bindViews(view);
        return view;
    }
}
