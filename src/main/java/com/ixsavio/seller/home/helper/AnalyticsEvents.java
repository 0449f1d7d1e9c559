/*
 * Turns screen actions into named analytics events. Each public method passes a fixed event name
 * and optional key/value pairs to track, which packs them into a map for the shared
 * AnalyticsTracker. Event names follow the "Area : Action" pattern, and every navigation event
 * carries sourcePage so reports show where the user came from. The class keeps no state, and its
 * methods do nothing until the tracker exists.
 */
package com.ixsavio.seller.home.helper;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that report the dashboard, navigation, announcement and notification screens to
 * AnalyticsTracker. Navigation events carry the page the user came from.
 */
public class AnalyticsEvents {

    /**
     * keysAndValues alternates key, value, key, value.
     */
    private static void track(String name, Object... keysAndValues) {
        Map<String, Object> values = new HashMap<String, Object>();
        // Pairs are read two at a time, and a trailing key without a value is dropped. Example:
        // ("a", 1, "b") stores only a=1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Keys must be Strings or the cast throws. A repeated key keeps its last value.
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Before the application has set the tracker up there is nothing to report to.
        if (tracker != null) {
            tracker.trackAction(values, name);
        }
    }

    /**
     * All navigation methods report the same sourcePage key and differ only in the event name.
     */
    public static void trackNavigationAds(String sourcePage) {
        track("Navigation : Ads", "sourcePage", sourcePage);
    }

    public static void trackNavigationAnnouncements(String sourcePage) {
        track("Navigation : Announcements", "sourcePage", sourcePage);
    }

    public static void trackNavigationCallUs(String sourcePage) {
        track("Navigation : Call us", "sourcePage", sourcePage);
    }

    public static void trackNavigationCatalog(String sourcePage) {
        track("Navigation : Catalog", "sourcePage", sourcePage);
    }

    public static void trackNavigationDashboard(String sourcePage) {
        track("Navigation : Dashboard", "sourcePage", sourcePage);
    }

    public static void trackNavigationDownloads(String sourcePage) {
        track("Navigation : Downloads", "sourcePage", sourcePage);
    }

    public static void trackNavigationOrder(String sourcePage) {
        track("Navigation : Orders", "sourcePage", sourcePage);
    }

    public static void trackNavigationPayment(String sourcePage) {
        track("Navigation : Payments", "sourcePage", sourcePage);
    }

    public static void trackNavigationProfileSettings(String sourcePage) {
        track("Navigation : Profile and settings", "sourcePage", sourcePage);
    }

    public static void trackNavigationPromotion(String sourcePage) {
        track("Navigation : Promotions", "sourcePage", sourcePage);
    }

    public static void trackNavigationQuery(String sourcePage) {
        track("Navigation : Raise query", "sourcePage", sourcePage);
    }

    public static void trackNavigationRateApp(String sourcePage) {
        track("Navigation : Rate app", "sourcePage", sourcePage);
    }

    public static void trackNavigationRecommendation(String sourcePage) {
        track("Navigation : Recommendations", "sourcePage", sourcePage);
    }

    public static void trackNavigationTermsAndConditions(String sourcePage) {
        track("Navigation : Terms and conditions", "sourcePage", sourcePage);
    }

    public static void trackReturnsNavigation(String sourcePage) {
        track("Navigation : Returns", "sourcePage", sourcePage);
    }

    /**
     * Events like this pass no pairs, so the tracker gets an empty map.
     */
    public static void trackAnnouncementListing() {
        track("Announcements : Listing");
    }

    public static void trackDashboardCatalog() {
        track("Dashboard : Catalog");
    }

    public static void trackDashboardChangeSettings() {
        track("Dashboard : Change settings");
    }

    public static void trackDashboardOrder() {
        track("Dashboard : Orders");
    }

    public static void trackDashboardPayment() {
        track("Dashboard : Payments");
    }

    public static void trackDashboardRating() {
        track("Dashboard : Rating");
    }

    public static void trackDashboardReturn() {
        track("Dashboard : Returns");
    }

    public static void trackDashboardScrollAnnouncement() {
        track("Dashboard : Scroll announcement");
    }

    public static void trackDashboardScrollAnnouncementRepeat() {
        track("Dashboard : Scroll announcement repeat");
    }

    public static void trackDashboardTopSellingSwipe() {
        track("Dashboard : Top selling swipe");
    }

    public static void trackNotificationListing() {
        track("Notifications : Listing");
    }

    /**
     * position is boxed into the map. Null content or category values are stored as they are,
     * since HashMap accepts them.
     */
    public static void trackAnnouncementDetail(String content, int position, String category) {
        track("Announcements : Detail", "content", content, "position", position, "category", category);
    }

    public static void trackDashboardAnnouncement(String content, int position, String category) {
        track("Dashboard : Announcement", "content", content, "position", position, "category", category);
    }

    /**
     * The three counts and the store state travel together in one event under separate keys.
     */
    public static void trackDashboardLoaded(int orderCount, int productCount, int notificationCount, String storeState) {
        track("Dashboard : Loaded", "orderCount", orderCount, "productCount", productCount,
                "notificationCount", notificationCount, "storeState", storeState);
    }

    public static void trackDashboardQuery(String status) {
        track("Dashboard : Query", "status", status);
    }

    /**
     * The rating values arrive as strings and are reported unchanged.
     */
    public static void trackDashboardRatingNsdp(String overallRating, String fastShip, String orderPerfection) {
        track("Dashboard : Rating Non SD Plus", "overallRating", overallRating, "fastShip", fastShip,
                "orderPerfection", orderPerfection);
    }

    /**
     * Uses the same keys as the non-SD-Plus event under another name, so reports can tell the two
     * apart.
     */
    public static void trackDashboardRatingSdp(String overallRating, String fastShip, String orderPerfection) {
        track("Dashboard : Rating SD Plus", "overallRating", overallRating, "fastShip", fastShip,
                "orderPerfection", orderPerfection);
    }

    /**
     * Carries the caller's count under unreadCount.
     */
    public static void trackNotificationClick(int unreadCount) {
        track("Dashboard : Notifications", "unreadCount", unreadCount);
    }

    public static void trackNotificationListingAction(String type) {
        track("Notifications : Action", "type", type);
    }

    /**
     * The widget name is stored under the key widget, not widgetName.
     */
    public static void trackWidgetScrolled(String widgetName) {
        track("Dashboard : Widget scrolled", "widget", widgetName);
    }
}
