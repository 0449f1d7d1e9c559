/*
 * Shows a short preview of customer reviews inside an included layout and tells an
 * AnalyticsZeroStateListener whether there is anything to show. The host calls bindViews first,
 * which finds the views and stores the listener. It then calls loadReviews, which sends a request
 * whose result comes back to this object through onResponse or onErrorResponse. A non-empty review
 * list makes the layout visible and fills the RecyclerView. An empty, null or failed result only
 * reports zero state. Tapping view more opens the full list screen.
 */
package com.ixsavio.seller.analytics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.BottomSpacingDecoration;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsListActivity;
import com.ixsavio.seller.analytics.adapter.ReviewPreviewAdapter;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.analytics.util.AnalyticsZeroStateListener;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.analytics.CustomerReviewsApi;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;
import com.ixsavio.seller.util.AppUtils;

public class CustomerReviewsWidget implements View.OnClickListener, ResponseCallback<CustomerReviewsReturnCommentsModelResponse> {


    private Context context;


    private View rootView;
    private RecyclerView recyclerView;
    private View viewMoreView;
    /**
     * Set to this in bindViews and passed to the listener, so the host can tell which widget
     * changed state.
     */
    private CustomerReviewsWidget callbackHolder;

    private AnalyticsZeroStateListener zeroStateListener;

    public CustomerReviewsWidget(Context context) {
        this.context = context;
    }

    public void bindViews(View rootView, AnalyticsZeroStateListener zeroStateListener) {
        this.rootView = rootView.findViewById(R.id.customer_review_view_included_layout);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.analytics_reviews_returns_recycler_view);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.viewMoreView = this.rootView.findViewById(R.id.customer_reviews_view_more_included).findViewById(R.id.view_more_text_view);
        this.viewMoreView.setOnClickListener(this);
        this.zeroStateListener = zeroStateListener;
        this.callbackHolder = this;
    }

    @Override
    public void onResponse(CustomerReviewsReturnCommentsModelResponse showReviewModels) {
        // A null response, a null review list and an empty list are handled the same way: the else
        // branch reports no data.
        if (showReviewModels != null && showReviewModels.getCustomerReviews() != null && showReviewModels.getCustomerReviews().size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            zeroStateListener.onZeroStateChanged(callbackHolder, true);
            ReviewPreviewAdapter adapter = new ReviewPreviewAdapter(context, true, showReviewModels.getCustomerReviews());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Adds a BottomSpacingDecoration sized 0.5 dp, converted to pixels for the screen
            // density.
            recyclerView.addItemDecoration(new BottomSpacingDecoration(AppUtils.dpToPx(0.5, context)));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);

        } else {
            zeroStateListener.onZeroStateChanged(callbackHolder, false);
        }

    }

    public void loadReviews() {
        CustomerReviewsApi.Builder builder = new CustomerReviewsApi.Builder();
        builder.setListener(this);
        // Asks for the first page of three reviews (start 0, size 3) for the seller code kept in
        // preferences.
        builder.setSize(3);
        builder.setStart(0);
        builder.setSellerCode(PrefManager.getString("sellerCode", ""));
        // The host context is used as the request tag.
        builder.setTag(context);
        builder.build().execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_more_text_view) {
            Intent intent = new Intent(context, CustomerReviewsReturnCommentsListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_customer_review_key", true);
            intent.putExtras(bundle);
            AnalyticsTracker.trackRatingReviews();
            context.startActivity(intent);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed request reports no data just like an empty result; the layout's visibility is
        // not changed here.
        zeroStateListener.onZeroStateChanged(callbackHolder, false);
    }
}
