/*
 * Reads the current seller's rating rows for the chart's day range from the local database and
 * hands the dates and ratings to the base presenter's populateChart. The base class decides when
 * loadData runs; getPresenterName lets a screen rebuild this presenter by class name.
 */
package com.ixsavio.seller.analytics.util;

import android.app.Activity;
import android.content.Context;

import com.orm.SugarRecord;
import com.ixsavio.seller.catalog.activity.BaseGraphPresenter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.RatingsHistogramModel;
import com.ixsavio.uimodule.views.AnalyticsLineChart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/*
 * This class populates chart with ratings histogram data as x-axis values(eg. dates) and y-axis values(eg. ratings marked as circle point in line chart)
 * */
public class RatingsChartLoader<xAxisDataType> extends BaseGraphPresenter<xAxisDataType> {
    /**
     * Holds the rows from the latest loadData call.
     */
    private List<RatingsHistogramModel> ratingsHistogram;

    /** For LandscapeGraphActivity, which makes the presenter from its class name. */
    public RatingsChartLoader() {
    }

    public RatingsChartLoader(Context context, Activity activityContext, AnalyticsLineChart lineChart) {
        super(lineChart, activityContext);
    }

    /**
     * Both bounds are yyyy-MM-dd strings in the IST time zone: dateTo is days back and dateFrom is
     * today, and that order suits BETWEEN. Because this format sorts as text in date order and
     * BETWEEN includes both ends, days = 7 covers eight calendar days. GROUP BY date keeps one row
     * per date.
     */
    private List<RatingsHistogramModel> queryRatings(int days) {

        long dayBegin = java.util.Calendar.getInstance(TimeZone.getTimeZone("IST")).getTimeInMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));

        Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("IST"));
        c.add(Calendar.DAY_OF_MONTH, -days);
        long dateInMillis = c.getTimeInMillis();
        String dateTo = dateFormat.format(dateInMillis);
        String dateFrom = dateFormat.format(dayBegin);
        List<RatingsHistogramModel> result = null;
        final String sellerCode = PrefManager.getString("sellerCode", "");

        // values are bound as query arguments instead of being inlined into the SQL
        result = SugarRecord.findWithQuery(RatingsHistogramModel.class, "Select * from RATINGS_HISTOGRAM_MODEL "
                + " where SELLER_CODE = ? and DATE between ? and ?  GROUP BY date order by DATE  ",
                String.valueOf(sellerCode), dateTo, dateFrom);
        return result;
    }

    /**
     * The day count comes from the chart, so changing its range and reloading queries a new
     * window.
     */
    @Override
    protected void loadData() {

        ratingsHistogram = queryRatings( getChart().getDays());
        // Starting at 0 means a chart with no rows gets a y maximum of 1.
        float yMax = 0f;

        ArrayList<Float> yAxisPointsList = new ArrayList<Float>();
        ArrayList<String> xAxisPointsList = new ArrayList<String>();
        for (int i = 0; i < ratingsHistogram.size(); i++) {

            xAxisPointsList.add(ratingsHistogram.get(i).getDate());

            yAxisPointsList.add(ratingsHistogram.get(i).getRating().floatValue());
            if (ratingsHistogram.get(i).getRating() > yMax) {
                yMax = ratingsHistogram.get(i).getRating();
            }
        }
        // The y maximum is the whole part of the highest rating plus one, so 4.3 gives 5 and 5.0
        // gives 6; the last two arguments are passed as null.
        populateChart(xAxisPointsList, yAxisPointsList, ((int) yMax) + 1, null, null);

    }

    /**
     * Returns the canonical class name, the name a screen uses to create this presenter again.
     */
    @Override
    protected String getPresenterName() {
        return RatingsChartLoader.class.getCanonicalName();
    }

    /**
     * Returns null, so this chart supplies no brand list; getSubCategories below does the same for
     * subcategories.
     */
    @Override
    public List<String> getBrands() {
        return null;
    }

    @Override
    public List<String> getSubCategories() {
        return null;
    }
}
