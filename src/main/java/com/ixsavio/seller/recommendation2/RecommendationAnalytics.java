/*
 * Sends recommendation events to the analytics tracker as a state name plus a map of numbered
 * props. Most methods send a single event. trackListingFilter also keeps the previous filter in
 * static state. trackStartSelling also builds a campaign id from the recommendation flag and the
 * screen, and reports the tap to two network trackers.
 */
package com.ixsavio.seller.recommendation2;

import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.api.RecoClickTrackerApi;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class RecommendationAnalytics {
    /**
     * This value is shared across every trackListingFilter call in the process. It starts as
     * "NULL", so the first report reads NULL_ followed by the new filter.
     */
    private static String lastFilterValue = "NULL";

    public static void trackNotInterested(String param) {
        Map<String, Object> props = new HashMap();
        props.put("prop62", param);
        AnalyticsTracker.getInstance().trackState(props,
                "Recommendation : Product : Start Selling : Not Intrested");
    }

    public static void trackPriceLanding() {
        HashMap<String, Object> props = new HashMap();
        AnalyticsTracker.getInstance().trackState(props,
                "Recommendation : Price : Landing");
    }

    /**
     * One of two fixed state names is chosen by the outcome, and no props are attached.
     */
    public static void trackPriceUpdate(boolean success) {
        HashMap<String, Object> props = new HashMap();
        if (success) {
            AnalyticsTracker.getInstance().trackState(props,
                    "Recommendation : Price : Update : Success");
        } else {
            AnalyticsTracker.getInstance().trackState(props,
                    "Recommendation : Price : Update : Failure");
        }
    }

    public static void trackProductLanding() {
        HashMap<String, Object> props = new HashMap();
        AnalyticsTracker.getInstance().trackState(props,
                "Recommendation : Product : Landing");
    }

    /**
     * Example: filter "Categories:NULL|Brands:NULL" with isBrandLess true gives the value
     * "Categories:NULL|Brands:NULL|need brand license". The first call ever then reports prop10 as
     * "NULL_" followed by that value.
     */
    public static void trackListingFilter(String filter, boolean isBrandLess) {
        String value = "";
        if (isBrandLess) {
            value = filter
                    + "|"
                    + "need brand license";
        } else {
            value = filter
                    + "|"
                    + "don't need brand license";
        }
        // reports the previous filter together with the new one
        Map<String, Object> props = new HashMap();
        props.put("prop10", (lastFilterValue + "_" + value));
        try {
            AnalyticsTracker.getInstance().trackState(props,
                    "Recommendation : Product Listing : Filter");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is stored even when trackState threw, so the next call always pairs with this
        // filter.
        lastFilterValue = value;
    }

    public static void trackListingLanding(
            RecommendationsAPI.RecommendationFlag flag,
            int listedProductCount) {

        Map<String, Object> props = new HashMap();
        props.put("prop59",
                RecommendationUtils.flagLabel(flag));
        props.put("prop63",
                listedProductCount);
        AnalyticsTracker.getInstance().trackState(props,
                "Recommendation : Product Listing : Landing");
    }

    /**
     * Reports a Start Selling tap three ways: a tracker state, a click-tracker request and a
     * metric request. isUI selects the inventory-update event names instead of the Start Selling
     * ones for the first and third. flag must not be null, since it is switched on.
     */
    public static void trackStartSelling(
            RecommendationsAPI.RecommendationFlag flag,
            String position,
            String supc,
            boolean isUI
            , RecommendationsAPI.RecommendationTracking tracking) {
        Map<String, Object> props = new HashMap();
        props.put("prop59",
                RecommendationUtils.flagLabel(flag));
        props.put("prop54", position);
        props.put("prop36", supc);
        if (isUI) {
            AnalyticsTracker.getInstance().trackState(props,
                    "Recommendation : Product : UpdateInventory");
        } else {
            AnalyticsTracker.getInstance().trackState(props,
                    "Recommendation : Product Listing : Start Selling");
        }

        String recommendationType = "";

        // Flags with no case here, such as products needing variations, leave the type empty, so
        // the campaign id is just the screen prefix.
        switch (flag) {

            case FOR_BEST_SELLING:
                recommendationType = ("bsm");
                break;
            case FOR_MUST_ADD_STOCK:
                recommendationType = ("osm");
                if (isUI) {
                    recommendationType += "_ui";
                }
                break;
            case FOR_TOP_TRENDING:
                recommendationType = ("ttm");
                break;
            case FOR_SIMILAR_PRODUCTS:
                recommendationType = ("ssm");
                break;
            case FOR_RECENTLY_ADDED:
                recommendationType = ("npnm");
                break;

        }

        // The screen prefix goes in front of the type. For example, FOR_MUST_ADD_STOCK with isUI
        // true from DASHBOARD gives "carousel_osm_ui", and FOR_TOP_TRENDING from SEARCH gives
        // "soe_ttm".
        StringBuilder campaign = new StringBuilder(recommendationType);
        switch (tracking) {

            case DASHBOARD:
                campaign.insert(0, "carousel_");
                break;
            case SEARCH:
                campaign.insert(0, "soe_");
                break;
        }
        RecoClickTrackerApi.RecoClickTrackerBuilder builder = new RecoClickTrackerApi.RecoClickTrackerBuilder();
        builder.setCampaignId(campaign.toString());
        // The seller code comes from stored preferences, with an empty string when none is saved.
        builder.setVendorCode(PrefManager.getString("sellerCode", ""));
        builder.setParams(supc);
        builder.build().execute();

        if (isUI) {
            TrackMetricApi.create("Recommendation : Product : UpdateInventory",
                    supc, campaign.toString(), null).execute();
        } else {
            TrackMetricApi
                    .create("Recommendation : Product : Start Selling",
                            supc, campaign.toString(), null).execute();
        }
    }
}
