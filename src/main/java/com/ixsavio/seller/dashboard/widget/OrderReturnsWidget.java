/*
 * Renders an orders dashboard card inside a shared LinearLayout. The card shows the order count,
 * order value, and the pending and SLA-breached pending totals with percentage-change arrows, plus
 * a line chart of daily orders. A caller first gets the card through getOrCreateView, which reuses
 * a child found by tag or inflates a hidden one, then passes that view to display. display makes
 * the view visible, binds its child views into fields and fills them from the response; those
 * fields are shared state, so bindViews must run before any fill method. The chart path runs
 * populateChart, buildDayLabels, then setupChart, with dayLabels carrying the axis labels between
 * them.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixsavio.seller.R;
import com.ixsavio.seller.home.helper.ChartStyler;
import com.ixsavio.seller.network.model.response.OrdersWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnsWidget {

    /**
     * The view last returned by getOrCreateView, or null if none could be found or made; hide acts
     * on it.
     */
    private View widgetView;
    private LinearLayout container;
    /**
     * Timestamp text that bindViews writes into the sub-header on every display.
     */
    private String lastUpdated;
    /**
     * X-axis labels that populateChart sets from buildDayLabels and setupChart reads, so they must
     * be assigned before setupChart runs.
     */
    private ArrayList<String> dayLabels;
    private RelativeLayout graphContainer;
    private LineChart lineChart;
    private View viewMoreView;
    private AppFontTextView viewMoreText;
    private ImageView orderImage;
    private ImageView orderPriceImage;
    private Activity activity;
    private AppFontTextView totalOrdersCount, totalOrdersPrice, percentageOrders,
            totalOrdersPriceLabel, totalOrdersLabel, totalOrdersCountSecondary,
            totalOrdersPriceLabelSecondary, totalOrdersPriceValueSecondary, header, subHeader,
            totalOrdersLabelSecondary, percentageOrdersPrice, graphLegendText;
    private View emptyView;

    /**
     * Only stores its arguments; no child views are looked up until display calls bindViews.
     */
    public OrderReturnsWidget(Activity activity, LinearLayout container, String updated) {
        this.lastUpdated = updated;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Builds one x-axis label per entry, in list order. It also switches visibility: the chart and
     * legend are shown only when at least one day has orders > 0; otherwise only the empty view is
     * shown. The other set is hidden, so a reused view shows only the current state.
     */
    private ArrayList<String> buildDayLabels(List<OrdersWidgetResponse.Payload.DailyOrderDetails>
                                                     dailyOrderDetailsList) {

        ArrayList<String> labels = new ArrayList<>();
        boolean allZero = true;
        boolean last = false;
        int count = 1;

        for (OrdersWidgetResponse.Payload.DailyOrderDetails dailyOrderDetails :
                dailyOrderDetailsList) {

            // count is the 1-based position of the current entry, so last becomes true only on the
            // final one; with seven entries, only the seventh call to getDayName gets true.
            if (dailyOrderDetailsList.size() == count) {
                last = true;
            }

            // One day with orders above zero is enough to show the chart; a list whose counts are
            // all zero or below shows the empty view instead.
            if (dailyOrderDetails.getOrders() > 0) {
                allZero = false;
            }
            labels.add(AppUtils.getDayName(dailyOrderDetails.getDate(), last));
            count++;
        }

        if (!allZero) {
            graphContainer.setVisibility(View.VISIBLE);
            graphLegendText.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            graphContainer.setVisibility(View.GONE);
            graphLegendText.setVisibility(View.GONE);

        }
        return labels;
    }

    /**
     * Resolves the child views of the inflated layout into fields and writes the last-updated
     * sub-header; because it runs on each display, the fields always point at the view being
     * shown.
     */
    private void bindViews(View view, int pos) {
        totalOrdersLabel = (AppFontTextView) view.findViewById(R.id.total_orders_label);
        totalOrdersCount = (AppFontTextView) view.findViewById(R.id.total_orders_count);
        percentageOrders = (AppFontTextView) view.findViewById(R.id.percentage_orders);
        totalOrdersPriceLabel = (AppFontTextView) view.findViewById(R.id.total_orders_price_label);
        totalOrdersPrice = (AppFontTextView) view.findViewById(R.id.total_orders_price);
        totalOrdersLabelSecondary = (AppFontTextView) view.findViewById(R.id.total_orders_label_secondary);
        totalOrdersCountSecondary = (AppFontTextView) view.findViewById(R.id.total_orders_count_secondary);
        totalOrdersPriceLabelSecondary = (AppFontTextView) view.findViewById(R.id.total_orders_price_label_secondary);
        totalOrdersPriceValueSecondary = (AppFontTextView) view.findViewById(R.id.total_orders_price_value_secondary);
        percentageOrdersPrice = (AppFontTextView) view.findViewById(R.id.percentage_orders_price);
        graphLegendText = (AppFontTextView) view.findViewById(R.id.graph_legend_text);
        graphContainer = (RelativeLayout) view.findViewById(R.id.order_returns_graph_container);
        lineChart = (LineChart) view.findViewById(R.id.line_chart);
        orderImage = (ImageView) view.findViewById(R.id.increase_decrease_order_image_view);
        orderPriceImage = (ImageView) view.findViewById(R.id.increase_decrease_order_image_view_price);
        subHeader = (AppFontTextView) view.findViewById(R.id.txtvSubHeader);
        header = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        emptyView = view.findViewById(R.id.order_returns_empty_view);
        this.viewMoreView = view.findViewById(R.id.view_more_orders_returns);
        // The view-more text is looked up inside viewMoreView rather than in the whole card.
        viewMoreText = (AppFontTextView) viewMoreView.findViewById(R.id.view_more_text_view);
        Resources resources = activity.getResources();
        String formattedString = String.format(resources.getString(R.string.lastupdated), lastUpdated);
        // Formats lastUpdated into the lastupdated string, then passes that text, the span marker
        // string, the raw value and color_label to AppUtils.makeColorSpan to build the sub-header.
        SpannableString orderTimestamp = AppUtils.makeColorSpan(formattedString, resources.getString(R.string.last_updated_for_span), lastUpdated, R.color.color_label);
        subHeader.setText(orderTimestamp);

    }

    /**
     * Styles the chart through ChartStyler with the stored dayLabels, the largest daily count and
     * the pink-red line and powder-pink fill colors.
     */
    private void setupChart(int maximum, LineDataSet lineDataSet) {
        int lineColor = ContextCompat.getColor(activity, R.color.order_graph_pink_red);
        int fillColor = ContextCompat.getColor(activity, R.color.order_graph_powder_pink);
        ChartStyler.styleLineChart(activity, dayLabels, lineChart, maximum, lineDataSet, lineColor,
                fillColor);

        // Software rendering on API 11-17
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // A failure to switch the layer type is printed and swallowed, leaving the chart
                // styled as above.
                lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void populateChart(List<OrdersWidgetResponse.Payload.DailyOrderDetails>
                                       lastSevenDaysOrderDetails) {
        // A null or empty list leaves the chart, labels and graph/empty visibility untouched.
        if (lastSevenDaysOrderDetails != null && lastSevenDaysOrderDetails.size() > 0) {
            ArrayList<Entry> yValues = new ArrayList<>();

            // maximum starts at 0, so it ends as the largest positive count: for orders 3, 0, 5 it
            // is 5, and for all zeros it stays 0.
            int maximum = 0;
            for (OrdersWidgetResponse.Payload.DailyOrderDetails dailyOrderDetails :
                    lastSevenDaysOrderDetails) {

                int orders = dailyOrderDetails.getOrders();
                if (orders > maximum) {
                    maximum = orders;
                }
                // Each point's x is the position indexOf finds for the entry, and its y is the
                // order count.
                yValues.add(new Entry(lastSevenDaysOrderDetails.indexOf(dailyOrderDetails),
                        dailyOrderDetails.getOrders()));
            }
            LineDataSet lineDataSet = new LineDataSet(yValues, "Orders");
            // dayLabels must be assigned here, before setupChart, which reads the field.
            dayLabels = buildDayLabels(lastSevenDaysOrderDetails);
            setupChart(maximum, lineDataSet);
        }
    }

    /**
     * Fills every summary text and the chart from the payload; a null response or payload returns
     * before anything, including the header, is written.
     */
    private void bindResponse(OrdersWidgetResponse ordersWidgetResponse, String title,
                              String helpText) {

        if (ordersWidgetResponse == null || ordersWidgetResponse.getPayload() == null)
            return;

        Resources resources = activity.getResources();
        header.setText(AppUtils.valueOrNotApplicable(activity, title));
        OrdersWidgetResponse.Payload payload = ordersWidgetResponse.getPayload();
        populateChart(payload.getLastSevenDaysOrders());
        totalOrdersLabel.setText(AppUtils.valueOrNotApplicable(activity, payload.getTotalOrders().getLabel()));
        totalOrdersPriceLabel.setText(AppUtils.valueOrNotApplicable(activity, payload.getOrderValue().getLabel()));
        // Each value passes through valueOrNotApplicable before formatting; the last formatAmount
        // flag is true only for the order value and false for the three counts.
        String orderValue = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getTotalOrders().getValue()), false);
        String price = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getOrderValue().getValue()), true);
        String pending = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getTotalPending().getValue()), false);
        String pendingSLA = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getTotalPendingSLABreached().getValue()), false);

        totalOrdersCount.setText(orderValue);
        totalOrdersPrice.setText(price);

        totalOrdersLabelSecondary.setText(AppUtils.valueOrNotApplicable(activity, payload.getTotalPending().getLabel()));
        totalOrdersCountSecondary.setText(pending);
        totalOrdersPriceLabelSecondary.setText(AppUtils.valueOrNotApplicable(activity, payload.getTotalPendingSLABreached().getLabel()));
        totalOrdersPriceValueSecondary.setText(pendingSLA);

        // Both percentage texts use the same dashboard_order_widget_percentage format with the
        // integer formatted by AppUtils.
        String percentageString = String.format(
                activity.getResources().getString(R.string.dashboard_order_widget_percentage),
                AppUtils.formatInteger(activity, payload.getTotalOrdersPercentage()));
        percentageOrders.setText(percentageString);

        String orderPricePercentageString = String.format(activity.getResources().getString(R.string.dashboard_order_widget_percentage),
                AppUtils.formatInteger(activity, payload.getOrderValuePercentage()));
        percentageOrdersPrice.setText(orderPricePercentageString);

        graphLegendText.setText(resources.getString(R.string.dashboard_orders_legend));

        // A negative change shows the red triangle and red text, while zero or positive shows
        // green; a null percentage hides both the arrow and the text on this view.
        if (payload.getTotalOrdersPercentage() != null) {
            if (payload.getTotalOrdersPercentage() < 0) {
                orderImage.setImageResource(R.drawable.triangle_red);
                percentageOrders.setTextColor(resources.getColor(R.color.donut_red));
            } else {
                orderImage.setImageResource(R.drawable.triangle_green);
                percentageOrders.setTextColor(resources.getColor(R.color.dash_widget_green));
            }
        } else {
            orderImage.setVisibility(View.GONE);
            percentageOrders.setVisibility(View.GONE);
        }

        // Applies the same sign rule to the order value change and its arrow.
        if (payload.getOrderValuePercentage() != null) {
            if (payload.getOrderValuePercentage() < 0) {
                orderPriceImage.setImageResource(R.drawable.triangle_red);
                percentageOrdersPrice.setTextColor(resources.getColor(R.color.donut_red));
            } else {
                orderPriceImage.setImageResource(R.drawable.triangle_green);
                percentageOrdersPrice.setTextColor(resources.getColor(R.color.dash_widget_green));
            }
        } else {
            orderPriceImage.setVisibility(View.GONE);
            percentageOrdersPrice.setVisibility(View.GONE);
        }
        // viewMoreView is shown whenever help text is present, and its text is updated.
        if (!TextUtils.isEmpty(helpText)) {

            viewMoreView.setVisibility(View.VISIBLE);

            viewMoreText.setText(helpText);

        }
    }

    public View getOrCreateView(String tag) {
        // Looks for an existing card by tag in the container, so repeated calls reuse one view
        // instead of adding duplicates.
        View view = container.findViewWithTag(tag);
        if (view == null) {
            if (activity != null) {
                // Inflated without a parent, then added to the container, and kept GONE until
                // display shows it; if activity is null and no tagged view exists, null is
                // returned and stored.
                view = activity.getLayoutInflater().inflate(R.layout.layout_widget_order_returns_summary, null);
                container.addView(view);
                view.setTag(tag);
                view.setVisibility(View.GONE);
            }
        }
        widgetView = view;
        return view;
    }

    /**
     * Hides whichever view getOrCreateView last returned, and does nothing if that was null.
     */
    public void hide() {
        if (widgetView != null) {
            widgetView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without change if activity or view is null; otherwise shows the view and binds it.
     * bindViews must run before bindResponse because bindResponse writes to the fields bindViews
     * sets.
     */
    public void display(OrdersWidgetResponse ordersWidgetResponse, View view,
                        WidgetConfigResponse.Payload.WidgetConfig widgetConfig) {
        if (activity == null || view == null) {
            return;
        }
        Logger.debug("Order widget Position :: " + widgetConfig.getPosition());
        int pos = widgetConfig.getPosition();
        String title = widgetConfig.getWidgetName();
        String helpText = widgetConfig.getHelpText();
        view.setVisibility(View.VISIBLE);
        bindViews(view, pos);
        bindResponse(ordersWidgetResponse, title, helpText);
    }
}
