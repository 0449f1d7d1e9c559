/*
 * Builds a sales overview screen. It shows a line chart of sold value or units per date, read from
 * the local SALES_TREND_HISTOGRAM_MODEL table, and a table of stored catalog histogram rows. It
 * also shows a ranking widget and a list of achievable items, both fetched over the network.
 * onCreate fixes the seller code and a 90-day date window; onCreateView then wires the views,
 * draws the chart and starts both requests, whose callbacks fill the widget and the list. Filters
 * return from the filter activity through onActivityResult, which rebuilds the name lists and
 * redraws the chart, as tab changes also do.
 */
package com.ixsavio.seller.analytics.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.AnalyticsFilterActivity;
import com.ixsavio.seller.analytics.activity.LineChartLandscapeActivity;
import com.ixsavio.seller.analytics.activity.SalesAnalysisActivity;
import com.ixsavio.seller.analytics.adapter.TableAnalyticsAdapter;
import com.ixsavio.seller.analytics.util.AnalyticsDbUtils;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.analytics.util.IAnalyticsConstant;
import com.ixsavio.seller.analytics.util.LineChartUtilityHelper;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.analytics.ui.CriticalInfoWidget;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.TableAnalyticsModel;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.analytics.AchievableItemsApi;
import com.ixsavio.seller.network.api.analytics.SalesRankingApi;
import com.ixsavio.seller.network.model.response.analytics.AchievableItemsResponse;
import com.ixsavio.seller.network.model.response.analytics.AnalyticsRankingResponse;
import com.ixsavio.seller.network.model.response.analytics.SalesCatalogHistogramResponse;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GenericSwitchTabs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the tab listener, as the click listener for the chart and the view-more link, and as
 * the callback for the achievable items request; the ranking request reports to a separate
 * callback field instead.
 */
public class SalesOverViewFragment extends BaseFragment implements GenericSwitchTabs.OnTabChangeListener,
        View.OnClickListener, ResponseCallback<AchievableItemsResponse> {


    private LinearLayout achievableSection;
    private LineChart lineChart;
    private TextView yLabel;
    /**
     * Set once in onCreate to a window running from 90 days back to now, and passed to every chart
     * query and to the full-screen chart.
     */
    private String startDate;
    private String endDate;
    /**
     * Null means no brand filter, and the helper then leaves out the brand IN clause;
     * onActivityResult rebuilds it from brands.
     */
    private ArrayList<String> brandNames;
    private ArrayList<String> subCategoryNames;
    /**
     * Holds one value of string_array_sales_analytics: the first entry charts sold value, any
     * other entry charts sold units.
     */
    private String selectedChartType;
    /**
     * Keeps the x labels from its last query, and is parcelled into the landscape activity's
     * intent.
     */
    private SalesLineChartHelper chartHelper;
    private String sellerCode;
    private LinearLayout achievableItemsContainer;
    /**
     * Comes from the filter result, is sent back when the filter screen reopens, and picks the
     * menu icon.
     */
    private boolean isFiltered;
    /**
     * Kept as parcelables, beside the derived name lists, so the filter screen can reopen with the
     * current selection.
     */
    private ArrayList<Brand> brands;
    private ArrayList<SubCategory> subCategories;
    private CriticalInfoWidget criticalInfoWidget;

    /**
     * The request is tagged with the activity, and its result arrives in this fragment's
     * onResponse, which appends the rows.
     */
    private void loadAchievableItems() {
        AchievableItemsApi.Builder builder = new AchievableItemsApi.Builder();
        builder.setListener(this);
        builder.setTag(getActivity());
        AchievableItemsApi api = builder.build();
        api.execute();

    }

    /**
     * Only the two dates and the seller code are put on the request; the result goes to
     * rankingListener.
     */
    private void loadSalesRanking(String fromDate, String toDate, String brandCode, String catCode) {
        SalesRankingApi.Builder builder = new SalesRankingApi.Builder();
        builder.setTag(getActivity());
        builder.setStartDate(fromDate);
        builder.setEndDate(toDate);
        builder.setSellerCode(sellerCode);
        builder.setListener(rankingListener);

        SalesRankingApi api = builder.build();
        api.execute();
    }

    /**
     * Shows the ranking type and percentage, in green when the type is "Top" in any letter case
     * and in orange otherwise. For example, type "top" with ranking 12 shows "12%" in green. A
     * null response or an error hides the widget.
     */
    private final ResponseCallback<AnalyticsRankingResponse> rankingListener = new ResponseCallback<AnalyticsRankingResponse>() {
        @Override
        public void onResponse(AnalyticsRankingResponse response) {
            if (response != null) {
                criticalInfoWidget.showInfo(response.getRankingType(), response.getRanking() + "%",
                        "Top".equalsIgnoreCase(response.getRankingType()) ? R.color.text_light_green : R.color.critical_info_orange,
                        getString(R.string.sales_ranking_basis));
            } else {
                criticalInfoWidget.hide();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            criticalInfoWidget.hide();
        }
    };

    /**
     * Keeps the widget hidden until a ranking arrives; it must be created before loadSalesRanking
     * runs, because rankingListener uses criticalInfoWidget.
     */
    private void setupCriticalInfo(View parent) {
        criticalInfoWidget = new CriticalInfoWidget(getActivity());
        criticalInfoWidget.bind(parent);
        criticalInfoWidget.hide();
    }

    /**
     * Starts on the first chart type (value), with a blank y label and "days" on the x axis. On
     * first creation the filter lists are still null, so the first chart is unfiltered.
     */
    private void setupChart(View parent) {
        chartHelper = new SalesLineChartHelper();

        String[] chartTypes = getContext().getResources().getStringArray(R.array.string_array_sales_analytics);
        selectedChartType = chartTypes[0];
        yLabel = parent.findViewById(R.id.textViewYLabel);
        yLabel.setText("");
        TextView xText = parent.findViewById(R.id.textViewXLabel);
        xText.setText("days");

        lineChart = parent.findViewById(R.id.genericLineChart);
        lineChart.setOnClickListener(this);
        LineChartUtilityHelper.styleChart(getContext(), lineChart);
        // Needs chartHelper, lineChart and selectedChartType set above, since refreshChart reads
        // all three.
        refreshChart();
    }

    /**
     * The view passed in is the table section, not the fragment root; the title is set and its
     * compound drawables are cleared.
     */
    private void setupHistogramTable(View parent) {
        ((AppFontTextView) parent.findViewById(R.id.title_id)).setText("Sales Analysis");
        ((AppFontTextView) parent.findViewById(R.id.title_id)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        parent.findViewById(R.id.tv_view_more).setOnClickListener(this);

        // Reads only rows already stored locally for the current seller; nothing is fetched here.
        List<SalesCatalogHistogramModel> list = SugarRecord.find(SalesCatalogHistogramModel.class, "SELLER_CODE = ?", sellerCode);

        List<TableAnalyticsModel> models = new ArrayList<TableAnalyticsModel>(list.size());

        for (SalesCatalogHistogramModel ssm : list) {
            models.add(new TableAnalyticsModel(ssm));
        }
        if (!models.isEmpty()) {
            RecyclerView mTableRecyclerView = parent.findViewById(R.id.tabular_recycler);
            mTableRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            TableAnalyticsAdapter adapter = new TableAnalyticsAdapter(getContext(), mTableRecyclerView,Boolean.TRUE);
            adapter.setRows(models);
            mTableRecyclerView.setAdapter(adapter);
        } else {
            // An empty result hides just the table section passed in, leaving the rest of the
            // screen visible.
            parent.setVisibility(View.GONE);
        }

    }

    /**
     * Gathers every distinct brand and sub-category this seller has in the trend table, so the
     * landscape screen can offer the full lists beside the current selection.
     */
    private void openFullScreenChart() {
        ArrayList<String> allBrandNames = AnalyticsDbUtils.queryDistinctValues(getContext().getApplicationContext(), "SALES_TREND_HISTOGRAM_MODEL",
                "brand", "seller_code=?", new String[]{sellerCode});
        ArrayList<String> allSubCategoryNames = AnalyticsDbUtils.queryDistinctValues(getContext().getApplicationContext(), "SALES_TREND_HISTOGRAM_MODEL",
                "sub_category", "seller_code=?", new String[]{sellerCode});
        // "Value" when the first chart type is selected, otherwise "Volume".
        String valueType = getResources().getStringArray(R.array.string_array_sales_analytics)[0].equals(selectedChartType) ? "Value" : "Volume";
        Intent intent = LineChartLandscapeActivity.createIntent(getContext(), chartHelper,"30 days", valueType,
                allBrandNames, brandNames, allSubCategoryNames,
                subCategoryNames, selectedChartType,startDate,endDate);
        startActivity(intent);
    }

    private void refreshChart() {
        // The limit of 7 keeps the last seven dates with sales in the 90-day window, and no
        // catalog ids are given. createLineData returns null when no row matches, and that null is
        // passed to setData.
        LineData data = chartHelper.createLineData(getContext(), lineChart, brandNames, subCategoryNames, null, selectedChartType, startDate, endDate, 7);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    @Override
    public void onTabChanged(String tabName, String tabValue) {
        // The tab value must be one of the string array entries for the value-or-units choice in
        // the helper to hold.
        selectedChartType = tabValue;
        getResources().getStringArray(R.array.string_array_sales_analytics)[0].equals(selectedChartType);
        yLabel.setText("");
        refreshChart();
    }

    @Override
    public void onResponse(AchievableItemsResponse response) {
        // Each link of the chain is checked, so a null, failed or empty response leaves the
        // section as the layout defines it.
        if (response != null && response.isSuccessful() && response.getPayload() != null && response.getPayload().getItems() != null
                && !response.getPayload().getItems().isEmpty()) {

            achievableSection.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < response.getPayload().getItems().size(); i++) {
                // Rows are inflated without a parent and then added to the container. Numbering
                // starts at 1, and only the last row hides its divider; with three items the rows
                // read "1. ", "2. ", "3. " and the third has no divider.
                View v = inflater.inflate(R.layout.row_achievable_items, null, false);
                AppFontTextView tvAchievableItem = v.findViewById(R.id.tvAchievableItem);
                tvAchievableItem.setText((i + 1) + ". " + response.getPayload().getItems().get(i));
                // Makes web addresses in the item text tappable.
                Linkify.addLinks(tvAchievableItem, Linkify.WEB_URLS);
                if (i == response.getPayload().getItems().size() - 1) {
                    v.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                achievableItemsContainer.addView(v);
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the request code used in onOptionsItemSelected; a cancelled result or
        // missing data leaves the filters as they were.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            isFiltered = data.getBooleanExtra("is_filtered", false);
            // All four are cleared before reading, so a filter missing from the result is dropped
            // rather than carried over.
            brands = null;
            brandNames = null;
            subCategories = null;
            subCategoryNames = null;

            if (data.getParcelableArrayListExtra("brand_list_key")!=null) {
                brands = data.getParcelableArrayListExtra("brand_list_key");
            }
            if (data.getParcelableArrayListExtra("subcategories_list_key")!=null) {
                subCategories = data.getParcelableArrayListExtra("subcategories_list_key");
            }


            // These names are what the helper matches against the brand column in its SQL.
            if (brands != null) {
                brandNames = new ArrayList<>(brands.size());
                for (Brand b : brands) {
                    Logger.debug("Brand " + b.getBrandName());
                    brandNames.add(b.getBrandName());
                }
            }

            if (subCategories != null) {
                subCategoryNames = new ArrayList<>(subCategories.size());
                for (SubCategory sc : subCategories) {
                    Logger.debug("SubCategory " + sc.getmCategoryLabel());
                    subCategoryNames.add(sc.getmCategoryLabel());
                }
            }
            // Redraws with the new filters; invalidateOptionsMenu leads to onPrepareOptionsMenu,
            // which swaps the filter icon.
            refreshChart();
            getActivity().invalidateOptionsMenu();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
            // A chart tap is tracked and opens the landscape chart; the view-more link is tracked
            // and opens SalesAnalysisActivity.
            if (v.getId() == R.id.genericLineChart) {
                AnalyticsTracker.trackSalesTrends();
                openFullScreenChart();
            } else if (v.getId() == R.id.tv_view_more) {
                AnalyticsTracker.trackSalesAnalysis();
                startActivity(new Intent(getContext(), SalesAnalysisActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        Long tsLong = System.currentTimeMillis();
        // 7776000000 ms is 90 × 86,400,000, which is 90 days before now; both ends of the window
        // go through formatEndDate.
        Long ts90DaysBack = System.currentTimeMillis() - 7776000000L;
        startDate = DateFormatter.formatEndDate(ts90DaysBack);
        endDate = DateFormatter.formatEndDate(tsLong);
        // An empty string is the default; every local query and the ranking request filter by this
        // code.
        sellerCode = PrefManager.getString("sellerCode", "");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overview_analytics, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_sales_overview, container, false);
        AnalyticsTracker.trackSalesLanding();

        GenericSwitchTabs switchTabs = parent.findViewById(R.id.tabbedButtonsSalesSoldTrend);
        switchTabs.setOnTabChangeListener(this);
        achievableItemsContainer = parent.findViewById(R.id.achievableItemsContainer);
        achievableSection = parent.findViewById(R.id.achivable_ll);

        setupChart(parent);
        // Passes the table section itself, which setupHistogramTable may hide.
        setupHistogramTable(parent.findViewById(R.id.salesHistogramTableLayout));
        // The widget is bound here, before loadSalesRanking below starts the request whose
        // callback uses it.
        setupCriticalInfo(parent);
        Long tsLong = System.currentTimeMillis();
        // 2592000000 ms is 30 × 86,400,000, so the ranking uses a 30-day window formatted with
        // formatDate, unlike the chart's 90-day window.
        Long ts30DaysBack = System.currentTimeMillis() - 2592000000L;
        String fromDate = DateFormatter.formatDate(getContext(), ts30DaysBack);
        String toDate = DateFormatter.formatDate(getContext(), tsLong);
        loadAchievableItems();
        loadSalesRanking(fromDate, toDate, "", "");
        setActionBarSubtitle("Sales");
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Drops the tab listener so the switch no longer calls back into this fragment.
            GenericSwitchTabs switchTabs = view.findViewById(R.id.tabbedButtonsSalesSoldTrend);
            switchTabs.setOnTabChangeListener(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.analytics_filter) {
            // Sends the current selection and flag so the filter screen opens preselected;
            // filter_type and key_filter_source name the screen and its data source.
            Intent filterIntent = new Intent(getActivity(), AnalyticsFilterActivity.class);

            filterIntent.putExtra("is_filtered", isFiltered);
            filterIntent.putParcelableArrayListExtra("subcategories_list_key", subCategories);
            filterIntent.putParcelableArrayListExtra("brand_list_key", brands);
            filterIntent.putExtra("filter_type", IAnalyticsConstant.FILTER_FOR_SCREEN.SALES);
            filterIntent.putExtra("key_filter_source", SalesCatalogHistogramResponse.class.getSimpleName());

            startActivityForResult(filterIntent, 101);
        }

        // Every item, including the filter item, is also passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The icon shows whether a filter is applied, following isFiltered.
        MenuItem item = menu.findItem(R.id.analytics_filter);
        item.setIcon(ContextCompat.getDrawable(getActivity(), isFiltered
                ? com.google.zxing.client.android.R.drawable.filter_applied
                : com.google.zxing.client.android.R.drawable.filter));
    }

    /**
     * Parcelable, so it can travel in an intent; it holds the x labels from the last
     * createLineData call.
     */
    public static class SalesLineChartHelper extends LineChartUtilityHelper {
        private List<String> xLabels;

        @Override
        public LineData createLineData(Context context, LineChart chart, List<String> brands, List<String> subCategories, List<String> catalogIds, String viewType, String startDate, String endDate, Integer noOfDays) {
            String sellerCode = PrefManager.getString("sellerCode", "");
            // Values are bound as arguments instead of being written into the SQL text
            List<String> queryArgs = new ArrayList<String>();
            // Sums sold value and sold units for each date.
            StringBuilder queryBuilder = new StringBuilder("SELECT date, SUM(sold_value), SUM(sold_units) FROM SALES_TREND_HISTOGRAM_MODEL ");
            queryBuilder.append("WHERE seller_code = ?");
            queryArgs.add(String.valueOf(sellerCode));
            // Each optional clause ends in " AND ", so the last one always joins to the date
            // clause. With brands [A, B] and no sub-categories the text reads "WHERE seller_code =
            // ? AND brand IN (?, ?) AND date BETWEEN ? AND ?", with arguments seller, A, B, start,
            // end.
            queryBuilder.append(" AND ");
            if (brands != null && !brands.isEmpty()) {
                queryBuilder.append("brand IN (");
                boolean firstTerm = true;
                for (String brand : brands) {
                    if (!firstTerm) {
                        queryBuilder.append(", ");
                    }
                    queryBuilder.append("?");
                    queryArgs.add(String.valueOf(brand));
                    firstTerm = false;
                }
                queryBuilder.append(") AND ");
            }
            if (subCategories != null && !subCategories.isEmpty()) {
                queryBuilder.append("sub_category IN (");
                boolean firstTerm = true;
                for (String subCategory : subCategories) {
                    if (!firstTerm) {
                        queryBuilder.append(", ");
                    }
                    queryBuilder.append("?");
                    queryArgs.add(String.valueOf(subCategory));
                    firstTerm = false;
                }
                queryBuilder.append(") AND ");
            }
            queryBuilder.append("date BETWEEN ? AND ?");
            queryArgs.add(String.valueOf(startDate));
            queryArgs.add(String.valueOf(endDate));
            // With a limit, the latest matching dates are kept and then put in ascending order:
            // a limit of 7 over 90 days of data shows the last 7 days with sales.
            if (noOfDays != null) {
                // The limit placeholder is appended after the two dates, matching its place at the
                // end of the SQL text.
                queryBuilder.insert(0, "SELECT * FROM (");
                queryBuilder.append(" GROUP BY date ORDER BY date DESC LIMIT ?) ORDER BY date ASC");
                queryArgs.add(String.valueOf(noOfDays));
            } else {
                queryBuilder.append(" GROUP BY date ORDER BY date ASC");
            }
            SugarDb sugarDb = new SugarDb(context.getApplicationContext());
            SQLiteDatabase database = sugarDb.getDB();
            // The arguments are bound in the order they were added, which matches the order of the
            // placeholders.
            Cursor cursor = database.rawQuery(queryBuilder.toString(), queryArgs.toArray(new String[0]));
            // With no rows no entries are built and the method returns null.
            if (cursor != null && cursor.getCount() > 0) {
                xLabels = new ArrayList<String>(cursor.getCount());
                List<Entry> valueSet = new ArrayList<Entry>(cursor.getCount());
                int pos = 0;
                while (cursor.moveToNext()) {
                    // An empty view type or the first array entry charts column 1 (value) as a
                    // float; any other charts column 2 (units) as an int. Entry x positions run
                    // from 0 to count minus one.
                    if (!TextUtils.isEmpty(viewType) && !viewType.equals(context.getResources().getStringArray(R.array.string_array_sales_analytics)[0])) {
                        valueSet.add(new Entry(pos++, cursor.getInt(2)));
                    } else {
                        valueSet.add(new Entry(pos++, cursor.getFloat(1)));
                    }
                    try {
                        // Stored dates are yyyy-MM-dd and shown as day and short month. When
                        // parsing fails no label is added, so later labels sit one position
                        // earlier than their entries.
                        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(cursor.getString(0));
                        xLabels.add(new SimpleDateFormat("dd MMM", Locale.getDefault()).format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A granularity of 1 gives one axis step per entry position.
                    chart.getXAxis().setGranularity(1.0F);
                    chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Maps an x position to its label through the xLabels field, so it
                            // follows the latest query; positions outside the list show blank.
                            if (value > -1 && value < xLabels.size())
                                return xLabels.get((int) value);
                            else
                                return "";
                        }
                    });
                }
                cursor.close();
                // The data set has no label, and both colour arguments are order_graph_pink_red.
                LineDataSet dataSet = new LineDataSet(valueSet, null);
                LineChartUtilityHelper.styleDataSet(context, dataSet, R.color.order_graph_pink_red, R.color.order_graph_pink_red);
                LineData lineData = new LineData(dataSet);
                return lineData;
            } else {
                database.close();
            }
            return null;
        }

        /**
         * Null until a query has returned rows.
         */
        @Override
        public List<String> getXLabels() {
            return xLabels;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written and the parcel constructor reads nothing, so a helper rebuilt from a
         * parcel has no labels until its createLineData runs.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Required for Parcelable; it builds a helper through the parcel constructor.
         */
        public static final Creator<SalesLineChartHelper> CREATOR = new Creator<SalesLineChartHelper>() {
            @Override
            public SalesLineChartHelper createFromParcel(Parcel in) {
                return new SalesLineChartHelper(in);
            }

            @Override
            public SalesLineChartHelper[] newArray(int size) {
                return new SalesLineChartHelper[size];
            }
        };

        protected SalesLineChartHelper(Parcel in) {
        }

        public SalesLineChartHelper() {
        }
    }
}
