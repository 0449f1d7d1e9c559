/*
 * Maps a server status string to a label and a colour with the same rules. Any status that starts
 * with "REJECTED" in any case counts as rejected, "APPROVED" in any case counts as approved, and
 * everything else counts as pending.
 */
package com.ixsavio.seller.bravo.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;

/**
 * Text and colour a brand request's server status is shown with.
 */
public class BrandStatusUtils {

    public static String getStatusText(Context context, String status) {
        // A null status gets the not-available text here, while getStatusColor gives null the
        // pending colour.
        if (status == null) {
            return context.getString(R.string.string_na);
        }
        // Prefix match, so "REJECTED_CLOSED" also shows as rejected.
        if (status.toUpperCase().startsWith("REJECTED")) {
            return context.getString(R.string.brand_status_rejected);
        }
        if ("APPROVED".equalsIgnoreCase(status)) {
            return context.getString(R.string.brand_status_approved);
        }
        return context.getString(R.string.brand_status_pending);
    }

    public static int getStatusColor(Context context, String status) {
        if (status != null && status.toUpperCase().startsWith("REJECTED")) {
            return ContextCompat.getColor(context, R.color.brand_status_rejected);
        }
        // Calling equalsIgnoreCase on the literal tolerates null, so a null status falls through
        // to the pending colour.
        if ("APPROVED".equalsIgnoreCase(status)) {
            return ContextCompat.getColor(context, R.color.brand_status_approved);
        }
        return ContextCompat.getColor(context, R.color.brand_status_pending);
    }
}
