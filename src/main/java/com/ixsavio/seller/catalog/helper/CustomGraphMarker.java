/*
 * Forwards a selected chart point to the landscape graph screen: on each highlight it looks up
 * that point's x-axis label on the chart and passes the label and the y value to the activity as
 * text.
 */
package com.ixsavio.seller.catalog.helper;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixsavio.seller.catalog.activity.LandscapeGraphActivity;
import com.ixsavio.uimodule.views.AnalyticsLineChart;

public class CustomGraphMarker extends MarkerView {

    private LandscapeGraphActivity activity;
    private AnalyticsLineChart chart;

    public CustomGraphMarker(Context context, AnalyticsLineChart chart, int layoutResource) {
        super(context, layoutResource);
        // The context must be a LandscapeGraphActivity, or this cast throws.
        activity = (LandscapeGraphActivity) context;
        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The x value is cast to int and used as a list index, so an entry at x 2.0 shows the
        // third label.
        activity.setAxisValues("" + chart.getxLabels1().get((int) e.getX()), e.getY() + "");
    }
}
