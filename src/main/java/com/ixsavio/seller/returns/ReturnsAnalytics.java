/*
 * Static helpers, each building a context-data map and sending one event to the AnalyticsTracker
 * singleton, either as a state through trackState or as an action through trackActionDefault.
 * trackTrackReturn is the one caller of trackActionPending. Event names are fixed strings or are
 * formatted with Locale.US from a status string or from an int code that statusName turns into a
 * label. previousFilter is the one field: trackFilter reports it joined with the new filter and
 * then replaces it, and resetPreviousFilter sets it back to "NULL". This makes successive filter
 * events a chain that starts again after each reset.
 */
package com.ixsavio.seller.returns;

import android.text.TextUtils;

import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReturnsAnalytics {
    /**
     * Holds the literal text "NULL", not a null reference, so the first filter event after a reset
     * reads "NULL_" followed by the filter.
     */
    private static String previousFilter = "NULL";

    public static void trackReturnTracking() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // The state event carries its label under the evar7 key, while the page name passed is
        // "Transaction".
        contextData.put("evar7", "Return tracking");
        AnalyticsTracker.getInstance().trackState(contextData, "Transaction");

    }
    
    public static void trackTrackReturn() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(contextData, "Track return");
    }
    
    public static void trackDeliveredAccept() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Returns : Delivered : Accept");
    }
    
    public static void trackSerpClick(String status) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        // Locale.US keeps the formatted event name the same whatever the device locale is.
        String action = String.format(Locale.US, "Returns : %s : SERP : Click", CatalogHelper.capitalizeFirst(status));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, action);
    }
    
    public static void trackSerpLanding(String status) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        String state = String.format(Locale.US, "Returns : %s : SERP : Landing", CatalogHelper.capitalizeFirst(status));
        AnalyticsTracker.getInstance().trackState(contextData, state);
    }
    
    public static void trackStatusSearch(int status) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        // A code outside 0 to 4 makes statusName return null, which String.format prints as
        // "null". Code 2 sends "Returns: Delivered : Search", and code 7 sends "Returns: null :
        // Search".
        String statusName = statusName(status);
        String action = String.format(Locale.US, "Returns: %s : Search", statusName);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, action);
    }
    
    //onSearch from recent list
    public static void trackRecentSearch(String searchText) {
        // The raw search text is both logged and sent under prop62.
        Logger.debug("My recent" + searchText);
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop62 carries the search text here. Elsewhere in this class the same key holds an order
        // id or a dispute reason.
        contextData.put("prop62", searchText);
        AnalyticsTracker.getInstance().trackActionDefault(contextData,  "Returns : Search : Recent");
    }
    
    public static void trackSearchTab(String searchText) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop62", searchText);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Returns :Search : Tab");
    }
    
    public static void trackTextboxSearch(String searchText) {
        Logger.debug("My search" + searchText);
 Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop62", searchText);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Retuns :  Search : Textbox");
    }

	public static void trackDisputeQueryViewDetail() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackActionDefault(map, "ReturnDisputes : QueryDetails : Viewdetail");
		
	}
    /**
     * The argument is stored under prop4. ReturnItemHolder calls this with its fulfilment mode.
     */
    public static void trackProductDetailsTap(String supc) {
         Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop4", supc);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "ReturnDetails : Product details");
    }

    public static void trackDetailsScroll() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDetails : scroll");
    }
    
    public static void trackViewDetails() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDetails : View details");
    }

    public static void trackDetailsLanding(String srcState, String oid, Object status) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The order id goes under prop62 and the status object under prop4, stored as passed.
        map.put("prop62", oid);
        map.put("prop4", status);

        AnalyticsTracker.getInstance().trackState(map, "ReturnDetails : landing");
    }

    public static void trackTap(String status, String oid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop62", oid);
        AnalyticsTracker.getInstance().trackActionDefault(map, "Returns : Tap");
    }

    public static void trackStatusLanding(String status) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The status is inserted as given, without the first-letter capitalisation the SERP events
        // apply.
        String state = String.format(Locale.US, "Returns : %s landing", status);
        AnalyticsTracker.getInstance().trackState(map, state);
    }

    public static void trackPagination(String status) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String state = String.format(Locale.US, "Returns : pagination : %s", status);
        AnalyticsTracker.getInstance().trackActionDefault(map, state);
    }

    public static void resetPreviousFilter() {
        // Restores the literal "NULL" so the next trackFilter call reports "NULL_" followed by its
        // filter.
        previousFilter = "NULL";

    }

    public static void trackDisputesTap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, "Returns : Disputes : Tap");

    }

    public static void trackClearAllFilters() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        String action = "Returns : Search : Clear All";
        AnalyticsTracker.getInstance().trackActionDefault(map, action);
    }

    public static void trackAddAttachment() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Raise dispute : AddAttachment");

    }

    public static void trackDisputeDetailsLanding() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(map,
                "ReturnDisputes : Details : landing");
    }
    
    public static void trackDisputeDetailsTab() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(map,
                "ReturnDisputes : details : Tab");
    }

    public static void trackDisputeSendFailure(String failureType) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The failure type is sent under prop21. The attachment-failure event below uses the same
        // key.
        map.put("prop21", failureType);
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Raise dispute : FailSend");
    }

    public static void trackDisputeAttachmentFailure(String failureType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop21", failureType);
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Raise dispute : FailAttachment");
    }

    public static void trackRaiseDisputeDetails(String status) {
        String event = String.format(Locale.US, "Returns : %s : Details: raise dispute", status);
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, event);
    }

    public static void trackReasonBack() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Reason : back");
    }

    public static void trackReasonCancel() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Reason : Cancel");
    }
    
    public static void trackReasonOk(String reason) {
        Map<String,Object> map = new HashMap<String,Object>();
        // The chosen reason goes under prop62, as it does in trackDisputeSend.
        map.put("prop62", reason);
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Reason : ok");
    }
    

    public static void trackDisputeSend(String reason, String comment) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prop62", reason);
        // An empty or null comment is sent as the text "NULL", so prop59 always has a value. For
        // example, comment "" sends "NULL" and comment "late" sends "late".
        map.put("prop59", TextUtils.isEmpty(comment) ? "NULL" :comment);
        
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "ReturnDisputes : Raise dispute : send");
    }

    public static void trackGotIt() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, "Returns : Delivered : Got it");
    }

    // Reports the previous and the new filter, then remembers the new one
    public static void trackFilter(String filter, int statusCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Joins the previous and new filter with an underscore. After a reset, filter "Date" sends
        // "NULL_Date" and becomes the previous value, so a following call with "Type" sends
        // "Date_Type".
        map.put("prop10", ReturnsAnalytics.previousFilter+"_"+filter);
        String action = String.format(Locale.US, "Returns: %s : Filter", statusName(statusCode));

        try{
        AnalyticsTracker.getInstance().trackActionDefault(map, action);
        }catch (Exception e){
            e.printStackTrace();
        }
        ReturnsAnalytics.previousFilter = filter;
    }

    public static void trackFilterClear(int statusCode) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Uses the same status lookup as the filter event, so an unknown code formats as "Returns:
        // null : FilterClear".
        String action = String.format(Locale.US, "Returns: %s : FilterClear", statusName(statusCode));
        AnalyticsTracker.getInstance().trackActionDefault(map, action);

    }
    

    public static void trackQueryDetailsLanding() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(map, "ReturnDisputes : QueryDetails : landing");
        
    }
    
    public static void trackQueryReply() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, "ReturnDisputes : QueryDetails : Reply");
    }
    
    public static void trackQueryWithdraw() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, "ReturnDisputes : QueryDetails : Withdraw");
    }
    
    public static void trackDetailsBack() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(map, "ReturnDisputes : details : back");
    }
    
    public static void trackDisputesLanding() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(map, "Returns : Disputes landing");
    }
    
    public static void trackPaginationDisputes() {
        
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Unlike trackPagination, this event name is fixed and takes no status.
        AnalyticsTracker.getInstance().trackActionDefault(map,
                "Returns : pagination : disputes");
    }

    public static void trackQueryScroll() {
        HashMap<String, Object> map= new HashMap<String, Object>();
         AnalyticsTracker.getInstance().trackActionDefault(map, "ReturnDisputes : QueryDetails : scroll");
        
    }

    public static void trackDetailsClose() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sent as a state, like the details track event below, rather than as an action.
        AnalyticsTracker.getInstance().trackState(map, "Returns : details : close");
        
    }
    
    public static void trackDetailsTrack() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(map, "Returns : Details : track");
    }

    /**
     * Codes 0 to 3 are the values ReturnsUtils.statusCode gives for INTRANSIT, UNDELIVERED,
     * DELIVERED and ACCEPTED, with ACCEPTED labelled "Completed". Code 4 adds "Disputes". The -1
     * that statusCode returns for unknown statuses, and any other code, gives null here.
     */
    private static String statusName(int statusCode) {
        String statusName;
        switch (statusCode) {
        case 0:
            statusName = "In-Transit";
            break;
        case 1:
            statusName = "Undelivered";
            break;
        case 2:
            statusName = "Delivered";
            break;
        case 3:
            statusName = "Completed";
            break;
        case 4:
            statusName = "Disputes";
            break;
        default:
            statusName = null;
            break;
        }
        return statusName;
    }
}
