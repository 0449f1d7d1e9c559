/*
 * Shows the price recommendation list. onCreateView only inflates and binds views. The adapter is
 * built, attached and refreshed in onActivityCreated, and is cancelled and released in
 * onDestroyView. The fragment offers showProgress(boolean) and showMessage to the adapter it is
 * attached to.
 */
package com.ixsavio.seller.pricereco.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.pricing.recommendation.PriceRecommendationAdapter;

/**
 * Price recommendations (drawer "nav_recommendations_price"): cards with a suggested price, its
 * payout breakup and a one-tap price update, run by PriceRecommendationAdapter.
 */
public class PriceRecoFragment extends BaseFragment {

    private SuperRecyclerView recyclerView;
    private PriceRecommendationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_reco, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.priceRecoRecyclerView);
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets only the subtitle and leaves the title as the host set it.
        setActionBarSubtitle(getString(R.string.nav_recommendations_price));
        adapter = new PriceRecommendationAdapter(getActivity(), recyclerView);
        // Gives the adapter this fragment, so it can reach the progress and message helpers.
        adapter.attachFragment(this);
        recyclerView.attachAdapter(adapter, getContext());
        recyclerView.refresh();
    }

    /**
     * Maps one flag onto the base fragment's show and hide calls.
     */
    public void showProgress(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    public void showMessage(String message) {
        // Toasts are skipped once the fragment is detached, since showToast needs a context.
        if (isAdded()) {
            showToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onActivityCreated ran. Setting the field
        // to null stops a second release.
        if (adapter != null) {
            // The request is cancelled before release, so a late reply does not reach a released
            // adapter.
            adapter.cancelRequest();
            adapter.release();
            adapter = null;
        }
        super.onDestroyView();
    }
}
