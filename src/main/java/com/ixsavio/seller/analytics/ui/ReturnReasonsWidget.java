/*
 * Shows a return reasons card with a pie chart of reason shares, a custom legend, two top reason
 * labels and a details link. bindViews hides the card and configures the chart as a
 * non-interactive pie with no center hole that shows percentages. It then draws the chart once
 * from the fixed percentages and reasonLabels arrays. showReasons makes the card visible and
 * replaces the chart data with one slice per response item; when the list is null or empty, it
 * hides only the chart. setPayloads fills the two labels and keeps the list that the details link
 * passes on to AnalyticsReturnReasonDetailActivity.
 */
package com.ixsavio.seller.analytics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.AnalyticsReturnReasonDetailActivity;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.analytics.util.IAnalyticsConstant;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonChartResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;

public class ReturnReasonsWidget implements View.OnClickListener {

    private final Context context;
    /**
     * Set only by setPayloads. It is null until then, which makes a details click show a toast
     * instead of opening the detail screen.
     */
    ArrayList<ReturnReasonChartResponse.Payload> reasonPayloads;
    private PieChart pieChart;

    private View returnReasonsView;
    private LinearLayout reasonLayoutOne, reasonLayoutTwo;
    private AppFontTextView reasonTextOne, reasonTextTwo, detailsView;

    public ReturnReasonsWidget(Activity activity) {
        this.context = activity;
    }

    /**
     * Parallel arrays of equal length: percentages[i] is the slice size for reasonLabels[i].
     */
    private float percentages[] = {5f, 10f, 15f, 30f, 40f};
    private String reasonLabels[] = {"Sony", "Huawei", "LG", "Apple", "Samsung"};

    private void buildPieChart() {

        ArrayList<PieEntry> values = new ArrayList<>();

        for (int index = 0; index < percentages.length; index++) {
            // The index is stored as the entry's data object, and slice order follows array order.
            values.add(new PieEntry(percentages[index], index));

        }

        ArrayList<String> labels = new ArrayList<>();

        for (int i = 0; i < reasonLabels.length; i++) {
            labels.add(reasonLabels[i]);
        }

        PieDataSet data = new PieDataSet(values, "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Slice colors are taken in order from the library's MATERIAL_COLORS template.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        data.setColors(colors);
        data.setValueFormatter(new PercentFormatter());

        PieData pieData = new PieData(data);

        //Setting custom legend
        pieChart.setData(pieData);
        // Slice labels are not drawn on the chart itself; names appear only in the custom legend
        // built below.
        pieChart.setDrawSliceText(false);
        Legend legend = pieChart.getLegend();
        ArrayList<LegendEntry> list = new ArrayList<>();
        // Legend colors are taken by index from the template list and repeat past its end.
        for (int i = 0; i < reasonLabels.length; i++) {
            LegendEntry entry = new LegendEntry();
            entry.label = reasonLabels[i];
            entry.formColor = colors.get(i % colors.size());
            list.add(entry);
        }

        legend.setCustom(list);
        legend.setTextSize(13f);
        legend.setYEntrySpace(15);
        legend.setTypeface(TextHelper.getRegularFont(context));
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        legend.setWordWrapEnabled(true);
        pieChart.invalidate();
    }

    /**
     * Labels longer than 15 characters are cut to their first 15 and get an ellipsis, so the
     * result is at most 18 characters.
     */
    private String shortenLabel(String label) {

        if (label.length() > 15) {
            label = label.substring(0, 15) + "...";
        }

        return label;
    }

    private void openDetails() {
        Intent detailsIntent = new Intent(context, AnalyticsReturnReasonDetailActivity.class);
        // The full payload list goes to the detail screen under subcategories_list_key.
        detailsIntent.putExtra("subcategories_list_key", reasonPayloads);
        context.startActivity(detailsIntent);
    }

    public void hide() {
        returnReasonsView.setVisibility(View.GONE);
    }

    public void bindViews(View rootView) {
        returnReasonsView = rootView.findViewById(R.id.return_reasons_view);
        returnReasonsView.setVisibility(View.GONE);
        pieChart = (PieChart) returnReasonsView.findViewById(R.id.return_reasons_pie_chart);

        reasonLayoutOne = (LinearLayout) returnReasonsView.findViewById(R.id.lin_lay_return_reasons_one);
        reasonTextOne = (AppFontTextView) reasonLayoutOne.findViewById(R.id.tv_return_reason);
        reasonLayoutTwo = (LinearLayout) returnReasonsView.findViewById(R.id.lin_lay_return_reasons_two);
        reasonTextTwo = (AppFontTextView) reasonLayoutTwo.findViewById(R.id.tv_return_reason);

        detailsView = (AppFontTextView) returnReasonsView.findViewById(R.id.return_reasons_view_details);
        detailsView.setOnClickListener(this);

        // With percent values enabled, the chart turns each slice value into its share of the
        // total, which PercentFormatter then shows with a percent sign.
        pieChart.setDrawHoleEnabled(false);
        pieChart.setUsePercentValues(true);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        // All gesture, click, selection and touch handling is removed, so the chart only displays
        // data.
        pieChart.setOnChartGestureListener(null);
        pieChart.setOnClickListener(null);
        pieChart.setOnChartValueSelectedListener(null);
        pieChart.setOnTouchListener(null);
        pieChart.setClickable(false);
        pieChart.setTouchEnabled(false);
        buildPieChart();
    }

    public void showReasons(ArrayList<ReturnReasonChartResponse.Payload> responseData) {
        returnReasonsView.setVisibility(View.VISIBLE);
        if (responseData != null && !responseData.isEmpty()) {
            pieChart.setVisibility(View.VISIBLE);
            ArrayList<PieEntry> values = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            PieDataSet data;

            for (int i = 0; i < responseData.size(); i++) {
                // Each slice uses the item's percent as its value and the item's position as the
                // entry data.
                values.add(new PieEntry(responseData.get(i).getPercent(), i));
                labels.add(responseData.get(i).getReason());
                // Colors come by index from CHART_COLORS and repeat past its end.
                colors.add(IAnalyticsConstant.CHART_COLORS[i % IAnalyticsConstant.CHART_COLORS.length]);
            }

            data = new PieDataSet(values, "");
            data.setValueFormatter(new PercentFormatter());
            data.setColors(colors);
            data.setValueTextSize(8);

            PieData pieData = new PieData(data);

            pieChart.setData(pieData);
            pieChart.setDrawSliceText(false);

            Legend legend = pieChart.getLegend();
            ArrayList<LegendEntry> list = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                // Underscores become spaces before shortening. For example,
                // "DAMAGED_PRODUCT_RECEIVED" becomes "DAMAGED PRODUCT RECEIVED" (24 characters)
                // and is then cut to "DAMAGED PRODUCT...". The legend color is the slice color at
                // the same index.
                String legendText = labels.get(i).replace("_", " ");
                LegendEntry entry = new LegendEntry();
                entry.label = shortenLabel(legendText);
                entry.formColor = colors.get(i);
                list.add(entry);
            }

            // setCustom replaces the automatically built legend with these entries, one per
            // response item.
            legend.setCustom(list);
            legend.setTextSize(12f);
            legend.setYEntrySpace(10);
            legend.setXEntrySpace(10);
            legend.setWordWrapEnabled(true);
            legend.setTypeface(TextHelper.getRegularFont(context));
            legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);

            pieChart.getLegend().setWordWrapEnabled(true);

            pieChart.getLegend().setWordWrapEnabled(true);

            pieChart.invalidate();
        } else {
            // Only the chart is hidden here; the card stays visible from the first line of this
            // method.
            pieChart.setVisibility(View.GONE);
        }
    }

    /**
     * Requires at least two payloads, because items 0 and 1 fill the two reason labels, with
     * underscores turned into spaces.
     */
    public void setPayloads(ArrayList<ReturnReasonChartResponse.Payload> payloads) {
        this.reasonPayloads = payloads;


        String labelOne = payloads.get(0).getReason().replace("_", " ");
        reasonTextOne.setText(AppUtils.valueOrNotApplicable(context, labelOne));

        String labelTwo = payloads.get(1).getReason().replace("_", " ");
        reasonTextTwo.setText(AppUtils.valueOrNotApplicable(context, labelTwo));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_reasons_view_details) {
            AnalyticsTracker.trackReturnsReasons();
            // The click is tracked before this check, whether or not the details screen can open.
            if (reasonPayloads != null && reasonPayloads.size() > 0) {
                openDetails();
            } else {
                TextHelper.showShortToast(context, "No Return Reasons available");
            }
        }
    }
}
