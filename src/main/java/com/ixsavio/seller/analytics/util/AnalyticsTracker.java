/*
 * Each static method builds a new HashMap and passes it, together with a fixed "Performance :
 * <Screen>_<Action>" state name, to trackState on the shared tracker instance. The three filter
 * methods fill prop34 and prop35, and the conversion search method fills prop20. No state is kept
 * between calls.
 */
package com.ixsavio.seller.analytics.util;


import java.util.HashMap;
import java.util.Map;

/**
 * Each method sends one state name to the app tracker (utils.AnalyticsTracker); most send no properties. The state strings
 * are the keys the tracking side receives, so changing one splits its data.
 */
public class AnalyticsTracker {
    /**
     * blockVal is accepted but not sent. Both values are prefixed with " _", so subCategory
     * "Shoes" is sent as " _Shoes", and a null becomes " _null" through string concatenation.
     */
    public static void trackConversionFilters(String blockVal, String subCategory, String categroyLabel) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop34", " _" + subCategory);
        map.put("prop35", " _" + categroyLabel);
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Conversion_Filters");
    }

    /**
     * An empty map is still passed, so the state is recorded with no properties.
     */
    public static void trackConversionLanding() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Conversion_Landing");
    }
    /**
     * The search text goes under prop20 as it is, with no " _" prefix, unlike the filter
     * properties.
     */
    public static void trackConversionSearch(String keySearch) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop20", keySearch);
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Conversion_Search");
    }

    /**
     * The state suffix is "CriticalInformation", not the shorter name of the method.
     */
    public static void trackRatingCriticalInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_CriticalInformation");
    }


    public static void trackRatingHelp() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_Help");

    }


    /**
     * Sends a distinct state for the highest-rated view; trackRatingLowestRated is its
     * counterpart.
     */
    public static void trackRatingHighestRated() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_HighestRated");
    }

    public static void trackRatingLanding() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_Landing");

    }

    public static void trackRatingLowestRated() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_LowestRated");

    }

    public static void trackRatingReviews() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : CustomerRating_Reviews");

    }

    /**
     * Overview states are named after the tab the user opens from the overview screen.
     */
    public static void trackOverviewConversion() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Overview_Conversion");
    }

    /**
     * The state says "CustomerRating", which matches the rating screen's own states, not the
     * method name.
     */
    public static void trackOverviewRating() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Overview_CustomerRating");
    }


    /**
     * The state ends in "Overview_Returns", matching the returns tab name.
     */
    public static void trackOverviewReturns() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Overview_Returns");

    }

    public static void trackOverviewSales() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Overview_Sales");

    }

    public static void trackOverviewLanding() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Overview_Landing");

    }

    /**
     * Returns states share the "Performance : Returns_" prefix, which groups them on the tracking
     * side.
     */
    public static void trackReturnsAnalysis() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Analysis");

    }

    public static void trackReturnsComments() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Comments");
    }

    /**
     * Same shape as trackConversionFilters; only the state name differs, and blockVal is again not
     * sent.
     */
    public static void trackReturnsFilters(String blockVal, String subCategory, String categroyLabel) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop34", " _" + subCategory);
        map.put("prop35", " _" + categroyLabel);
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Filters");


    }

    public static void trackReturnsLanding() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Landing");

    }

    public static void trackReturnsReasons() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Reasons");
    }

    /**
     * Sends the state for the returns trends view, with no properties.
     */
    public static void trackReturnsTrends() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Returns_Trends");

    }

    public static void trackSalesAnalysis() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Sales_Analysis");

    }

    /**
     * Same shape as the other filter methods, under the sales filters state.
     */
    public static void trackSalesFilters(String blockVal, String subCategory, String categroyLabel) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop34", " _" + subCategory);
        map.put("prop35", " _" + categroyLabel);
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Sales_Filters");

    }

    public static void trackSalesLanding() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Sales_Landing");

    }

    /**
     * Sends the state for the sales trends view, with no properties.
     */
    public static void trackSalesTrends() {
        Map<String, Object> map = new HashMap<String, Object>();
        com.ixsavio.seller.utils.AnalyticsTracker.getInstance().trackState(map, "Performance : Sales_Trends");

    }

}
