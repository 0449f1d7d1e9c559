/*
 * Gives the dashboard's horizontal bar, line and pie charts one shared look: no description,
 * legend or touch, a bottom x-axis without grid lines, and a left axis running from zero to the
 * caller's max. The line and pie methods also style the passed data set, attach it as the chart's
 * data and redraw. The bar method only styles the chart, so the caller sets its data.
 * IntValueFormatter can be given to a data set so its drawn values show as whole numbers.
 */
package com.ixsavio.seller.home.helper;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixsavio.seller.R;

import java.util.List;

/**
 * The look shared by the dashboard's charts: no description, legend or right axis, and the value
 * range from zero to the largest value.
 */
public class ChartStyler {

    /** Shows chart values as whole numbers. */
    public static class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero, so 4.9 shows as "4" and -1.5 as "-1".
            return String.valueOf((int) value);
        }
    }

    /** Five rating bars, one star to five, from zero to max. */
    public static void styleHorizontalBarChart(Activity activity, HorizontalBarChart chart, int max) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Touch is off, so the chart is a fixed picture with no highlight, drag or zoom.
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps axis labels on whole steps, one per bar, so no label falls
        // between two bars.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
        chart.getAxisLeft().setAxisMinimum(0f);
        // With max fixed, bars of different charts are drawn on the same scale; a bar above max is
        // cut off at the edge.
        chart.getAxisLeft().setAxisMaximum(max);
        // The left axis is hidden, but the minimum and maximum set just above still bound the
        // bars.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
    }

    /** A filled line over the days in dayLabels, drawn in lineColor over fillColor. */
    public static void styleLineChart(Activity activity, final List<String> dayLabels, LineChart chart, int max,
                                      LineDataSet dataSet, int lineColor, int fillColor) {
        dataSet.setColor(lineColor);
        dataSet.setCircleColor(lineColor);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(fillColor);
        // Point values are not drawn on the line; only the day labels and the left axis give the
        // numbers.
        dataSet.setDrawValues(false);

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Entry x values are read as indexes into dayLabels; with x = 2 and labels ["Mon", "Tue",
        // "Wed"] the label is "Wed".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // A null list or an index outside it, such as a negative axis value or one past
                // the last day, gives an empty label instead of an exception.
                return dayLabels != null && index >= 0 && index < dayLabels.size() ? dayLabels.get(index) : "";
            }
        });
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(max);
        chart.getAxisRight().setEnabled(false);
        // The data set is wrapped as the chart's whole data, which replaces any data set before;
        // invalidate then redraws with it.
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }

    /** A ring with centerText in its hole. */
    public static void stylePieChart(Activity activity, PieChart chart, String centerText, PieDataSet dataSet) {
        // Slice values and entry labels are both hidden, so the ring shows only colours and the
        // center text.
        dataSet.setDrawValues(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setCenterText(centerText);
        chart.setCenterTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
        chart.setData(new PieData(dataSet));
        chart.invalidate();
    }
}
