/*
 * Abstract base for line-chart data providers. It is Parcelable, so a subclass can travel in an
 * Intent or Bundle. Subclasses supply the x labels and build the LineData, and two static helpers
 * give every chart and data set the same MPAndroidChart look.
 */
package com.ixsavio.seller.analytics.util;

import android.content.Context;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.ixsavio.seller.R;

import java.util.List;

public abstract class LineChartUtilityHelper
        implements Parcelable {

    /***
     * @return The x-axis labels to be displayed
     */
    abstract public List<String> getXLabels();

    /***
     * Builds the data to be drawn to the given chart.
     *
     * @return The data to be drawn to the chart
     */
    abstract public LineData createLineData(Context context, LineChart chart,
                                                List<String> xLabels,
                                                List<String> character, List<String> scholar,
                                                String characterLabel, String scholarLabel,
                                                String teamLabel, Integer totalResourceLines);


    /**
     * Only styles the chart and its axes; it sets no data, so it can run before or after data is
     * attached.
     */
    public static void styleChart(Context context, LineChart lineChart) {
        // disable the grid background
        lineChart.setDrawGridBackground(false);

        // no description text
        lineChart.setDescription(null);

        // disable legend
        lineChart.getLegend().setEnabled(false);

        // Extra space around the plot area, in dp; the right side gets the most.
        lineChart.setExtraLeftOffset(5);
        lineChart.setExtraRightOffset(20);
        lineChart.setExtraTopOffset(15);
        lineChart.setExtraBottomOffset(10);

        // set background as white
        lineChart.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // enable touch gestures
        lineChart.setTouchEnabled(true);
        // Rescales the y-axis to the values in view while the user pans or zooms.
        lineChart.setAutoScaleMinMaxEnabled(true);
        // Double-tap zoom is off, and pinch zoom is on; setPinchZoom(true) scales both axes
        // together.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        // Draws the data from left to right over 1000 ms at a constant speed.
        lineChart.animateX(1000, Easing.EasingOption.Linear);


        // x-axis style
        XAxis xAxis = lineChart.getXAxis();
        // Puts the x labels below the plot, with light grey grid lines and axis-coloured text.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.light_grey));
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_color));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.graph_color));


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_color));
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.light_grey));
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.graph_color));

        // right axis hidden
        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis shows values; the right axis, its grid and its line are all hidden.
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
    }

    /***
     * Applies the given color resources to the data set.
     */
    public static void styleDataSet(Context context, LineDataSet dataSet, int lineColorRes, int fillColorRes) {
        // Callers pass colour resource ids, which are resolved to colour ints here through the
        // context.
        int lineColor = ContextCompat.getColor(context, lineColorRes);
        int fillColor = ContextCompat.getColor(context, fillColorRes);

        dataSet.setColor(lineColor);
        // A text size of 0 keeps value labels from being drawn above the points.
        dataSet.setValueTextSize(0f);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(fillColor);
        dataSet.setLineWidth(3f);
        // Fill alpha 150 out of 255 gives roughly 59 percent opacity under the line.
        dataSet.setFillAlpha(150);
        dataSet.setCircleColor(lineColor);
    }


}
