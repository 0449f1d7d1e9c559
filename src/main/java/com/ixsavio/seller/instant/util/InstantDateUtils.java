/*
 * Reads seller values saved in PrefManager and formats timestamps as a weekday or a year, in
 * English. It also holds a static flag the store settings set and the dashboard clears.
 */
package com.ixsavio.seller.instant.util;

import com.ixsavio.seller.dao.prefs.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Store-timing helpers: the seller code and SD Instant flags saved with the seller details, the
 * day and year of a timestamp, and whether the store settings changed SD Instant since the
 * dashboard last loaded.
 */
public class InstantDateUtils {

    /** Set by the store settings when SD Instant changed; the dashboard reloads and clears it. */
    public static boolean instantActive = false;

    public static String getSellerCode() {
        // Empty when no seller code has been saved.
        return PrefManager.getString("sellerCode", "");
    }

    public static boolean isInstantCurrentStatus() {
        // Both flags read false when nothing has been saved.
        return PrefManager.getBoolean("sdInstantCurrentStatus", false);
    }

    public static boolean isInstantOffered() {
        return PrefManager.getBoolean("sdInstantOffered", false);
    }

    /** The day of the week, such as "Monday". */
    public static String formatDay(Long time) {
        // Uses the device's default time zone, so a time near midnight may name a different day
        // than on the server.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date(time));
    }

    /** The year, such as "2024". */
    public static String formatYear(Long time) {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(time));
    }
}
