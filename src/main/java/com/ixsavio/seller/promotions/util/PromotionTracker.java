/*
 * Reports promotion screen views and actions to analytics. Each method builds a fresh map, adds at
 * most one variable, and passes it with a fixed state name to the shared AnalyticsTracker instance
 * through trackState. Nothing is kept between calls, so the methods can be called in any order.
 */
package com.ixsavio.seller.promotions.util;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class PromotionTracker {

    public static void trackAcceptedDetails() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : Accepted : Details");
    }

    public static void trackAcceptedLanding(int entryCount) {
        Map<String, Object> data = new HashMap<String, Object>();
        // The count is sent as text under prop63, e.g. 25 becomes "25".
        data.put("prop63", entryCount + "");
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : Accepted : Landing");
    }

    public static void trackAcceptedPagination() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : Accepted : Pagination");
    }

    public static void trackAllDetails() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : All : Details");
    }

    public static void trackAllFilterApply(String category,
            String statusFilter) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Category and status filter are joined with an underscore under prop10, e.g. "Fashion"
        // and "Live" become "Fashion_Live"; a null part appears as the text "null".
        data.put("prop10", category + "_" + statusFilter);
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : All : FilterApply");
    }

    public static void trackAllFilterClear() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : All : FilterClear");
    }

    public static void trackAllLanding(int entryCount) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("prop63", entryCount + "");
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : All : Landing");
    }

    public static void trackAllPagination() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions : All : Pagination");
    }

    /**
     * Detail state names are written "Promotions:" with no space before the colon, unlike the list
     * screens, and each name is sent exactly as written.
     */
    public static void trackDetailAccept() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions: Detail : Accept");
    }

    public static void trackDetailAcceptFailure(String message) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Here prop63 carries the failure message rather than an entry count as in the landing
        // events.
        data.put("prop63", message);
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions: Detail : Accept Failure");
    }

    public static void trackDetailAcceptSuccess() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions: Detail : Accept Success");
    }

    public static void trackDetailCalculator() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions: Detail : Calculator");
    }

    public static void trackDetailLanding() {
        Map<String, Object> data = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(data,
                "Promotions: Detail : Landing");
    }
}
