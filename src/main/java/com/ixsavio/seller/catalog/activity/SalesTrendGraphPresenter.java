/*
 * Draws daily sold value as a single series for the stored seller, with brand, sub-category and
 * day-range filters. buildQuery builds a parameterised grouped query and stores its rows in
 * salesTrendModels, falling back to an empty list on an SQLite error. loadData converts the rows
 * to labels and values and hands them to populateChart. getBrands and getSubCategories list the
 * filter options from the sales trend table.
 */
package com.ixsavio.seller.catalog.activity;

import android.app.Activity;
import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.GraphCountModel;
import com.ixsavio.seller.db.analyticsschema.SalesTrendHistogramModel;
import com.ixsavio.uimodule.views.AnalyticsLineChart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SalesTrendGraphPresenter extends BaseGraphPresenter<String> {

    /**
     * Rows from the last query. This is never null after buildQuery, so loadData can iterate it
     * directly.
     */
    ArrayList<GraphCountModel> salesTrendModels;

    /** For LandscapeGraphActivity, which makes the presenter from its class name. */
    public SalesTrendGraphPresenter() {
    }

    public SalesTrendGraphPresenter(Activity activity, AnalyticsLineChart chart) {
        super(chart, activity);
        getChart().setGraphPresentor(this);
    }

    private void buildQuery() {
        String startDate = null;
        String endDate = null;
        // With days at 0 there are no bounds and the BETWEEN clause is left out.
        if (getChart().getDays() != 0) {

            long milis = Calendar.getInstance(TimeZone.getTimeZone("IST")).getTimeInMillis();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            df.setTimeZone(TimeZone.getTimeZone("IST"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST"));

            // For days = 7 the range runs from seven days before now to today, both in the IST
            // zone.
            calendar.add(Calendar.DATE, -getChart().getDays());
            startDate = df.format(calendar.getTimeInMillis());
            endDate = df.format(milis);
        }
        final String sellerCode = PrefManager.getString("sellerCode", "");
        // bound values for the ? placeholders
        ArrayList<String> queryArgs = new ArrayList<String>();

        StringBuilder query = new StringBuilder("SELECT ");
        // sold_value is summed per date and aliased as COUNT, which getCount reads back.
        query.append(" id, sum(sold_value) as COUNT ,date ");
        query.append(" FROM SALES_TREND_HISTOGRAM_MODEL ");
        // The seller condition always comes first, so each later clause ends in AND and the first
        // bound argument is the seller code.
        query.append("WHERE  SELLER_CODE = ? AND ");
        queryArgs.add(String.valueOf(sellerCode));

        // One placeholder and one argument are added per brand, in the same order.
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

        // Sub-categories follow brands, keeping the placeholders and arguments aligned.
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
        //remove " AND " from last if present
        String subQuery = "";
        // Keeps the query valid when no date clause was added by cutting the dangling AND. With a
        // date clause the text ends in a quote and is kept as it is.
        if(query.substring(query.length()-6, query.length()).contains("WHERE")){
            subQuery =query.substring(0,  query.length()-5);
            
        }else if(query.substring(query.length()-5, query.length()).contains("AND")){
            subQuery =query.substring(0,  query.length()-4);
        }else{
            subQuery=query.toString();
        }
        String tempQuery = subQuery + "  GROUP BY date ORDER by date  ";
       
        // An SQLiteException from the query leaves an empty list, so loadData draws an empty chart
        // instead of failing.
        try {
             salesTrendModels = (ArrayList<GraphCountModel>) SugarRecord.findWithQuery(GraphCountModel.class, tempQuery,
                     queryArgs.toArray(new String[0]));

             } catch (SQLiteException e) {
             salesTrendModels = new ArrayList<GraphCountModel>();

             }

    }

    @Override
    protected void loadData() {
        buildQuery();

        ArrayList<Float> yVals = new ArrayList<Float>();
        ArrayList<String> xLabels = new ArrayList<String>();
        // Tracked as a float and converted by Math.round to the int that populateChart takes.
        float maxValue = 0;

        for (int i = 0; i < salesTrendModels.size(); i++) {

            Float value = (float) salesTrendModels.get(i).getCount();
            yVals.add(value);
            xLabels.add(salesTrendModels.get(i).getDate());
            if (value > maxValue) {
                maxValue = value;
            }
        }
        // There is a single series, so the second label and value lists are null and the merge in
        // populateChart is skipped.
        populateChart(xLabels, yVals, Math.round(maxValue), null, null);

    }

    @Override
    public List<String> getBrands() {
        ArrayList<String> brands = new ArrayList<String>();
        // Distinct brands in the sales trend table, sorted, across all sellers.
        List<SalesTrendHistogramModel> salestrendModel = SugarRecord.find(SalesTrendHistogramModel.class, null, null,
                "brand", "brand", null);

        for (int i = 0; i < salestrendModel.size(); i++) {
            brands.add(salestrendModel.get(i).getBrand());
        }
        return brands;
    }

    @Override
    public List<String> getSubCategories() {
        ArrayList<String> cat = new ArrayList<String>();
        // Distinct sub-categories in the sales trend table, sorted, across all sellers.
        List<SalesTrendHistogramModel> salestrendModels = SugarRecord.find(SalesTrendHistogramModel.class, null, null,
                "sub_category", "sub_category", null);
        for (int i = 0; i < salestrendModels.size(); i++) {
            cat.add(salestrendModels.get(i).getSubCategory());
        }
        return cat;
    }

    @Override
    protected String getPresenterName() {
        return SalesTrendGraphPresenter.class.getCanonicalName();
    }

}
