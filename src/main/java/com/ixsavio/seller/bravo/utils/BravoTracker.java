/*
 * Wraps the AnalyticsTracker singleton with one method per brand screen event, each with a fixed
 * event name and a fresh map. Screen views go through trackState and taps through
 * trackActionDefault. Only the submit and details events carry data, joined into a single value
 * under "prop56".
 */
package com.ixsavio.seller.bravo.utils;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one analytics event per step of the brand authorisation screens.
 */
public class BravoTracker {

    public static void trackUploadDocumentsView() {
        AnalyticsTracker.getInstance().trackState(new HashMap<String, Object>(), "Brand : Upload Documents");
    }

    public static void trackGalleryOpened() {
        AnalyticsTracker.getInstance().trackActionDefault(new HashMap<String, Object>(), "Brand : Upload : Gallery");
    }

    public static void trackCameraOpened() {
        AnalyticsTracker.getInstance().trackActionDefault(new HashMap<String, Object>(), "Brand : Upload : Camera");
    }

    public static void trackDocumentOpened() {
        AnalyticsTracker.getInstance().trackActionDefault(new HashMap<String, Object>(), "Brand : Upload : Document");
    }

    public static void trackDismiss() {
        AnalyticsTracker.getInstance().trackActionDefault(new HashMap<String, Object>(), "Brand : Upload : Dismiss");
    }

    public static void trackAddNewBrandClick() {
        AnalyticsTracker.getInstance().trackActionDefault(new HashMap<String, Object>(), "Brand : Add New Brand");
    }

    public static void trackBrandSubmitted(String brandId, String brandName) {
        Map<String, Object> context = new HashMap<>();
        // Joined with "_": id "12" and name "Acme" give "12_Acme". A null part shows up as "null"
        // through string concatenation.
        context.put("prop56", brandId + "_" + brandName);
        AnalyticsTracker.getInstance().trackActionDefault(context, "Brand : Submitted");
    }

    public static void trackBrandDetails(String brandName, String subCategory, String status) {
        Map<String, Object> context = new HashMap<>();
        // Three parts, so name "Acme", sub-category "Shoes" and status "PENDING" give
        // "Acme_Shoes_PENDING".
        context.put("prop56", brandName + "_" + subCategory + "_" + status);
        AnalyticsTracker.getInstance().trackState(context, "Brand : Details");
    }
}
