/*
 * Reads and writes the app's local flags and small records in one private SharedPreferences file,
 * always through SharedPrefsHelper. Every method is static and reopens the file through
 * getPreferences, so nothing is cached in this class. Most methods are boolean flag setters and
 * is-getters, where the getter's default decides behaviour before the first write. The rest store
 * the lead form fields with a timestamp, a set of recent email ids, NPS counters and the saved
 * version code. clearChatFlags and clearLeadRequest remove groups of keys, so later reads fall
 * back to their defaults.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.SharedPrefsHelper;
import com.ixsavio.seller.network.model.request.LeadCraetionRequest;

import java.util.HashSet;

public class AppPreferences implements PrefKeys{

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Every accessor below shares this one
     * file, so two methods using the same key string read and write the same value.
     */
    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "snapdealAppPref", Context.MODE_PRIVATE);
        return prefs;
    }

    public static void setShowAppTourOnStart(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context),
                "show_app_tour_on_start", value);
    }

    /**
     * Defaults to true, so the tour shows until something stores false.
     */
    public static boolean isShowAppTourOnStart(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context),
                "show_app_tour_on_start", true);
    }

    /**
     * Stores isSellerChanged in the shared file; getBooleanPreference with that key reads it back,
     * defaulting to the caller's value.
     */
    public static void setSellerChanged(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "isSellerChanged",
                value);
    }

    public static void setBuyerVisit(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "buyer_visit", value);
    }

    /**
     * Returns true while buyer_visit has never been written.
     */
    public static boolean isBuyerVisit(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context),
                "buyer_visit", true);
    }

    /**
     * Removes sixteen keys, so later reads return the caller's defaults. This includes
     * returns_item_tooltip, which makes isReturnsItemTooltip false again.
     */
    public static void clearChatFlags(Context context) {
        SharedPreferences pref = getPreferences(context);
        SharedPrefsHelper.removeKey(pref, "chfav");
        SharedPrefsHelper.removeKey(pref, "chcatalog");
        SharedPrefsHelper.removeKey(pref, "chdashboard");
        SharedPrefsHelper.removeKey(pref, "chorders");
        SharedPrefsHelper.removeKey(pref, "chreturns");
        SharedPrefsHelper.removeKey(pref, "chqueries");
        SharedPrefsHelper.removeKey(pref, "chpayments");
        SharedPrefsHelper.removeKey(pref, "chpromo");

        SharedPrefsHelper.removeKey(pref, "ch_ads");
        SharedPrefsHelper.removeKey(pref, "chfav_share");
        SharedPrefsHelper.removeKey(pref, "ch_both");
        SharedPrefsHelper.removeKey(pref, "ch_ad_created");
        SharedPrefsHelper.removeKey(pref, "ch_ad_this");

        SharedPrefsHelper.removeKey(pref, "remPkg");
        SharedPrefsHelper.removeKey(pref, "chmultiple");
        SharedPrefsHelper.removeKey(pref, "returns_item_tooltip");
    }
    public static void setReturnsItemTooltip(Context context, boolean value)
    {
        SharedPrefsHelper.putBoolean(getPreferences(context),
                "returns_item_tooltip", value);

    }

    /**
     * Returns false until set, and again after clearChatFlags removes the key.
     */
    public static boolean isReturnsItemTooltip(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context),
                "returns_item_tooltip", false);
    }
    /**
     * Generic access to any boolean key in the same file. Passing a named key such as first_launch
     * reads or writes the same value as its dedicated method.
     */
    public static void setBooleanPreference(Context context, String key,
                                            boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), key, value);
    }

    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultValue) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), key,
                defaultValue);
    }

    public static void setNavCatalogUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_catalog_updated",
                value);

    }
    /**
     * The boolean argument is only the default for a never-written key, not a value to match. For
     * example, isNavCatalogUpdated(ctx, true) returns true on a fresh install and the stored value
     * after setNavCatalogUpdated; every nav is-getter below works the same way.
     */
    public static boolean isNavCatalogUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_catalog_updated",
                value);
    }
    public static void setNavAnalyticsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_analytics_updated",
                value);
    }
    public static boolean isNavAnalyticsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_analytics_updated",
                value);
    }
    /**
     * Reads nav_price_recommendations_updated, which is a separate key from the
     * nav_recommendations_updated read by isNavRecommendationsUpdated.
     */
    public static boolean isNavPriceRecommendationsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_price_recommendations_updated",
                value);
    }
    public static void setNavOrdersUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_orders_updated",
                value);
    }
    public static boolean isNavOrdersUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_orders_updated",
                value);
    }
    public static boolean isNavRecommendationsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_recommendations_updated",
                value);
    }
    public static void setNavPromotionsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_promotions_updated",
                value);
    }
    public static boolean isNavPromotionsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_promotions_updated",
                value);
    }
    public static void setNavPaymentsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_payments_updated",
                value);
    }
    public static boolean isNavPaymentsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_payments_updated",
                value);
    }
    public static void setNavAnnouncementsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_announcements_updated",
                value);

    }
    public static boolean isNavAnnouncementsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_announcements_updated",
                value);
    }
    public static void setNavQueryUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_query_updated",
                value);

    }
    public static boolean isNavQueryUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_query_updated",
                value);
    }
    public static void setNavFaqsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_faqs_updated",
                value);

    }
    public static boolean isNavFaqsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_faqs_updated",
                value);
    }
    public static void setNavTncUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_tnc_updated",
                value);

    }
    public static boolean isNavTncUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_tnc_updated",
                value);
    }
    public static void setNavRateAppUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_rateapp_updated",
                value);
    }
    public static boolean isNavRateAppUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_rateapp_updated",
                value);
    }
    public static void setNavReturnsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_returns_updated",
                value);
    }
    public static boolean isNavReturnsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_returns_updated",
                value);
    }
    public static void setNavDownloadUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_download_updated",
                value);

    }
    public static boolean isNavDownloadUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_download_updated",
                value);
    }
    public static void setNavAdsUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_ads_updated",
                value);

    }
    public static boolean isNavAdsUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_ads_updated",
                value);
    }
    public static void setNavDashboardUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_dashboard_updated",
                value);

    }
    public static boolean isNavDashboardUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_dashboard_updated",
                value);
    }
    public static void setNavBrandManagementUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_brand_management_updated",
                value);
    }
    public static boolean isNavBrandManagementUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_brand_management_updated",
                value);
    }
    /**
     * Same pattern as the other nav pairs: the setter and getter share
     * nav_sd_plus_inventory_updated.
     */
    public static void setNavSdPlusInventoryUpdated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "nav_sd_plus_inventory_updated", value);
    }
    public static boolean isNavSdPlusInventoryUpdated(Context context, boolean value) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "nav_sd_plus_inventory_updated", value);
    }
    /**
     * Stores the whole set under one key, replacing any earlier set.
     */
    public static void setRecentEmailIdSet(Context context,HashSet<String> set) {
        SharedPrefsHelper.putStringSet(getPreferences(context),"recent_email_id_set", set);
    }
    /**
     * To add an email, read this set, change it and store it back with setRecentEmailIdSet.
     */
    public static HashSet<String> getRecentEmailIdSet(Context context) {
        return SharedPrefsHelper.getStringSet(getPreferences(context),"recent_email_id_set");
    }

    /**
     * Writes the five request fields as strings, plus the caller's timestamp under lead_timestamp.
     * A null request throws on the first getter call.
     */
    public static void saveLeadRequest(Context context, LeadCraetionRequest request, long timestamp) {
        SharedPreferences prefs  = getPreferences(context);
        SharedPrefsHelper.putString(prefs, "lead_companyname", request.getCompanyName());
        SharedPrefsHelper.putString(prefs, "lead_email", request.getEmailID());
        SharedPrefsHelper.putString(prefs, "lead_mobile", request.getMobileNo());
        SharedPrefsHelper.putString(prefs, "lead_pincode", request.getPincode());
        SharedPrefsHelper.putString(prefs, "lead_category", request.getPrimaryCategory());
        SharedPrefsHelper.putLong(prefs, "lead_timestamp", timestamp);
    }

    /**
     * Returns 0 when no lead has ever been saved.
     */
    public static long getLeadTimestamp(Context context) {
        return SharedPrefsHelper.getLong(getPreferences(context), "lead_timestamp", 0L);
    }

    /**
     * Removes the five field keys but keeps lead_timestamp, so getLeadTimestamp still returns the
     * last saved value afterwards.
     */
    public static void clearLeadRequest(Context context) {
        SharedPreferences prefs  = getPreferences(context);
        SharedPrefsHelper.removeKey(prefs, "lead_companyname");
        SharedPrefsHelper.removeKey(prefs, "lead_email");
        SharedPrefsHelper.removeKey(prefs, "lead_mobile");
        SharedPrefsHelper.removeKey(prefs, "lead_pincode");
        SharedPrefsHelper.removeKey(prefs, "lead_category");
    }


    /**
     * Builds a new request on each call. Any field not stored comes back as an empty string, so
     * after clearLeadRequest all five fields are empty.
     */
    public static LeadCraetionRequest getLeadRequest(Context context) {
        LeadCraetionRequest request = new LeadCraetionRequest();
        SharedPreferences prefs  = getPreferences(context);
        request.setCompanyName(SharedPrefsHelper.getString(prefs, "lead_companyname", ""));
        request.setEmailID(SharedPrefsHelper.getString(prefs, "lead_email", ""));
        request.setMobileNo(SharedPrefsHelper.getString(prefs, "lead_mobile", ""));
        request.setPincode(SharedPrefsHelper.getString(prefs, "lead_pincode", ""));
        request.setPrimaryCategory(SharedPrefsHelper.getString(prefs, "lead_category", ""));
        return request;
    }

    public static void setSearchSuggestionDelimFlag(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "search_suggestion_delim_flag", value);
    }

    /**
     * Returns defValue until setSearchSuggestionDelimFlag has stored a value.
     */
    public static boolean isSearchSuggestionDelimFlag(Context context, boolean defValue) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "search_suggestion_delim_flag", defValue);
    }

    public static void setDisputeItemTooltip(Context context, boolean value)
    {
        SharedPrefsHelper.putBoolean(getPreferences(context),
                "dispute_item_tooltip", value);

    }

    /**
     * Returns false until setDisputeItemTooltip stores a value.
     */
    public static boolean isDisputeItemTooltip(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context),
                "dispute_item_tooltip", false);
    }

    public static void setBscEnabled(Context context, boolean value)
    {
        SharedPrefsHelper.putBoolean(getPreferences(context),
                "bsc_enabled", value);
    }

    /**
     * Returns defValue until setBscEnabled has stored a value.
     */
    public static boolean isBscEnabled(Context context, boolean defValue) {
        return SharedPrefsHelper.getBoolean(getPreferences(context),
                "bsc_enabled", defValue);
    }

    public static void setDashboardVisitedFirstTime(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "dashboard_visited_first_time", value);
    }

    /**
     * Returns false until setDashboardVisitedFirstTime stores a value.
     */
    public static boolean isDashboardVisitedFirstTime(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "dashboard_visited_first_time", false);
    }

    public static void setAppNpsVersion(Context context, int version) {
        SharedPrefsHelper.putInt(getPreferences(context), "appnpsversion", version);
    }

    /**
     * Returns 0 until setAppNpsVersion stores a version.
     */
    public static int getAppNpsVersion(Context context) {
        return SharedPrefsHelper.getInt(getPreferences(context), "appnpsversion", 0);
    }

    public static void setAppNpsHasRated(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "appnpshasrated", value);
    }

    /**
     * Returns false until setAppNpsHasRated stores true.
     */
    public static boolean isAppNpsHasRated(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "appnpshasrated", false);
    }

    /**
     * Reads through getAppNpsVisitCount and then writes the result plus one. A fresh install goes
     * from 0 to 1, and a stored 3 becomes 4.
     */
    public static void incrementAppNpsVisitCount(Context context) {
        SharedPrefsHelper.putInt(getPreferences(context), "appnpsvisitcount", getAppNpsVisitCount(context) + 1);
    }

    /**
     * Stores 0 rather than removing the key; reads return the same result either way because the
     * default is also 0.
     */
    public static void resetAppNpsVisitCount(Context context) {
        SharedPrefsHelper.putInt(getPreferences(context), "appnpsvisitcount", 0);
    }

    public static int getAppNpsVisitCount(Context context) {
        return SharedPrefsHelper.getInt(getPreferences(context), "appnpsvisitcount", 0);
    }

    /**
     * True until the dashboard's first-run showcase has been shown.
     */
    public static boolean isFirstLaunch(Context context) {
        return SharedPrefsHelper.getBoolean(getPreferences(context), "first_launch", true);
    }

    /**
     * Storing false makes isFirstLaunch return false from then on.
     */
    public static void setFirstLaunch(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "first_launch", value);
    }

    /**
     * The version code of the app that last started; 0 before any start.
     */
    public static int getSavedVersionCode(Context context) {
        return SharedPrefsHelper.getInt(getPreferences(context), "saved_version_code", 0);
    }

    /**
     * Overwrites the saved code, which getSavedVersionCode then returns.
     */
    public static void setSavedVersionCode(Context context, int versionCode) {
        SharedPrefsHelper.putInt(getPreferences(context), "saved_version_code", versionCode);
    }

    /**
     * Sets refresh_required; getBooleanPreference with this key reads it back.
     */
    public static void setRefreshRequired(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "refresh_required", value);
    }

    /**
     * Sets resync_required; getBooleanPreference with this key reads it back.
     */
    public static void setResyncRequired(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "resync_required", value);
    }

    /**
     * Sets relogin_required; getBooleanPreference with this key reads it back.
     */
    public static void setReloginRequired(Context context, boolean value) {
        SharedPrefsHelper.putBoolean(getPreferences(context), "relogin_required", value);
    }
}
