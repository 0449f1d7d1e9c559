package com.ixsavio.seller.qms.helper;

import android.text.TextUtils;

import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrappers sending QMS screen states and actions to AnalyticsTracker; prop numbers are the
 * keys the tracker receives, so renaming them changes what is reported.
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

    public static void trackFilterApply(String displayName, String searchText) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // Null arguments become the text "null" in the joined value, e.g. "Status_null".
        contextData.put("prop10", (displayName + "_" + searchText));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: FilterApply");

    }

    public static void trackFilterClear() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: FilterClear");
    }

    /**
     * queryType is accepted but not sent.
     */
    public static void trackResponseHeader(QMSHomeFragment.QUERY_TYPE queryType) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Detail View : Response Header");
    }

    /**
     * queryType and position are accepted but not sent.
     */
    public static void trackDetailView(QMSHomeFragment.QUERY_TYPE queryType, int position) {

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
     * queryId is accepted but not sent.
     */
    public static void trackSubcategoryOpen(String queryId) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Subcategory : Open");
    }

    public static void trackSubcategory(String category) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Subcategory");
    }

    public static void trackSubcategoryProblemArea(String subcategory, String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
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

    public static void trackAddAttachment(String size) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop62", size);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : Add Attachment");

    }

    public static void trackFilter() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Filter");
    }

    public static void trackFaqCategory(String category) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category");

    }

    public static void trackFaqCategoryBack(String category, String subcategory) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category : Back");
    }

    public static void trackFaqCategoryExpand(String category) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category  : Expand");
    }

    public static void trackFaqStillPuzzled(String category, String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop59", category);
        contextData.put("prop60", problemArea);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : FAQ Category  : Still puzzled");
    }

    /**
     * category is accepted but not sent.
     */
    public static void trackProblemFaq(String category) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Problem FAQ");
    }

    public static void trackProblemFaqExpand(String category) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Problem FAQ : Expand");
    }

    /**
     * proBlemArea is accepted but not sent; prop61 here joins category and subcategory, unlike
     * other prop61 uses, which join subcategory and problem area.
     */
    public static void trackProblemFaqGoBack(String category, String subcategory, String proBlemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop61", (category + "_" + subcategory));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : Problem FAQ : Go back");
    }

    public static void trackProblemFaqSubmit(String category, String subcategory, String proBlemArea) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop61", (category + "_" + subcategory));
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

    public static void trackNewQuery(String queryNumber) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query: New query");
    }

    public static void trackClickToConnectSubmit() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Click to Connect : Submit Click to Connect");
    }

    /**
     * attachmentCount is accepted but not sent.
     */
    public static void trackNewQuerySubmit(int attachmentCount,
                                           String attachmentSize,
                                           String category,
                                           String subcategory,
                                           String problemArea) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop62", attachmentSize);
        // Empty or null values are sent as the literal "NULL", so the joined prop61 always has two
        // parts, e.g. "NULL_Refund".
        contextData.put("prop59",TextUtils.isEmpty(category)?"NULL":category);
        contextData.put("prop61",(TextUtils.isEmpty(subcategory)?"NULL":subcategory)+ "_" + (TextUtils.isEmpty(problemArea)?"NULL":problemArea));
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : OnSubmit");
    }
    /**
     * Uses the same action name as trackNewQuerySubmit but without prop62, so the two are reported
     * as the same event.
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
        contextData.put("prop21", error);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query : New : Upload Error");
    }

    public static void trackQueryTypeSelect(QMSHomeFragment.QUERY_TYPE queryType) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        // Any type other than OPEN, including null, is reported as Closed.
        if (queryType == QMSHomeFragment.QUERY_TYPE.OPEN) {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Open : Select");
        } else {
            AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Closed : Select");
        }
    }

    public static void trackRecentQuerySelect(String recentCategoryName) {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Query: Search : RecentQuery");
    }

    public static void trackReply() {

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(contextData, "Query : Detail View : Reply");
    }

    /**
     * queryId goes in as an Integer object, not as text.
     */
    public static void trackSerpClosed(String Category, Integer queryId) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop20", Category);
        contextData.put("prop63", queryId);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : SERP : Closed");
    }

    public static void trackSerpOpen(String Category, Integer queryId) {

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop20", Category);
        contextData.put("prop63", queryId);
        AnalyticsTracker.getInstance().trackState(contextData, "Query : SERP : open");
    }

}
