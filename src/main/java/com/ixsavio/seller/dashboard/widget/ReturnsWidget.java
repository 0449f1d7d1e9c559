package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixsavio.seller.R;
import com.ixsavio.seller.home.helper.ChartStyler;
import com.ixsavio.seller.network.model.response.ReturnsWidgetResponse;
import com.ixsavio.seller.network.model.response.ReturnsWidgetResponse.Payload;
import com.ixsavio.seller.network.model.response.ReturnsWidgetResponse.Payload.DailyReturnsDetails;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse.Payload.WidgetConfig;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ReturnsWidget.
 */
public class ReturnsWidget {

    /**
     * The activity.
     */
    private Activity activity;
    /**
     * The container.
     */
    private LinearLayout container;
    /**
     * The last updated.
     */
    private String lastUpdated;
    /**
     * The day labels.
     */
    private ArrayList<String> dayLabels;

    /**
     * The total orders count.
     */
    private AppFontTextView ordersCount,

    /**
     * The total orders price.
     */
    ordersPrice,

    /**
     * The secondary orders count.
     */
    secondaryOrdersCount,

    /**
     * The secondary orders price value.
     */
    secondaryOrdersPriceValue,

    /**
     * The orders percent.
     */
    ordersPercent,

    /**
     * The secondary orders price label.
     */
    secondaryOrdersPriceLabel,

    /**
     * The orders price percent.
     */
    ordersPricePercent,

    /**
     * The secondary orders label.
     */
    secondaryOrdersLabel,

    /**
     * The orders price label.
     */
    ordersPriceLabel,

    /**
     * The orders label.
     */
    ordersLabel,

    /**
     * The help text.
     */
    helpText,

    /**
     * The legend text.
     */
    legendText;

    /**
     * The graph container.
     */
    private RelativeLayout graphContainer;

    /**
     * The empty view.
     */
    private View emptyView,

    /**
     * The left empty view.
     */
    leftEmptyView,

    /**
     * The right empty view.
     */
    rightEmptyView;

    /**
     * The view more view.
     */
    private View viewMoreView;

    /**
     * The widget view.
     */
    private View widgetView;

    /**
     * The orders price arrow image.
     */
    private ImageView priceArrowImage, /**
     * The order arrow image.
     */
    orderArrowImage;

    /**
     * The sub header.
     */
    private AppFontTextView subHeader;

    /**
     * The header.
     */
    private AppFontTextView header;

    /**
     * The line chart.
     */
    private LineChart lineChart;

    /**
     * Instantiates a new returns widget.
     *
     * @param activity    the activity
     * @param container   the container
     * @param lastUpdated the last updated
     */
    public ReturnsWidget(Activity activity, LinearLayout container, String lastUpdated) {
        this.lastUpdated = lastUpdated;
        this.activity = activity;
        this.container = container;

    }

    /**
     * Builds the day labels.
     *
     * @param details the details
     * @return the array list
     */
    private ArrayList<String> buildDayLabels(List<DailyReturnsDetails> details) {
        // Labels are built one per day in input order. The last entry passes true to getDayName so
        // it can be labelled differently.
        ArrayList<String> labels = new ArrayList<>();
        int pos = 1;
        boolean allZero = true;
        boolean lastPosition = false;
        for (DailyReturnsDetails detail : details) {
            if (details.size() == pos)
                lastPosition = true;
            if (detail.getReturns() > 0)
                allZero = false;
            labels.add(AppUtils.getDayName(detail.getDate(), lastPosition));
            pos++;
        }
        // Decides visibility as a side effect: the graph and legend appear if any day has returns
        // above zero, otherwise the empty view appears. Nothing here hides the other state, so
        // this relies on the layout's initial visibilities.
        if (!allZero) {
            graphContainer.setVisibility(View.VISIBLE);
            legendText.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        return labels;
    }

    /**
     * Bind views.
     *
     * @param view     the view
     * @param position the position
     */
    private void bindViews(View view, int position) {
        // Binds the fields to the given card and hides the secondary counts, percentages and
        // arrows, which this widget never shows. helpText is the view-more label.
        ordersLabel = (AppFontTextView) view.findViewById(R.id.total_orders_label);
        ordersCount = (AppFontTextView) view.findViewById(R.id.total_orders_count);
        ordersPriceLabel = (AppFontTextView) view.findViewById(R.id.total_orders_price_label);
        ordersPrice = (AppFontTextView) view.findViewById(R.id.total_orders_price);
        legendText = (AppFontTextView) view.findViewById(R.id.graph_legend_text);
        subHeader = (AppFontTextView) view.findViewById(R.id.txtvSubHeader);
        graphContainer = (RelativeLayout) view.findViewById(R.id.order_returns_graph_container);
        lineChart = (LineChart) view.findViewById(R.id.line_chart);
        header = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        emptyView = view.findViewById(R.id.order_returns_empty_view);
        leftEmptyView = view.findViewById(R.id.left_empty_view);
        rightEmptyView = view.findViewById(R.id.right_empty_view);
        leftEmptyView.setVisibility(View.GONE);
        rightEmptyView.setVisibility(View.GONE);
        ordersPercent = (AppFontTextView) view.findViewById(R.id.percentage_orders);
        ordersPercent.setVisibility(View.GONE);
        ordersPricePercent = (AppFontTextView) view.findViewById(R.id.percentage_orders_price);
        ordersPricePercent.setVisibility(View.GONE);
        secondaryOrdersLabel = (AppFontTextView) view.findViewById(R.id.total_orders_label_secondary);
        secondaryOrdersLabel.setVisibility(View.GONE);
        secondaryOrdersCount = (AppFontTextView) view.findViewById(R.id.total_orders_count_secondary);
        secondaryOrdersCount.setVisibility(View.GONE);
        secondaryOrdersPriceLabel = (AppFontTextView) view.findViewById(R.id.total_orders_price_label_secondary);
        secondaryOrdersPriceLabel.setVisibility(View.GONE);
        secondaryOrdersPriceValue = (AppFontTextView) view.findViewById(R.id.total_orders_price_value_secondary);
        secondaryOrdersPriceValue.setVisibility(View.GONE);
        orderArrowImage = (ImageView) view.findViewById(R.id.increase_decrease_order_image_view);
        orderArrowImage.setVisibility(View.GONE);
        priceArrowImage = (ImageView) view.findViewById(R.id.increase_decrease_order_image_view_price);
        priceArrowImage.setVisibility(View.GONE);
        viewMoreView = view.findViewById(R.id.view_more_orders_returns);
        helpText = (AppFontTextView) viewMoreView.findViewById(R.id.view_more_text_view);
        Resources resources = activity.getResources();
        // The lastupdated string is used as a format pattern with lastUpdated as its argument. The
        // same value is then colour-spanned inside the result.
        String subHeaderText = String.format(resources.getString(R.string.lastupdated), this.lastUpdated);
        SpannableString ss = AppUtils.makeColorSpan(subHeaderText, resources.getString(R.string.last_updated_for_span), this.lastUpdated,
                R.color.color_label);
        subHeader.setText(ss);
    }

    /**
     * Draw chart.
     *
     * @param maxValue the max value
     * @param dataSet  the data set
     */
    private void drawChart(int maxValue, LineDataSet dataSet) {
        ChartStyler.styleLineChart(activity, dayLabels, lineChart, maxValue, dataSet,
                ContextCompat.getColor(activity, R.color.returns_graph_black),
                ContextCompat.getColor(activity, R.color.returns_graph_light_grey));
    }

    /**
     * Plot returns.
     *
     * @param dailyReturns the daily returns
     */
    private void plotReturns(List<DailyReturnsDetails> dailyReturns) {
        // A null or empty list leaves the chart, its labels and the empty view untouched.
        if (null != dailyReturns && dailyReturns.size() > 0) {
            ArrayList<Entry> returnValues = new ArrayList<>();
            int maxVal = 0;
            for (DailyReturnsDetails details : dailyReturns) {
                int val = details.getReturns();
                // The largest daily return becomes the chart's maximum. For returns 2, 5, 0 the
                // maximum is 5, and it stays 0 when every day is zero or less.
                if (val > maxVal)
                    maxVal = val;
                // indexOf finds the first equal element, so the x position depends on how the
                // detail type defines equality.
                returnValues.add(new Entry(dailyReturns.indexOf(details), details.getReturns()));
            }
            LineDataSet returnsDataSet = new LineDataSet(returnValues, "Returns");
            // dayLabels must be set before drawChart, because drawChart passes the field to the
            // chart styler.
            dayLabels = buildDayLabels(dailyReturns);
            drawChart(maxVal, returnsDataSet);
        }

    }

    /**
     * Populate summary.
     *
     * @param response  the response
     * @param titleText the title text
     * @param helpText  the help text
     */
    private void populateSummary(ReturnsWidgetResponse response, String titleText, String helpText) {
        // getBuyerCount and getCourierCount are dereferenced without null checks, so a payload
        // that lacks either one throws here.
        if (null != response && null != response.getPayload()) {
            header.setText(AppUtils.valueOrNotApplicable(activity, titleText));
            Payload payload = response.getPayload();
            if (null != payload) {
                ordersLabel.setText(AppUtils.valueOrNotApplicable(activity, payload.getBuyerCount().getLabel()));
                ordersPriceLabel.setText(AppUtils.valueOrNotApplicable(activity, payload.getCourierCount().getLabel()));
                String ordersValue = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getBuyerCount().getValue()), false);
                String ordersPriceValue = AppUtils.formatAmount(activity, AppUtils.valueOrNotApplicable(activity, payload.getCourierCount().getValue()), false);
                ordersCount.setText(ordersValue);
                ordersPrice.setText(ordersPriceValue);
                legendText.setText(activity.getResources().getString(R.string.dashboard_returns_legend));
                plotReturns(payload.getLastSevenDaysReturns());
                // View more is shown only for non-empty help text; otherwise it keeps whatever
                // visibility the layout gives it.
                if (!TextUtils.isEmpty(helpText)) {
                    viewMoreView.setVisibility(View.VISIBLE);
                    this.helpText.setText(helpText);
                }
            }
        }
    }

    /**
     * Find or create view.
     *
     * @param cardTag the card tag
     * @return the view
     */
    public View findOrCreateView(String cardTag) {
        // Finds the card by tag first so that rebinding reuses it. widgetView is always updated,
        // even to null when no activity is available.
        View cardView = this.container.findViewWithTag(cardTag);
        if (cardView == null) {
            if (this.activity != null) {
                LayoutInflater inflater = this.activity.getLayoutInflater();
                cardView = inflater.inflate(R.layout.layout_widget_order_returns_summary, null);
                container.addView(cardView);
                cardView.setTag(cardTag);
                cardView.setVisibility(View.GONE);
            }
        }
        this.widgetView = cardView;
        return cardView;
    }

    /**
     * Hide widget.
     */
    public void hideWidget() {
        if (widgetView != null) {
            widgetView.setVisibility(View.GONE);
        }
    }

    /**
     * Bind returns.
     *
     * @param response   the response
     * @param cardView   the card view
     * @param widgetData the widget data
     */
    public void bindReturns(ReturnsWidgetResponse response, View cardView, WidgetConfig widgetData) {
        if (this.activity == null || cardView == null) {
            return;
        }
        // The card is made visible before its content is bound, even if the response turns out to
        // be null.
        cardView.setVisibility(View.VISIBLE);

        // widgetData is dereferenced without a null check, so a null config throws here.
        Logger.debug("Returns widget Position :: " + widgetData.getPosition());

        int position = widgetData.getPosition();
        String titleText = widgetData.getWidgetName();
        String helpText = widgetData.getHelpText();

        bindViews(cardView, position);
        populateSummary(response, titleText, helpText);
    }

}
