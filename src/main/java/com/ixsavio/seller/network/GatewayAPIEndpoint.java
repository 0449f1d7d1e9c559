/*
 * Lists the paths served through the API gateway, grouped by backend service prefix, and builds
 * full URLs on the gateway base URL from ServerConfig. getUrl reads both the base URL and the
 * stored seller code on each call. It puts the seller code in place of the placeholder segment
 * found in the recommendation paths and leaves every other path unchanged. No slash handling is
 * done, so each path is written without a leading slash.
 */
package com.ixsavio.seller.network;

import com.ixsavio.seller.dao.prefs.PrefManager;

public enum GatewayAPIEndpoint {

    //Promotions Module
    PROMOTIONS_LISTING("promotions/sf/promotions/"),
    PROMOTIONS_DETAILS("promotions/sf/promotions/"),
    PROMOTIONS_UPDATE("promotions/sf/promotions/"),
    PROMOTIONS_CALCULATOR("promotions/sf/promotions/samplecalculator/"),

    //Seller holidays
    GET_SELLER_HOLIDAY("ipms/seller/getSellerHolidays"),
    UPDATE_SELLER_HOLIDAY("ipms/seller/updateSellerHolidays"),

    //OTP Resend
    VALIDATE_RESEND_OTP("authapi/v1/seller/device"),

    //INVENTORY snapshot
    GET_ALL_FACILITIES("unicommerce/services/rest/vendor/getAllFacilities"),
    INVENTORY_SUMMARY("unicommerce/services/rest/itemTypeInventory/summary"),
    LEDGER_SUMMARY("unicommerce/services/rest/ledger/summary/get"),
    LEDGER_LIST("unicommerce/services/rest/ledger/get"),
    //Seller documents
    UPLOAD_MANIFEST("shippingSeller/uploadSellerDocuments"),
    SELLER_DOCUMENT("shippingSeller/getSellerDocuments"),

    //Recommendations
    RECOMMENDATIONS_POPULAR("recs/s3113rc0d3/popular"),
    SIMILAR_SELLER("recs/s3113rc0d3/cf"),
    RECO_MUST_ADD_STOCK("recs/s3113rc0d3/soldout"),
    TOP_TRENDING("recs/s3113rc0d3/toptrending"),
    /**
     * RECO_TAB_COUNT and GET_CAROUSAL_COUNT declare the same path and so give the same URL.
     */
    RECO_TAB_COUNT("recs/s3113rc0d3/getCarouselDataSize"),
    RECO_HIDE("recs/s3113rc0d3/hideRecommendation"),
    RECO_PRICE("recs/s3113rc0d3/getPriceRecommendation"),
    RECO_PRICE_REPORT("recs/s3113rc0d3/reporting/priceRecommendation"),
    PROD_VARIATION_NEEDED("recs/s3113rc0d3/getLeafAssortmentGap"),
    GET_CAROUSAL_COUNT("recs/s3113rc0d3/getCarouselDataSize"),




    //Recommendations
    RECOMMENDATIONS_FILTER("recs/s3113rc0d3/summary"),

    // split package
    SPLIT_PACKAGE("shippingSeller/splitPackage"),
    REMOVE_PACKAGE("shippingSeller/removePackagesFromHandover"),
    // Return acceptance
    COURIER_RETURN_ACCEPT("shippingproxy/service/shipping/courierReturnAction"),
    BUYER_RETURN_ACCEPT("rmsproxy/markBulkRTVIStatusBySuborders"),
    /**
     * Package tracking history
     */
    GET_TRACKING_PACKAGE_HISTORY_INBATCH("service/shiptrack/getTrackingHistoryInBatch"),

    /**
     * BSC settings
     */
    UPDATE_SELLER_BSC_SETTINGS("ipms/seller/updateBuyerChatAcceptedForSeller"),

    /**
     * Activate / De Activate SUPC
     */
    ACTIVATE_DEACTIVATE("ipms/ipmsAdmin/enableSellerSupcBySeller"),

    /**
     * Help Module
     */
    FAQS_LIST("sellerhelp/search/mobile"),
    FAQS_ANSWER("sellerhelp/skb/faq/"),
    FAQS_SEARCH_SUGGESTIONS("sellerhelp/search/suggestions"),


    BRAND_MANAGEMENT_LISTING("shield/mobile/caseList/brandAuthorization"),
    SEARCH_MOBILE_BRANDS("shield/mobile/brands"),
    SEARCH_BRANDS_SUB_CATEGORIES("shield/mobile/subCategories"),
    BRAND_CREATE_NEW_CASE("shield/mobile/createNewCase/brandAuthorization"),
    UPLOAD_BRAND_DOCUMENTS("shield/mobile/uploadAttachment"),
    BRAND_AUTH_FOR_SUBCATEGORY("shield/mobile/isSellerBrandAuthorizedForSubCategory"),
    BRAND_AUTH_FAILURES("shield/mobile/brandAuthorizationFailures"),


    /**
     * This path differs from APIEndpoint.TrackListingSearch, and the constant joins to the gateway
     * base URL rather than the main API base.
     */
    TrackListingSearch("service/coms-qc/search"),

    FM_CHANGE_REQUEST_APPROVED_STATUS("service/cocofs/getApprovedFMMigrationSupcListBySellerAndStatus"),
    FM_CHANGE_REQUEST_PENDING_STATUS("service/cocofs/getPendingFMMigrationSupcListBySellerAndStatus"),
    FM_CHANGE_REQUEST_REJECTED_STATUS("service/cocofs/getRejectedFMMigrationSupcListBySellerAndStatus"),
    FM_CHANGE_REQUEST_SUPC_SEARCH("service/cocofs/getFMMigrationStatusBySellerSupcPairList"),
    FM_CHANGE_API("service/cocofs/createSellerSUPCFMMigration"),

    //Seller Performance
    RETURN_RATING("sias/api/v2/seller/ranking/returns"),
    CUSTOMER_RATING_REVIEWS("sias/api/v2/seller/customer/reviews"),
    RATING_RANKING("sias/api/v2/seller/ranking/rating/"),
    SALES_RANKING("sias/api/v2/seller/ranking/sales"),
    RETURN_REASON("sias/api/v2/seller/returns/reason/chart")

    ;

    /**
     * Holds the path as declared, with the placeholder still in place for the recommendation
     * entries. It is set only in the constructor.
     */
    private String endpoint;

    GatewayAPIEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Returns the raw path, so recommendation paths come back with the placeholder still in them.
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Both the preference and the base URL are read on every call, so a seller code stored later
     * applies to the next URL built. With no stored code the default is empty, and
     * "recs/<placeholder>/popular" becomes "recs//popular".
     */
    public String getUrl() {
        // The recommendation paths name the seller: the placeholder takes the stored seller code.
        return ServerConfig.getApiGatewayUrl() + endpoint.replace("s3113rc0d3", PrefManager.getString("sellerCode", ""));
    }
}
