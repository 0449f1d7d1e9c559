/*
 * Sends ad-screen analytics events through the AnalyticsTracker singleton, one static method per
 * event, with no state kept in the class. Each method builds a fresh property map, fills zero to
 * two keys (prop10, prop21, prop62, prop63 or evar7) from its arguments or a fixed label, and
 * hands the map with a fixed event name to one of trackState, trackAction, trackActionPending or
 * trackActionDefault. Only the payment-success method does more: it also creates a TrackMetricApi
 * with the same name and calls copy on it.
 */
package com.ixsavio.seller.ads.helper;

import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static and allocates its own map per call, so calls share no data and can be
 * made in any order. The event name string is passed through unchanged, so its exact spacing and
 * case are what reaches the tracker.
 */
public class AdsTracker {
    /**
     * Reports a state with an empty property map. The same pattern, an empty map plus a fixed
     * name, recurs in most state methods below, where only the name differs.
     */
    public static void trackPdpAdvertise() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Catalog : InStock : PDP : Advertise");
    }

    public static void trackInStockPdpAdsCreated() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Catalog : InStock : PDP : Ads created");
    }

    /**
     * Puts the button label under prop62 and the event label under prop21. A null argument is
     * stored as a null map value rather than skipped, since put is called unconditionally.
     */
    public static void trackDisabledGotIt(String buttonLabel, String eventLabel) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop62", buttonLabel);
        proMap.put("prop21", eventLabel);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Disabled : Got it");
    }

    /**
     * Shares the event name "Ads : Left Button" with trackLeftButtonClick. This variant sends only
     * prop62, so the two are told apart by whether prop21 is present.
     */
    public static void trackLeftButton(String categoryName) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop62", categoryName);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Left Button");
    }

    /**
     * Sends the category under prop62 and the previousFilters argument under prop21, under the
     * same name as trackLeftButton.
     */
    public static void trackLeftButtonClick(String categoryName, String previousFilters) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop62", categoryName);
        proMap.put("prop21", previousFilters);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Left Button");
    }

    /**
     * Pairs with trackRightButtonWithProp under one event name, adding the filters under prop21;
     * trackRightButtonWithProp sends only prop62.
     */
    public static void trackRightButtonClick(String categoryName, String filters) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop62", categoryName);
        proMap.put("prop21", filters);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Right Button");
    }

    public static void trackRightButtonWithProp(String categoryName) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop62", categoryName);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Right Button");
    }

    public static void trackSearch() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Search");
    }

    public static void trackSearchClearAll() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Search : Clear All");
    }

    public static void trackSearchTextbox() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: Search : Textbox");
    }

    public static void trackSearchRecent() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Search : Recent");
    }

    /**
     * Pairs with trackAdsSuccess as two separate state names. Neither carries properties, so the
     * outcome is carried only by the name.
     */
    public static void trackAdsFailure() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Failure");
    }

    public static void trackInProcessSerpLanding() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : In-process : SERP : Landing");
    }

    public static void trackDetailBack() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: Detail : back");
    }

    /**
     * trackStartAdNo and trackStartAdYes report the two answers as distinct Catalog states with no
     * properties.
     */
    public static void trackStartAdNo() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Catalog : Start ad : No");

    }

    /**
     * Turns the position into a string by concatenation before storing it under prop63, so 3
     * becomes "3" and -1 becomes "-1"; no range check is made.
     */
    public static void trackDetailLanding(int position) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop63", "" + position);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: Detail : Landing");
    }

    /**
     * Uses the same prop63 conversion as trackDetailLanding, under the all-ads landing name.
     */
    public static void trackAdsLanding(int position) {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("prop63", "" + position);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : All : Landing");
    }

    public static void trackStartAdYes() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Catalog : Start ad : Yes");

    }

    public static void trackAdsSuccess() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : Success");
    }

    /**
     * Joins category and filters with an underscore into one prop10 value, so "Shoes" and "size:M"
     * give "Shoes_size:M". String concatenation turns a null argument into the text "null" rather
     * than failing.
     */
    public static void trackFilterApply(String categoryName, String filters) {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("prop10", categoryName + "_" + filters);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : All : FilterApply");
    }

    public static void trackFilterClear() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : All : FilterClear");
    }

    public static void trackViewProductsLanding() {
        Map<String, Object> proMap = new HashMap<>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads : View products : landing");
    }

    /**
     * Uses trackAction rather than trackState. The action name "Info View" is shared with
     * trackAdsCategoryInfoView and trackAdsEditInfoView, so only the evar7 value distinguishes the
     * three.
     */
    public static void trackProductsListInfoView() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Products list");
        AnalyticsTracker.getInstance().trackAction(proMap, "Info View");
    }

    /**
     * Passes an empty map to trackActionPending; none of the pending-action methods in this class
     * add properties.
     */
    public static void trackSelectAdCategory() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "Select ad category");
    }

    public static void trackAdsCategoryInfoView() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Ads Category");
        AnalyticsTracker.getInstance().trackAction(proMap, "Info View");
    }


    public static void trackSettingAdInfoLanding() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: Setting Ad information : landing");
    }

    public static void trackSelectCategoryLanding() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: select category : Landing");
    }

    public static void trackViewProducts() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "View products");
    }

    /**
     * "Transaction" is the action name for create, save and draft alike; evar7 carries which one,
     * here "Ads Create".
     */
    public static void trackAdsCreateTransaction() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Ads Create");
        AnalyticsTracker.getInstance().trackAction(proMap, "Transaction");
    }

    public static void trackEditingAds() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "Editing ads");
    }

    public static void trackAdsEditInfoView() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Ads Edit");
        AnalyticsTracker.getInstance().trackAction(proMap, "Info View");
    }

    public static void trackSavingAds() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "Saving ads");
    }

    public static void trackAdsSaveTransaction() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Ads save");
        AnalyticsTracker.getInstance().trackAction(proMap, "Transaction");
    }

    public static void trackCreatedAds() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "Created ads");
    }

    public static void trackDraftingAds() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionPending(proMap, "Drafting ads");
    }

    public static void trackAdsDraftTransaction() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("evar7", "Ads Draft");
        AnalyticsTracker.getInstance().trackAction(proMap, "Transaction");
    }

    /**
     * Uses trackActionDefault, taking the full screen-and-button path as its name. This and the
     * following trackActionDefault methods send an empty map, except trackSettingAdRecurring.
     */
    public static void trackSettingAdSaveDraft() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: Setting Ad information : Save as  draft");
    }

    public static void trackSettingAdSubmit() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: Setting Ad information : Submit");
    }

    /**
     * The recurringType argument goes under prop62, the only property any trackActionDefault call
     * here receives.
     */
    public static void trackSettingAdRecurring(String recurringType) {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("prop62", recurringType);
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: Setting Ad information : Recurring");
    }

    public static void trackSelectCategoryCategory() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: select category : category");
    }

    public static void trackSelectCategorySubcategory() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads : select Category : Subcategory");
    }

    public static void trackSelectCategoryNext() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads : select Category : Next");
    }

    public static void trackSelectCategoryBack() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: select category : back");
    }

    public static void trackEditSave() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: edit : save ");
    }

    public static void trackEditViewProducts() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads: edit : ViewProducts");
    }

    public static void trackAdsCreate() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackActionDefault(proMap, "Ads : create");
    }

    /**
     * The add-funds events go back to trackState. Three of them take an argument, stored under
     * prop21 for the input error and the error message, and under prop62 for the price.
     */
    public static void trackAddFunds() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads: Add funds");
    }

    public static void trackAddFundsBack() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Back");
    }


    /**
     * Shares its name with trackAddFundsAddWithProp, which adds the customInputError argument
     * under prop21; this variant sends an empty map.
     */
    public static void trackAddFundsAdd() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Add");
    }

    public static void trackAddFundsAddWithProp(String customInputError) {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("prop21", customInputError);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Add");
    }

    /**
     * The price arrives already as a String and is stored unchanged under prop62, with no parsing
     * or formatting here.
     */
    public static void trackAddFundsPayConfirm(String price) {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("prop62", price);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Confirm : Pay");
    }

    public static void trackAddFundsCross() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Cross");
    }

    /**
     * errorMessage goes under prop21 as given. The button events use the same key for filters, so
     * the key alone does not tell the kind of value.
     */
    public static void trackAddFundsError(String errorMessage) {
        Map<String, Object> proMap = new HashMap<String, Object>();
        proMap.put("prop21", errorMessage);
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Error");
    }

    public static void trackAddFundsConfirmAdjust() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Confirm : Adjust");
    }

    public static void trackAddFundsConfirmBack() {
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Confirm : Back");
    }

    /**
     * Logs the payment success twice: once through the analytics tracker, and once as a
     * TrackMetricApi metric built with the same name and the amount added.
     */
    public static void trackAddFundsPaymentSuccess(String amountAdded) {
        // One call yields two separate records. The state call fires first and the metric is built
        // after it, so if TrackMetricApi.create threw, the state would already have been sent.
        Map<String, Object> proMap = new HashMap<String, Object>();
        AnalyticsTracker.getInstance().trackState(proMap, "Ads :Add funds : Payment success");
        // Only the name and amountAdded are supplied; the second and fourth arguments are passed
        // as null.
        TrackMetricApi api = TrackMetricApi.create("Ads :Add funds : Payment success", null, amountAdded, null);
        api.copy();
    }
}
