package com.ixsavio.seller.returns;

import android.content.Context;
import android.text.TextUtils;

import com.ixsavio.seller.R;

public class ReturnsUtils {
    /**
     * Matching ignores case; any other value returns null, and a null value throws.
     */
    public static String getStatusLabel(Context context, String value){

        if(value.equalsIgnoreCase("Pending With Snapdeal"))
            return  context.getString(R.string.pending_sd);
        else if (value.equalsIgnoreCase("Pending on You"))
            return  context.getString(R.string.pending_on_you);
        else if (value.equalsIgnoreCase("resolved"))
            return  context.getString(R.string.resolved);
        else if (value.equalsIgnoreCase("Closed"))
            return  context.getString(R.string.closed);
        return null;
    }

    /**
     * Maps a return status to one of INPROCESS, INTRANSIT, UNDELIVERED, COMPLETED or DELIVERED.
     * Unknown statuses map to DELIVERED.
     */
    public static String normalizeStatus(String status) {
        // toUpperCase uses the default locale and throws on null. Both spellings of in transit
        // fold into one value.
        switch (status.toUpperCase()) {
            case "PENDING":
            case "INPROCESS":
                return "INPROCESS";
            case "IN TRANSIT":
            case "INTRANSIT":
                return "INTRANSIT";
            case "UNDELIVERED":
                return "UNDELIVERED";
            case "ACCEPTED":
                return "COMPLETED";
            case "DELIVERED":
            // "DELIVERED" and every unknown status share this result.
            default:
                return "DELIVERED";
        }
    }

    /**
     * Maps a return status to a numeric code, or -1 if the status is unknown.
     */
    public static int statusCode(String status) {
        // Codes match the indices in ReturnStatusResources and ReturnsAnalytics.statusName. Only
        // the unspaced "INTRANSIT" gets 0, and "COMPLETED" is not recognized, while "ACCEPTED"
        // gets 3.
        switch (status.toUpperCase()) {
            case "UNDELIVERED":
                return 1;
            case "INTRANSIT":
                return 0;
            case "DELIVERED":
                return 2;
            case "ACCEPTED":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Removes "Returns" from a return type such as "BuyerReturns" or "CourierReturns".
     */
    public static String stripReturnsPrefix(String returnType) {
        // Every "Returns" occurrence is removed, case-sensitively. Example: "BuyerReturns" becomes
        // "Buyer". A null or empty value is returned unchanged.
        return !TextUtils.isEmpty(returnType) ? returnType.replace("Returns", "") : returnType;
    }
}
