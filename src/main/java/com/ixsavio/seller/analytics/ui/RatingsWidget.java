/*
 * Renders the customer ratings card. The card holds the seller's overall rating colored by band, a
 * horizontal bar chart of how many ratings each star value received, status and note texts, and an
 * optional view-more link to CustomerRatingsActivity. The host calls bindViews once to find the
 * views, store the zero-state listener and decide whether view more is offered. It then calls
 * render with the network response. render tells the listener whether there is data, turns the
 * rating histogram into five bar counts plus a total, and draws the chart only when displayGraphs
 * is true. Tapping the header opens a help dialog.
 */
package com.ixsavio.seller.analytics.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.analytics.util.AnalyticsDbUtils;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.analytics.util.AnalyticsZeroStateListener;
import com.ixsavio.seller.home.helper.ChartStyler;
import com.ixsavio.seller.network.model.response.RatingsNewWidgetResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.AppFontVerticalTextView;
import com.ixsavio.uimodule.views.ColoredBarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RatingsWidget {

    private final Activity activity;
    private View rootView;
    private AppFontTextView headerView;
    private AppFontVerticalTextView scoreLabel;
    private HorizontalBarChart barChart;
    private AppFontTextView sellerRatingView;
    private View separatorView;
    private View partitionLegendView;
    private View verticalSeparatorView;
    private RelativeLayout viewMoreLayout;

    private AppFontTextView statusValueView;
    private AppFontTextView noteView;
    private AppFontTextView statusLabelView;
    private AppFontTextView statusDetailView;
    private View barChartContainer;
    private AnalyticsZeroStateListener zeroStateListener;
    /**
     * Set in bindViews and read in render; true shows the legend partition and the view-more row.
     */
    private boolean showViewMore = false;

    public RatingsWidget(Activity activity) {
        this.activity = activity;
    }

    /**
     * bars holds the count for star values 1 to 5, in that order. maxYValue is the largest count
     * and is passed on to ChartStyler when styling the chart.
     */
    private void drawChart(int[] bars, int maxYValue) {

        HorizontalBarChart chart = barChart;
        ChartStyler.styleHorizontalBarChart(activity, chart, maxYValue);
        this.barChart = chart;
        BarData data = buildChartData(bars);

        barChart.setData(data);
        // Animates the bars along the Y axis over 2500 ms.
        barChart.animateY(2500);

        scoreLabel.setText(activity.getResources().getString(R.string.rating_score_chart_title));

    }

    private BarData buildChartData(int[] bars) {


        // Entry x values start at 1, so each bar sits at its star value. For example, bars {2, 0,
        // 5, 10, 30} become entries (1,2), (2,0), (3,5), (4,10) and (5,30).
        int index = 0;
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        while(index < bars.length){
            values.add(new BarEntry(index+1, bars[index]));
            index++;
        }

        // The five color resources are listed from one star to five stars, matching the entry
        // order above.
        ColoredBarDataSet colorSet = new ColoredBarDataSet(activity, values, "", new int[]{R.color.one_rating, R.color.two_rating, R.color.three_rating, R.color.four_rating, R.color.five_rating});

        colorSet.setColors(0, 1, 2, 3, 4);

        BarData data = new BarData(colorSet);
        data.setValueFormatter(new RatingBarFormatter());
        data.setValueTextSize(VALUE_TEXT_SIZE);
        data.setValueTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
        data.setValueFormatter(new ChartStyler.IntValueFormatter());
        return data;
    }

    private static final int VALUE_TEXT_SIZE = 10;

    /**
     * Bands are checked from the lowest up, and each bound is inclusive: 1.9 and below is
     * one_rating, up to 2.9 is two_rating, up to 3.9 is three_rating, up to 4.5 is four_rating,
     * and anything higher is five_rating. For example, 4.5 gets four_rating and 4.6 gets
     * five_rating.
     */
    private void applyRating(Float TotalRating, String statusTextVal, String statusDetailVal) {

        if (TotalRating <= 1.9) {
            sellerRatingView.setTextColor(ContextCompat.getColor(activity, (R.color.one_rating)));
        } else if (TotalRating <= 2.9) {
            sellerRatingView.setTextColor(ContextCompat.getColor(activity, (R.color.two_rating)));
        } else if (TotalRating <= 3.9) {
            sellerRatingView.setTextColor(ContextCompat.getColor(activity, (R.color.three_rating)));
        } else if (TotalRating <= 4.5) {
            sellerRatingView.setTextColor(ContextCompat.getColor(activity, (R.color.four_rating)));
        } else {
            sellerRatingView.setTextColor(ContextCompat.getColor(activity, (R.color.five_rating)));
        }

        // An empty status hides its label, while statusValueView keeps whatever text it already
        // had. The detail text is set in either case.
        if (!TextUtils.isEmpty(statusTextVal)) {
            statusValueView.setText(statusTextVal);
        } else {
            statusLabelView.setVisibility(View.GONE);
        }
        statusDetailView.setText(statusDetailVal);
    }

    private void openRatingsActivity() {
        Intent intent = new Intent(activity, CustomerRatingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Formats a bar value by plain string conversion, so a value of 12 reads as 12.0.
     */
    public class RatingBarFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float v, Entry entry, int i,ViewPortHandler viewPortHandler) {
            return v + "";
        }
    }

    public void bindViews(View rootView, AnalyticsZeroStateListener zeroStateListener, boolean showViewMore) {
        this.showViewMore = showViewMore;
        this.rootView = rootView.findViewById(R.id.rating_new_view_included_layout);
        headerView = (AppFontTextView) this.rootView.findViewById(R.id.txtvHeader);
        sellerRatingView = (AppFontTextView) this.rootView.findViewById(R.id.seller_rating_value);
        barChart = (HorizontalBarChart) this.rootView.findViewById(R.id.horizontal_bar_chart);
        scoreLabel = (AppFontVerticalTextView) this.rootView.findViewById(R.id.rating_score_label);
        barChartContainer = this.rootView.findViewById(R.id.ratings_bar_chart_relative_main);
        separatorView = this.rootView.findViewById(R.id.rating_separator_view);
        statusValueView = (AppFontTextView) this.rootView.findViewById(R.id.rating_status_value_text_view);
        statusDetailView = (AppFontTextView) this.rootView.findViewById(R.id.rating_status_detail_text_view);
        noteView = (AppFontTextView) this.rootView.findViewById(R.id.rating_note_text_view);
        statusLabelView = (AppFontTextView) this.rootView.findViewById(R.id.rating_status_label_text_view);
        viewMoreLayout = (RelativeLayout) this.rootView.findViewById(R.id.view_more_new_ratings);
        partitionLegendView = this.rootView.findViewById(R.id.partition_view_legend);
        verticalSeparatorView = this.rootView.findViewById(R.id.vertical_separator_view);
        // A header tap logs the help event, then shows the rating tooltip text in a dialog titled
        // with the customer ratings title.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackRatingHelp();
                AnalyticsDbUtils.showMessageDialog(activity, activity.getString(R.string.rating_tooltip),activity.getString(R.string.analytics_customer_ratings_title));
            }
        });

        this.zeroStateListener = zeroStateListener;

    }

    /**
     * displayGraphs chooses between drawing the bar chart and hiding the chart, its container and
     * the separator.
     */
    public void render(RatingsNewWidgetResponse response, Boolean displayGraphs) {

        // A missing response or payload hides the card and reports no data; nothing else is
        // touched.
        if ((null == response || null == response.getPayload())) {
            zeroStateListener.onZeroStateChanged(this, false);
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        zeroStateListener.onZeroStateChanged(this, true);

        Resources resources = this.activity.getResources();

        headerView.setText(activity.getString(R.string.analytics_customer_ratings_title));


        RatingsNewWidgetResponse.Payload payload = response.getPayload();
        if (null != payload && null != activity) {
            HashMap<String, Integer> ratingHistogram = payload.getRatingHistogram();
            int sum = 0;

            int[] barData = new int[5];
            int max = 0;
            if (null != ratingHistogram) {
                for (Iterator<Map.Entry<String, Integer>> it = ratingHistogram.entrySet().iterator();
                     it.hasNext();) {

                    Map.Entry<String, Integer> entry = it.next();
                    Logger.debug("Key :: " + entry.getKey() + " Value :: " + entry.getValue());

                    // Each key is a star value as text, shifted to a zero-based index. For
                    // example, key "4" with value 12 sets barData[3] to 12, adds 12 to sum, and
                    // raises max to 12 if max was lower. Keys are expected to be 1 to 5, which
                    // fits the size of barData.
                    int index = Integer.parseInt(entry.getKey() + "") - 1;
                    barData[index] = entry.getValue();
                    sum = sum + entry.getValue();
                    if (barData[index] > max) {
                        max = barData[index];
                    }
                    // Removing each entry through the iterator leaves the payload's histogram map
                    // empty once the loop ends.
                    it.remove();
                }
                // sum, the total number of ratings across all star values, is formatted into the
                // total_ratings text.
                String ratingString = String.format(resources.getString(R.string.total_ratings), String.valueOf(sum));
                if (displayGraphs) {
                    drawChart(barData, max);
                    // Showing the chart also removes any compound drawables from the header.
                    headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    barChart.setVisibility(View.VISIBLE);
                    barChartContainer.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                } else {
                    barChartContainer.setVisibility(View.GONE);
                    barChart.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }

            }
            // The vertical separator is hidden only when status, details and note are all empty.
            if ((TextUtils.isEmpty(payload.getStatusText())) && (TextUtils.isEmpty(payload.getStatusDetailsText())) && (TextUtils.isEmpty(payload.getNoteText()))) {
                verticalSeparatorView.setVisibility(View.GONE);
            }
            noteView.setText("Note: " + payload.getNoteText());
            Float TotalRating = payload.getSellerRating();
            applyRating(TotalRating, payload.getStatusText(), payload.getStatusDetailsText());
            // The rating goes through String.valueOf, so the text passed on is its Float form,
            // such as 4.2.
            sellerRatingView.setText(AppUtils.valueOrNotApplicable(activity, String.valueOf(TotalRating)));

            // With view more enabled, the row opens CustomerRatingsActivity. Without it, the
            // header's compound drawables are cleared instead.
            if (showViewMore) {
                partitionLegendView.setVisibility(View.VISIBLE);
                viewMoreLayout.setVisibility(View.VISIBLE);
                viewMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRatingsActivity();
                    }
                });
            } else {
                headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            rootView.setVisibility(View.GONE);
            zeroStateListener.onZeroStateChanged(this, false);
        }


    }
}
