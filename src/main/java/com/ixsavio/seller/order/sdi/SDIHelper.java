/*
 * Static entry points for instant-delivery package actions. The three network calls build and run
 * a request with the caller's callback. The dialogs confirm first and only then pass the result to
 * an SdiCallback or a MarkOosListener.
 */
package com.ixsavio.seller.order.sdi;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AcceptPackageApi;
import com.ixsavio.seller.network.api.RejectPackageApi;
import com.ixsavio.seller.network.api.ValidateDetails;
import com.ixsavio.seller.network.model.request.ValidateDetailsRequest;
import com.ixsavio.seller.network.model.response.AcceptPackageResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.RejectPackageResponse;
import com.ixsavio.seller.network.model.response.ValidateDetailsResponse;
import com.ixsavio.seller.order.helper.SplitDataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Instant-delivery (SDI) package actions: accept, reject, details validation, and the confirm
 * dialogs for reject and mark out of stock.
 */
public class SDIHelper {

    /** State of an instant-delivery card in the pending list. */
    public enum OrderStatus {
        /**
         * PENDING, ACCEPTED and REJECTED are the three states.
         */
        PENDING, ACCEPTED, REJECTED
    }

    /**
     * The private constructor stops instances, because all members are static.
     */
    private SDIHelper() {
    }

    public static void acceptPackage(String packageReferenceCode, String fulfillmentMode,
                                     ResponseCallback<AcceptPackageResponse> listener) {
        // The callback is also the request tag.
        new AcceptPackageApi.Builder()
                .setPackageReferenceCode(packageReferenceCode)
                .setFulfillmentMode(fulfillmentMode)
                .setListener(listener)
                .setTag(listener)
                .build().execute();
    }

    public static void rejectPackage(String packageReferenceCode, ResponseCallback<RejectPackageResponse> listener) {
        // The callback is also passed as the request context.
        new RejectPackageApi.Builder()
                .setReferenceCode(packageReferenceCode)
                .setListener(listener)
                .setContext(listener)
                .build().execute();
    }

    /**
     * All given package details go out in one validation request, and the callback gets the single
     * response.
     */
    public static void validateDetails(List<ValidateDetailsRequest.SDInstantPackageDetails> packageDetails,
                                       ResponseCallback<ValidateDetailsResponse> listener) {
        new ValidateDetails.Builder()
                .setPackageDetails(packageDetails)
                .setListener(listener)
                .setTag(listener)
                .build().execute();
    }

    /**
     * Asks before rejecting. The callback gets the package reference code on confirm, null when the
     * seller cancels.
     */
    public static void showRejectDialog(Context context, final String packageReferenceCode,
                                        final SdiCallback callback, final int position) {
        // Because the dialog cannot be cancelled, only a button closes it. So the callback always
        // gets exactly one result, with the code or with null.
        new MaterialDialog.Builder(context)
                .content(context.getString(R.string.sdi_reject_confirm))
                .positiveText(context.getString(R.string.reject))
                .negativeText(R.string.button_cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // A confirmed reject passes accepted false together with the reference
                        // code.
                        callback.onSdiResult(packageReferenceCode, false, position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callback.onSdiResult(null, false, position);
                    }
                })
                .show();
    }

    /** Confirms, then hands the package's item codes to the list to mark them out of stock. */
    public static void markOutOfStock(Context context, final ArrayList<CharSequence> itemReferences,
                                      final SdiCallback listener, int position,
                                      final GetOrderPackagesResponse.Payload.Package orderPackage, int selectionMode) {
        confirmOutOfStock(context, new Runnable() {
            @Override
            public void run() {
                // Calling onItemsUpdate with print status false, no adapter and a null
                // isPackageItem signals an out-of-stock update for the whole package's item codes.
                listener.onItemsUpdate(itemReferences, false, orderPackage.getPackageReferenceCode(), null, null);
            }
        });
    }

    /** Confirms, then marks one suborder of a split package out of stock. */
    public static void markOutOfStock(Context context, final String itemReferenceCode, final MarkOosListener listener,
                                      final int position, final SplitDataWrapper.Suborder suborder) {
        confirmOutOfStock(context, new Runnable() {
            @Override
            public void run() {
                // The same position and suborder the caller passed go back, so the list can update
                // that row.
                listener.markOutOfStock(itemReferenceCode, position, suborder);
            }
        });
    }

    /**
     * Shared confirm dialog. onConfirm runs only on the positive button. Cancel or dismissal does
     * nothing and tells no one.
     */
    private static void confirmOutOfStock(Context context, final Runnable onConfirm) {
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.mark_oos))
                .content(context.getString(R.string.oos_confirm_message))
                .positiveText(context.getString(R.string.mark_oos))
                .negativeText(R.string.button_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onConfirm.run();
                    }
                })
                .show();
    }
}
