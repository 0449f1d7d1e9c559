/*
 * Flattens the chosen parts of a filter into one analytics string, in a fixed order. The order is:
 * non-SD-Plus modes, SDPLUS, shipping statuses, handover states, return types, delivery status,
 * ACTION_REQUIRED, then the date range.
 */
package com.ixsavio.seller.filter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.search.interfaces.SearchType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums up an applied order or return filter as one analytics value: its chosen parts joined by
 * "|", or "NULL" when nothing is chosen.
 */
public class FilterTrackingHelper {

    public static String getFilterInfo(Activity activity, GenericFilter.Filter filter, SearchType searchType, int tabIndex) {
        List<String> parts = new ArrayList<>();
        if (filter != null) {
            addAll(parts, filter.getNonsdPlusfulfillmentModes());
            // SD Plus is a flag rather than a list, so it adds one fixed name.
            if (filter.isSdPlusfulfillmentModes()) {
                parts.add("SDPLUS");
            }
            addAll(parts, filter.getShippingStatuses());
            addAll(parts, filter.getHandoverState());
            addAll(parts, filter.getReturnTypes());
            if (!TextUtils.isEmpty(filter.getDeliveryStatus())) {
                parts.add(filter.getDeliveryStatus());
            }
            if (filter.getActionRequired()) {
                parts.add("ACTION_REQUIRED");
            }
            // A date range counts only when both ends are set, written as start-end.
            if (!TextUtils.isEmpty(filter.getStartDate()) && !TextUtils.isEmpty(filter.getEndDate())) {
                parts.add(filter.getStartDate() + "-" + filter.getEndDate());
            }
        }
        // Example: shipping statuses [A, B] with action required give "A|B|ACTION_REQUIRED". A
        // null filter, or one with nothing chosen, gives "NULL".
        return parts.isEmpty() ? "NULL" : TextUtils.join("|", parts);
    }

    private static void addAll(List<String> parts, List<String> values) {
        // Null lists add nothing, so missing filter parts are skipped rather than failing.
        if (values != null) {
            parts.addAll(values);
        }
    }
}
