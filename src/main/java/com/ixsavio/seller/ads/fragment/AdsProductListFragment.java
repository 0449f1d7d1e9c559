/*
 * Shows the products of one ad campaign in a recycler view. onCreate reads the campaign id from
 * the arguments, onViewCreated binds the recycler view, and onActivityCreated builds an
 * AdsProductAdapter for that id, attaches it, refreshes it and records three tracking events. That
 * order matters, because the adapter setup reads the recycler view that bindViews must already
 * have set.
 */
package com.ixsavio.seller.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.ads.listing.AdsProductAdapter;
import com.ixsavio.seller.base.BaseFragment;

public class AdsProductListFragment extends BaseFragment {
    private SuperRecyclerView recyclerView;
    private AdsProductAdapter adapter;
    private long campaignId;

    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // getLong returns 0 when CAMPAIGN_ID is absent, and without arguments campaignId also
            // stays at its default 0.
            campaignId = bundle.getLong("CAMPAIGN_ID");
        }
    }

    private void refreshList() {
        this.recyclerView.refresh();
    }

    private void setupAdapter() {
        this.adapter = new AdsProductAdapter(getActivity(), this.recyclerView,
                campaignId,this);
        this.recyclerView.attachAdapter(this.adapter,
                getActivity());
    }

    private void bindViews(View v) {
        this.recyclerView = (SuperRecyclerView) v.findViewById(R.id.ads_recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        // refresh runs after attachAdapter, so the first load goes through the new adapter.
        refreshList();
        AdsTracker.trackViewProductsLanding();
        AdsTracker.trackViewProducts();
        AdsTracker.trackProductsListInfoView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ads_product_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
