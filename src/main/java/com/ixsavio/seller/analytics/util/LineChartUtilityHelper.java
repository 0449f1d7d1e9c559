package com.ixsavio.seller.analytics.util;

import android.content.Context;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.k;
import com.ixsavio.seller.R;

import java.util.List;

/**
 * Base for chart data sources, which are Parcelable so they can travel in intents or saved state.
 * Subclasses supply the labels and data, and the static helpers apply a shared look.
 */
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
    abstract public k createLineData(Context context, LineChart chart,
                                                List<String> xLabels,
                                                List<String> character, List<String> scholar,
                                                String characterLabel, String scholarLabel,
                                                String teamLabel, Integer totalResourceLines);


    /**
     * Applies a common look: no grid background, description or legend, white background, and drag
     * or pinch zoom with double-tap zoom off. The right axis is hidden, so only the left axis
     * carries values.
     */
    public static void styleChart(Context context, LineChart lineChart) {
        // disable the grid background
        lineChart.setDrawGridBackground(false);

        // no description text
        lineChart.setDescription(null);

        // disable legend
        lineChart.getLegend().g(false);

        // The extra right offset of 20 is the largest, leaving room at the right edge.
        lineChart.setExtraLeftOffset(5);
        lineChart.setExtraRightOffset(20);
        lineChart.setExtraTopOffset(15);
        lineChart.setExtraBottomOffset(10);

        // set background as white
        lineChart.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // enable touch gestures
        lineChart.setTouchEnabled(true);
        lineChart.setAutoScaleMinMaxEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        // Runs a one-second linear animation when the chart is styled.
        lineChart.o(1000, Easing.EasingOption.Linear);


        // x-axis style
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.g(true);
        xAxis.L(true);
        xAxis.O(ContextCompat.getColor(context, R.color.light_grey));
        xAxis.K(true);
        xAxis.h(ContextCompat.getColor(context, R.color.graph_color));
        xAxis.F(ContextCompat.getColor(context, R.color.graph_color));


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.g(true);
        leftAxis.K(true);
        leftAxis.L(true);
        leftAxis.h(ContextCompat.getColor(context, R.color.graph_color));
        leftAxis.O(ContextCompat.getColor(context, R.color.light_grey));
        leftAxis.F(ContextCompat.getColor(context, R.color.graph_color));

        // right axis hidden
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.g(false);
        rightAxis.L(false);
        rightAxis.K(false);
    }

    /***
     * Applies the given color resources to the data set.
     */
    public static void styleDataSet(Context context, LineDataSet dataSet, int c, int cb) {
        int color = ContextCompat.getColor(context, c);
        int colorb = ContextCompat.getColor(context, cb);

        dataSet.R0(color);
        dataSet.C(0f);
        dataSet.a1(true);
        dataSet.c1(colorb);
        dataSet.d1(3f);
        dataSet.b1(150);
        dataSet.f1(color);
    }


}
