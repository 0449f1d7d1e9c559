/*
 * Turns catalog screen events into analytics calls. Each tracking method builds a new key-value
 * map, fills numbered prop or evar keys with caller values joined by underscores (pipes in one
 * place), and passes it with a fixed label to the AnalyticsTracker singleton through trackState,
 * trackActionDefault, trackAction or trackActionPending. Methods are grouped by catalog tab
 * (InStock, OOS, Inactive), product page, search, favourites, listing status and ledger, and none
 * returns a value. The only state kept between calls is lastValue, which the three tab filter
 * methods read and then overwrite, and which resetLastValue restores. The save-complete method
 * also creates TrackMetricApi metrics when price or inventory changed.
 */
package com.ixsavio.seller.catalog.helper;

import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers never create an instance, and each call looks up
 * AnalyticsTracker.getInstance() when it runs.
 */
public class CatalogTracker {

    /**
     * Previous filter value, shared by trackInStockFilter, trackOosFilterEvent and
     * trackInactiveFilter; it starts as the text "NULL" and goes back to it only through
     * resetLastValue.
     */
    private static String lastValue = "NULL";

    /**
     * Sends the tab landing state with the item count; the OOS, Inactive and Favourite landing
     * methods follow the same pattern.
     */
    public static void trackInStockLanding(int count) {
        Map<String, Object> context = new HashMap<>();
        // Concatenating with an empty string turns the int into text, so a count of 25 is stored
        // as "25" and 0 as "0".
        context.put("prop63", "" + count);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : InStock : Landing");
    }

    /**
     * Records opening a product from the InStock list, keyed by sku and list position.
     */
    public static void trackInStockPdp(String pos, String sku) {
        Map<String, Object> context = new HashMap<>();
        // Only the first two slots carry data and the last four are the fixed text "NULL", so sku
        // "ABC" at position "3" gives "ABC_3_NULL_NULL_NULL_NULL"; a null sku or pos becomes the
        // text "null" through concatenation.
        context.put("prop56", sku + "_" + pos + "_" + "NULL" + "_" + "NULL" + "_" + "NULL" + "_" + "NULL");
        AnalyticsTracker.getInstance().trackActionDefault(context,"Catalog : InStock : PDP");
    }

    public static void trackInStockSort(String sortValue, String orderValue) {
        Map<String, Object> context = new HashMap<>();
        // Sort field and order are joined with one underscore, so "price" and "asc" give
        // "price_asc".
        context.put("prop9",sortValue+"_"+orderValue);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : InStock : Sort");

    }

    /**
     * Sends the previous and current filter as one value, then remembers the current one for the
     * next filter call from any tab.
     */
    public static void trackInStockFilter(String filterValue) {
        Map<String, Object> context = new HashMap<>();
        try{
        // With lastValue at its start value, filtering by "brand" sends "NULL_brand"; a following
        // call with "price" sends "brand_price".
        context.put("prop10", lastValue + "_"+filterValue);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : InStock : Filter");
        }catch (Exception e){
            // Any exception from the tracker is printed and swallowed, so a failed send does not
            // reach the caller.
            e.printStackTrace();
        }
        // This update sits after the catch, so lastValue advances even when the send above threw.
        lastValue=filterValue;
    }

    public static void trackInStockFilterClear() {
        // Clearing filters sends an empty map and leaves lastValue unchanged, so the next filter
        // event still carries the value chosen before the clear.
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : InStock : FilterClear");
    }

    public static void trackInStockSearch() {
        // Search and pagination go through trackActionDefault, while landing, sort, filter and
        // favourite toggle go through trackState; the OOS and Inactive groups below keep the same
        // split.
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : InStock : Search");
    }


    public static void trackInStockPagination() {
        Map<String, Object> context = new HashMap<>();
        // No context values are added, so only the label tells InStock pagination apart from OOS
        // and Inactive pagination.
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : InStock : Pagination");

    }

    public static void trackInStockFavouriteToggle() {
        Map<String, Object> context = new HashMap<>();
        // Sends an empty map; the favourite state is not included, unlike trackPdpFavourite, which
        // picks an On or Off label.
        AnalyticsTracker.getInstance().trackState(context , "Catalog : InStock : Favourite Toggle");

    }

    //Catalog : OOS

    public static void trackOosLanding(int count) {
        // Same count format as the InStock landing, under the OOS label.
        Map<String, Object> context = new HashMap<>();
        context.put("prop63", "" + count);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : OOS : Landing");
    }

    public static void trackOosPdp(String pos, String sku) {
        Map<String, Object> context = new HashMap<>();
        // Same six-slot sku_pos_NULL_NULL_NULL_NULL format as trackInStockPdp.
        context.put("prop56", sku + "_" + pos + "_" + "NULL" + "_" + "NULL" + "_" + "NULL" + "_" + "NULL");
        AnalyticsTracker.getInstance().trackActionDefault(context,"Catalog : OOS : PDP");
    }

    public static void trackOosSortSerp(String sortValue, String orderValue) {
        // Sends the same sortValue_orderValue prop9 value as the InStock sort, under the OOS Sort
        // label.
        Map<String, Object> context = new HashMap<>();
        context.put("prop9",sortValue+"_"+orderValue);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : OOS : Sort");

    }

    /**
     * Reads and overwrites the same lastValue as the InStock and Inactive filters, so filtering
     * "brand" on InStock and then "size" on OOS sends "brand_size" unless resetLastValue runs in
     * between.
     */
    public static void trackOosFilterEvent(String filterValue) {
        Map<String, Object> context = new HashMap<>();
   
        // The value is built before the try block here, so only the tracker call is guarded.
        context.put("prop10", lastValue + "_"+filterValue);
        try{
            AnalyticsTracker.getInstance().trackState(context,
                    "Catalog : OOS : Filter");}
        catch (Exception e){
            e.printStackTrace();
        }
        // Updated after the catch, so even a failed send still advances lastValue.
        lastValue=filterValue;
    }


    public static void trackOosFilterClear() {
        // Like the InStock clear, it sends an empty map and does not reset lastValue.
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : OOS : FilterClear");
    }

    public static void trackOosSearch() {
        Map<String, Object> context = new HashMap<>();
        // Empty-context action, told apart from the InStock and Inactive searches only by its
        // label.
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : OOS : Search");
    }


    public static void trackOosPagination() {
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : OOS : Pagination");

    }

    public static void trackOosFavouriteToggle() {
        Map<String, Object> context = new HashMap<>();
        // Empty map, sent as a state like the other tab favourite toggles.
        AnalyticsTracker.getInstance().trackState(context , "Catalog : OOS : Favourite Toggle");

    }

    ///Catalog : InActive

    public static void trackInactiveLanding(int count) {
        Map<String, Object> context = new HashMap<>();
        // Same count-to-text conversion as the other landing methods, under the Inactive label.
        context.put("prop63", "" + count);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : Inactive : Landing");
    }

    public static void trackInactivePdp(String pos, String sku) {
        Map<String, Object> context = new HashMap<>();
        // Same sku_pos_NULL_NULL_NULL_NULL format as the other tab product opens.
        context.put("prop56", sku + "_" + pos + "_" + "NULL" + "_" + "NULL" + "_" + "NULL" + "_" + "NULL");
        AnalyticsTracker.getInstance().trackActionDefault(context,"Catalog : Inactive : PDP");
    }


    public static void trackInactiveSort(String sortValue, String orderValue) {
        Map<String, Object> context = new HashMap<>();
        // prop9 carries sortValue_orderValue, the same as the other two tabs.
        context.put("prop9",sortValue+"_"+orderValue);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Inactive : Sort");

    }

    /**
     * Third user of the shared lastValue, so its previous-value half may come from a filter
     * applied on another tab.
     */
    public static void trackInactiveFilter(String filterValue) {
        Map<String, Object> context = new HashMap<>();

        // Built before the try, as in the OOS variant; a later value such as "color" after "brand"
        // sends "brand_color".
        context.put("prop10", lastValue + "_"+filterValue);
        try{
            AnalyticsTracker.getInstance().trackState(context,
                    "Catalog : Inactive : Filter");}
        catch (Exception e){
            e.printStackTrace();
        }
        // Runs whether or not the tracker threw, keeping the chain of previous values moving.
        lastValue=filterValue;
    }


    public static void trackInactiveFilterClear() {
        // Empty map; the last filter value stays in lastValue after this call.
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : Inactive : FilterClear");
    }

    public static void trackInactiveSearch() {
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : Inactive : Search");
    }


    public static void trackInactivePagination() {
        Map<String, Object> context = new HashMap<>();
        // Empty-context pagination action for the Inactive tab.
        AnalyticsTracker.getInstance().trackActionDefault(context , "Catalog : Inactive : Pagination");

    }

    public static void trackInactiveFavouriteToggle() {
        Map<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(context , "Catalog : Inactive : Favourite Toggle");

    }


    ///Catalog : PDP

    public static void trackPdpLanding(String homePage,String prductCategory,String subcategory,String prductCategorySubcategory,String prductCategorySubcategoryBrand,String prductCategoryBrand, String brand, String sku) {
        // Product page landing sends three values: homePage in prop4, the joined category path in
        // prop56 and the sku in prop26.
        Map<String, Object> context = new HashMap<>();
        // Six parts are joined with underscores, so "A","B","C","D","E","F" give "A_B_C_D_E_F";
        // any null part appears as the text "null".
        String evar56 = prductCategory+"_"+subcategory+"_"+prductCategorySubcategory+"_"+prductCategorySubcategoryBrand+"_"+prductCategoryBrand+"_"+brand;
        context.put("prop4",homePage);
        context.put("prop56",evar56);
        // prop26 is also written by trackPdpToggleState with a fulfilment value; the two go out
        // under different labels.
        context.put("prop26",sku);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : PDP : Landing");
    }


    public static void trackPdpNspBreakup() {
        Map<String, Object> context = new HashMap<>();
        // Empty-context action for opening the price breakup.
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : NSPBreakup");
    }

    public static void trackPdpToggleState(String fullfillment) {
        Map<String, Object> context = new HashMap<>();
        // The fulfilment value is sent as-is in prop26 under the Toggle State label.
        context.put("prop26",fullfillment);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : PDP : Toggle State");
    }

    /**
     * Sends the save-complete action with old and new values, then one TrackMetricApi per changed
     * field; SaveType is passed only to those metrics.
     */
    public static void trackPdpSaveComplete(String oldInventory,String newInventory,String oldNS,String newNS,String SaveType) {
        Map<String, Object> context = new HashMap<>();
        // Old and new values are joined as old_new, so a price changing from "100" to "120" sends
        // "100_120" in prop16.
        String nsNS = oldNS+"_" +newNS;
        String invNS = oldInventory+"_" +newInventory;
        context.put("prop16",nsNS);
        context.put("prop27",invNS);
        // The analytics action is sent before the comparisons, so it goes out even if a check
        // below throws.
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : SaveComplete");

        // oldNS must not be null or this check throws NullPointerException; equal strings skip the
        // price metric.
        if(!oldNS.equals(newNS)){
            // The two trailing arguments to create are null; copy() is called right after create
            // on each new metric.
            TrackMetricApi metric = TrackMetricApi.create("Catalog : PDP : PRICE : SaveComplete", SaveType, null, null);
            metric.copy();
        }
        // Checked independently of the price check, so both metrics fire when both change, one
        // fires when only one changes, and neither when nothing changed; oldInventory must not be
        // null.
        if(!oldInventory.equals(newInventory)) {
            TrackMetricApi metric = TrackMetricApi.create("Catalog : PDP : INV : SaveComplete", SaveType, null, null);
            metric.copy();
        }
    }

    /**
     * Sends the same prop16 and prop27 old_new pairs as the save-complete method, but only the
     * analytics action and no metrics.
     */
    public static void trackPdpSave(String oldInventory,String newInventory,String oldNS,String newNS) {
        Map<String, Object> context = new HashMap<>();
        String nsNS = oldNS+"_"+newNS;
        String invNS = oldInventory+"_"+newInventory;
        context.put("prop16",nsNS);
        context.put("prop27",invNS);
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : Save");
    }

    /**
     * Adds the failure reason in prop21 alongside the same old_new pairs used by the save methods.
     */
    public static void trackPdpSaveFail(String reason ,String oldInventony,String newInventony , String oldNS,String newNS) {
        Map<String, Object> context = new HashMap<>();
        String nsNS = oldNS+"_"+newNS;
        String invNS = oldInventony+"_"+newInventony;
        context.put("prop21",reason);
        context.put("prop16",nsNS);
        context.put("prop27",invNS);
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : SaveFail");
    }

    /**
     * Sends category_subcategory_brand in prop57 and uses the boolean to choose between the
     * FavouriteOn and FavouriteOff labels.
     */
    public static void trackPdpFavourite(String prductCategory,String subcategory, String brand, boolean is) {
        Map<String, Object> context = new HashMap<>();
        // Three parts joined by underscores, so "Mobiles","Phones","Acme" give
        // "Mobiles_Phones_Acme".
        String evar56 = prductCategory+"_"+subcategory+"_"+brand;
        context.put("prop57",evar56);
        // A true value sends FavouriteOn and false sends FavouriteOff; both send the same context.
        if(is){
            AnalyticsTracker.getInstance().trackState(context,
                    "Catalog : PDP : FavouriteOn");
        }else{
            AnalyticsTracker.getInstance().trackState(context,
                    "Catalog : PDP : FavouriteOff");
        }

    }

    public static void trackPdpShare(String prductCategory,String subcategory, String brand) {
        Map<String, Object> context = new HashMap<>();
        // Same three-part prop57 value as the favourite event, sent as an action rather than a
        // state.
        String evar56 = prductCategory+"_"+subcategory+"_"+brand;
        context.put("prop57",evar56);
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : Share");
    }

    public static void trackPdpShareSubmit(String loggedInUser,String prductCategory,String subcategory, String brand) {
        Map<String, Object> context = new HashMap<>();
        String evar56 = prductCategory+"_"+subcategory+"_"+brand;
        // Share submit adds the logged-in user in prop58 to the same prop57 category path.
        context.put("prop57",evar56);
        context.put("prop58",loggedInUser);
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : Share : Submit");
    }

    public static void trackPdpBlockedQty(String email,String inventory) {
        Map<String, Object> context = new HashMap<>();
        // The email and the inventory text go into separate keys, prop36 and prop63, without being
        // joined.
        context.put("prop36",email);
        context.put("prop63",inventory);
        AnalyticsTracker.getInstance().trackState(context,
                "Catalog : PDP : Blocked Qty");
    }

    public static void trackPdpBack() {
        Map<String, Object> context = new HashMap<>();
        // Empty-context action for leaving the product page.
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : Back");
    }

    public static void trackPdpOtmSubmit() {
        Map<String, Object> context = new HashMap<>();
        // Empty-context action for the OTMSubmit label.
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : OTMSubmit");
    }

    public static void trackPdpBbpOrOtm(boolean flag) {
        Map<String, Object> context = new HashMap<>();
        // The flag picks between the BBP and OTM labels; neither branch adds context values.
        if(flag)
        AnalyticsTracker.getInstance().trackActionDefault(context,
                "Catalog : PDP : BBP");
        else
            AnalyticsTracker.getInstance().trackActionDefault(context,
                    "Catalog : PDP : OTM");
    }

    public static void trackLedgerReport(String loggedInUser,String prductCategorySubcategoryBrand) {
        Map<String, Object> context = new HashMap<>();
        // The user and the category path are joined with an underscore in prop36; the ledger
        // pagination, email and view methods below use the same format.
        context.put("prop36", loggedInUser + "_" + prductCategorySubcategoryBrand );
        AnalyticsTracker.getInstance().trackState(context, "Catalog : PDP : Ledger Report");
    }

    public static void trackLedgerPagination(String loggedInUser,String prductCategorySubcategoryBrand) {
        Map<String, Object> context = new HashMap<>();
        // Same user_path prop36 value as the ledger report, under the pagination label.
        context.put("prop36", loggedInUser + "_" + prductCategorySubcategoryBrand );
        AnalyticsTracker.getInstance().trackState(context, "Catalog : PDP : Ledger Report Pagination");
    }

    public static void trackLedgerReportDateChange(String selectedDate,String startDate,String endDate,String desiredDate) {
            Map<String, Object> context = new HashMap<>();
        // Pipes separate the three groups and an underscore joins the range, so
        // "custom","01","31","15" give "custom|01_31|15".
        context.put("prop10", selectedDate + "|" + startDate+"_"+endDate+"|"+ desiredDate);
            AnalyticsTracker.getInstance().trackState(context,"Catalog : PDP : Ledger Report Date Change");
    }

    public static void trackLedgerReportEmail(String loggedInUser,String prductCategorySubcategoryBrand) {
        Map<String, Object> context = new HashMap<>();
        // Same user_path value, under the ledger email label.
        context.put("prop36", loggedInUser + "_" + prductCategorySubcategoryBrand);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : PDP : Ledger Report Email");
    }

    public static void trackViewOnSnapdeal(String loggedInUser,String prductCategorySubcategoryBrand) {
        Map<String, Object> context = new HashMap<>();
        // Same user_path value, sent as a state under its own view label.
        context.put("prop36", loggedInUser + "_" + prductCategorySubcategoryBrand);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : PDP : View on Snapdeal");
    }
    //Catalog : Search

    public static void trackSearchTextbox(String value){
        Map<String, Object> context = new HashMap<>();
        // Search text goes into prop20 unchanged; the barcode and recent-search methods use the
        // same key and differ only by label.
        context.put("prop20", value);
        AnalyticsTracker.getInstance().trackActionDefault(context, "Catalog : Search : Textbox");
    }

    public static void trackBarcodeSearch(String value){
        Map<String, Object> context = new HashMap<>();
        context.put("prop20", value);
        AnalyticsTracker.getInstance().trackActionDefault(context, "Catalog : Search : Barcode");
    }

    public static void trackRecentSearch(String value){
        Map<String, Object> context = new HashMap<>();
        context.put("prop20", value);
        // The label here has no space before its first colon, and labels are sent exactly as
        // written.
        AnalyticsTracker.getInstance().trackActionDefault(context, "Catalog: Search : Recent");
    }

    public static void trackSearchClearAll(){
        Map<String, Object> context = new HashMap<>();
        // Empty-context action for clearing all searches.
        AnalyticsTracker.getInstance().trackActionDefault(context, "Catalog : Search : Clear All");
    }

    //Catalog : Favourite
    public static void trackFavouriteToggle(){

        Map<String, Object> context = new HashMap<>();
        // Empty-context state for the favourite tab toggle.
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Favourite : Favourite Toggle");
    }

    public static void trackFavouriteLanding(int count){
        Map<String, Object> context = new HashMap<>();
        // Favourite landing sends its item count as text in prop63, like the tab landings.
        context.put("prop63", ""+count);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Favourite : Landing");
    }

    public static void trackFavouritePagination(){
        Map<String, Object> context = new HashMap<>();
        // Favourite pagination is sent through trackState, unlike tab pagination, which uses
        // trackActionDefault.
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Favourite : Pagination");
    }

    //Catalog : Listing Status
    public static void trackListingStatusSearch(){
        Map<String, Object> context = new HashMap<>();
        // Listing-status events go through trackState, including search, unlike the tab searches,
        // which are actions.
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Listing Status : Search");
    }

    public static void trackListingStatusTextbox(String value){
        Map<String, Object> context = new HashMap<>();
        // Search text in prop20, as in the catalog search methods.
        context.put("prop20", value);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Listing Status : Search Textbox");
    }

    public static void trackListingStatusRecent(String value){
        Map<String, Object> context = new HashMap<>();
        // Recent search value in prop20 under its own listing-status label.
        context.put("prop20", value);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Listing Status : Search Recent");
    }

    public static void trackListingStatusClearAll(){
        Map<String, Object> context = new HashMap<>();
        // Empty-context state for clearing listing-status searches.
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Listing Status : Search Clear All");
    }

    public static void trackListingStatusSerpLanding(String queryParam, String forwardIndex){
        Map<String, Object> context = new HashMap<>();
        // Search results landing sends the forward index in prop63 and the query in prop20; the
        // three tab SERP methods below use the same two keys.
        context.put("prop63",forwardIndex);
        context.put("prop20",queryParam);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : Listing Status : SERP Landing");
    }

    //Catalog : InStock : SERP InStock
    public static void trackInStockSerp(String queryParam, String forwardIndex){
        Map<String, Object> context = new HashMap<>();
        // Same prop63 and prop20 pair as the listing-status SERP, under the InStock SERP label.
        context.put("prop63",forwardIndex);
        context.put("prop20",queryParam);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : SERP : InStock");
    }

    //Catalog : OOS : SERP  OOS
    public static void trackOosSerp(String queryParam, String forwardIndex){
        Map<String, Object> context = new HashMap<>();
        // Same two keys, under the OOS SERP label.
        context.put("prop63",forwardIndex);
        context.put("prop20",queryParam);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : SERP : OOS");
    }

    //Catalog : Inactive : SERP  InActive
    public static void trackInactiveSerp(String queryParam, String forwardIndex){
        Map<String, Object> context = new HashMap<>();
        // Same two keys, under the InActive SERP label.
        context.put("prop63",forwardIndex);
        context.put("prop20",queryParam);
        AnalyticsTracker.getInstance().trackState(context, "Catalog : SERP : InActive");
    }


    /**
     * Restores lastValue so the next filter event from any tab starts with the "NULL" prefix
     * again.
     */
    public static void resetLastValue()
    {
       lastValue = "NULL";
    }



    public static void trackBuyerViewInfo()
    {
        // From here on, events carry a section name in evar7 and a short action name as the label,
        // instead of the colon-separated labels above.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Buyer View");
        AnalyticsTracker.getInstance().trackAction(context, "Info View");
    }

    public static void trackListingInfo()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Listing");
        // trackListingInfo sends the same evar7 value and label as trackListingInfoView but uses
        // trackAction, not trackActionPending.
        AnalyticsTracker.getInstance().trackAction(context, "Info View");
    }

    public static void trackListingInfoView()
    {
        // This method and the InStock and Inactive variants below build identical payloads and all
        // call trackActionPending, so the data cannot tell which of them fired.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Listing");
        AnalyticsTracker.getInstance().trackActionPending(context, "Info View");
    }

    public static void trackInStockListingInfoView()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Listing");
        AnalyticsTracker.getInstance().trackActionPending(context, "Info View");
    }

    public static void trackInactiveListingInfoView()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Listing");
        AnalyticsTracker.getInstance().trackActionPending(context, "Info View");
    }

    public static void trackLedgerInfoView()
    {
        Map<String, Object> context = new HashMap<>();
        // The ledger info view uses trackAction, while the listing info views above use
        // trackActionPending.
        context.put("evar7", "Catalog Ledger");
        AnalyticsTracker.getInstance().trackAction(context, "Info View");
    }

    public static void trackLedgerPaginationEvent()
    {
        Map<String, Object> context = new HashMap<>();
        // Shares the "Pagination" label with the InStock pagination events and differs from them
        // only in its evar7 value.
        context.put("evar7", "Catalog Ledger");
        AnalyticsTracker.getInstance().trackAction(context, "Pagination");
    }

    public static void trackDetailInfoView()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Detail");
        AnalyticsTracker.getInstance().trackAction(context, "Info View");
    }

    public static void trackSearchView()
    {
        // This and the InStock and Inactive search view methods below send the same empty map and
        // label through trackActionPending.
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Search View");
    }

    public static void trackInStockSearchView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Search View");
    }

    public static void trackInactiveSearchView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Search View");
    }

    public static void trackFavView()
    {
        HashMap<String, Object> context = new HashMap<>();
        // Pending view events in this block send an empty map; only the label separates them.
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Fav View");
    }

    public static void trackFilterView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Filter View");
    }

    public static void trackSortView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Sort View");
    }

    public static void trackListingView()
    {
        // trackListingView, trackInStockListingView and trackInactiveListingView send identical
        // payloads.
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Listing View");
    }

    public static void trackInStockListingView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Listing View");
    }

    public static void trackInactiveListingView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Listing View");
    }

    public static void trackDetailView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Detail View");
    }

    public static void trackSnapdealView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Snapdeal View");
    }

    public static void trackLedgerView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Ledger View");
    }


    public static void trackSaveAction()
    {
        // The action events in this block, like the view events above, send empty maps through
        // trackActionPending and differ only in label.
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Save Action");
    }

    public static void trackStateToggleAction()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog State Toggle Action");
    }

    public static void trackFavAction()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Fav Action");
    }

    public static void trackShareAction()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Share Action");
    }

    public static void trackLedgerEmailAction()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Ledger Email Action");
    }

    public static void trackProductShare()
    {
        Map<String, Object> context = new HashMap<>();
        // Uses evar7 "Product Share" with the "Growth" label through trackAction.
        context.put("evar7", "Product Share");
        AnalyticsTracker.getInstance().trackAction(context, "Growth");
    }


    public static void trackSearchEvent()
    {
        // trackSearchEvent, trackInStockSearchEvent and trackInactiveSearchEvent all send evar7
        // "Catalog" with the "Search" label, so their events look the same.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog");
        AnalyticsTracker.getInstance().trackAction(context, "Search");
    }

    public static void trackInStockSearchEvent()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog");
        AnalyticsTracker.getInstance().trackAction(context, "Search");
    }

    public static void trackInactiveSearchEvent()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog");
        AnalyticsTracker.getInstance().trackAction(context, "Search");
    }

    public static void trackInStockPaginationAction()
    {
        // This and the three InStock pagination and page methods below build identical payloads
        // through trackAction.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackAction(context, "Pagination");
    }

    public static void trackInStockPaginationEvent()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackAction(context, "Pagination");
    }

    public static void trackInStockPageEvent()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackAction(context, "Pagination");
    }

    public static void trackInStockPageAction()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackAction(context, "Pagination");
    }

    public static void trackInStockFilterView()
    {
        // Sends the tab name in evar7 with the short "Filter" label; the Inactive and OOS filter
        // events below follow the same pattern.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackActionPending(context, "Filter");
    }

    public static void trackInStockFilterViewAction()
    {
        // Sends the same empty map and label as trackFilterView and trackInactiveFilterView.
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Filter View");
    }

    public static void trackInStockSortEvent()
    {
        Map<String, Object> context = new HashMap<>();
        // Tab name in evar7 with the "Sort" label through trackActionPending; the Inactive and OOS
        // sort events use the same shape.
        context.put("evar7", "Catalog Instock");
        AnalyticsTracker.getInstance().trackActionPending(context, "Sort");
    }

    public static void trackSortViewEvent()
    {
        // Same empty map and label as trackSortView and trackInactiveSortView.
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Sort View");
    }

    public static void trackInactiveFilterEvent()
    {
        Map<String, Object> context = new HashMap<>();
        // Only the evar7 value differs from the InStock and OOS filter events.
        context.put("evar7", "Catalog Inactive");
        AnalyticsTracker.getInstance().trackActionPending(context, "Filter");
    }

    public static void trackInactiveFilterView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Filter View");
    }

    public static void trackInactiveSortEvent()
    {
        Map<String, Object> context = new HashMap<>();
        // Only the evar7 value differs from the InStock and OOS sort events.
        context.put("evar7", "Catalog Inactive");
        AnalyticsTracker.getInstance().trackActionPending(context, "Sort");
    }

    public static void trackInactiveSortView()
    {
        HashMap<String, Object> context = new HashMap<>();
        AnalyticsTracker.getInstance().trackActionPending(context, "Catalog Sort View");
    }

    public static void trackOosSortEvent()
    {
        Map<String, Object> context = new HashMap<>();
        // OOS sort uses evar7 "Catalog OOS" with the shared "Sort" label.
        context.put("evar7", "Catalog OOS");
        AnalyticsTracker.getInstance().trackActionPending(context, "Sort");
    }

    public static void trackOosFilter()
    {
        Map<String, Object> context = new HashMap<>();
        // OOS filter uses evar7 "Catalog OOS" with the shared "Filter" label.
        context.put("evar7", "Catalog OOS");
        AnalyticsTracker.getInstance().trackActionPending(context, "Filter");
    }


    //...Customer Orders ........
    public static void trackOrderOostHtml()
    {
        Map<String, Object> context = new HashMap<>();
        // Sends "Order OOS" in evar7 under the "Transaction" label through trackAction.
        context.put("evar7", "Order OOS");
        AnalyticsTracker.getInstance().trackAction(context, "Transaction");
    }


    //..... Customer Transaction .........
    public static void trackToggleStateTransaction()
    {
        Map<String, Object> context = new HashMap<>();
        // The transaction events below share the "Transaction" label and are told apart by their
        // evar7 value.
        context.put("evar7", "Catalog Toggle State");
        AnalyticsTracker.getInstance().trackAction(context, "Transaction");
    }

    public static void trackFavouriteTransaction()
    {
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Favourite");
        AnalyticsTracker.getInstance().trackAction(context, "Transaction");
    }

    public static void trackLedgerDateFilter()
    {
        // The ledger date change is also sent here with the "Filter" label, separate from
        // trackLedgerReportDateChange, which carries the dates.
        Map<String, Object> context = new HashMap<>();
        context.put("evar7", "Catalog Ledger Date");
        AnalyticsTracker.getInstance().trackAction(context, "Filter");
    }

    public static void trackLedgerReportTransaction()
    {
        Map<String, Object> context = new HashMap<>();
        // Shares the "Transaction" label with the toggle and favourite transactions, told apart by
        // evar7.
        context.put("evar7", "Catalog Ledger Report");
        AnalyticsTracker.getInstance().trackAction(context, "Transaction");
    }





}
