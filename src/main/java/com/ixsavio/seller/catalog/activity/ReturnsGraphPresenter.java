/*
 * Draws returns per day as two series, courier returns and customer returns, from the same table
 * and filters. buildQuery assembles one filtered base query, then runs it twice with a
 * RETURNED_SOURCE condition appended, and stores the two result lists. loadData turns them into
 * label and value lists, sets a custom two-entry legend and passes both to populateChart, which
 * aligns their dates. valueType, set through setValueType, picks between summing returned units
 * and returned value, and it is read on every load.
 */
package com.ixsavio.seller.catalog.activity;

import android.app.Activity;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.util.IAnalyticsConstant;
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

public class ReturnsGraphPresenter extends BaseGraphPresenter<String> {

    /**
     * Defaults to units; any other value makes both the query and the conversion use returned
     * value.
     */
    String valueType = "RETURN_UNIT";
    /**
     * Results of the last buildQuery, one row per date. loadData reads both lists and expects them
     * to be non-null, so buildQuery must run first.
     */
    ArrayList<GraphCountModel> courierReturnModels;
    ArrayList<GraphCountModel> customerReturnModels;

    /** For LandscapeGraphActivity, which makes the presenter from its class name. */
    public ReturnsGraphPresenter() {
    }

    public ReturnsGraphPresenter(Activity activity, AnalyticsLineChart chart) {
        super(chart, activity);
        getChart().setGraphPresentor(this);
    }

    private void buildQuery() {
        String startDate = null;
        String endDate = null;
        if (getChart().getDays() != 0) {
            // The window runs from today back by days, in the IST zone, with both ends formatted
            // yyyy-MM-dd.
            long milis = Calendar.getInstance(TimeZone.getTimeZone("IST")).getTimeInMillis();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            df.setTimeZone(TimeZone.getTimeZone("IST"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST"));

            calendar.add(Calendar.DATE, -getChart().getDays());
            startDate = df.format(calendar.getTimeInMillis());
            endDate = df.format(milis);
        }
        StringBuilder query = new StringBuilder("");
        // When valueType holds the RETURN_UNIT literal, returned_units is summed; otherwise
        // returned_value is summed. Both alias the sum as COUNT, so the rows map the same way.
        if (valueType == "RETURN_UNIT") {
            query.append("SELECT ");
            query.append("id, sum(returned_units) as COUNT ,date ");
            query.append("FROM RETURN_HISTOGRAM_MODEL ");
        } else {
            query.append("SELECT ");
            query.append("id, sum(returned_value) as COUNT ,date ");
            query.append("FROM RETURN_HISTOGRAM_MODEL ");
        }

        // bound values for the ? placeholders
        ArrayList<String> queryArgs = new ArrayList<String>();
        // The seller code is the first bound argument, ahead of any brand and category values.
        query.append("WHERE  SELLER_CODE = ? AND ");
        queryArgs.add(String.valueOf(PrefManager.getString("sellerCode", "")));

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

        // Categories are added after brands, so argument order still matches placeholder order.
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

        // The dates are written into the text rather than bound; with days at 0 no date clause
        // is added.
        appendDateRange(query, startDate, endDate);

        String subQuery = "";
        // Trims the trailing AND left when no date clause was added, so the base query never ends
        // in a connective.
        if (query.substring(query.length() - 6, query.length()).contains("WHERE")) {
            subQuery = query.substring(0, query.length() - 5);

        } else if (query.substring(query.length() - 5, query.length()).contains("AND")) {
            subQuery = query.substring(0, query.length() - 4);
        } else {
            subQuery = query.toString();
        }
        // Because the base query is trimmed, appending " AND RETURNED_SOURCE = ..." always
        // produces valid text. The source values are literals, so both queries bind the same
        // arguments.
        String customerReturnsQuery = subQuery + " AND RETURNED_SOURCE =  'CUSTOMER_RETURNS' "
                + "  GROUP BY date ORDER BY date  ";
        String courierReturnsQuery = subQuery + " AND RETURNED_SOURCE =  'COURIER_RETURNS' "
                + "  GROUP By date ORDER BY date  ";

        // One argument array serves both queries, since their placeholders are identical.
        String[] args = queryArgs.toArray(new String[0]);
        List<GraphCountModel> customerReturns = SugarRecord.findWithQuery(GraphCountModel.class, customerReturnsQuery, args);
        List<GraphCountModel> courierReturns = SugarRecord.findWithQuery(GraphCountModel.class, courierReturnsQuery, args);

        // These casts require findWithQuery to return ArrayList instances.
        customerReturnModels = (ArrayList<GraphCountModel>) customerReturns;
        courierReturnModels = (ArrayList<GraphCountModel>) courierReturns;
    }

    @Override
    protected void loadData() {
        buildQuery();
        // maxValue is shared by both loops, so it ends as the largest count across courier and
        // customer rows.
        int maxValue = 0;
        ArrayList<Float> yVals1 = new ArrayList<Float>();
        ArrayList<String> xLabels1 = new ArrayList<String>();
        // Courier rows become the first series.
        for (int i = 0; i < courierReturnModels.size(); i++) {
            if (valueType == "RETURN_UNIT") {
                Long value = courierReturnModels.get(i).getCount();
                if (value != null) {
                    yVals1.add(value.floatValue());

                    if (value > maxValue) {
                        maxValue = value.intValue();
                    }
                }

            } else {
                // In value mode the count is converted to float, and maxValue keeps only its int
                // part.
                Float value = (float) courierReturnModels.get(i).getCount();
                if (value != null) {
                    yVals1.add(value);

                    if (value > maxValue) {
                        maxValue = value.intValue();
                    }
                }

            }
            xLabels1.add(courierReturnModels.get(i).getDate());

        }

        ArrayList<Float> yVals2 = new ArrayList<Float>();
        ArrayList<String> xLabels2 = new ArrayList<String>();
        // Customer rows become the second series.
        for (int i = 0; i < customerReturnModels.size(); i++) {
            if (valueType == "RETURN_UNIT") {
                Long value = customerReturnModels.get(i).getCount();
                if (value != null) {
                    yVals2.add(value.floatValue());

                    if (value > maxValue) {
                        maxValue = value.intValue();
                    }
                }
            } else {
                Float value = (float) customerReturnModels.get(i).getCount();
                if (value != null) {
                    yVals2.add(value);

                    if (value > maxValue) {
                        maxValue = value.intValue();
                    }
                }

            }

            xLabels2.add(customerReturnModels.get(i).getDate());

        }

        // The legend is replaced with custom entries, so it shows these names and colours rather
        // than the DataSet1 and DataSet2 labels that populateChart gives the data sets.
        Legend l = getChart().getLegend();
        l.setFormSize(10.0f);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setTextSize(12f);
        l.setTextColor(R.color.based_on_current);
        l.setXEntrySpace(15.0f);
        l.setYEntrySpace(15.0f);
        l.setWordWrapEnabled(true);
        ArrayList<LegendEntry> entries = new ArrayList<LegendEntry>();

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "Buyer Returns";
        legendEntry1.formColor = IAnalyticsConstant.CHART_COLORS_SECONDARY[0]; // line
                                                                       // color

        entries.add(legendEntry1);
        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "Courier Returns";
        legendEntry2.formColor = IAnalyticsConstant.CHART_COLORS_SECONDARY[1]; // line
                                                                       // color

        entries.add(legendEntry2);

        l.setCustom(entries);

        // populateChart fills dates present in only one series with 0 in the other, so both lines
        // share one axis. For a widget chart, each series keeps only its last seven points.
        populateChart(xLabels1, yVals1, maxValue, xLabels2, yVals2);

    }

    @Override
    public List<String> getBrands() {
        // One row per distinct brand in the return table, sorted, without a seller filter.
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
        // One row per distinct sub-category in the return table, sorted, without a seller filter.
        List<ReturnHistogramModel> ReturnHistogramModels = SugarRecord.find(ReturnHistogramModel.class, null, null,
                "sub_category", "sub_category", null);
        ArrayList<String> cat = new ArrayList<String>();
        for (int i = 0; i < ReturnHistogramModels.size(); i++) {
            cat.add(ReturnHistogramModels.get(i).getSubCategory());
        }
        return cat;
    }

    @Override
    protected String getPresenterName() {
        return ReturnsGraphPresenter.class.getCanonicalName();
    }

    public void setValueType(String valueType) {
        // Takes effect on the next reload, since buildQuery and loadData read the field each time.
        this.valueType = valueType;
    }

}
