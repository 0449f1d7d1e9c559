/*
 * Builds a pipe-separated filter string for order and return searches from a GenericFilter.Filter.
 * Each field is first rendered on its own: list fields are joined with '^', and null or empty
 * fields become the text NULL. The search type and the selected tab then decide which fields
 * follow the fulfilment part from buildFulfilmentPart. A tab that no branch matches leaves the
 * result empty.
 */
package com.ixsavio.seller.filter;

import android.content.Context;
import android.text.TextUtils;

import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.util.DateFormatter;

import java.util.List;

public class FilterQueryBuilder {

    public static String buildFilterString(Context context, GenericFilter.Filter input, SearchType searchType,
                                           int selectedOrderTab){
        // Defaults used when input is null: date stays empty while every status reads NULL.
        String filterString = "";
        String date = "";
        String orderStatus = "NULL";
        String handoverStatus = "NULL";
        String returnStatus = "NULL";
        String deliveryStatus = "NULL";
        // duration
        if (input != null) {
            // A range needs both ends. Each end is formatted by DateFormatter and the two are
            // joined with '^'; otherwise the duration is NULL.
            if (input.getStartDate() != null && input.getEndDate() != null) {
                date = DateFormatter.formatDate(context, Long.valueOf(input.getStartDate()))
                        + "^"
                        + DateFormatter.formatDate(context, Long.valueOf(input.getEndDate()));
            } else {
                date = "NULL";
            }

        //status
            List<String> shippingStatusList = input.getShippingStatuses();
            if (shippingStatusList != null) {
                orderStatus = TextUtils.join("^", shippingStatusList);
            } else {
                orderStatus = "NULL";
            }
            // An empty list joins to an empty string, so this step turns both a null list and an
            // empty list into NULL. The same holds for the handover and return lists below.
            if (TextUtils.isEmpty(orderStatus)) {
                orderStatus = "NULL";
            }

         //handover status
        List<String> handoverList = input.getHandoverState();
            if (handoverList != null) {
                handoverStatus = TextUtils.join("^", handoverList);
            } else {
                handoverStatus = "NULL";
            }
            if (TextUtils.isEmpty(handoverStatus)) {
                handoverStatus = "NULL";
            }

        //return status
        List<String> returnStatusList = input.getReturnTypes();
            if (returnStatusList != null) {
                returnStatus = TextUtils.join("^", returnStatusList);
            } else {
                returnStatus = "NULL";
            }
            if (TextUtils.isEmpty(returnStatus)) {
                returnStatus = "NULL";
            }

        //deliveryStatus
            if (!TextUtils.isEmpty(input.getDeliveryStatus())) {
                deliveryStatus = input.getDeliveryStatus();
            } else {
                deliveryStatus = "NULL";
            }
        }
        // Example: ORDERS, tab 2, SD+ set, non-SD+ modes [X], no dates and an empty handover list
        // give "FulfillmentMode:SD+^X|Duration:NULL|HandoverStatus:NULL".
        if(searchType == SearchType.ORDERS) {
            // Tabs 0 and 1 send only the fulfilment part.
            if(selectedOrderTab == 0 || selectedOrderTab == 1) {
                filterString = buildFulfilmentPart(input);
                }
            if(selectedOrderTab ==2) {
                // With null input this gives "|Duration:|HandoverStatus:NULL", because both the
                // fulfilment part and the date are empty.
                filterString = buildFulfilmentPart(input)
                + "|Duration:" + date + "|HandoverStatus:" + handoverStatus;
            }

            if(selectedOrderTab ==3) {
                filterString = buildFulfilmentPart(input)
                + "|Duration:" + date + "|OrderStatus:" + orderStatus;
            }

            if(selectedOrderTab ==4) {
                filterString = buildFulfilmentPart(input)
                + "|Duration:" + date;
            }
        }
        else if(searchType == SearchType.RETURNS) {
            // For returns, tabs 0 to 2 share one layout, and tab 3 uses duration in place of
            // delivery status.
            if(selectedOrderTab == 2
                    || selectedOrderTab == 0
                    ||  selectedOrderTab == 1) {
                filterString = buildFulfilmentPart(input) + "|ReturnStatus:" + returnStatus + "|DeliveryStatus:" + deliveryStatus;
            }

            if(selectedOrderTab == 3) {
                filterString = buildFulfilmentPart(input)
                        + "|Duration:" + date + "|ReturnStatus:" + returnStatus;
            }

        }
        return filterString;
    }

    /**
     * Produces "FulfillmentMode:" followed by SD+ or the joined non-SD+ modes, or both joined by
     * '^'. It gives NULL after the prefix when both are empty, and an empty string for a null
     * input.
     */
    public static String buildFulfilmentPart(GenericFilter.Filter input) {
        String fulfilmentModePartOfFilter = "";
        if (input != null) {
            String sdPlusString = "";
            if (input.isSdPlusfulfillmentModes()) {
                sdPlusString = sdPlusString.concat("SD+");
            }
            String nonsdPlusString = "";
            List<String> nonsdPlusfulfillmentModes = input.getNonsdPlusfulfillmentModes();
            if (nonsdPlusfulfillmentModes != null) {
                nonsdPlusString = TextUtils.join("^", nonsdPlusfulfillmentModes);
            }
            if(!sdPlusString.isEmpty() && !nonsdPlusString.isEmpty()){
                fulfilmentModePartOfFilter = "FulfillmentMode:"
                        + sdPlusString
                        + "^"
                        + nonsdPlusString;
            }
            if(sdPlusString.isEmpty() && !nonsdPlusString.isEmpty()){
                fulfilmentModePartOfFilter = "FulfillmentMode:"
                        + nonsdPlusString;
            }
            if(nonsdPlusString.isEmpty() && !sdPlusString.isEmpty() ) {
                fulfilmentModePartOfFilter = "FulfillmentMode:"
                        + sdPlusString;
            }
            if(sdPlusString.isEmpty() && nonsdPlusString.isEmpty()) {
                fulfilmentModePartOfFilter = "FulfillmentMode:NULL";
            }
        }
        return fulfilmentModePartOfFilter;
    }
}
