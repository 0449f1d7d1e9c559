/*
 * Sends order-screen analytics through AnalyticsTracker. Most methods build a new context map of
 * prop/evar keys and pair it with either a fixed event name or one built from the category name,
 * such as "Order : Pending : Details". Category enum values are mapped to indexes 0 to 4 and to
 * display names, and those names feed both the event names and the listing dispatch. Three success
 * paths also create and execute a TrackMetricApi request. The only shared state is lastFilter,
 * which trackFilterApplied reads and then overwrites, and which resetLastFilter sets back to
 * "NULL".
 */
package com.ixsavio.seller.order.helper;

import android.text.TextUtils;

import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OrderTrackingEvents {

    /**
     * Previous filter given to trackFilterApplied. Being static, it is one value for every
     * category and every caller. It starts as, and resets to, the text "NULL", so the first pair
     * after a reset reads like "NULL_Today".
     */
    private static String lastFilter = "NULL";

    /**
     * Maps the five categories to 0 to 4 in the order PENDING, PRINTED, MANIFESTED, COMPLETED,
     * CANCELLED. Any other value, including null, falls through the == checks and gives -1.
     */
    public static int getCategoryIndex(OrdersFragment.ORDER_CATEGORY orderCategory) {
        Logger.debug("get Index :: " + orderCategory);
        if (OrdersFragment.ORDER_CATEGORY.PENDING == orderCategory)
            return 0;
        else if (OrdersFragment.ORDER_CATEGORY.PRINTED == orderCategory)
            return 1;
        else if (OrdersFragment.ORDER_CATEGORY.MANIFESTED == orderCategory)
            return 2;
        else if (OrdersFragment.ORDER_CATEGORY.COMPLETED == orderCategory)
            return 3;
        else if (OrdersFragment.ORDER_CATEGORY.CANCELLED == orderCategory)
            return 4;
        else
            return -1;
    }

    /**
     * Inverse of getCategoryIndex for 0 to 4. Any other index, such as the -1 returned for an
     * unknown category, falls back to PENDING rather than null, so an unknown category round-trips
     * to PENDING.
     */
    public static OrdersFragment.ORDER_CATEGORY getCategoryFromIndex(int index) {
        switch (index) {
            case 0:         return OrdersFragment.ORDER_CATEGORY.PENDING;
            case 1:         return OrdersFragment.ORDER_CATEGORY.PRINTED;
            case 2:         return OrdersFragment.ORDER_CATEGORY.MANIFESTED;
            case 3:         return OrdersFragment.ORDER_CATEGORY.COMPLETED;
            case 4:         return OrdersFragment.ORDER_CATEGORY.CANCELLED;
            default:        return OrdersFragment.ORDER_CATEGORY.PENDING;
        }
    }


    /**
     * Gives the capitalised name used inside event names. A switch on an enum calls ordinal(), so
     * a null category throws NullPointerException here and in every tracker that calls this
     * method. The default branch is reached only by constants not listed.
     */
    public static String getCategoryName(OrdersFragment.ORDER_CATEGORY orderCategory) {
        switch (orderCategory) {
            case PENDING:
                return "Pending";
            case PRINTED:
                return "Printed";
            case MANIFESTED:
                return "Manifested";
            case COMPLETED:
                return "Completed";
            case CANCELLED:
                return "Cancelled";
            default:
                return "Pending";
        }
    }

    public static void resetLastFilter() {
        lastFilter = "NULL";
    }

    /**
     * Dispatches on the display name rather than on the enum, so these case labels must stay equal
     * to what getCategoryName returns. Cancelled has no case, so a Cancelled listing sends
     * nothing. The size goes into prop63.
     */
    public static void trackListingByCategory(OrdersFragment.ORDER_CATEGORY orderCategory, int size) {
        String category = getCategoryName(orderCategory);
        if (!TextUtils.isEmpty(category)) {
            switch (category) {
                case "Pending":
                    trackPendingPackageListing(size);
                    break;
                case "Printed":
                    trackPrintedPackageListing(size);
                    break;
                case "Manifested":
                    trackManifestedPackageListing(size);
                    break;
                case "Completed":
                    trackCompletedPackageListing(size);
                    break;
            }
        }
    }

    /**
     * Each listing helper sends the package count as prop63, as a state whose name is fixed per
     * category.
     */
    private static void trackPendingPackageListing(int size) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", size);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Pending : Package Listing");
    }

    private static void trackPrintedPackageListing(int size) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", size);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Printed : Package Listing");
    }

    /**
     * The Manifested listing state name is longer than its siblings and contains "Listing Order".
     */
    private static void trackManifestedPackageListing(int size) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", size);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Manifested : Listing Order : Package Listing");
    }

    private static void trackCompletedPackageListing(int size) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", size);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Completed : Package Listing");
    }

    /**
     * Sends an empty map, so only the event name identifies the action; trackReject follows the
     * same pattern.
     */
    public static void trackAccept() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : Accept");
    }

    public static void trackReject() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : Reject");
    }


    /**
     * Sends "Order : <Category> : Details" as an action. A null packageSize is sent as the text
     * "NULL", so prop63 is always present. For COMPLETED with a size of 3, the event is "Order :
     * Completed : Details" with prop63=3.
     */
    public static void trackCategoryDetails(OrdersFragment.ORDER_CATEGORY orderCategory, boolean isMultiVendor, Integer packageSize) {
        Map<String, Object> contextData = new HashMap<>();
        if (packageSize == null) {
            contextData.put("prop63", "NULL");
        } else {
            contextData.put("prop63", packageSize);
        }
        String category = getCategoryName(orderCategory);
        // Locale.US keeps the formatting independent of the device locale; %s simply inserts the
        // category name.
        String eventName = String.format(Locale.US, "Order : %s : Details", category);

        AnalyticsTracker.getInstance().trackActionDefault(contextData, eventName);
    }

    /**
     * Builds the same event name and prop63 value as trackCategoryDetails, with the same "NULL"
     * substitute when the size is missing.
     */
    public static void trackCategoryDetailsWithFlag(OrdersFragment.ORDER_CATEGORY orderCategory, Integer packageSize,boolean isRedirected) {
        Map<String, Object> contextData = new HashMap<>();
        if (packageSize == null) {
            contextData.put("prop63", "NULL");
        } else {
            contextData.put("prop63", packageSize);
        }

        String category = getCategoryName(orderCategory);
        String eventName = String.format(Locale.US, "Order : %s : Details", category);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, eventName);
    }

    /**
     * Sent as a state with an empty map.
     */
    public static void trackListingRemove() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Manifested : Listing Orders : Remove");
    }

    /**
     * The tracking events put the method in prop4, the packet id in prop51 and the order number in
     * prop26. Landing is sent as a state, while the Completed and Detail variants below are sent
     * as actions with the same keys.
     */
    public static void trackTrackingLanding(String method, String packetId, String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", method);
        contextData.put("prop51", packetId);
        contextData.put("prop26", orderNumber);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Tracking : Landing");
    }

    public static void trackCompletedTracking(String method, String packetId, String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", method);
        contextData.put("prop51", packetId);
        contextData.put("prop26", orderNumber);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Completed : Tracking");
    }

    public static void trackDetailTracking(String method, String packetId, String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", method);
        contextData.put("prop51", packetId);
        contextData.put("prop26", orderNumber);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Detail : Tracking");
    }

    public static void trackDetailPdp() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Detail : PDP");
    }


    /**
     * Here prop26 holds the category name and prop4 holds the order number, so these keys carry
     * different values than in the tracking events above. The size goes into prop63.
     */
    public static void trackDetailLanding(OrdersFragment.ORDER_CATEGORY orderCategory, String productCode, String orderNumber, int size) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop26", getCategoryName(orderCategory));
        contextData.put("prop4", orderNumber);
        contextData.put("prop31", productCode);
        contextData.put("prop63", size);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Detail : Landing");
    }

    /**
     * Courier tracking is sent as a state; Enter Details and Dispatch below are sent as actions,
     * all with empty maps.
     */
    public static void trackCourierTracking() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Printed : Track Courier");
    }

    public static void trackEnterDetails() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Enter Details");
    }

    public static void trackDispatch() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Dispatch");
    }

    /**
     * Uses trackAction with evar7, rather than trackActionDefault with the prop keys used
     * elsewhere in this class.
     */
    public static void trackInfoView() {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("evar7", "Order Track");
        AnalyticsTracker.getInstance().trackAction(contextData, "Info View");
    }

    /**
     * Both outcomes send an analytics action. Only success also creates and executes a
     * TrackMetricApi request with the same event name, passing null, the order number and the
     * method in that order.
     */
    public static void trackManifestSuccess(boolean success, String orderNumber, String method) {
        HashMap<String, Object> contextData = new HashMap<>();
        if (success) {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Manifest Success");
            TrackMetricApi.create("Order Fulfillment : Printed : Manifest Success", null, orderNumber, method).execute();
        } else {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Manifest Failure");
        }
    }


    /**
     * The only call to trackActionPending in this class.
     */
    public static void trackOrderTrackView() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(contextData, "Order Track View");
    }

    public static void trackReprint() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Reprint");
    }

    /**
     * The flag picks between the Success and Failure names, both sent as actions.
     */
    public static void trackPrintResult(boolean success) {
        HashMap<String, Object> contextData = new HashMap<>();
        if (success) {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Manifested : Print Success");
        } else {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Manifested : Print Failure");
        }
    }

    /**
     * Uses separate "Listing Orders" names and sends them as states, unlike trackPrintResult.
     */
    public static void trackListingPrintResult(boolean success) {
        HashMap<String, Object> contextData = new HashMap<>();
        if (success) {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Listing Orders : Print Success");
        } else {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Listing Orders : Print Failure");
        }
    }

    /**
     * Reprint results are sent as states, while print results are sent as actions.
     */
    public static void trackReprintResult(boolean success) {
        HashMap<String, Object> contextData = new HashMap<>();
        if (success) {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Reprint Success");
        } else {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Reprint Failure");
        }
    }

    public static void trackListingReprintResult(boolean success) {
        HashMap<String, Object> contextData = new HashMap<>();
        if (success) {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Listing Orders : Reprint Success");
        } else {
            AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Listing Orders : Reprint Failure");
        }
    }

    /**
     * Sends prop10 as the previous and the new filter joined by an underscore, then remembers the
     * new one. After resetLastFilter, applying "A" sends "NULL_A", and applying "B" next sends
     * "A_B". The raw Map type lets put take any key and value without casts.
     */
    public static void trackFilterApplied(String filter, OrdersFragment.ORDER_CATEGORY orderCategory) {
        Map contextData = new HashMap();
        contextData.put("prop10", lastFilter + "_" + filter);
        String category = getCategoryName(orderCategory);
        String eventName = String.format(Locale.US, "Order : %s : Filter", category);
        Logger.debug("My filter is:" + filter);
        // A tracker exception is caught and printed, so lastFilter is still updated below.
        try {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Updated after the send so the current event carries the old value. The next call pairs
        // against this filter whatever its category.
        lastFilter = filter;
    }

    public static void trackAddToPrint() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Pending : Add to Print");
    }

    public static void trackFilterCleared(OrdersFragment.ORDER_CATEGORY orderCategory ) {
        HashMap<String, Object> contextData = new HashMap<>();
        String category = getCategoryName(orderCategory);
        // The produced name has no space before FilterClear, for example "Order : Pending
        // :FilterClear".
        String eventName = String.format(Locale.US, "Order : %s :FilterClear", category);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, eventName);
    }

    /**
     * The order number goes into prop4 for both the miss-pickup entry and its landing.
     */
    public static void trackMissPickup(String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", orderNumber);
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Miss Pickup");
    }

    public static void trackMissPickupLanding(String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", orderNumber);
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Miss Pickup : Landing");
    }

    /**
     * The packet id goes into prop4, the reason into prop63 and oda into prop62, so prop63 holds
     * text here rather than a count.
     */
    public static void trackMissPickupSubmit(String packetId, String reason, String oda) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", packetId);
        contextData.put("prop63", reason);
        contextData.put("prop62", oda);
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Miss Pickup : Submit");
    }

    /**
     * Sends the state, then executes a TrackMetricApi request with null, the method and the packet
     * id in that order.
     */
    public static void trackMissPickupSubmitSuccess(String packetId, String method) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", packetId);
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Miss Pickup : Submit Success");
        TrackMetricApi.create("Order Fulfillment : Manifested : Miss Pickup : Submit Success", null, method, packetId).execute();
    }

    /**
     * The error text goes into prop21, the key used by every failure event here that carries a
     * message.
     */
    public static void trackMissPickupSubmitFailure(String error) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop21", error);
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Manifested : Miss Pickup : Submit Failure");
    }

    /**
     * Upload and its landing both send the packet id in prop4; the first is an action and the
     * second a state.
     */
    public static void trackManifestUpload(  String packetId ) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", packetId);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Manifested : Upload");
    }


    public static void trackManifestUploadLanding(  String packetId ) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", packetId);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Manifested : Upload : Landing");
    }

    /**
     * The packet id goes into prop4 and waybillNum into prop63.
     */
    public static void trackManifestUploadSubmit(  int waybillNum, String packetId  ) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop4", packetId);
        contextData.put("prop63", waybillNum);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Manifested : Upload : Submit");
    }

    public static void trackManifestUploadFailure( String error ) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop21", error);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Manifested : Upload : Submit Failure");
    }

    /**
     * The action is sent with an empty map, so packetId and method reach only the TrackMetricApi
     * request.
     */
    public static void trackManifestUploadSuccess( String packetId, String method ) {
        HashMap<String, Object> contextData = new HashMap<>();

        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Manifested : Upload : Submit Success");
        TrackMetricApi.create("Order : Manifested : Upload : Submit Success", null, packetId, method).execute();
    }

    /**
     * packageSize is stored as given, so a null stays null instead of becoming "NULL" as in
     * trackPrint; trackOos and trackLanding do the same.
     */
    public static void trackManifestedListing( Integer packageSize ) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", packageSize);
        AnalyticsTracker.getInstance().trackState(contextData, "Order : Manifested : Listing Orders");
    }

    public static void trackDispatchOtpSuccess() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Dispatch : OTP Success");
    }

    /**
     * The OTP error goes into prop21; the success event carries no data.
     */
    public static void trackDispatchOtpFailure(String error) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop21", error);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Printed : Dispatch : OTP Failure");
    }

    public static void trackScanSummary() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Printed : Scan Summary : Detail");
    }

    public static void trackOos(Integer packageSize) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", packageSize);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : OOS");
    }

    public static void trackRejectTermsRead() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(contextData, "Order Fulfillment : Pending : Reject : Read T&C");
    }

    /**
     * The category name fills "Order : %s : Pagination"; a null category throws inside
     * getCategoryName.
     */
    public static void trackPagination(OrdersFragment.ORDER_CATEGORY orderCategory) {
        HashMap<String, Object> contextData = new HashMap<>();
        String category = getCategoryName(orderCategory);
        String eventName = String.format(Locale.US, "Order : %s : Pagination", category);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, eventName);
    }

    public static void trackImeiScanPending() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : IMEI Scan");
    }

    public static void trackPackageListingOos() {
        HashMap<String, Object> contextData = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Package Listing : OOS");
    }

    /**
     * The order number goes into prop26 here, as in the tracking events.
     */
    public static void trackSplitToggle(String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop26", orderNumber);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Package Listing : SplitToggle");
    }

    /**
     * Split confirm and split invoice both send the package size in prop63 as actions.
     */
    public static void trackSplitConfirm(int packageSize) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", packageSize);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Package Listing : Split Confirm");
    }

    public static void trackSplitInvoice(int packageSize) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", packageSize);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order : Package Listing : Split Confirm : Invoice No");
    }

    /**
     * Landing is sent as a state named after the category.
     */
    public static void trackLanding(OrdersFragment.ORDER_CATEGORY orderCategory,Integer packageSize) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("prop63", packageSize);
        String category = getCategoryName(orderCategory);
        String eventName = String.format(Locale.US, "Order : %s : Landing", category);
        AnalyticsTracker.getInstance().trackState(contextData, eventName);
    }

    /**
     * Print and Email both replace a null size or order number with "NULL", so prop63 and prop4
     * are always present. For a size of 2 and a null order number, the map is {prop63=2,
     * prop4="NULL"}.
     */
    public static void trackPrint(Integer packageSize, String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        if (packageSize == null) {
            contextData.put("prop63", "NULL");
        } else {
            contextData.put("prop63", packageSize);
        }
        if (orderNumber == null) {
            contextData.put("prop4", "NULL");
        } else {
            contextData.put("prop4", orderNumber);
        }
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : Print");
    }

    public static void trackEmail(Integer packageSize, String orderNumber) {
        Map<String, Object> contextData = new HashMap<>();
        if (packageSize == null) {
            contextData.put("prop63", "NULL");
        } else {
            contextData.put("prop63", packageSize);
        }
        if (orderNumber == null) {
            contextData.put("prop4", "NULL");
        } else {
            contextData.put("prop4", orderNumber);
        }
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Order Fulfillment : Pending : Email");
    }


}
