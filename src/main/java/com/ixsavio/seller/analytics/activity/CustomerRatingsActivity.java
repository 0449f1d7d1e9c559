/*
 * Sets up four parts on one root view: the ratings widget, rating tabs, reviews and the ratings
 * trend chart. The reviews and the chart start their own loads. The activity fetches the ratings
 * widget data itself, tags that request with itself and acts as its callback. It renders the
 * widget from the reply on success, and with null on failure.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.ui.CustomerReviewsWidget;
import com.ixsavio.seller.analytics.ui.RatingTabsWidget;
import com.ixsavio.seller.analytics.ui.RatingsWidget;
import com.ixsavio.seller.analytics.util.AnalyticsZeroStateListener;
import com.ixsavio.seller.analytics.util.RatingsChartLoader;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SellerRatingWidgetApi;
import com.ixsavio.seller.network.model.response.RatingsNewWidgetResponse;
import com.ixsavio.uimodule.views.AnalyticsLineChart;

/**
 * Customer ratings: the rating bars from the seller rating widget request, the ratings trend,
 * the highest and lowest rated SKUs, and the latest reviews.
 */
public class CustomerRatingsActivity extends BaseActivity implements AnalyticsZeroStateListener,
        ResponseCallback<RatingsNewWidgetResponse> {

    /**
     * A field because the request callbacks render into it after onCreate has returned.
     */
    private RatingsWidget ratingsWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ratings);
        setTitle(R.string.analytics_customer_ratings_title);

        ratingsWidget = new RatingsWidget(this);
        // Bound before the request is sent, so render finds its views when the reply arrives.
        ratingsWidget.bindViews(findViewById(R.id.customer_ratings_root), this, false);

        new RatingTabsWidget(this).bindViews(findViewById(R.id.customer_ratings_root), this);

        CustomerReviewsWidget reviewsWidget = new CustomerReviewsWidget(this);
        reviewsWidget.bindViews(findViewById(R.id.customer_ratings_root), this);
        reviewsWidget.loadReviews();

        AnalyticsLineChart chart = (AnalyticsLineChart) findViewById(R.id.ratings_line_chart);
        // The chart loader starts with its default settings; its zero-state reports reach
        // onZeroStateChanged below.
        new RatingsChartLoader<String>(this, this, chart).reloadWithDefaults();

        // Both callbacks hide this progress, so it clears whether the request succeeds or fails.
        showProgress();
        SellerRatingWidgetApi.SellerRatingWidgetBuilder builder = new SellerRatingWidgetApi.SellerRatingWidgetBuilder();
        builder.tag(this);
        builder.listener(this);
        builder.build().execute();
    }

    @Override
    public void onResponse(RatingsNewWidgetResponse response) {
        hideProgress();
        ratingsWidget.render(response, true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        // Still renders, with null, so the widget is drawn even when the request fails, before the
        // error is shown.
        ratingsWidget.render(null, true);
        showVolleyError(error);
    }

    /**
     * Zero-state reports are accepted and ignored.
     */
    @Override
    public void onZeroStateChanged(Object sender, boolean isZeroState) {
    }
}
