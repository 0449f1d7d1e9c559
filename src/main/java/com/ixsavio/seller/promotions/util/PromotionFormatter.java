/*
 * Turns raw promotion data into display strings: numbers and percentages through one shared
 * two-decimal pattern, timestamps through DateFormatter.convertDateFormat, and a promotion status
 * paired with the seller's invitation status into a StatusLabel. All methods are static, and all
 * except formatNumber, which returns null, fall back to the not_applicable_string resource on null
 * or empty input; the Context is used only to read that string.
 */
package com.ixsavio.seller.promotions.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixsavio.seller.R;
import com.ixsavio.seller.util.DateFormatter;

import java.text.DecimalFormat;

public class PromotionFormatter {

    /**
     * Prints at most two fraction digits with no trailing zeros, e.g. 7.0f gives "7" and 12.5f
     * gives "12.5"; formatNumber and formatPercent share this one instance.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public static String formatNumber(Float value, Context context) {
        // Null yields null, not the not-applicable text that formatPercent gives, so callers must
        // handle a null result.
        if (value != null) {
            return decimalFormat.format(value);
        } else {
            return null;
        }
    }

    public static String formatDate(String input, Context context) {
        // Null or empty input returns not-applicable without calling the converter; otherwise the
        // timestamp is reformatted into the "dd MMM yyyy" display pattern.
        if (!TextUtils.isEmpty(input)) {
            String result = DateFormatter.convertDateFormat(input,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy");
            if (TextUtils.isEmpty(input)) {
                result = context.getString(R.string.not_applicable_string);
            }
            return result;
        } else {
            return context.getString(R.string.not_applicable_string);
        }
    }

    public static String formatPercent(Float value, Context context) {
        // Uses the same pattern with a percent sign appended, so 12.5f becomes "12.5%".
        if (value != null) {
            return decimalFormat.format(value) + "%";
        } else {
            return context.getString(R.string.not_applicable_string);
        }
    }

    public static String valueOrNotApplicable(String inputString,
            Context context) {
        // Whitespace-only strings are non-empty to TextUtils.isEmpty and are returned unchanged.
        if (!TextUtils.isEmpty(inputString)) {
            return inputString;
        } else {
            return context.getString(R.string.not_applicable_string);
        }
    }

    public static StatusLabel getStatusLabel(String status,
            String invitationStatus, Context context) {
        // The label starts with empty text, not highlighted and enabled; this method sets only
        // statusText and highlighted, so enabled stays true.
        StatusLabel statusLabel = new StatusLabel();
        // Both strings must be non-empty, else the label is not-applicable; every comparison below
        // ignores case.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(invitationStatus)) {
            // Only this LAUNCHED branch highlights, and only for Rejected and New: LAUNCHED with
            // INVITED gives "New" highlighted, while ACCEPTED gives "Accepted" plain.
            if (status.equalsIgnoreCase("LAUNCHED")) {
                if (invitationStatus.equalsIgnoreCase("ACCEPTED")) {
                    statusLabel.statusText = "Accepted";
                } else if (invitationStatus.equalsIgnoreCase("REJECTED")) {
                    statusLabel.highlighted = true;
                    statusLabel.statusText = "Rejected";
                } else if (invitationStatus.equalsIgnoreCase("INVITED")
                        || invitationStatus.equalsIgnoreCase("NEW")) {
                    statusLabel.highlighted = true;
                    statusLabel.statusText = "New";
                } else {
                    statusLabel.statusText = context
                            .getString(R.string.not_applicable_string);
                }
            } else if (status.equalsIgnoreCase("FREEZE")) {
                // Under FREEZE, and likewise under LIVE, an invitation still INVITED or NEW reads
                // "Rejected", the same as an explicit rejection.
                if (invitationStatus.equalsIgnoreCase("ACCEPTED")) {
                    statusLabel.statusText = "Accepted";
                } else if (invitationStatus.equalsIgnoreCase("REJECTED")) {
                    statusLabel.statusText = "Rejected";
                } else if (invitationStatus.equalsIgnoreCase("INVITED")
                        || invitationStatus.equalsIgnoreCase("NEW")) {
                    statusLabel.statusText = "Rejected";
                } else {
                    statusLabel.statusText = context
                            .getString(R.string.not_applicable_string);
                }
            } else if (status.equalsIgnoreCase("LIVE")) {
                // An accepted invitation on a LIVE promotion reads "Ongoing".
                if (invitationStatus.equalsIgnoreCase("ACCEPTED")) {
                    statusLabel.statusText = "Ongoing";
                } else if (invitationStatus.equalsIgnoreCase("REJECTED")) {
                    statusLabel.statusText = "Rejected";
                } else if (invitationStatus.equalsIgnoreCase("INVITED")
                        || invitationStatus.equalsIgnoreCase("NEW")) {
                    statusLabel.statusText = "Rejected";
                } else {
                    statusLabel.statusText = context
                            .getString(R.string.not_applicable_string);
                }
            } else if (status.equalsIgnoreCase("EXPIRED")) {
                // Under EXPIRED both accepted and unanswered invitations read "Completed"; only
                // REJECTED keeps "Rejected".
                if (invitationStatus.equalsIgnoreCase("ACCEPTED")) {
                    statusLabel.statusText = "Completed";
                } else if (invitationStatus.equalsIgnoreCase("REJECTED")) {
                    statusLabel.statusText = "Rejected";
                } else if (invitationStatus.equalsIgnoreCase("INVITED")
                        || invitationStatus.equalsIgnoreCase("NEW")) {
                    statusLabel.statusText = "Completed";
                } else {
                    statusLabel.statusText = context
                            .getString(R.string.not_applicable_string);
                }
            } else if (status.equalsIgnoreCase("CANCELLED")) {
                // CANCELLED reads "Cancelled" for all four known invitation values; any other
                // invitation value still gives not-applicable.
                if (invitationStatus.equalsIgnoreCase("ACCEPTED")) {
                    statusLabel.statusText = "Cancelled";
                } else if (invitationStatus.equalsIgnoreCase("REJECTED")) {
                    statusLabel.statusText = "Cancelled";
                } else if (invitationStatus.equalsIgnoreCase("INVITED")
                        || invitationStatus.equalsIgnoreCase("NEW")) {
                    statusLabel.statusText = "Cancelled";
                } else {
                    statusLabel.statusText = context
                            .getString(R.string.not_applicable_string);
                }
            } else {
                // A promotion status outside the five handled ones gives not-applicable whatever
                // the invitation status is.
                statusLabel.statusText = context
                        .getString(R.string.not_applicable_string);
            }
        } else {
            statusLabel.statusText = context
                    .getString(R.string.not_applicable_string);
        }
        return statusLabel;
    }

    public static String formatDateRange(String startTime, String endTime, Context context) {
        // Produces "dd MMM - dd MMM yyyy", with the year only after the end date; the start is
        // converted first, and a null or empty end returns not-applicable even when the start is
        // present.
        if (!TextUtils.isEmpty(startTime)) {
            String startText = DateFormatter.convertDateFormat(startTime,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM");
            if (TextUtils.isEmpty(startTime)) {
                return context.getString(R.string.not_applicable_string);
            }
            if (!TextUtils.isEmpty(endTime)) {
                String endText = DateFormatter.convertDateFormat(endTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy");
                if (TextUtils.isEmpty(endTime)) {
                    return context.getString(R.string.not_applicable_string);
                } else {
                    return startText + " - " + endText;
                }
            } else {
                return context.getString(R.string.not_applicable_string);
            }
        } else {
            return context.getString(R.string.not_applicable_string);
        }
    }
}
