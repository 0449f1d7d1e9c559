/*
 * Sends catalog and add-product events to the shared AnalyticsTracker: each static method fills a
 * map of numbered prop keys with its arguments and calls trackState with a fixed state name. The
 * only state shared between calls is the last SERP filter, which trackSerpFilter reads and then
 * overwrites and resetFilter returns to its starting text. trackAddItemSuccess also executes a
 * TrackMetricApi request after tracking its state.
 */
package com.ixsavio.seller.catalog.helper;

import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class ProductAnalyticsTracker {

    /**
     * Previous filter reported by trackSerpFilter; it starts as the text NULL, so the first report
     * after class load or a reset begins with NULL_.
     */
    private static String lastFilter = "NULL";

    /**
     * Restores the starting text, so the next trackSerpFilter report pairs NULL with its filter
     * instead of with the filter last sent.
     */
    public static void resetFilter() {
        lastFilter = "NULL";
    }

    public static void trackBarcodeSearch(String skuCode,
                                          String barcode) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop20", skuCode);
        data.put("prop62", barcode);
        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Search : Barcode");
    }

    /**
     * prop21 carries the error text here, while trackAddItemSubmit uses the same key for the
     * price.
     */
    public static void trackAddItemFailure(String error) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("prop21", error);
        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Add Item : Failure");
    }


    /**
     * Sends an empty map, so only the state name identifies the event; the other argument-free
     * methods below work the same way.
     */
    public static void trackAddItemLanding() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Add Item : Landing");
    }

    public static void trackShowBreakup() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Add Item : Show Breakup");
    }

    public static void trackAddItemSubmit(String title,
                                          String price) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("prop55", title);
        data.put("prop21", price);
        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Add Item : Submit");
    }

    /**
     * Only the linked account id goes into the analytics map; the shipping SLA is passed only to
     * the metric call.
     */
    public static void trackAddItemSuccess(String linkedAccountId,
                                           String shippingSla) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop55", linkedAccountId);
        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Add Item : Success");

        // Builds and executes the metric request after the state is tracked, with the last two
        // arguments left null.
        TrackMetricApi.create("AddProduct : Add Item : Success", shippingSla, null, null).execute();


    }

    public static void trackInStockAddProduct() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : InStock : AddProduct");
    }

    public static void trackInactiveAddProduct() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Inactive : AddProduct");
    }

    /**
     * Both arguments are joined into the state name rather than placed in the map, so each
     * fragment and product pair is tracked as its own state.
     */
    public static void trackTrackListing(String fragment, String productName) {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Track Listing  : " + fragment + " : " + productName);
    }

    public static void trackListingStatusAddProduct() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status : AddProduct");
    }

    public static void trackListingStatusDetail(String title) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop26", title);

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status : Detail");
    }

    public static void trackListingStatusDetailLanding(String name) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop26", name);
        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status Detail : Landing");

    }

    public static void trackMoreDetail() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status Detail : More detail");
    }

    public static void trackListingStatusDetailBreakup() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status Detail : Show Breakup");

    }

    /**
     * The count is boxed to an Integer under prop63, the same key that trackMultiVariantLanding
     * and trackSerpLanding use for their counts.
     */
    public static void trackListingStatusLanding(int totalAccounts) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop63", totalAccounts);
        AnalyticsTracker.getInstance().trackState(data, "Catalog : Listing Status : Landing");
    }

    public static void trackMultiVariantAdd() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : MultiVariant : Add");
    }

    public static void trackMultiVariantLanding(int totalAccounts) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop63", totalAccounts);
        AnalyticsTracker.getInstance().trackState(data, "AddProduct : MultiVariant : Landing");
    }

    public static void trackOosAddProduct() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "Catalog : OOS : AddProduct");
    }

    public static void trackClearAllSearch() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Search : Clear All");

    }

    public static void trackRecentSearch(String name) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop20", name);

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Search : Recent");

    }

    public static void trackSearchTextbox(String search) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop20", search);

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : Search : Textbox");

    }

    /**
     * Reports the change from the previous filter to this one as a single prop10 value; for
     * example, after resetFilter the filter Brand sends NULL_Brand, and a following Price sends
     * Brand_Price.
     */
    public static void trackSerpFilter(String filter) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("prop10", lastFilter + "_" + filter);

        // Any exception thrown by the tracker is printed and swallowed, so the method still goes
        // on to record the new filter.
        try {
            AnalyticsTracker.getInstance().trackState(data, "AddProduct : SERP : Filter");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Updated after reporting, so the filter just sent becomes the left half of the next pair.
        lastFilter = filter;
    }

    public static void trackSerpFilterClear() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : SERP : FilterClear");

    }

    public static void trackSerpLanding(int totalAccounts) {
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("prop63", totalAccounts);

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : SERP : Landing");
    }

    /**
     * Like the other argument-free methods, this event carries no props.
     */
    public static void trackSerpPagination() {
        HashMap<String, Object> data = new HashMap<String, Object>();

        AnalyticsTracker.getInstance().trackState(data, "AddProduct : SERP : Pagination");

    }

}
