/*
 * Shows catalog stock counts. attachView finds or inflates a hidden card tagged with the tab name.
 * bind fills it from a CatalogWidgetResponse and widget config with in-stock and out-of-stock
 * labels, values and a two-slice pie chart. Counts are parsed from text, and when neither is
 * positive the whole card is hidden again. The view-more link appears only when the config has
 * help text, and it routes to the catalog screen through HomeActivity.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsavio.seller.R;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.home.helper.ChartStyler;
import com.ixsavio.seller.network.model.response.CatalogWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CatalogHolder implements View.OnClickListener {

    private final LinearLayout container;
    private final Activity activity;
    private View viewMoreLayout;
    private AppFontTextView viewMoreText;
    private View view;
    private PieChart pieChart;
    private final String lastUpdated;

    public CatalogHolder(Activity activity, LinearLayout container, String lastUpdated) {
        this.lastUpdated = lastUpdated;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Builds one slice per count, in-stock first, and the colour array follows the same order, so
     * the first colour marks in-stock. The centre text shows the sum; e.g. 40 and 10 give "Total
     * Products\n" followed by 50 formatted. ChartStyler applies the data and styling.
     */
    private void populatePieChart(Long inStockCount, Long outOfStockCount) {
        long totalCount = inStockCount + outOfStockCount;
        List<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(inStockCount, 1));
        yValues.add(new PieEntry(outOfStockCount, 2));
        String totalProducts = "Total Products\n" + AppUtils.formatAmount(activity, String.valueOf(totalCount), false);

        int[] piechartColor = {ContextCompat.getColor(activity, R.color.order_graph_powder_pink),
                ContextCompat.getColor(activity, R.color.returns_graph_light_grey)};

         PieDataSet set = new PieDataSet(yValues, "Catalog");
         set.setColors(piechartColor);

        ChartStyler.stylePieChart(activity, pieChart, totalProducts, set);
    }

    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_catalog, null);
            container.addView(view);
            view.setTag(tabName);
            view.setVisibility(View.GONE);
        }
        this.view = view;
        return view;
    }

    public void hide() {
        if(view!=null)
        {
            view.setVisibility(View.GONE);
        }
    }

    public void bind(CatalogWidgetResponse catalogWidgetResponse, View view, WidgetConfigResponse.Payload.WidgetConfig config) {
        if (view == null || activity == null) {
            return;
        }
        if (catalogWidgetResponse == null) {
            view.setVisibility(View.GONE);
            return;
        } else
            view.setVisibility(View.VISIBLE);

        TextView txtvTitle = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        TextView txtvLastUpdated = (AppFontTextView) view.findViewById(R.id.txtvSubHeader);
        TextView txtvOutOfStockKey = (AppFontTextView) view.findViewById(R.id.txtvOutOfStockKey);
        TextView txtvOutOfStockValue = (AppFontTextView) view.findViewById(R.id.txtvOutOfStockValue);
        TextView txtvInStockKey = (AppFontTextView) view.findViewById(R.id.txtvInStockKey);
        TextView txtvInStockValue = (AppFontTextView) view.findViewById(R.id.txtvInStockValue);
        pieChart = (PieChart) view.findViewById(R.id.catalog_pie_chart);
        viewMoreLayout = view.findViewById(R.id.view_more_layout_catalog);
        viewMoreText = (AppFontTextView) viewMoreLayout.findViewById(R.id.view_more_text_view);
        viewMoreText.setOnClickListener(this);

        // The last-updated subheader is built and coloured but then left hidden.
        Resources resources = activity.getResources();
        String lastUpdatedWithText = String.format(resources.getString(R.string.lastupdated), lastUpdated);
        txtvLastUpdated.setText(AppUtils.makeColorSpan(lastUpdatedWithText, resources.getString(R.string.last_updated_for_span), lastUpdated, R.color.color_label));
        txtvLastUpdated.setVisibility(View.GONE);

        // Counts default to 0. A value containing the not-applicable string is skipped, and text
        // that Long.parseLong rejects is logged and also stays 0.
        long inStockCount = 0;
        long outOfStockCount = 0;

        if (!catalogWidgetResponse.getPayload().getInStock().getValue().contains(activity.getResources().getString(R.string.not_applicable_string))) {
            try {
                inStockCount = Long.parseLong(catalogWidgetResponse.getPayload().getInStock().getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!catalogWidgetResponse.getPayload().getOutOfStock().getValue().contains(activity.getResources().getString(R.string.not_applicable_string))) {
            try {
                outOfStockCount = Long.parseLong(catalogWidgetResponse.getPayload().getOutOfStock().getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When both counts are 0, e.g. both not applicable, the chart and the card stored by
        // attachView are hidden. The text fields below are still filled.
        if (inStockCount > 0 || outOfStockCount > 0) {
            populatePieChart(inStockCount, outOfStockCount);
        } else {
            pieChart.setVisibility(View.GONE);
            hide();
        }

        // The value cells are formatted from the raw response text, not from the parsed counts.
        txtvTitle.setText(config.getWidgetName());
        txtvOutOfStockKey.setText(catalogWidgetResponse.getPayload().getOutOfStock().getLabel());
        txtvOutOfStockValue.setText(AppUtils.formatAmount(activity, String.valueOf(catalogWidgetResponse.getPayload().getOutOfStock().getValue()), false));
        txtvInStockKey.setText(String.valueOf(catalogWidgetResponse.getPayload().getInStock().getLabel()));
        txtvInStockValue.setText(AppUtils.formatAmount(activity, String.valueOf(catalogWidgetResponse.getPayload().getInStock().getValue()), false));

        String helpText = config.getHelpText();
        // With empty help text the view-more layout keeps the visibility it already had.
        if (!TextUtils.isEmpty(helpText)) {
            viewMoreLayout.setVisibility(View.VISIBLE);
            viewMoreText.setText(helpText);
        }
    }

    /**
     * Logs the catalog analytics event first; the cast then requires activity to be a
     * HomeActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_more_text_view:
                AnalyticsEvents.trackDashboardCatalog();
                ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_catalog), null);
                break;
        }
    }
}
