/*
 * Turns a push notification into an explicit Intent for one of the app's screens, chosen by the
 * type string in the notification data. openNotificationModule starts that Intent right away.
 * createPendingIntent wraps it in a PendingIntent so a tapped notification can launch it later.
 * Both run the same type-to-builder switch, and any unknown type falls back to the home screen.
 * The private builders fill a Bundle of extras; most carry the serialized model under
 * "key_notification" and the flag "key_is_notification". Every Intent they return ends with
 * exactly FLAG_ACTIVITY_SINGLE_TOP as its flags, so an instance already on top of the stack
 * receives the new Intent instead of a copy being created.
 */
package com.ixsavio.seller.notification;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixsavio.seller.ads.activity.AdsAddFundsActivity;
import com.ixsavio.seller.announcement.activity.AnnouncementActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.base.activity.WebViewActivity;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.filter.TrackListingFilterFragment;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.cptads.CreateCPTActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.order.activity.SplitOrderListActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.returns.activity.ReturnsDetailActivity;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

import java.util.ArrayList;

/**
 * Holds no fields and has only static methods, so there is no shared state between calls. What it
 * builds depends only on the context, the notification model and, for the payment builders, the
 * seller code read from PrefManager when the Intent is built.
 */
public class NotificationNavigator {

    /**
     * Used for QUERY_2 in both switches. It goes straight to the query detail screen rather than
     * through HomeActivity. The screen gets the query number both as its own string extra and
     * inside the serialized model.
     */
    private static Intent buildQueryDetailIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, QueryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        // The query number is copied from the param as it is, so a null number becomes a null
        // "QUERY_ID" extra.
        bundle.putString("QUERY_ID", notificationModel.getData().getParam().getQueryNumber());
        bundle.putBoolean("key_is_notification", key_is_notification);

        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for QUERY_1. It opens HomeActivity with "open_qms_fragment" set, and picks the start
     * tab from the query type carried in the notification.
     */
    private static Intent buildQmsQueryIntent(Context context,  NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        {
            notificationIntent = new Intent(context, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_notification", notificationModel);
            bundle.putBoolean("open_qms_fragment", true);
            bundle.putBoolean("key_is_notification", key_is_notification);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Case is ignored, so "OPEN" or "open" gives position 0. Any other value, for example
            // "CLOSED", gives position 1.
            if (notificationModel.getData().getParam().getQueryType().equalsIgnoreCase("OPEN"))
                bundle.putInt("currentposition", 0);
            else
                bundle.putInt("currentposition", 1);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationIntent.putExtras(bundle);
        }
        return notificationIntent;
    }

    /**
     * Used for RM01. It opens HomeActivity with the "pricerecohome" marker and position 0.
     */
    private static Intent buildPriceRecoHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("pricerecohome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 0);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for COMPLETED_LISTING_1. It opens HomeActivity with the returns marker and position 3.
     * Setting a ComponentName made from the context and class gives the same explicit target as
     * the Intent(context, class) constructor used by other builders.
     */
    private static Intent buildReturnsHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("returnshome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 3);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for COMPLETED_LISTING_2. It is identical to buildReturnsHomeIntent except that it puts
     * no "currentposition", so the tab depends on how the receiving screen handles a missing key.
     */
    private static Intent buildReturnsHomeNoTabIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("returnshome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for INPROCESS_LISTING_1. It is the returns home Intent with position 0 instead of 3.
     */
    private static Intent buildReturnsHomeFirstTabIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("returnshome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 0);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }
    /**
     * Used for INPROCESS_LISTING_2. It targets ReturnsDetailActivity directly. No identifier is
     * pulled out of the param here, so the screen must take what it needs from the serialized
     * model under "key_notification".
     */
    private static Intent buildReturnsDetailIntent(Context context,  NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, ReturnsDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("returnshome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }


    /**
     * Used for CATALOG_LISTING. Catalog builders choose a tab with "tab_index_to_launch", while
     * the order, returns, payment and ads builders use "currentposition". The two keys are
     * separate, so a value under one is not seen under the other.
     */
    private static Intent buildCatalogHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("cataloghome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("tab_index_to_launch", 3);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for SELLER_PERFORMANCE. The only extra is a "source" marker set to "notification". The
     * notification model is not put into the bundle, so this screen cannot read any notification
     * fields.
     */
    private static Intent buildSellerPerformanceIntent(Context context, NotificationModel notificationModel,boolean key_is_notification ) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, SellerPerformanceActivity.class));
        Bundle bundle = new Bundle();
        bundle.putString("source", "notification");

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for PAYMENT_2. It opens the payments screen in settled mode. It passes the ERP system
     * id, the COD flag and the stored seller code along with the model.
     */
    private static Intent buildSettledPaymentIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, PaymentBaseActivity.class);
        Bundle bundle = new Bundle();

        String paramValue = notificationModel.getData().getParam().getErpSystemId();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putString("erpID", paramValue);
        boolean isCod = false;

        // The null check comes first, so a missing payment mode gives false instead of a
        // NullPointerException. The comparison ignores case, so "COD" or "cod" gives true;
        // "Prepaid" gives false.
        if (null != notificationModel.getData().getParam().getPaymentMode() && notificationModel.getData().getParam().getPaymentMode().equalsIgnoreCase("Cod")) {
            isCod = true;
        }
        // The seller code is read from preferences at build time, not at tap time, and is "" when
        // none is stored. A PendingIntent built before the code changes still carries the old
        // value.
        bundle.putString("sellerCode", PrefManager.getString("sellerCode", ""));

        bundle.putBoolean("isCod", isCod);
        bundle.putBoolean("isSettled", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for PAYMENT_4. It is the payments screen with only the model, the notification flag and
     * the stored seller code. It sets neither "isCod" nor "isSettled", unlike the settled and
     * unsettled variants.
     */
    private static Intent buildPaymentSellerIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, PaymentBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);

        bundle.putString("sellerCode", PrefManager.getString("sellerCode", ""));
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for PAYMENT_3. It matches buildSettledPaymentIntent except that "isSettled" is false
     * and no "erpID" extra is added.
     */
    private static Intent buildUnsettledPaymentIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, PaymentBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);

        boolean isCod = false;
        if (null != notificationModel.getData().getParam().getPaymentMode() && notificationModel.getData().getParam().getPaymentMode().equalsIgnoreCase("Cod")) {
            isCod = true;
        }
        bundle.putString("sellerCode", PrefManager.getString("sellerCode", ""));
        bundle.putBoolean("isCod", isCod);
        bundle.putBoolean("isSettled", false);
        bundle.putBoolean("key_is_notification", key_is_notification);

        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for SRV. It opens a web view on the url from the param, titled with the notification's
     * title.
     */
    private static Intent buildServiceWebViewIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        String title = notificationModel.getData().getTitle();
        // TextUtils.isEmpty is true for both null and "", so either case uses the fixed default
        // title; any other title, even blank spaces, is used as given.
        Intent notificationIntent = WebViewActivity.createIntent(context, TextUtils.isEmpty(title)?"Merchant Hub":title, notificationModel.getData().getParam().getUrl());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        // putExtras adds these keys to whatever extras createIntent already put. setFlags then
        // replaces any flags createIntent set, leaving only single-top.
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Builds the same Intent that createPendingIntent would and starts it at once on the given
     * context. Each builder is called with true for "key_is_notification". Its switch maps the
     * same type strings to the same builders as the one in createPendingIntent, so a new type
     * needs a case in both.
     */
    public static void openNotificationModule(Context context, NotificationModel notificationModel ) {
        Intent notificationIntent;
        String type = notificationModel.getData().getTy();
        Logger.debug("startModule type: " + type);

        // As in createPendingIntent, a null type is replaced with "" so that it falls through to
        // the home screen.
        if (type == null) {
            type = "";
        }
        // A String switch compares with equals and is case-sensitive. For example, "dashboard"
        // matches no case and goes to the default home Intent, even though buildOrderHomeIntent
        // later compares types ignoring case.
        switch (type) {
            case "GENERIC":
            case "DASHBOARD":
                notificationIntent = buildHomeIntent(context, notificationModel, true);
                break;

            case "INSTOCK_LISTING_1":
                notificationIntent = buildInstockListingIntent(context, notificationModel, true);
                break;

            case "INSTOCK_LISTING_2":
                notificationIntent = buildInstockBrandListIntent(context, notificationModel, true);
                break;

            case "INACTIVE_LISTING_1":
                notificationIntent = buildInactiveListingIntent(context, notificationModel, true);
                break;

            case "INACTIVE_LISTING_2":
                notificationIntent = buildInactiveBrandListIntent(context, notificationModel, true);
                break;

            case "OOS_LISTING_1":
                notificationIntent = buildOosListingIntent(context, notificationModel, true);
                break;

            case "OOS_LISTING_2":
                notificationIntent = buildOosProductIntent(context, notificationModel, true);
                break;

            case "PDP":
                notificationIntent = buildProductDetailIntent(context, notificationModel, true);
                break;

            case "OS03":
                notificationIntent = buildCompetitiveProductIntent(context, notificationModel, true);
                break;

            case "PROFILE":
                notificationIntent = buildProfileIntent(context, notificationModel, true);
                break;

            case "RM01":
                notificationIntent = buildPriceRecoHomeIntent(context, notificationModel, true);
                break;

            case "PAYMENT_1":
            case "PAYMENT_6":
                notificationIntent = buildPaymentNoTabIntent(context, notificationModel, true);
                break;

            case "PAYMENT_2":
                notificationIntent = buildSettledPaymentIntent(context, notificationModel, true);
                break;

            case "PAYMENT_3":
                notificationIntent = buildUnsettledPaymentIntent(context, notificationModel, true);
                break;

            case "PAYMENT_4":
                notificationIntent = buildPaymentSellerIntent(context, notificationModel, true);
                break;

            case "COMMISSION":
            case "PAYMENT_5":
                notificationIntent = buildPaymentHomeIntent(context, notificationModel, true);
                break;

            case "QUERY_1": {
                notificationIntent = buildQmsQueryIntent(context, notificationModel, true);
                break;
            }

            case "QUERY_2": {
                notificationIntent = buildQueryDetailIntent(context, notificationModel, true);
                break;
            }

            case "ANNOUNCEMENT_1": {
                notificationIntent = buildAnnouncementHomeIntent(context, notificationModel, true);
                break;
            }
            case "ANNOUNCEMENT_2": {
                notificationIntent = buildAnnouncementDetailIntent(context, notificationModel,true);
                break;
            }

            // All of the order-list cases here and below call the same builder. That builder reads
            // the type from the model again to pick the tab, so how these cases are grouped does
            // not change the result.
            case "ORDER_PENDING":
            case "SDINSTANT_2":
            case "SDINSTANT_1":
            case "SDINSTANT_3":{
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_PRINTED": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_HANDOVER":
            case "ORDER_COMPLETED": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_CANCELLED": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            // Chooses between the split order list and a single order's detail screen. The choice
            // uses the sub-order code and the order count from the param.
            case "ORDER_DETAILS": {
                int orderCount = 0;
                try {
                    // Integer.parseInt throws NumberFormatException for null, empty or non-numeric
                    // text. The catch leaves orderCount at 0, which sends a code without commas to
                    // the detail screen.
                    orderCount = Integer.parseInt(notificationModel.getData().getParam().getCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String subOrderCode = notificationModel.getData().getParam().getSubOrderCode();

                // several sub-orders open the split list, a single one its detail screen
                if (!TextUtils.isEmpty(subOrderCode) && subOrderCode.contains(",")) {
                    notificationIntent = buildSplitOrderListIntent(context, notificationModel, true);
                } else {
                    // Reached only when the code has no comma. For example, code "S1" with count
                    // "3" opens the split list, while "S1" with count "1", or with a count that
                    // would not parse, opens the detail screen.
                    if (orderCount > 1) {
                        notificationIntent = buildSplitOrderListIntent(context, notificationModel, true);
                    } else {
                        notificationIntent = buildOrderDetailIntent(context, notificationModel,true);
                    }
                }
                break;
            }

            // The returns cases pick the screen and tab as follows: INPROCESS_LISTING_1 gives home
            // at tab 0, INPROCESS_LISTING_2 the detail screen, COMPLETED_LISTING_1 home at tab 3,
            // and COMPLETED_LISTING_2 home with no tab.
            case "INPROCESS_LISTING_1":{
                notificationIntent = buildReturnsHomeFirstTabIntent(context, notificationModel, true);
                break;
            }

            case "INPROCESS_LISTING_2": {
                notificationIntent = buildReturnsDetailIntent(context, notificationModel, true);
                break;
            }

            case "COMPLETED_LISTING_1": {
                notificationIntent = buildReturnsHomeIntent(context,notificationModel,true);
                break;
            }

            case "COMPLETED_LISTING_2": {
                notificationIntent = buildReturnsHomeNoTabIntent(context,notificationModel,true);
                break;
            }

            case "CATALOG_LISTING":
            {
                notificationIntent = buildCatalogHomeIntent(context,notificationModel,true);
                break;
            }
            // CO03 ends in buildInstockListingIntent, the same Intent as INSTOCK_LISTING_1.
            case "CO03":{
                notificationIntent=buildCatalogListingIntent(context,notificationModel,true);
                break;
            }
            case "CO04":{
                notificationIntent=buildCatalogFilteredIntent(context,notificationModel,true);
                break;
            }
            case "CATALOG_LISTING_ADD_SERP":{
                notificationIntent = buildCatalogSearchIntent(context, notificationModel,true);
                break;
            }
            case "BRANDAUTH":{
                notificationIntent=buildBrandAuthIntent(context,notificationModel,true);
                break;
            }

            case "SELLER_PERFORMANCE": {
                notificationIntent  = buildSellerPerformanceIntent(context,notificationModel,true);
                break;
            }

            case "CREATE_CPT":{
                notificationIntent = buildCreateCptIntent(context, notificationModel,true);
                break;
            }
            case "NOTI_TYPE_CHAT_LISTING": {
                notificationIntent = buildChatListingIntent(context,notificationModel, true);
                break;
            }
            case "SRV":{
                notificationIntent = buildServiceWebViewIntent(context,notificationModel,true);
                break;
            }
            // These four ads types share one home Intent at position 0; only ADS_04 goes to the
            // add-funds screen.
            case "ADS_01":
            case "ADS_02":
            case "ADS_03":
            case "ADS_05":
            {
                notificationIntent = buildAdsHomeIntent(context, notificationModel,true);
                break;
            }
            case "ADS_04":
            {
                notificationIntent = buildAdsAddFundsIntent(context, notificationModel,true);
                break;
            }
            // Catches every unmatched type, including the empty string that a null type was turned
            // into, and opens plain home with just the model.
            default:{
                notificationIntent = buildHomeIntent(context, notificationModel, true);
                break;
            }
        }

        // The Intent is explicit, so it always resolves inside the app. Which activity handles it
        // is fixed by the builder, not by any intent filter.
        context.startActivity(notificationIntent);
    }


    /**
     * Used for ADS_04. It opens the add-funds screen directly and marks the caller with "SOURCE"
     * set to "ADS_LISTING" alongside the model.
     */
    private static Intent buildAdsAddFundsIntent(Context context, NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, AdsAddFundsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putString("SOURCE", "ADS_LISTING");

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Shared by ADS_01, ADS_02, ADS_03 and ADS_05. It opens HomeActivity with the "adshome" marker
     * and position 0, so all four types land on the same screen.
     */
    private static Intent buildAdsHomeIntent(Context context, NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("adshome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 0);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for CATALOG_LISTING_ADD_SERP. It opens the search screen, tagged with the NOTIFICATION
     * search type, and passes the SUPC list taken from the param.
     */
    private static Intent buildCatalogSearchIntent(Context context,NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("cataloghome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putSerializable("search_from_key", SearchType.NOTIFICATION);

        // If AppUtils.splitList throws, the error is logged and the Intent is still built, just
        // without "supclist". Navigation therefore never fails because of a bad SUPC string.
        try {
            ArrayList<String> list= AppUtils.splitList(notificationModel.getData().getParam().getSupc());
            bundle.putStringArrayList("supclist", list);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for ANNOUNCEMENT_2. It opens the announcement screen with a numeric "id" and/or a
     * "url", each added only when present.
     */
    private static Intent buildAnnouncementDetailIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent = new Intent(context, AnnouncementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        String id = notificationModel.getData().getParam().getId();
        // The id is put only when it is a number; otherwise the page falls back to its url.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            bundle.putLong("id", Long.parseLong(id));
        }
        // Only null is filtered here. An empty url string is still put under "url".
        if (notificationModel.getData().getParam().getUrl() != null) {
            bundle.putString("url", notificationModel.getData().getParam().getUrl());
        }

        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for ANNOUNCEMENT_1. It opens HomeActivity with the "announcementhome" marker and no tab
     * position.
     */
    private static Intent buildAnnouncementHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putBoolean("announcementhome", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for NOTI_TYPE_CHAT_LISTING. It opens the buyer-seller chat list directly with only the
     * model and the notification flag.
     */
    private static Intent buildChatListingIntent(Context context,  NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, BuyerSellerChatListingActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for BRANDAUTH. It opens HomeActivity with a brand-management marker and tab 1. The tab
     * goes under "key_tab_index", a third tab key distinct from "currentposition" and
     * "tab_index_to_launch".
     */
    private static Intent buildBrandAuthIntent(Context context,NotificationModel notificationModel,boolean key_is_notification){
        Intent notificationIntent;
        notificationIntent=new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle=new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        // Bundle lookups match keys exactly. Spellings such as this one and "paymnethome" must
        // stay as written, or be changed together with the code that reads them.
        bundle.putBoolean("brandManageemntHome",true);
        bundle.putInt("key_tab_index",1);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for COMMISSION and PAYMENT_5. It opens HomeActivity with the payments marker and
     * position 1.
     */
    private static Intent buildPaymentHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("paymnethome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 1);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);

        return notificationIntent;
    }

    /**
     * Used for CREATE_CPT. The activity gets an empty extras bundle, so neither the model nor
     * "key_is_notification" reaches it.
     */
    private static Intent buildCreateCptIntent(Context context, NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, CreateCPTActivity.class));
        Bundle bundle = new Bundle();
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for GENERIC, DASHBOARD and every unmatched type. It is HomeActivity with only the model
     * and the notification flag, so no section marker or tab is set.
     */
    private static Intent buildHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);

        return notificationIntent;
    }

    /**
     * Used for INSTOCK_LISTING_1, and through buildCatalogListingIntent for CO03. It opens the
     * catalog on tab 1 without brand or category filters.
     */
    private static Intent buildInstockListingIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("cataloghome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("tab_index_to_launch", 1);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for INSTOCK_LISTING_2. It opens the same catalog tab 1 as buildInstockListingIntent,
     * and also passes brand and category lists split from the param.
     */
    private static Intent buildInstockBrandListIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_notification", key_is_notification);

        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("cataloghome", true);
        bundle.putInt("tab_index_to_launch", 1);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Both splits share one try block. If the brand split throws, the category list is not
        // added either. If only the category split throws, the brand list already put stays in the
        // bundle.
        try {
            ArrayList<String> list= AppUtils.splitList(notificationModel.getData().getParam().getBrands());
            bundle.putStringArrayList("BrandList", list);
            ArrayList<String> categories= AppUtils.splitList(notificationModel.getData().getParam().getCategories());
            bundle.putStringArrayList("CATOGORIES_LIST", categories);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for INACTIVE_LISTING_1. It opens the catalog on tab 2 without filters.
     */
    private static Intent buildInactiveListingIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putBoolean("cataloghome", true);
        bundle.putInt("tab_index_to_launch", 2);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for INACTIVE_LISTING_2. It opens catalog tab 2 with the same brand and category lists,
     * and the same shared try block, as buildInstockBrandListIntent.
     */
    private static Intent buildInactiveBrandListIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putBoolean("cataloghome", true);
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("tab_index_to_launch", 2);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            ArrayList<String> list= AppUtils.splitList(notificationModel.getData().getParam().getBrands());
            bundle.putStringArrayList("BrandList", list);
            ArrayList<String> categories= AppUtils.splitList(notificationModel.getData().getParam().getCategories());
            bundle.putStringArrayList("CATOGORIES_LIST", categories);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * CO03 and INSTOCK_LISTING_1 share this Intent, so changing buildInstockListingIntent changes
     * both.
     */
    private static Intent buildCatalogListingIntent(Context context,NotificationModel notificationModel,boolean key_is_notification){
        return buildInstockListingIntent(context,notificationModel,key_is_notification);
    }

    /**
     * Used for CO04. It opens catalog tab 3 with a preselected listing status and listing type.
     */
    private static Intent buildCatalogFilteredIntent(Context context,NotificationModel notificationModel,boolean key_is_notification){
        Intent notificationIntent;
        notificationIntent=new Intent();
        notificationIntent.setComponent(new ComponentName(context,HomeActivity.class));
        Bundle bundle=new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("cataloghome",true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("tab_index_to_launch", 3);
        // Both values come from static helpers on TrackListingFilterFragment, evaluated with the
        // context when the Intent is built. They must be Serializable for these calls to compile.
        bundle.putSerializable("KEY_SELECTED_LISTING_STATUS",TrackListingFilterFragment.rejectedStatus(context));
        bundle.putSerializable("KEY_SELECTED_LISTING_TYPE",TrackListingFilterFragment.defaultType(context));
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Shared by all order-list types. It opens HomeActivity with the "orderhome" marker and picks
     * the tab from the model's type.
     */
    private static Intent buildOrderHomeIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("orderhome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        // The type is compared ignoring case. ORDER_PENDING, INS01 or INS02 give 0; ORDER_PRINTED
        // or INS03 give 1; ORDER_HANDOVER gives 2; ORDER_COMPLETED gives 3; ORDER_CANCELLED gives
        // 4.
        if (notificationModel.getData().getTy().equalsIgnoreCase("ORDER_PENDING")||notificationModel.getData().getTy().equalsIgnoreCase("INS01")||
                notificationModel.getData().getTy().equalsIgnoreCase("INS02")) {

            bundle.putInt("currentposition", 0);

        } else if (notificationModel.getData().getTy().equalsIgnoreCase("ORDER_PRINTED")||notificationModel.getData().getTy().equalsIgnoreCase("INS03")) {
            bundle.putInt("currentposition", 1);

        } else if (notificationModel.getData().getTy().equalsIgnoreCase("ORDER_HANDOVER")) {
            bundle.putInt("currentposition", 2);
        } else if (notificationModel.getData().getTy().equalsIgnoreCase("ORDER_COMPLETED")) {
            bundle.putInt("currentposition", 3);
        } else if (notificationModel.getData().getTy().equalsIgnoreCase("ORDER_CANCELLED")) {
            bundle.putInt("currentposition", 4);
        }

        // A type that matches none of the branches, such as SDINSTANT_1, reaches here with no
        // "currentposition" extra set.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for ORDER_DETAILS when there is one order. It passes the package reference, SI status
     * and sub-order codes from the param as plain strings, which may be null, plus an order
     * category enum.
     */
    private static Intent buildOrderDetailIntent(Context context,  NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, OrderDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("orderhome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putString("packageReferenceCode", notificationModel.getData().getParam().getPackageReferenceCode());
        bundle.putString("siStatusCode", notificationModel.getData().getParam().getSiStatusCode());
        bundle.putString("subOrderCode", notificationModel.getData().getParam().getSubOrderCode());

        String category = notificationModel.getData().getParam().getOrderCategory();
        Logger.debug("orderCategory: " + category);

        // The category is matched ignoring case against four names. A null or unmatched value, for
        // example "shipped", falls back to PENDING, so "order_category" is always set.
        if (null != category) {
            if (category.equalsIgnoreCase("PENDING")) {
                bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.PENDING);
            } else if (category.equalsIgnoreCase("PRINTED")) {
                bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.PRINTED);
            } else if (category.equalsIgnoreCase("MANIFESTED")) {
                bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.MANIFESTED);
            } else if (category.equalsIgnoreCase("COMPLETED")) {
                bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.COMPLETED);
            } else {
                bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.PENDING);
            }
        } else {
            bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.PENDING);
        }
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for ORDER_DETAILS when the sub-order code holds a comma or the count is above 1. It
     * opens the split order list with position 1. The individual codes are not extracted here, so
     * the screen must read them from the model.
     */
    private static Intent buildSplitOrderListIntent(Context context,  NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, SplitOrderListActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("orderhome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putInt("currentposition", 1);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for OOS_LISTING_1. It opens catalog tab 0 with brand and category lists, and uses the
     * same shared try-block behaviour as the other list builders.
     */
    private static Intent buildOosListingIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putBoolean("cataloghome", true);
        bundle.putInt("tab_index_to_launch", 0);

        try {
            ArrayList<String> list= AppUtils.splitList(notificationModel.getData().getParam().getBrands());
            bundle.putStringArrayList("BrandList", list);
            ArrayList<String> categories= AppUtils.splitList(notificationModel.getData().getParam().getCategories());
            bundle.putStringArrayList("CATOGORIES_LIST", categories);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);

        return notificationIntent;
    }

    /**
     * Used for OOS_LISTING_2. It opens the product detail screen for the param's SUPC, like
     * buildProductDetailIntent, and adds "CategoryType" set to "STOCKOUT".
     */
    private static Intent buildOosProductIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, ProductDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putString("Key_Supc", notificationModel.getData().getParam().getSupc());
        bundle.putString("CategoryType", "STOCKOUT");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    /**
     * Used for PAYMENT_1 and PAYMENT_6. It is the payments home without a "currentposition",
     * unlike buildPaymentHomeIntent, which sets position 1.
     */
    private static Intent buildPaymentNoTabIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("paymnethome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }


    /**
     * Builds the Intent for a notification's tap action without starting it. Its switch has the
     * same cases and builders as openNotificationModule. The result is a PendingIntent for an
     * activity.
     */
    public static PendingIntent createPendingIntent(Context context, NotificationModel notificationModel) {
        Intent notificationIntent;
        String type = notificationModel.getData().getTy();
        Logger.debug("getPendingIntent type: " + type);
        // A String switch on null throws NullPointerException. Turning null into "" lets it fall
        // through to the default home Intent.
        if (type == null) {
            type = "";
        }
        switch (type) {
            case "GENERIC":
            case "DASHBOARD":
                notificationIntent = buildHomeIntent(context, notificationModel, true);
                break;

            case "INSTOCK_LISTING_1":
                notificationIntent = buildInstockListingIntent(context, notificationModel, true);
                break;

            case "INSTOCK_LISTING_2":
                notificationIntent = buildInstockBrandListIntent(context, notificationModel, true);
                break;

            case "INACTIVE_LISTING_1":
                notificationIntent = buildInactiveListingIntent(context, notificationModel, true);
                break;

            case "INACTIVE_LISTING_2":
                notificationIntent = buildInactiveBrandListIntent(context, notificationModel, true);
                break;

            case "OOS_LISTING_1":
                notificationIntent = buildOosListingIntent(context, notificationModel, true);
                break;

            case "OOS_LISTING_2":
                notificationIntent = buildOosProductIntent(context, notificationModel, true);
                break;

            case "PDP":
                notificationIntent = buildProductDetailIntent(context, notificationModel, true);
                break;

            case "OS03":
                notificationIntent = buildCompetitiveProductIntent(context, notificationModel, true);
                break;

            case "RM01":
                notificationIntent = buildPriceRecoHomeIntent(context, notificationModel, true);
                break;

            case "PROFILE":
                notificationIntent = buildProfileIntent(context, notificationModel, true);
                break;

            case "PAYMENT_1":
            case "PAYMENT_6":
                notificationIntent = buildPaymentNoTabIntent(context, notificationModel, true);
                break;

            case "PAYMENT_2":
                notificationIntent = buildSettledPaymentIntent(context, notificationModel, true);
                break;

            case "PAYMENT_3":
                notificationIntent = buildUnsettledPaymentIntent(context, notificationModel, true);
                break;

            case "PAYMENT_4":
                notificationIntent = buildPaymentSellerIntent(context, notificationModel, true);
                break;
            case "COMMISSION":
            case "PAYMENT_5":
                notificationIntent = buildPaymentHomeIntent(context, notificationModel, true);
                break;

            case "QUERY_1":
                notificationIntent = buildQmsQueryIntent(context, notificationModel, true);
                break;

            case "QUERY_2": {
                notificationIntent = buildQueryDetailIntent(context, notificationModel, true);
                break;
            }
            case "ANNOUNCEMENT_1":
                notificationIntent = buildAnnouncementHomeIntent(context, notificationModel, true);
                break;
            case "ANNOUNCEMENT_2":
                notificationIntent = buildAnnouncementDetailIntent(context, notificationModel,true);
                break;

            case "ORDER_PENDING":
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;

            case "ORDER_HANDOVER": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_PRINTED": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_COMPLETED": {
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;
            }

            case "ORDER_CANCELLED":
            case "SDINSTANT_2":
            case "SDINSTANT_1":
            case "SDINSTANT_3":
                notificationIntent = buildOrderHomeIntent(context, notificationModel,true);
                break;

            case "ORDER_DETAILS": {
                int orderCount = 0;
                try {
                    orderCount = Integer.parseInt(notificationModel.getData().getParam().getCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String subOrderCode = notificationModel.getData().getParam().getSubOrderCode();
                // several sub-orders open the split list, a single one its detail screen
                if (!TextUtils.isEmpty(subOrderCode) && subOrderCode.contains(",")) {
                    notificationIntent = buildSplitOrderListIntent(context, notificationModel, true);
                } else {
                    if (orderCount > 1) {
                        notificationIntent = buildSplitOrderListIntent(context, notificationModel, true);
                    } else {
                        notificationIntent = buildOrderDetailIntent(context, notificationModel,true);
                    }
                }
                break;
            }

            case "INPROCESS_LISTING_1": {
                notificationIntent = buildReturnsHomeFirstTabIntent(context,notificationModel,true);
                break;
            }

            case "INPROCESS_LISTING_2": {
                notificationIntent = buildReturnsDetailIntent(context,notificationModel,true);
                break;
            }

            case "COMPLETED_LISTING_1": {
                notificationIntent=buildReturnsHomeIntent(context,notificationModel,true);
                break;
            }

            case "COMPLETED_LISTING_2": {
                notificationIntent=buildReturnsHomeNoTabIntent(context,notificationModel,true);
                break;
            }

            case "CATALOG_LISTING":
            {
                notificationIntent = buildCatalogHomeIntent(context, notificationModel,true);
                break;
            }

            case "CO03": {
                notificationIntent = buildCatalogListingIntent(context, notificationModel, true);
                break;
            }

            case "CO04": {
                notificationIntent = buildCatalogFilteredIntent(context, notificationModel,true);
                break;
            }

            case "CATALOG_LISTING_ADD_SERP":{
                notificationIntent = buildCatalogSearchIntent(context,notificationModel,true);
                break;
            }
            case "BRANDAUTH":{
                notificationIntent=buildBrandAuthIntent(context,notificationModel,true);
                break;
            }

            case "CREATE_CPT":{
                notificationIntent=buildCreateCptIntent(context, notificationModel,true);
                break;
            }

            case "SELLER_PERFORMANCE":{
                notificationIntent=buildSellerPerformanceIntent(context, notificationModel,true);
                break;
            }

            case "NOTI_TYPE_CHAT_LISTING": {
                notificationIntent = buildChatListingIntent(context, notificationModel, true);
                break;
            }

            case "SRV":{
                notificationIntent=buildServiceWebViewIntent(context,notificationModel,true);
                break;
            }
            case "ADS_01":
            case "ADS_02":
            case "ADS_03":
            case "ADS_05":

            {
                notificationIntent=buildAdsHomeIntent(context, notificationModel,true);
                break;
            }

            case "ADS_04":{
                notificationIntent=buildAdsAddFundsIntent(context, notificationModel,true);
                break;
            }

            default:
                notificationIntent = buildHomeIntent(context, notificationModel, true);
                break;
        }
        // time-based request code keeps each notification's PendingIntent distinct
        int requestId = (int) (System.currentTimeMillis() % 10000000);
        // The request code is the current time in milliseconds reduced to the range 0 to
        // 9,999,999, so it repeats about every 2.8 hours. Two notifications built in the same
        // millisecond get the same code and, without FLAG_UPDATE_CURRENT, share one PendingIntent whose extras
        // are those of the first.
        return PendingIntent.getActivity(context, requestId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Used for PDP. It opens the product detail screen keyed by the param's SUPC, passed as given
     * even when null.
     */
    private static Intent buildProductDetailIntent( Context context, NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, ProductDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putString("Key_Supc", notificationModel.getData().getParam().getSupc());
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for OS03. It opens the same product detail screen as PDP and adds
     * "key_is_notification_competitive".
     */
    private static Intent buildCompetitiveProductIntent( Context context, NotificationModel notificationModel, boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, ProductDetailActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        // The same boolean goes under both keys, so both are true on every path, since each caller
        // passes true.
        bundle.putBoolean("key_is_notification_competitive", key_is_notification);
        bundle.putBoolean("key_is_notification", key_is_notification);
        bundle.putString("Key_Supc", notificationModel.getData().getParam().getSupc());
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Used for PROFILE. It opens HomeActivity with the "profilehome" marker and no tab position.
     */
    private static Intent buildProfileIntent(Context context, NotificationModel notificationModel,boolean key_is_notification) {
        Intent notificationIntent;
        notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, HomeActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_notification", notificationModel);
        bundle.putBoolean("profilehome", true);
        bundle.putBoolean("key_is_notification", key_is_notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

}
