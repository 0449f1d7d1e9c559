package com.ixsavio.seller.order.sdi;

import android.view.View;

import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.adapter.EmptyAdapter;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;

/**
 * Actions raised by an order package row (instant-delivery card, print and out-of-stock buttons)
 * and by the dialogs of SDIHelper, handled by the list that shows the row.
 */
public interface SdiCallback {

    /** Reject dialog result: the package reference code to reject, or null when dismissed. */
    void onSdiResult(String packageReferenceCode, boolean accepted, int position);

    /** Accept pressed on an instant-delivery card. */
    void onItemAction(String packageReferenceCode, String fulfillmentMode, View view, int position);

    /** Manifest pressed on a printed package. */
    void onPackageAction(GetOrderPackagesResponse.Payload.Package pkg, AppFontButton button, int position);

    /** Items to mark out of stock (isPackageItem null), or a print selection toggled (true/false). */
    void onItemsUpdate(ArrayList<CharSequence> itemReferences, boolean printStatus, String packageReferenceCode,
                       EmptyAdapter adapter, Boolean isPackageItem);

    /** Open the bulk print list for a package. */
    void onPackageUpdate(GetOrderPackagesResponse.Payload.Package pkg, int orderCategory, int position,
                         Boolean historyPrintStatus, Boolean printState);

    /** Out-of-stock, details or print button pressed on a package. */
    void onPackageButtonClick(GetOrderPackagesResponse.Payload.Package pkg, int position, int category,
                              AppFontButton button);

    /** Mark dispatch pressed on an instant-delivery card. */
    void onInfoUpdate(String fulfillmentMode, String packageReferenceCode);
}
