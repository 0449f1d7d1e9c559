/*
 * Loads the daily returned-unit totals for the stored seller and draws them as a single series.
 * The totals can be limited to chosen brands, sub-categories and a trailing range of days.
 * loadData runs buildQuery, which keeps the query rows in histogramModels, then converts them to
 * label and value lists for populateChart. getBrands and getSubCategories list the filter options
 * from the same table.
 */
package com.ixsavio.seller.catalog.activity;

import android.app.Activity;

import com.orm.SugarRecord;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.GraphCountModel;
import com.ixsavio.seller.db.analyticsschema.ReturnHistogramModel;
import com.ixsavio.uimodule.views.AnalyticsLineChart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ReturnHistogramPresenter extends BaseGraphPresenter<String> {

    /**
     * Rows from the last query, one per date with its summed count; replaced on each load.
     */
    ArrayList<GraphCountModel> histogramModels;

    /** For LandscapeGraphActivity, which makes the presenter from its class name. */
    public ReturnHistogramPresenter() {
    }

    public ReturnHistogramPresenter(Activity activity, AnalyticsLineChart chart) {
        super(chart, activity);
        getChart().setGraphPresentor(this);
    }

    private void buildQuery() {
        String startDate = null;
        String endDate = null;

        // With days at 0 both dates stay null and the date clause is left out.
        if (getChart().getDays() != 0) {
            long milis = Calendar.getInstance(TimeZone.getTimeZone("IST")).getTimeInMillis();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            df.setTimeZone(TimeZone.getTimeZone("IST"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST"));

            // The start date is today minus days in the same zone. For days = 30 the range runs
            // from 30 days ago to today, with both ends formatted yyyy-MM-dd.
            calendar.add(Calendar.DATE, -getChart().getDays());
            startDate = df.format(calendar.getTimeInMillis());
            endDate = df.format(milis);
        }
        String sellerCode = PrefManager.getString("sellerCode", "");
        StringBuilder query = new StringBuilder("SELECT ");
        query.append("id, sum(returned_units) as COUNT , date ");
        query.append("FROM RETURN_HISTOGRAM_MODEL ");
        // bound values for the ? placeholders, in the same order
        ArrayList<String> queryArgs = new ArrayList<String>();
        // The seller condition is always present, so every later clause can be written ending in
        // AND, and the seller code is the first bound argument.
        query.append("WHERE  SELLER_CODE = ? AND ");
        queryArgs.add(sellerCode);

        // Each brand adds one ? and one bound value in matching order, so two brands give "brand
        // IN (?, ?) AND " with two extra arguments.
        if (getChart().getBrand() != null && !getChart().getBrand().isEmpty()) {
            query.append("brand IN (");
            boolean avoidComma = true;
            for (String s : getChart().getBrand()) {
                if (!avoidComma) {
                    query.append(", ");
                }
                query.append("?");
                queryArgs.add(String.valueOf(s));
                avoidComma = false;
            }
            query.append(") AND ");
        }

        // Sub-categories follow the brands, keeping the argument order aligned with the
        // placeholders.
        if (getChart().getCategory() != null && !getChart().getCategory().isEmpty()) {
            query.append("sub_category IN (");
            boolean avoidComma = true;
            for (String s : getChart().getCategory()) {
                if (!avoidComma) {
                    query.append(", ");
                }
                query.append("?");
                queryArgs.add(String.valueOf(s));
                avoidComma = false;

            }
            query.append(") AND ");
        }

        appendDateRange(query, startDate, endDate);
        // remove " AND " from last if present
        String subQuery = "";
        // The trim checks for a trailing "WHERE" or "AND", which is left when there is no date
        // clause.
        if (query.substring(query.length() - 6, query.length()).contains("WHERE")) {
            subQuery = query.substring(0, query.length() - 5);

        } else if (query.substring(query.length() - 5, query.length()).contains("AND")) {
            // Without a date clause the text ends in " AND ". Cutting four characters drops "AND "
            // and leaves a space before the GROUP BY.
            subQuery = query.substring(0, query.length() - 4);
        } else {
            // With a date clause the text ends in a closing quote and is kept as it is.
            subQuery = query.toString();
        }

        // The finished query is executed and its rows are kept in histogramModels for loadData.
        String tempQuery = subQuery + " Group by date ORDER by date";
        // Grouping by date gives one summed row per day in date order; the COUNT alias and the
        // date column are read back through getCount and getDate.
        histogramModels = new ArrayList<GraphCountModel>(SugarRecord.findWithQuery(GraphCountModel.class, tempQuery,
                queryArgs.toArray(new String[0])));

    }

    @Override
    protected void loadData() {
        buildQuery();
        if (histogramModels != null) {
            int maxValue = 0;
            ArrayList<Float> yVals = new ArrayList<Float>();
            ArrayList<String> xLabels = new ArrayList<String>();

            for (int i = 0; i < histogramModels.size(); i++) {
                Long value = histogramModels.get(i).getCount();
                String x = histogramModels.get(i).getDate();
                // Rows missing a count or a date are skipped, so labels and values stay parallel.
                if (value != null && x != null) {
                    yVals.add(value.floatValue());
                    xLabels.add(x);
                    // maxValue tracks the largest count as an int; counts 3, 7 and 5 give 7.
                    if (value > maxValue) {
                        maxValue = value.intValue();
                    }
                }
            }
            // There is only one series, so the merge step in populateChart is skipped.
            populateChart(xLabels, yVals, maxValue, null, null);
        }
    }

    @Override
    public List<String> getBrands() {
        // find with no where clause, grouping and ordering by brand, yields one row per distinct
        // brand across the whole table, sorted and without a seller filter.
        List<ReturnHistogramModel> ReturnHistogramModels = SugarRecord.find(ReturnHistogramModel.class, null, null,
                "brand", "brand", null);

        ArrayList<String> brands = new ArrayList<String>();
        for (int i = 0; i < ReturnHistogramModels.size(); i++) {
            brands.add(ReturnHistogramModels.get(i).getBrand());
        }
        return brands;
    }

    @Override
    public List<String> getSubCategories() {
        ArrayList<String> cat = new ArrayList<String>();
        // The same grouping by sub_category gives one sorted entry per distinct sub-category.
        List<ReturnHistogramModel> ReturnHistogramModels = SugarRecord.find(ReturnHistogramModel.class, null, null,
                "sub_category", "sub_category", null);
        for (int i = 0; i < ReturnHistogramModels.size(); i++) {
            cat.add(ReturnHistogramModels.get(i).getSubCategory());
        }
        return cat;
    }

    @Override
    protected String getPresenterName() {
        return ReturnHistogramPresenter.class.getCanonicalName();
    }
}
