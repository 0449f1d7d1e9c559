/*
 * Shows a menu of analytics entries and turns a tap on one into the start of that entry's
 * activity. onCreateView makes this fragment the click listener of every id in ENTRY_IDS, and
 * onClick maps the tapped view's id to the target screen, so a new entry needs its id in both
 * places.
 */
package com.ixsavio.seller.analytics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.analytics.activity.CustomerReturnsActivity;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsListActivity;
import com.ixsavio.seller.analytics.activity.ImprovePerformanceActivity;
import com.ixsavio.seller.analytics.activity.ReturnsAnalysisActivity;
import com.ixsavio.seller.analytics.activity.SalesAnalysisActivity;
import com.ixsavio.seller.analytics.activity.SalesOverviewActivity;
import com.ixsavio.seller.base.BaseFragment;

/**
 * The drawer's Analytics screen: one entry for each analytics screen. Home fills the local
 * analytics tables those screens read.
 */
public class AnalyticsOverviewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id here must exist in fragment_analytics_overview, because onCreateView calls
     * setOnClickListener on the looked-up view without a null check.
     */
    private static final int[] ENTRY_IDS = {R.id.analytics_sales_overview, R.id.analytics_sales_analysis,
            R.id.analytics_customer_returns, R.id.analytics_returns_analysis, R.id.analytics_customer_ratings,
            R.id.analytics_customer_reviews, R.id.analytics_improve_performance};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_analytics_overview, container, false);
        for (int id : ENTRY_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the bar shows the Analytics title again
        // whenever this fragment comes back to the front.
        setActionBarTitle(getString(R.string.nav_analytics));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == R.id.analytics_sales_overview) {
            intent = new Intent(getActivity(), SalesOverviewActivity.class);
        } else if (id == R.id.analytics_sales_analysis) {
            intent = new Intent(getActivity(), SalesAnalysisActivity.class);
        } else if (id == R.id.analytics_customer_returns) {
            intent = new Intent(getActivity(), CustomerReturnsActivity.class);
        } else if (id == R.id.analytics_returns_analysis) {
            intent = new Intent(getActivity(), ReturnsAnalysisActivity.class);
        } else if (id == R.id.analytics_customer_ratings) {
            intent = new Intent(getActivity(), CustomerRatingsActivity.class);
        } else if (id == R.id.analytics_customer_reviews) {
            intent = new Intent(getActivity(), CustomerReviewsReturnCommentsListActivity.class);
            // The reviews entry is the only one with an extra;
            // CustomerReviewsReturnCommentsListActivity copies it into its fragment's arguments,
            // where true picks customer reviews over return comments.
            intent.putExtra("is_from_customer_review_key", true);
        } else {
            intent = new Intent(getActivity(), ImprovePerformanceActivity.class);
        }
        startActivity(intent);
    }
}
