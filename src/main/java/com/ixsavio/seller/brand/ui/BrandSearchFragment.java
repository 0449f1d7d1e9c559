/*
 * Shows a refreshable list of brand requests for a single brand id. onCreateView inflates the
 * layout and finds the recycler. Once the activity exists, onActivityCreated reads the id from the
 * arguments, attaches a BrandListAdapter bound to that recycler, and asks for a refresh.
 */
package com.ixsavio.seller.brand.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.brand.adapter.BrandListAdapter;

/**
 * Brand requests for the one brand whose id is given under "BUNDLE_BRANDS_SRO".
 */
public class BrandSearchFragment extends BaseFragment {

    private SuperRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_list, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.brandRecyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id is null when there are no arguments or the key is absent. The cast assumes the
        // sender stored a Long.
        Long brandId = getArguments() != null ? (Long) getArguments().getSerializable("BUNDLE_BRANDS_SRO") : null;
        recyclerView.attachAdapter(new BrandListAdapter(getActivity(), recyclerView, brandId, false), getContext());
        // Refresh runs only after the adapter is attached, so the first load goes through that
        // adapter.
        recyclerView.refresh();
    }
}
