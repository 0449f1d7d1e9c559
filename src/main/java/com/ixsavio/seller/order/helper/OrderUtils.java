/*
 * Static helpers for order screens. They join item attributes, map shipment types to sheet types,
 * build a manifest filter from a generic one, label courier status codes, convert two response
 * item types into SplitDataWrapper.Suborder lists, and check whether a timestamp falls on today.
 * getStatusLabel and isKnownStatus both build on the new lists returned by getInscanStatuses and
 * getReturnStatuses. The public static view fields are not read or written by any method here.
 */
package com.ixsavio.seller.order.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixsavio.seller.instant.util.InstantDateUtils;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetManifestedOrdersRequest;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderUtils {
    public static TextView printedCountView;
    public static TextView pendingCountView;
    public static TextView manifestedCountView;
    public static AppFontButton primaryButton;
    public static AppFontButton secondaryButton;
    public static View primaryDivider;
    public static View secondaryDivider;

    /**
     * Joins at most the first two attribute positions with commas. A null entry is skipped but
     * still uses up one of the two slots. For the values Red, XL and Cotton it returns "Red,XL";
     * for [null, XL] it returns "XL". A null value is appended as the text null by string
     * concatenation, and a null list gives "".
     */
    public static String joinAttributeValues(List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes) {
        StringBuilder sb = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    sb.append((attributes.get(i).getValue() + ","));
                }
            }
            // Drops the trailing comma left by the loop. The check skips this when nothing was
            // appended, so an empty builder is never indexed at -1.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Matching ignores case, so "dropship" gives MANIFEST_SHEET. Unknown types give "", and a null
     * type throws NullPointerException on the first equalsIgnoreCase.
     */
    public static String mapSheetType(String shipmentType) {
        if (shipmentType.equalsIgnoreCase("ONESHIP")) {
            return "HOS_SHEET";
        }
        if (shipmentType.equalsIgnoreCase("OCPLUS")) {
            return "STN_SHEET";
        }
        if (shipmentType.equalsIgnoreCase("DROPSHIP")) {
            return "MANIFEST_SHEET";
        }
        if (shipmentType.equalsIgnoreCase("VENDOR_SELF")) {
            return "POD_PACKAGE";
        }
        return "";
    }

    /**
     * Copies five fields into a new ManifestFilter. Action-required becomes
     * upload-manifest-required, and the fulfillment modes come from getNonsdPlusfulfillmentModes.
     * A null filter gives null.
     */
    public static GetManifestedOrdersRequest.ManifestFilter toManifestFilter(GenericFilter.Filter filter) {
        if (filter != null) {
            GetManifestedOrdersRequest.ManifestFilter manifestFilter = new GetManifestedOrdersRequest.ManifestFilter();
            manifestFilter.setUploadManifestRequired(filter.getActionRequired());
            manifestFilter.setHandoverStates(filter.getHandoverState());
            manifestFilter.setFulfillmentModes(filter.getNonsdPlusfulfillmentModes());
            manifestFilter.setStartDate(filter.getStartDate());
            manifestFilter.setEndDate(filter.getEndDate());
            return manifestFilter;
        }
        return null;
    }

    /**
     * Returns a new list on every call, so a caller may change it without affecting other callers.
     */
    public static List<String> getInscanStatuses() {
        List<String> statuslist = new ArrayList<>();

        statuslist.add("INSCN");
        statuslist.add("IN");
        statuslist.add("OUT");
        statuslist.add("STKU");
        statuslist.add("GTPS");
        statuslist.add("ITR");
        statuslist.add("MFST");
        statuslist.add("M-MFST");

        return statuslist;
    }

    public static List<String> getReturnStatuses() {
        List<String> statuslist = new ArrayList<>();

        statuslist.add("R-IN");
        statuslist.add("R-OUT");
        statuslist.add("R-ITR");

        return statuslist;
    }


    /**
     * Codes in the in-scan and return lists are matched exactly, while the remaining codes ignore
     * case, so "in" gives "". Unknown codes give "". A null status fails both list checks and then
     * throws on equalsIgnoreCase.
     */
    public static String getStatusLabel(String status) {

        if (getInscanStatuses().contains(status) || getReturnStatuses().contains(status))
            return "Intransit";
        else if (status.equalsIgnoreCase("OFD"))
            return "Out For Delivery";
        else if (status.equalsIgnoreCase("UDL"))
            return "Undelivered to Customer";
        else if (status.equalsIgnoreCase("DEL"))
            return "Delivered to Customer";
        else if (status.equalsIgnoreCase("RTI"))
            return "Return Initiated";
        else if (status.equalsIgnoreCase("RUD"))
            return "Undelivered to Seller";
        else if (status.equalsIgnoreCase("RTC"))
            return "Delivered to Seller/FC center";
        else
            return "";
    }

    /**
     * Copies eight fields per suborder and keeps the input order. A null list throws
     * NullPointerException in the for-each loop, and an empty list gives an empty result.
     */
    public static ArrayList<SplitDataWrapper.Suborder> convertManifestedSuborders(List<GetManifestedPackagesResponse.Payload.PackageDetail.Suborder> suborders) {
        ArrayList<SplitDataWrapper.Suborder> convertedSuborders = new ArrayList<>();
        for (GetManifestedPackagesResponse.Payload.PackageDetail.Suborder suborder : suborders) {
            SplitDataWrapper.Suborder convertedSuborder = new SplitDataWrapper.Suborder();
            convertedSuborder.setAttributes(suborder.getAttributes());
            convertedSuborder.setImageUrl(suborder.getImageUrl());
            convertedSuborder.setProductName(suborder.getProductName());
            convertedSuborder.setSku(suborder.getSku());
            convertedSuborder.setSiStatusCode(suborder.getSiStatusCode());
            convertedSuborder.setSuborderCode(suborder.getSuborderCode());
            convertedSuborder.setOrderDate(suborder.getOrderDate());
            convertedSuborder.setItemReferenceCode(suborder.getItemReferenceCode());
            convertedSuborders.add(convertedSuborder);
        }
        return convertedSuborders;
    }

    /**
     * Same copy as convertManifestedSuborders, plus the seller unread count, which the manifested
     * conversion does not set.
     */
    public static ArrayList<SplitDataWrapper.Suborder> convertPackageItems(List<GetOrderPackagesResponse.Payload.Package.Item> items) {
        ArrayList<SplitDataWrapper.Suborder> sdwItems = new ArrayList<>();
        for (GetOrderPackagesResponse.Payload.Package.Item item : items) {
            SplitDataWrapper.Suborder suborder = new SplitDataWrapper.Suborder();
            suborder.setAttributes(item.getAttributes());
            suborder.setImageUrl(item.getImageUrl());
            suborder.setItemReferenceCode(item.getItemReferenceCode());
            suborder.setSiStatusCode(item.getSiStatusCode());
            suborder.setProductName(item.getProductName());
            suborder.setSku(item.getSku());
            suborder.setSuborderCode(item.getSuborderCode());
            suborder.setOrderDate(item.getOrderDate());
            suborder.setSellerUnreadCountt(item.getSellerUnreadCountt());
            sdwItems.add(suborder);
        }
        return sdwItems;
    }

    /**
     * Formats both the given time and the current Calendar time into date, day and year strings,
     * and returns true only when all three pairs match ignoring case. A null time gives false.
     */
    public static boolean isSameDay(Long time) {
        if (time != null) {

            String date = DateFormatter.formatDate(time);
            String day = InstantDateUtils.formatDay(time);
            String year = InstantDateUtils.formatYear(time);

            Long currentTime = Calendar.getInstance().getTimeInMillis();
            String currentDate = DateFormatter.formatDate(currentTime);
            String currentDay = InstantDateUtils.formatDay(currentTime);
            String currentYear = InstantDateUtils.formatYear(currentTime);

            if (year.equalsIgnoreCase(currentYear) && date.equalsIgnoreCase(currentDate) && day.equalsIgnoreCase(currentDay)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Rebuilds the full code list on each call: the in-scan codes, the return codes and six more.
     * contains uses equals, so matching is case-sensitive: "del" is unknown here but is labelled
     * by getStatusLabel. A null status returns false.
     */
    public static boolean isKnownStatus(String status) {
        List<String> allStatuses = new ArrayList<>();
        allStatuses.addAll(getInscanStatuses());
        allStatuses.addAll(getReturnStatuses());
        allStatuses.add("OFD");
        allStatuses.add("UDL");
        allStatuses.add("DEL");
        allStatuses.add("RTI");
        allStatuses.add("RUD");
        allStatuses.add("RTC");

        if (allStatuses.contains(status))
            return true;
        else
            return false;
    }
}
