/*
 * Shared base for the analytics line-chart presenters: a subclass's loadData fetches rows and
 * hands parallel label and value lists to populateChart. populateChart trims them for widget
 * charts, aligns two series onto one sorted label axis, rebuilds the Entry lists and pushes both
 * data sets to the AnalyticsLineChart. The chart calls back through ChartActionListener, either to
 * refresh a hosting LandscapeGraphActivity or to open that activity with the chart's state packed
 * into a Bundle. The chart and activity must be set, by the two-argument constructor or the
 * setters, before reload, openLandscapeGraph or populateChart run.
 */
package com.ixsavio.seller.catalog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixsavio.uimodule.views.AnalyticsLineChart;
import com.ixsavio.uimodule.views.ChartActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseGraphPresenter<xAxisDataType> implements ChartActionListener {

    /**
     * Series-one points, cleared and refilled by each populateChart call; getYData1 returns this
     * same list object, and it is what goes into the landscape Bundle.
     */
    ArrayList<Entry> entries1 = new ArrayList<Entry>();

    /**
     * Series-two counterpart of entries1, returned by getYData2.
     */
    ArrayList<Entry> entries2 = new ArrayList<Entry>();

    /**
     * Axis labels for each series, filled from String labels through an unchecked cast that type
     * erasure lets through, and handed to the chart alongside the entries.
     */
    ArrayList<xAxisDataType> xLabels1 = new ArrayList<xAxisDataType>();
    ArrayList<xAxisDataType> xLabels2 = new ArrayList<xAxisDataType>();

    private Activity activity;
    private AnalyticsLineChart chart;

    /**
     * Y-axis maximum last passed to the chart by populateChart.
     */
    int maxValue;

    protected abstract void loadData();

    public abstract List<String> getBrands();

    public abstract List<String> getSubCategories();

    protected abstract String getPresenterName();

    /**
     * Leaves chart and activity null, so setChart and setActivity must be called before anything
     * that reads them.
     */
    public BaseGraphPresenter() {

    }

    /**
     * Registers this presenter with the chart so the chart's ChartActionListener callbacks land
     * here.
     */
    public BaseGraphPresenter(AnalyticsLineChart chart, Activity activity) {
        this.chart = chart;
        this.activity = activity;
        chart.setGraphPresentor(this);
    }

    /** Appends the date clause for the range; with days at 0 there is no start date and no clause. */
    static void appendDateRange(StringBuilder query, String startDate, String endDate) {
        // The dates are written into the SQL text as quoted yyyy-MM-dd literals. Nothing at all is
        // appended when startDate is null, so callers must strip the trailing AND themselves.
        if (startDate != null) {
            query.append("date BETWEEN '");
            query.append(startDate);
            query.append("' AND '");
            query.append(endDate);
            query.append("'");
        }
    }

    // index at which insertVal keeps the sorted list in order
    private int findInsertIndex(ArrayList<String> listString, String insertVal) {
        int i;
        int n = listString.size();
        // An empty list, or a value below the first element, goes to the front.
        if (n == 0 || insertVal.compareTo(listString.get(0)) < 0) {
            return 0;
        }
        // Scans for the first gap where list[i] < insertVal < list[i+1]; if none is found the loop
        // ends at i = n - 1 and the value is appended. Example: [a, c, e] with d stops at i = 1
        // and returns 2, while f returns 3. Callers only pass values not already in the list.
        for (i = 0; i < listString.size() - 1; ++i) {
            if (insertVal.compareTo(listString.get(i)) > 0 && insertVal.compareTo(listString.get(i + 1)) < 0) {
                break;
            }
        }
        return i + 1;
    }

    @Override
    public void notifyActivity() {

        // Only a LandscapeGraphActivity host is refreshed; any other host ignores the callback.
        if (activity instanceof LandscapeGraphActivity) {
            ((LandscapeGraphActivity) activity).resetGraph();
        }

    }

    @Override
    public void openLandscapeGraph() {
        // launch the landscape graph activity
        Intent landscape = new Intent(activity, LandscapeGraphActivity.class);
        landscape.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        landscape.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The class name lets the landscape activity build a presenter of the same type. The
        // bundle carries the current labels, points, colours, range and filters.
        landscape.putExtra("GRAPH_PRESENTER", getPresenterName());
        landscape.putExtras(buildChartBundle(chart));
        activity.startActivity(landscape);

    }

    public AnalyticsLineChart getChart() {
        return chart;
    }

    /**
     * Labels come from the chart but points come from this presenter's entry lists. The brand and
     * category lists are cast, so the chart must return ArrayList instances or null for them.
     */
    public Bundle buildChartBundle(AnalyticsLineChart chart) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("XLABEL1_KEY", chart.getxLabels1());
        bundle.putStringArrayList("XLABEL2_KEY", chart.getxLabels2());

        bundle.putParcelableArrayList("YDATA1_KEY", getYData1());
        bundle.putParcelableArrayList("YDATA2_KEY", getYData2());
        bundle.putInt("LINE_COLOR_1", chart.getLineColor1());
        bundle.putInt("LINE_COLOR_2", chart.getLineColor2());
        bundle.putInt("MAXIN_CHART", chart.getMaxinChart());
        bundle.putBoolean("IS_FILLED", chart.getIsFilled());
        bundle.putBoolean("LEGEND_ENABLED", chart.getLegendEnabled());
        bundle.putString("XLABLE", chart.getxLabel());
        bundle.putString("YLABLE", chart.getyLabel());
        bundle.putInt("DAYS", chart.getDays());
        bundle.putStringArrayList("BRAND", (ArrayList<String>) chart.getBrand());
        bundle.putStringArrayList("CATEGORY", (ArrayList<String>) chart.getCategory());

        return bundle;
    }

    public ArrayList<Entry> getYData1() {

        return entries1;
    }

    public ArrayList<Entry> getYData2() {

        return entries2;
    }

    public void reloadWithDefaults() {
        // A widget chart left at 0 days, which means no date bound, is narrowed to the last 90
        // days before querying.
        if (chart.getDays() == 0 && chart.isWidgetGraph()) {
            chart.setDays(90);
        }
        reload();
    }

    public void reload() {

        loadData();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChart(AnalyticsLineChart chart) {
        this.chart = chart;
    }

    /**
     * Each label list and its value list must be parallel, and for the merge they must be sorted
     * ascending; yyyy-MM-dd dates sort correctly as strings. When labels are inserted, the lists
     * passed in are modified.
     */
    public final void populateChart(ArrayList<String> xLabels, ArrayList<Float> yVals, int maxinChart,
            ArrayList<String> secondxLabels, ArrayList<Float> secondyVals) {
        ArrayList<Entry> s1yValues = entries1;
        ArrayList<xAxisDataType> s1xLabels = this.xLabels1;
        ArrayList<Entry> s2yValues = entries2;
        ArrayList<xAxisDataType> s2xLabels = xLabels2;

        // Widget charts show only the last seven points of each series. The maximum is recomputed
        // from the points kept, taking the larger of the two series.
        if (chart.isWidgetGraph()) {
            if (xLabels != null && xLabels.size() >= 7) {
                xLabels = new ArrayList<String>(xLabels.subList(xLabels.size() - 7, xLabels.size()));
                yVals = new ArrayList<Float>(yVals.subList(yVals.size() - 7, yVals.size()));
                maxinChart = Collections.max(yVals).intValue();
            }

            if (secondxLabels != null && secondxLabels.size() >= 7) {
                secondxLabels = new ArrayList<String>(secondxLabels.subList(secondxLabels.size()
                        - 7, secondxLabels.size()));
                secondyVals = new ArrayList<Float>(secondyVals.subList(
                        secondyVals.size() - 7, secondyVals.size()));
                int secondMaxinChart = Collections.max(secondyVals).intValue();
                if (maxinChart < secondMaxinChart) {
                    maxinChart = secondMaxinChart;
                }
            }
        }
        // Aligns both series on one label axis: a label missing from the other series is inserted
        // at its sorted position with a value of 0. Example: [d1, d3] and [d2] both become [d1,
        // d2, d3], with a zero at d2 in the first series and zeros at d1 and d3 in the second.
        if (xLabels != null && secondxLabels != null) {
            for (String x1Str : xLabels) {
                if (!secondxLabels.contains(x1Str)) {
                    int insertIndex = findInsertIndex(secondxLabels, x1Str);
                    secondxLabels.add(insertIndex, x1Str);
                    secondyVals.add(insertIndex, 0f);
                }
            }
            for (String x2Str : secondxLabels) {
                if (!xLabels.contains(x2Str)) {
                    int insertIndex = findInsertIndex(xLabels, x2Str);
                    xLabels.add(insertIndex, x2Str);
                    yVals.add(insertIndex, 0f);
                }
            }
        }

        // The shared lists are reused rather than replaced, so references already handed out
        // through getYData1 and getYData2 see the new points.
        s1yValues.clear();
        s1xLabels.clear();
        s2yValues.clear();
        s2xLabels.clear();

        if (null != yVals) {
            for (int i = 0; i < yVals.size(); i++) {
                // The x value of each Entry is its index into the label list, not the label
                // itself.
                s1yValues.add(new Entry(i, yVals.get(i).floatValue()));
                s1xLabels.add((xAxisDataType) xLabels.get(i));
            }
        }
        if (null != secondyVals) {
            for (int i = 0; i < secondyVals.size(); i++) {
                s2yValues.add(new Entry(i, secondyVals.get(i).floatValue()));
                s2xLabels.add((xAxisDataType) secondxLabels.get(i));
            }
        }

        // update max value
        this.maxValue = maxinChart;

        ArrayList<LineDataSet> dataSets = null;
        LineDataSet set1;
        LineDataSet set2;

        // create a dataset and give it a type
        set1 = new LineDataSet(s1yValues, "DataSet1");

        set2 = new LineDataSet(s2yValues, "DataSet2");

        dataSets = new ArrayList<LineDataSet>();
        set1.setDrawFilled(true);
        set2.setDrawFilled(true);
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        // set1 and set2 each hold one series, which is empty when its values were null.
        chart.setChartData(set1, set2, (ArrayList) s1xLabels, (ArrayList) s2xLabels, this.maxValue);
        // software rendering on API 11-17
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
