/*
 * Shows a full-screen line chart, built by a LineChartUtilityHelper passed in the launching
 * Intent, with spinners that filter it by brand, category and date range. createIntent packs the
 * extras. onCreate then reads them, binds the views, wires the filters and draws the first chart,
 * in that order because each step uses fields the one before it set. Every filter change updates
 * the shared selection or date fields and rebuilds the chart through refreshChart. Tapping a point
 * shows its x label and y value in two text views instead of drawing a marker.
 */
package com.ixsavio.seller.analytics.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.FilterSpinnerAdapter;
import com.ixsavio.seller.analytics.util.LineChartUtilityHelper;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class LineChartLandscapeActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, IMarker, FilterSpinnerAdapter.SelectionListener {

    /**
     * Builds the LineData and supplies the x labels that refreshContent reads; when it is null the
     * chart is never filled.
     */
    private LineChartUtilityHelper utilityHelper;

    private ArrayList<String> allBrands;
    private ArrayList<String> selectedBrands;
    private ArrayList<String> allCategories;
    private ArrayList<String> selectedCategories;
    /**
     * Passed unchanged to createLineData on every refresh.
     */
    private String switchText;
    /**
     * Spinner labels whose positions 0 to 3 map to the day counts in onItemSelected, so both must
     * stay in the same order.
     */
    private final String[] dateRangeOptions = {"7 days", "15 days", "30 days", "90 days"};
    /**
     * Formatted bounds of the chart range, replaced on each date spinner pick and passed to
     * createLineData.
     */
    private String startDate;
    private String endDate;
    private LineChart chart;
    private Spinner categoriesSpinner;
    private Spinner brandsSpinner;
    private Spinner dateSpinner;

    private TextView xSelectionView;
    private TextView ySelectionView;

    /**
     * Reads what createIntent stored, using the same keys, and must run before initViews and
     * setupFilters, which use these fields. Missing or empty dates fall back to a range that ends
     * now and starts 90 days earlier.
     */
    private void loadExtras() {
        Intent intent = getIntent();
        utilityHelper = intent.getParcelableExtra("LINE_CHART_UTILITY_HELPER");
        allBrands = intent.getStringArrayListExtra("LIST_OF_ALL_BRANDS");
        selectedBrands = intent.getStringArrayListExtra("LIST_OF_SELECTED_BRANDS");
        allCategories = intent.getStringArrayListExtra("LIST_OF_ALL_CATEGORIES");
        selectedCategories = intent.getStringArrayListExtra("LIST_OF_SELECTED_CATEGORIES");
        switchText = intent.getStringExtra("GENERIC_SWITCH_TEXT");
        startDate = intent.getStringExtra("start_date");
        endDate = intent.getStringExtra("end_date");
        // Default range: the last 90 days
        if (TextUtils.isEmpty(startDate)) {
            startDate = DateFormatter.formatEndDate(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS*90);
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = DateFormatter.formatEndDate(System.currentTimeMillis());
        }

    }

    /**
     * Builds the Intent that launches this screen; the axis labels are read from it later in
     * initViews rather than copied into fields.
     */
    public static Intent createIntent(Context context, LineChartUtilityHelper helper, String xAxisLabel, String yAxisLabel, ArrayList<String> allBrands,
                                      ArrayList<String> selectedBrands, ArrayList<String> allCategories, ArrayList<String> selectedCategories,
                                      String switchText, String startDate, String endDate) {

        Intent intent = new Intent(context, LineChartLandscapeActivity.class);
        intent.putExtra("LINE_CHART_UTILITY_HELPER", helper);
        intent.putExtra("XAXIS_LABEL", xAxisLabel);
        intent.putExtra("YAXIS_LABEL", yAxisLabel);
        intent.putStringArrayListExtra("LIST_OF_ALL_BRANDS", allBrands);
        intent.putStringArrayListExtra("LIST_OF_SELECTED_BRANDS", selectedBrands);
        intent.putStringArrayListExtra("LIST_OF_ALL_CATEGORIES", allCategories);
        intent.putStringArrayListExtra("LIST_OF_SELECTED_CATEGORIES", selectedCategories);
        intent.putExtra("GENERIC_SWITCH_TEXT", switchText);
        intent.putExtra("start_date", startDate);
        intent.putExtra("end_date", endDate);
        return intent;
    }

    private void initViews() {

        // The assignment inside the call stores the chart in the field before it is styled.
        // Setting this activity as the marker routes highlighted points to refreshContent.
        LineChartUtilityHelper.styleChart(this, chart = (LineChart) findViewById(R.id.genericLineChart));
        chart.setMarker(this);

        categoriesSpinner = (Spinner) findViewById(R.id.spinnerCategoriesFilter);
        brandsSpinner = (Spinner) findViewById(R.id.spinnerBrandsFilter);
        dateSpinner = (Spinner) findViewById(R.id.spinnerDateFilter);

        TextView yLabel = (TextView) findViewById(R.id.textViewYLabel);
        yLabel.setText(getIntent().getStringExtra("YAXIS_LABEL"));

        TextView chartYLabel = (TextView) findViewById(R.id.yLable);
        chartYLabel.setText(getIntent().getStringExtra("YAXIS_LABEL"));

        xSelectionView = (TextView) findViewById(R.id.textViewXSelectionValue);
        ySelectionView = (TextView) findViewById(R.id.textViewYSelectionValue);

        View xHeader = findViewById(R.id.textViewXLabel);
        xHeader.setVisibility(View.GONE);
    }

    private void setupFilters() {

        ArrayAdapter dateSpinAdapter = new ArrayAdapter(this,
                R.layout.custom_spinner_single_selection,
                R.id.textViewSingleSelection, dateRangeOptions);

        dateSpinner.setAdapter(dateSpinAdapter);
        // Position 3 is "90 days", which matches the default start date from loadExtras; a start
        // date passed in the Intent is not shown by this selection.
        dateSpinner.setSelection(3);
        dateSpinner.setOnItemSelectedListener(this);

        // Both filter adapters report changes to onSelectionChanged along with their own spinner,
        // which is how the two filters are told apart.
        brandsSpinner.setAdapter(new FilterSpinnerAdapter(this, brandsSpinner, allBrands, selectedBrands, "Brands", this));
        categoriesSpinner.setAdapter(new FilterSpinnerAdapter(this, categoriesSpinner, allCategories, selectedCategories, "Categories", this));
    }

    private void refreshChart() {
        if (utilityHelper != null) {
            // Old selection values are cleared because the point they described may not exist in
            // the rebuilt data.
            xSelectionView.setText(null);
            ySelectionView.setText(null);
            LineData lineData = utilityHelper.createLineData(this, chart, selectedBrands, selectedCategories, null, switchText, startDate,endDate,null);
            chart.setData(lineData);
            chart.invalidate();
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight h) {
        if (utilityHelper.getXLabels() != null) {
            xSelectionView.setText((CharSequence) utilityHelper.getXLabels().get((int) e.getX()));
            ySelectionView.setText(String.valueOf(e.getY()));
        }
    }

    @Override
    public void draw(Canvas c, float posX, float posY) {
    }

    @Override
    public void onSelectionChanged(Spinner spinner, HashSet<String> selectedItems) {
        if (spinner.getId() == R.id.spinnerBrandsFilter) {
                selectedBrands = new ArrayList<String>(selectedItems);
                refreshChart();
        } else if (spinner.getId() == R.id.spinnerCategoriesFilter) {
                selectedCategories = new ArrayList<String>(selectedItems);
                refreshChart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart_landscape);

        loadExtras();
        initViews();
        setupFilters();
        refreshChart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both filter adapters when the activity is destroyed.
        brandsSpinner.setAdapter(null);
        categoriesSpinner.setAdapter(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinnerDateFilter) {
                Logger.debug("Spinner Date Filter");
                endDate = DateFormatter.formatEndDate(System.currentTimeMillis());
                switch (position) {
                    case 0:
                        startDate = DateFormatter.formatEndDate(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS*7);
                        break;
                    case 1:
                        startDate = DateFormatter.formatEndDate(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS*15);
                        break;
                    case 2:
                        startDate = DateFormatter.formatEndDate(System.currentTimeMillis()- DateUtils.DAY_IN_MILLIS*30);
                        break;
                    case 3:
                        startDate = DateFormatter.formatEndDate(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS*90);
                        break;
                }
                refreshChart();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
