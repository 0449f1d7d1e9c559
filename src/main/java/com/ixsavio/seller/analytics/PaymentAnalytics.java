/*
 * Static helpers that report payment-screen views and taps to the shared AnalyticsTracker. Each
 * method builds a new property map and makes one call with a fixed label: trackState for screen
 * landings (the STATE_ labels) or trackActionDefault for taps (the TAP_ labels). A few methods add
 * one property first: prop62 holds a payment cycle, prop54 a report id prefixed with an
 * underscore, and prop21 a TDS failure value. No state is kept between calls.
 */
package com.ixsavio.seller.analytics;

import java.util.HashMap;
import java.util.Map;

import com.ixsavio.seller.utils.AnalyticsTracker;

public class PaymentAnalytics {

    /**
     * Screen-view labels, passed to trackState exactly as written, leading spaces included.
     */
    private static final String STATE_PAYMENTS = "Payments";
    private static final String STATE_COMMISSION = " Commission & Invoices :Landing";
    private static final String STATE_PAYMENTS_LANDING = " Payments : Landing";
    private static final String STATE_REPORT = "Payments : Report : Landing";
    private static final String STATE_TDS_LANDING = "Query : TDS redirection landing";
    private static final String STATE_SETTLED_LANDING = "Payments : Settled COD/NCOD transactions : Landing";
    private static final String STATE_UNSETTLED_LANDING = "Payments : Unsettled COD/NCOD transactions : Landing";
    private static final String STATE_PAYMENT_HISTORY = "Payments : Listings : Details : History";
    private static final String STATE_BREAKUP = "Payments : Listings : Details : Show breakup";

    /**
     * Tap labels for trackActionDefault. Changing any character of a string, trailing spaces
     * included, changes the name the tracker receives.
     */
    private static final String TAP_PAYMENTS_LISTING_QUERY = "Payments : Listings : Query ";
    private static final String TAP_COMMISSION = "Commission & Invoices : tap";
    private static final String TAP_CYCLE_TOOLTIP = "Payments : Cycle tooltip";
    private static final String TAP_PAYMENTS_PAGINATION = "Payments : pagination";
    private static final String TAP_REPORT_DOWNLOAD = "Payments : Report : Download";
    private static final String TAP_REPORT_EMAIL = "Payments : Report : email";
    private static final String TAP_PAYMENTS_UPLOAD_TDS = "Payments : UploadTDS";
    private static final String TAP_SETTLED_TAP = "Payments : Settled COD/NCOD transactions :tap";
    private static final String TAP_UNSETTLED_TAP = "Payments : Unsettled COD/NCOD transactions : tap";
    private static final String TAP_UNSETTLED_TOOLTIP = "Payments : Unsettled COD/NCOD transactions : tooltip";
    private static final String TAP_PAYMENTS_ON_HOLD = "Payments : on Hold ";
    private static final String TAP_PAYMENTS_LISTING_COD_WALLET_ICON = "Payments : Listings : Cod/wallet icon";

    /**
     * Tap labels for the payment details and breakup screens, plus the two TDS query outcomes.
     */
    private static final String TAP_PAYMENTS_DETAILS_QUERY = "Payments : Listings : Details : Query";
    private static final String TAP_PAYMENTS_DETAILS_COLLAPSE = "Payments : Listings : Details : Collapse";
    private static final String TAP_PAYMENTS_DETAILS_SCROLL = "Payments : Listings : Details : scroll";
    private static final String TAP_PAYMENTS_DETAILS_COD_WALLET_ICON = "Payments : Listings : Details : Cod/wallet icon";
    private static final String TAP_PAYMENTS_DETAILS_SHOW_BREAKUP_TAB_CHANGE = "Payments : Listings : Details : Show breakup-tab change";
    private static final String TAP_PAYMENTS_DETAILS_CLOSE_BREAKUP = "Payments : Listings : Details : Close breakup screen";
    private static final String TAP_TDS_SUCCESS = "Query : TDS Success";
    private static final String TAP_TDS_FAILURE = "Query : TDS Failure ";



    /**
     * Reports the top-level Payments view; the empty map means only the label is sent.
     */
    public static void trackPaymentsScreen(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_PAYMENTS);
    }

    public static void trackCommissionLanding(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_COMMISSION);
    }

    /**
     * Tap counterpart of trackCommissionLanding, reported as an action rather than a state.
     */
    public static void trackCommissionTap(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_COMMISSION);
    }

    public static void trackCycleTooltip(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_CYCLE_TOOLTIP);
    }



    /**
     * Sends a different label from trackPaymentsScreen, so the two views are counted separately.
     */
    public static void trackPaymentsLanding(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_PAYMENTS_LANDING);
    }

    public static void trackPaymentsListingQuery(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_LISTING_QUERY);
    }

    public static void trackPagination(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_PAGINATION);
    }

    public static void trackReportLanding(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_REPORT);
    }

    /**
     * TDS redirection view, reported as a state. The matching outcomes are sent as actions by
     * trackTdsSuccess and trackTdsFailure.
     */
    public static void trackTdsRedirectionLanding(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_TDS_LANDING);
    }

    /**
     * The cycle goes under prop62, so trackSettledLanding("C1") sends {prop62=C1} with the settled
     * landing label. A null cycle is stored as a null value, which HashMap allows.
     */
    public static void trackSettledLanding(String cycle){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop62", cycle);
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_SETTLED_LANDING);
    }

    public static void trackSettledTap(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_SETTLED_TAP);
    }

    /**
     * Uses the same prop62 cycle property as the settled landing, under the unsettled label.
     */
    public static void trackUnsettledLanding(String cycle){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop62", cycle);
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_UNSETTLED_LANDING);
    }
    public static void trackUnsettledTap(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_UNSETTLED_TAP);
    }
    public static void trackUnsettledTooltip(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_UNSETTLED_TOOLTIP);
    }
    public static void trackPaymentsOnHold(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_ON_HOLD);
    }

    /**
     * History is reported as a screen view under the listing details path.
     */
    public static void trackPaymentsDetailsHistory(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_PAYMENT_HISTORY);
    }
    public static void trackListingCodWalletIcon(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_LISTING_COD_WALLET_ICON);
    }

    public static void trackPaymentsDetailsQuery(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_QUERY);
    }
    public static void trackPaymentsDetailsCollapse(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_COLLAPSE);
    }
    public static void trackPaymentsDetailsScroll(String cycle){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_SCROLL);
    }
    public static void trackPaymentsDetailsCodWalletIcon(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_COD_WALLET_ICON);
    }
    /**
     * Show breakup is reported as a state, while the tab change and close methods below report
     * actions within it.
     */
    public static void trackBreakup(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(customProps,
                STATE_BREAKUP);
    }
    public static void trackBreakupTabChange(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_SHOW_BREAKUP_TAB_CHANGE);
    }
    public static void trackCloseBreakup(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_DETAILS_CLOSE_BREAKUP);
    }


    /**
     * The int id is joined to an underscore by string concatenation, so reportId 7 becomes "_7"
     * under prop54.
     */
    public static void trackReportDownload(int reportId){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop54", "_" + reportId);
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_REPORT_DOWNLOAD);
    }
    /**
     * A String id gets the same prefix: "12" becomes "_12", and null becomes "_null" through Java
     * string concatenation.
     */
    public static void trackReportEmail(String reportId){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop54", "_" + reportId);
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_REPORT_EMAIL);
    }
    /**
     * Sends the same label and property as trackReportDownload, for callers that hold the id as a
     * String, so both count under one action name.
     */
    public static void trackReportDownloadWithId(String reportId){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop54", "_" + reportId);
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_REPORT_DOWNLOAD);
    }

    public static void trackTdsUpload(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_PAYMENTS_UPLOAD_TDS);
    }

    /**
     * The success tap sends no properties, while the failure tap below carries its detail in
     * prop21.
     */
    public static void trackTdsSuccess(){
        HashMap<String, Object> customProps = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_TDS_SUCCESS);
    }
    /**
     * The value goes under prop21 unchanged, attached to the TDS failure label.
     */
    public static void trackTdsFailure(String value){
        Map<String, Object> customProps = new HashMap<>();
        customProps.put("prop21", value);
        AnalyticsTracker.getInstance().trackActionDefault(customProps,
                TAP_TDS_FAILURE);

    }

}
