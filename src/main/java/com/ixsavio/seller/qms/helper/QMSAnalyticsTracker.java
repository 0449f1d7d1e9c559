/*
 * Sends query screen events to the app's AnalyticsTracker singleton. Each method builds a new map
 * of context data, in some cases filled with values under keys such as prop59 or prop61. It then
 * records either a state, for screens shown, or a default action, for taps, under a fixed literal
 * name. The class keeps no state, so calls can come in any order.
 */
package com.ixsavio.seller.qms.helper;

import android.text.TextUtils;

import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Event names are sent as literal text, so any change in spacing or case produces a different
 * event name.
 */
public class QMSAnalyticsTracker {

    public static void trackWithdrawQuery() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Detail View : Withdraw Queries");
    }

    public static void trackClosedQueries() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query: Closed");
    }

    public static void trackFilterApply(String previousSelection, String currentSelection) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop10 joins the two selections with an underscore, so "Open" and "Closed" give
        // "Open_Closed"; a null side becomes the text "null".
        contextData.put("prop10", (previousSelection + "_" + currentSelection));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: FilterApply");

    }

    public static void trackFilterClear() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: FilterClear");
    }

    /**
     * Records the same action whatever queryType is, with an empty map.
     */
    public static void trackResponseHeader(QMSHomeFragment.QUERY_TYPE queryType) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Detail View : Response Header");
    }

    /**
     * queryType and historyCount are accepted but not sent.
     */
    public static void trackDetailView(QMSHomeFragment.QUERY_TYPE queryType, int historyCount) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query: Detail view");
    }

    public static void trackStatusTooltip() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Status Tooltip");
    }

    public static void trackReopenQuery() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Detail View : Reopen Query");
    }

    public static void trackAttachmentDownload() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Detail View : Attachment Download");
    }

    public static void trackHomePagination() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Home : Pagination");
    }

    /**
     * subcategoryName is accepted but not sent.
     */
    public static void trackSubcategoryOpen(String subcategoryName) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Subcategory : Open");
    }

    /**
     * Sends an empty map, so the subcategory argument does not reach the event.
     */
    public static void trackSubcategory(String subcategory) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Subcategory");
    }

    public static void trackSubcategoryProblemArea(String subcategory, String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop61 joins subcategory and problem area with an underscore, for example "Payments" and
        // "Refund" give "Payments_Refund".
        contextData.put("prop61", (subcategory + "_" + problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Subcategory : Problem Area");
    }

    public static void trackClickToConnect() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Click to Connect : Click");
    }

    public static void trackHome() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Home");
    }

    public static void trackRaiseQuery() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Raise a Query");
    }

    public static void trackAddAttachment(String source) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // The source goes into prop62 unchanged, null included, with no "NULL" substitution.
        contextData.put("prop62", source);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : Add Attachment");

    }

    public static void trackFilter() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Filter");
    }

    public static void trackFaqCategory(String category) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop59 carries the category name in every FAQ category event below.
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category");

    }

    /**
     * Only the category reaches prop59; clickCount is not put in the map.
     */
    public static void trackFaqCategoryBack(String category, String clickCount) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category : Back");
    }

    public static void trackFaqCategoryExpand(String category) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        // This name and the "Still puzzled" name contain a double space before the last colon.
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category  : Expand");
    }

    public static void trackFaqStillPuzzled(String category, String clickCount) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        // prop60 carries the click count as text alongside the category.
        contextData.put("prop60", clickCount);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category  : Still puzzled");
    }

    /**
     * problemArea is accepted but not sent.
     */
    public static void trackProblemFaq(String problemArea) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Problem FAQ");
    }

    /**
     * Records the expand state with an empty map; problemArea is not sent.
     */
    public static void trackProblemFaqExpand(String problemArea) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Problem FAQ : Expand");
    }

    /**
     * clickCount is accepted but not sent; prop61 joins subcategory and problem area.
     */
    public static void trackProblemFaqGoBack(String subcategory, String problemArea, String clickCount) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop61", (subcategory + "_" + problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Problem FAQ : Go back");
    }

    public static void trackProblemFaqSubmit(String subcategory, String problemArea, String clickCount) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        // Builds the same prop61 value as the Go back event and differs only in the action name.
        contextData.put("prop61", (subcategory + "_" + problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Problem FAQ : Submit Query");
    }

    public static void trackSearchClear() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Search : clear");
    }

    public static void trackSearch() {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query: Search");
    }

    public static void trackSelectCategory(String category) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query: Select a Category");
    }

    /**
     * The state is recorded with an empty map; flowType does not affect it.
     */
    public static void trackNewQuery(String flowType) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query: New query");
    }

    public static void trackClickToConnectSubmit() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Click to Connect : Submit Click to Connect");
    }

    /**
     * attachmentCount is not put in the map. TextUtils.isEmpty counts null and "" as empty, so
     * category "" with subcategory "Payments" and problemArea null gives prop59 "NULL" and prop61
     * "Payments_NULL".
     */
    public static void trackNewQuerySubmit(int attachmentCount,
                                           String attachmentSource,
                                           String category,
                                           String subcategory,
                                           String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop62 keeps the raw attachment source, which may be null.
        contextData.put("prop62", attachmentSource);
        contextData.put("prop59",TextUtils.isEmpty(category)?"NULL":category);
        contextData.put("prop61",(TextUtils.isEmpty(subcategory)?"NULL":subcategory)+ "_" + (TextUtils.isEmpty(problemArea)?"NULL":problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : OnSubmit");
    }
    /**
     * Uses the same action name as trackNewQuerySubmit, and the two events differ only in whether
     * prop62 is present.
     */
    public static void trackNewQuerySubmitSummary(String category,
                                           String subcategory,
                                           String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59",TextUtils.isEmpty(category)?"NULL":category);
        contextData.put("prop61",(TextUtils.isEmpty(subcategory)?"NULL":subcategory)+ "_" + (TextUtils.isEmpty(problemArea)?"NULL":problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : OnSubmit");
    }

    public static void trackSubmitSuccess() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : Submit Successful");
    }

    public static void trackUploadError(String error) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // prop21 carries the error text as given.
        contextData.put("prop21", error);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : Upload Error");
    }

    public static void trackQueryTypeSelect(QMSHomeFragment.QUERY_TYPE queryType) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        // OPEN records the open select action; any other value, null included, records the closed
        // one.
        if (queryType == QMSHomeFragment.QUERY_TYPE.OPEN) {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Open : Select");
        } else {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Closed : Select");
        }
    }

    /**
     * Records a fixed action with an empty map; recentCategoryName is not sent.
     */
    public static void trackRecentQuerySelect(String recentCategoryName) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Search : RecentQuery");
    }

    public static void trackReply() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Detail View : Reply");
    }

    /**
     * queryCount goes in as an Integer object, not as text.
     */
    public static void trackSerpClosed(String searchText, Integer queryCount) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop20", searchText);
        contextData.put("prop63", queryCount);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : SERP : Closed");
    }

    /**
     * Same keys as trackSerpClosed; only the state name differs, with "open" in lower case.
     */
    public static void trackSerpOpen(String searchText, Integer queryCount) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop20", searchText);
        contextData.put("prop63", queryCount);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : SERP : open");
    }

}
