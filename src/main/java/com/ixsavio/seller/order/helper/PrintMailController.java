/*
 * Lets a seller print or email either a manifest (printMode 2) or one package's invoice (printMode
 * 1), chosen from a bottom sheet menu. showPrintOptions stores the Bundle and mode and shows the
 * menu. A tap checks storage permissions, then printOrEmailManifest or requestPackageInvoice sends
 * a network request while a progress overlay is visible. Manifest replies come back through the
 * PrintCallback methods by way of a PrintManifestListener, which hide the overlay, show dialogs,
 * log tracking events and may retry after a cancelled-orders warning; invoice replies arrive in
 * reprintCallback. The arguments, printMode, selectedMenuId and mode fields carry the choice
 * across these asynchronous steps, so showPrintOptions must run first.
 */
package com.ixsavio.seller.order.helper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PrintManifestApi;
import com.ixsavio.seller.network.api.PrintManifestApi2;
import com.ixsavio.seller.network.api.ReprintInvoice;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse.Payload.ManifestDetailsSRO;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse.Payload.Package;
import com.ixsavio.seller.network.model.response.ReprintInvoiceResponse;
import com.ixsavio.seller.order.activity.ManifestedPackageListActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.twoFactorAuth.OTPVerificationActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.utils.AppPreferences;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import app.ui.util.TextHelper;

import static android.text.TextUtils.concat;
import static app.ui.util.TextHelper.colorSubstring;

/**
 * This class is responsible to print/email package invoice/manifest label.
 */
public class PrintMailController implements PrintCallback {

    /**
     * The host activity. It supplies the bottom sheet and progress views, is the Context for
     * dialogs, toasts, downloads and intents, and is the target of permission requests.
     */
    private final BaseActivity activity;
    /**
     * Bottom sheet container, looked up once in the constructor; it hosts the print menu and is
     * dismissed after each menu tap.
     */
    private BottomSheetLayout bottomSheet;
    /**
     * Bundle given to showPrintOptions. It holds the "manifest_suborder" manifest or the
     * "printed_suborder" package, plus the "manifest_print_check_for_cancelled" flag, which
     * onFailure rewrites. It stays null until showPrintOptions runs, so every method that reads it
     * depends on that call.
     */
    private Bundle arguments;
    /**
     * Id of the last menu item tapped. printOrEmailManifest and onRequestPermissionsResult read it
     * to choose mail or print, including after a permission round trip.
     */
    private int selectedMenuId;
    // 2: manifest, 1: printed package
    private int printMode;

    /**
     * Action of the latest invoice request, "PRINT" or "MAIL". reprintCallback branches on it when
     * a reply arrives, so a second request started before the first replies also changes how the
     * first reply is handled.
     */
    private String mode;
    /**
     * Overlay made visible when a request starts; it is hidden again by onDone, onErrorResponse or
     * onResponse.
     */
    public RelativeLayout progressLayout;

    /**
     * Receiver handed to each new PrintManifestListener. Its value is read when the request is
     * built, so setListener must be called before a manifest request for that request to reach it.
     */
    public InvoiceListener listener;

    /**
     * Handles every reply to requestPackageInvoice. A successful reply with a payload is shown
     * according to mode: PRINT downloads the file and then reports the email result, while MAIL
     * only reports the email result. Error code 201 opens OTP verification, 406 shows the server
     * message or a retries-exceeded text, and any other failure toasts the server message.
     */
    private ResponseCallback<ReprintInvoiceResponse> reprintCallback = new ResponseCallback<ReprintInvoiceResponse>() {

        @Override
        public void onResponse(ReprintInvoiceResponse response) {
            // Hidden first, so every path below leaves the overlay off, including the early
            // returns.
            progressLayout.setVisibility(View.GONE);
            // A null reply ends handling silently, with no toast.
            if (response == null) {
                return;
            }
            // Error codes are compared as strings, ignoring case.
            if (response.isSuccessful()) {
                ReprintInvoiceResponse.Payload payload = response.getPayload();
                if (payload != null) {
                    // mode is set in requestPackageInvoice before any request is sent, so it is
                    // not null by the time a reply arrives. Like there, case is ignored.
                    if (mode.equalsIgnoreCase("PRINT")) {
                        // With no download URL, mailSuccess is not consulted: the user gets the
                        // not-sent title with the server's emailMsg, or the default text.
                        if (payload.getDownloadURL() != null) {
                            String downloadURI = payload.getDownloadURL();
                            Logger.debug("downloadURI: " + downloadURI);
                            // Queues the file into the orders download path. A negative id means
                            // no download was started, and then no dialog is shown at all.
                            Long id = PermissionHelper.downloadFile(activity, downloadURI, DownloadPath.ORDERS.getPath());
                            if (id < 0) {
                                return;
                            }
                            // Records the id in SDApplication.pendingIds, which is shared across
                            // the app.
                            SDApplication.pendingIds.add(id);

                            // getMailSuccess is a Boolean that may be null. Null counts as not
                            // sent, so a reply without the field falls through to the emailMsg
                            // text or the default text.
                            if ((payload.getMailSuccess() != null) && (payload.getMailSuccess())) {
                                showMessageDialog(
                                        activity.getString(R.string.paackges_invoice_one_sent),
                                        buildEmailSentMessage());
                            } else if (!TextUtils.isEmpty(payload.getEmailMsg())) {
                                Spanned message = (Spanned) concat(new SpannableString(payload
                                        .getEmailMsg()));
                                showMessageDialog(
                                        activity.getString(R.string.paackges_invoice_one_not_sent),
                                        message);
                            } else {
                                Spanned message = (Spanned) concat(new SpannableString(
                                        "Packslip & Invoice could not be mailed. Please try again"));
                                showMessageDialog(
                                        activity.getString(R.string.paackges_invoice_one_not_sent),
                                        message);
                            }

                        } else if (!TextUtils.isEmpty(payload.getEmailMsg())) {
                            Spanned message = (Spanned) concat(new SpannableString(payload
                                    .getEmailMsg()));
                            showMessageDialog(
                                    activity.getString(R.string.paackges_invoice_one_not_sent),
                                    message);
                        } else {
                            Spanned message = (Spanned) concat(new SpannableString(
                                    "Packslip & Invoice could not be mailed. Please try again"));
                            showMessageDialog(
                                    activity.getString(R.string.paackges_invoice_one_not_sent),
                                    message);
                        }

                    } else if (mode.equalsIgnoreCase("MAIL")) {
                        // MAIL mode has the same three outcomes as PRINT, without any download:
                        // sent, the server's emailMsg, or the default not-sent text.
                        if ((payload.getMailSuccess() != null) && (payload.getMailSuccess())) {
                            showMessageDialog(activity.getString(R.string.paackges_invoice_one_sent),
                                    buildEmailSentMessage());
                        } else if (!TextUtils.isEmpty(payload.getEmailMsg())) {
                            Spanned message = (Spanned) concat(new SpannableString(payload
                                    .getEmailMsg()));
                            showMessageDialog(
                                    activity.getString(R.string.paackges_invoice_one_not_sent),
                                    message);
                        } else {
                            Spanned message = (Spanned) concat(new SpannableString(
                                    "Packslip & Invoice could not be mailed. Please try again"));
                            showMessageDialog(
                                    activity.getString(R.string.paackges_invoice_one_not_sent),
                                    message);
                        }
                    }
                } else {
                    // A success flag with no payload is reported as a toast of the error message.
                    activity.showShortToast(response.getErrorMessage());
                }

            } else if ("201".equalsIgnoreCase(response.getErrorCode())) {
                // Code 201 sends the user to OTP verification; the invoice request is not resent
                // here.
                activity.startActivity(new Intent(activity, OTPVerificationActivity.class));
            } else if ("406".equalsIgnoreCase(response.getErrorCode())) {
                // For 406, an empty server message is replaced by the retries_exceeded string.
                if (!TextUtils.isEmpty(response.getErrorMessage())) {
                    activity.showShortToast(response.getErrorMessage());
                } else {
                    activity.showShortToast(activity.getString(R.string.retries_exceeded));
                }
            } else {
                activity.showShortToast(response.getErrorMessage());
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A transport failure only hides the overlay; no message is shown.
            progressLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Builds the email-sent text from four colored pieces. The seller email, read from PrefManager
     * under "sellerEmail", is shown in dark grey between fixed phrases colored black_overlay.
     */
    private Spanned buildEmailSentMessage() {
        return (Spanned) concat(colorSubstring("Packslip & Invoice ", "Packslip & Invoice ", ContextCompat.getColor(activity.getApplicationContext(), R.color.black_overlay)), colorSubstring(" has been successfully sent to your email ",
                " has been successfully sent to your email ", ContextCompat.getColor(activity.getApplicationContext(), R.color.black_overlay)), colorSubstring(
                PrefManager.getString("sellerEmail", ""), PrefManager.getString("sellerEmail", ""), ContextCompat.getColor(activity.getApplicationContext(), R.color.color_dark_grey)), colorSubstring(". Please check your inbox.", ". Please check your inbox.",
                ContextCompat.getColor(activity.getApplicationContext(), R.color.black_overlay)));
    }


    /**
     * Requires the activity layout to contain both the bottomsheet and transaparent_progress_home
     * views. If either is missing, an AssertionError is thrown, so the controller can only be
     * built once the activity's content view is set.
     */
    public PrintMailController(BaseActivity activity) {
        this.activity = activity;
        this.bottomSheet = (BottomSheetLayout) activity.findViewById(R.id.bottomsheet);
        if (bottomSheet == null) {
            throw new AssertionError("bottomsheet is not present in layout");
        }
        progressLayout = (RelativeLayout) activity.findViewById(R.id.transaparent_progress_home);
        if (progressLayout == null) {
            throw new AssertionError("relProgress is not present in layout");
        }
        progressLayout.setVisibility(View.GONE);
        // Setting a null listener still marks the overlay clickable in Android, so while it is
        // visible it takes taps instead of the views beneath it.
        progressLayout.setOnClickListener(null);
    }

    /**
     * Sends a manifest request for the Bundle's "manifest_suborder": mail when the email item was
     * chosen, print otherwise. An absent manifest does nothing, while an empty courier name or
     * manifest id shows a toast and stops. Manifests whose handover state is PRINTED go through
     * sendHandoverRequest; all others go through sendManifestRequest with the stored
     * cancelled-orders flag.
     */
    private void printOrEmailManifest() {
        if(selectedMenuId == R.id.action_print_email) {
            ManifestDetailsSRO sro = (ManifestDetailsSRO) arguments.getSerializable("manifest_suborder");
            if (sro != null) {
                String courierName = sro.getCourierName();
                // For ONESHIP or OCPLUS, in any case, a non-empty centre name replaces the courier
                // name. For example, an ONESHIP manifest with courier X and centre Y is sent as Y.
                if (!TextUtils.isEmpty(sro.getFulfillmentMode()) && (sro.getFulfillmentMode().equalsIgnoreCase(
                        "ONESHIP") || sro.getFulfillmentMode().equalsIgnoreCase("OCPLUS")) && !TextUtils.isEmpty
                            ((sro.getOneShipCentreName()))) {
                    courierName = sro.getOneShipCentreName();
                }

                if (TextUtils.isEmpty(courierName)) {
                    activity.showLongToast("Courier name is null. Can not print/email");
                    return;
                } else {
                    if (TextUtils.isEmpty(sro.getManifestId())) {
                        activity.showLongToast("Manifest id  is null, Can not print/email");
                        return;
                    } else {
                        // The handover path passes getPrintNewManifest where the other path passes
                        // the cancelled-orders flag.
                        if(!TextUtils.isEmpty(sro.getHandoverState()) && sro.getHandoverState().equalsIgnoreCase("PRINTED")){
                            sendHandoverRequest(sro.getFulfillmentMode(), sro.getManifestId(), courierName, "MAIL", sro.getPrintNewManifest());
                        } else {
                            // Defaults to false when absent; onFailure sets it to false before
                            // retrying.
                            boolean checkForCancelledOrders = arguments.getBoolean("manifest_print_check_for_cancelled", false);
                            sendManifestRequest(sro.getFulfillmentMode(), sro.getManifestId(), courierName, "MAIL", checkForCancelledOrders);
                        }

                    }

                }
            }
        }


    else {
            // Only the print branch checks connectivity; when offline it returns without sending a
            // request.
            if (!AppUtils.isNetworkAvailable(activity)) {
                return;
            }
            ManifestDetailsSRO sro = (ManifestDetailsSRO) arguments.getSerializable("manifest_suborder");
            if (sro != null) {
                String courierName = sro.getCourierName();
                if (!TextUtils.isEmpty(sro.getFulfillmentMode()) && (sro.getFulfillmentMode().equalsIgnoreCase("ONESHIP") || sro.getFulfillmentMode()
                        .equalsIgnoreCase("OCPLUS")) && !TextUtils.isEmpty
                            ((sro.getOneShipCentreName()))) {
                    courierName = sro.getOneShipCentreName();
                }

                if (TextUtils.isEmpty(courierName)) {
                    activity.showLongToast("Courier name is null. Can not print/email");
                    return;
                } else {
                    if (TextUtils.isEmpty(sro.getManifestId())) {
                        activity.showLongToast("Manifest id  is null, Can not print/email");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(sro.getHandoverState()) && sro.getHandoverState().equalsIgnoreCase("PRINTED")) {
                            sendHandoverRequest(sro.getFulfillmentMode(), sro.getManifestId(), courierName, "PRINT", sro.getPrintNewManifest());
                        }
                    else {
                            boolean checkForCancelledOrders = arguments.getBoolean("manifest_print_check_for_cancelled", false);
                            sendManifestRequest(sro.getFulfillmentMode(), sro.getManifestId(), courierName, "PRINT", checkForCancelledOrders);
                        }

                    }
                }
            }
        }
    }

    /**
     * Shows the overlay and runs PrintManifestApi with the manifest fields and the
     * cancelled-orders flag. The PrintManifestListener receives this controller as its callback,
     * together with the action and the current listener.
     */
    private void sendManifestRequest(String fulfillmentMode, String manifestId, String courierName, String action, boolean checkForCancelledOrders) {
        progressLayout.setVisibility(View.VISIBLE);
        PrintManifestApi.PrintManifestBuilder builder = new PrintManifestApi.PrintManifestBuilder();
        builder.setFulfillmentMode(fulfillmentMode);
        builder.setManifestId(manifestId);
        builder.setCourierName(courierName);
        builder.setNeedCancelled(checkForCancelledOrders);
        builder.setListener(new PrintManifestListener(activity, this, action, listener));
        PrintManifestApi printManifestApi = builder.build();
        printManifestApi.execute();
    }

    /**
     * Works like sendManifestRequest but runs PrintManifestApi2, which is used for manifests
     * already in handover state PRINTED. It passes the action and printNewManifest instead of a
     * cancelled-orders flag, and tags the request with this controller.
     */
    private void sendHandoverRequest(String fulfillmentMode, String manifestId, String courierName, String action, boolean isNewManifest) {
        progressLayout.setVisibility(View.VISIBLE);
        PrintManifestApi2.Builder builder = new PrintManifestApi2.Builder();
        builder.setTag(this);
        builder.setAction(action);
        builder.setPrintNewManifest(isNewManifest);
        builder.setFulfillmentMode(fulfillmentMode);
        builder.setManifestId(manifestId);
        builder.setCourierName(courierName);
        builder.setListener(new PrintManifestListener(activity, this, action, listener));
        PrintManifestApi2 printManifestApi = builder.build();
        printManifestApi.execute();
    }

    @Override
    public void onDone() {
        // Hides the overlay once a manifest request has finished.
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Reports a manifest result. It first shows the message in a success or failure dialog when
     * one is given, then logs a print or reprint tracking event. A referenceId of -1 is logged as
     * a failure and any other id as a success. Events are logged only when networkType is the
     * "PRINT" literal, so mail results log nothing. When the host is
     * ManifestedPackageListActivity, the listing variants of the events are used.
     */
    @Override
    public void onDownloadStarted(long referenceId, String networkType, boolean success, String message) {
        // The NPS visit count is touched only while the app has not been rated.
        if (!AppPreferences.isAppNpsHasRated(activity)) {
            AppPreferences.getAppNpsVisitCount(activity);
        }
        // A null message shows no dialog, whether or not the request succeeded.
        if (success && message != null) {
            Spanned msg = (Spanned) concat(new SpannableString(message));
            showMessageDialog(activity.getString(R.string.manifest_success_title), msg);
        } else if (!success && message != null) {
            Spanned msg = (Spanned) concat(new SpannableString(message));
            showMessageDialog(activity.getString(R.string.manifest_filaure_title), msg);
        }

        // Reprint events are chosen when the manifest was already PRINTED; first-print events are
        // chosen otherwise.
        ManifestDetailsSRO sro = (ManifestDetailsSRO) arguments.getSerializable("manifest_suborder");
        if(sro != null){
            if(!TextUtils.isEmpty(sro.getHandoverState()) && sro.getHandoverState().equalsIgnoreCase
                    ("PRINTED")){
                if(referenceId == -1 && networkType == "PRINT"){
                    if (activity instanceof ManifestedPackageListActivity) {
                        OrderTrackingEvents.trackListingReprintResult(false);
                    } else {
                        OrderTrackingEvents.trackReprintResult(false);
                    }
                } else if(referenceId != -1 && networkType == "PRINT"){
                    if (activity instanceof ManifestedPackageListActivity) {
                        OrderTrackingEvents.trackListingReprintResult(true);
                    } else {
                        OrderTrackingEvents.trackReprintResult(true);
                    }
                }

            } else {
                if(referenceId == -1 && networkType == "PRINT"){
                    if (activity instanceof ManifestedPackageListActivity) {
                        OrderTrackingEvents.trackListingPrintResult(false);
                    } else {
                        OrderTrackingEvents.trackPrintResult(false);
                    }
                } else if(referenceId != -1 && networkType == "PRINT"){
                    if (activity instanceof ManifestedPackageListActivity) {
                        OrderTrackingEvents.trackListingPrintResult(true);
                    } else {
                        OrderTrackingEvents.trackPrintResult(true);
                    }
                }

            }
        } else {
            // With no manifest in the Bundle, only the plain print events are logged, whatever the
            // host activity.
            Logger.debug("not expecting to come here. no harm even if it comes here");
            if (referenceId == -1 && networkType == "PRINT") {
                OrderTrackingEvents.trackPrintResult(false);
            } else if (referenceId != -1 && networkType == "PRINT") {
                OrderTrackingEvents.trackPrintResult(true);
            }
        }
    }

    /**
     * Given the text of packages with cancelled orders. An empty text retries at once with the
     * cancelled-orders check turned off. Otherwise a dialog lets the user either print anyway,
     * which does the same retry, or open the manifest's package list to review it. Any exception
     * is printed and swallowed.
     */
    @Override
    public void onFailure(String packagesWithCancelledOrders) {
        try {
        if (TextUtils.isEmpty(packagesWithCancelledOrders)) {
            // Clearing the flag in the shared Bundle makes printOrEmailManifest pass false to
            // setNeedCancelled on the repeat request. selectedMenuId keeps the original print or
            // mail choice.
            arguments.putBoolean("manifest_print_check_for_cancelled", false);
            printOrEmailManifest();
        } else {
                // Without window focus, no dialog is shown and nothing is retried.
                if (activity != null && activity.hasWindowFocus()) {
                    new MaterialDialog.Builder(activity).title(R.string.package_with_cancelled_orders_title).content(packagesWithCancelledOrders)
                            .negativeText(activity.getString(R.string.print)).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            arguments.putBoolean("manifest_print_check_for_cancelled", false);
                            printOrEmailManifest();
                        }
                    }).negativeColor(ContextCompat.getColor(activity, android.R.color.black)).positiveText(activity.getString(R.string.review_package)).onPositive(new
                            MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Review re-reads the manifest from the Bundle and opens its
                                    // package list, passing the manifest fields as extras.
                                    ManifestDetailsSRO sro = (ManifestDetailsSRO) arguments.getSerializable("manifest_suborder");
                                    Intent intent = new Intent(activity, ManifestedPackageListActivity.class);
                                    intent.putExtra("manifestId", sro.getManifestId());
                                    intent.putExtra("courierName", sro.getCourierName());
                                    intent.putExtra("totalPackages", sro.getTotalPackages());
                                    intent.putExtra("fulfillmentMode", sro.getFulfillmentMode());
                                    intent.putExtra("order_category", OrdersFragment.ORDER_CATEGORY.MANIFESTED);
                                    intent.putExtra("HandoverStatus:",
                                            sro.getHandoverState());
                                    intent.putExtra("manifest_suborder", sro);
                                    // SINGLE_TOP together with CLEAR_TOP reuses an existing
                                    // ManifestedPackageListActivity in the task and clears the
                                    // activities above it, instead of stacking a new copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(intent);
                                }
                            })
                            .typeface(TextHelper.getMediumFont(activity), TextHelper.getRegularFont(activity)).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the invoice for one package, with mode "PRINT" or "MAIL" as the action. Any mode
     * other than MAIL checks the network first, while MAIL skips that check. The mode is stored
     * before sending so that reprintCallback can branch on it.
     */
    public void requestPackageInvoice(String mode, Package order) {
        if (!"MAIL".equalsIgnoreCase(mode)) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                return;
            }
        }

        progressLayout.setVisibility(View.VISIBLE);
        this.mode = mode;
        ReprintInvoice.ReprintInvoiceBuilder reprintInvoiceBuilder = new ReprintInvoice.ReprintInvoiceBuilder();
        reprintInvoiceBuilder.withAction(mode);
        reprintInvoiceBuilder.withReferenceCode(order.getPackageReferenceCode());
        reprintInvoiceBuilder.withTag(this);
        reprintInvoiceBuilder.withFulfillmentMode(order.getFulfillmentMode());
        // The single reprintCallback receives every invoice reply, whichever package it was for.
        reprintInvoiceBuilder.withListener(reprintCallback);
        ReprintInvoice reprintInvoice = reprintInvoiceBuilder.build();
        reprintInvoice.execute();
    }

    /**
     * Expects the activity's permission result to be passed in. Only request code 1, the code the
     * menu uses, with exactly two results that are both GRANTED, repeats the chosen action; any
     * denial does nothing.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The action is chosen from the stored printMode and selectedMenuId, because the
                // permission dialog separates the tap from this result.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    switch (selectedMenuId) {
                        case R.id.action_print:
                        case R.id.action_print_email:
                            if (printMode == 2) {
                                printOrEmailManifest();
                            } else if (printMode == 1) {
                                // Package mode maps the email item to "MAIL" and the print item to
                                // "PRINT". Unlike a direct menu tap, this path logs no reprint
                                // event.
                                requestPackageInvoice(selectedMenuId == R.id.action_print_email ? "MAIL" : "PRINT", (Package) arguments.getSerializable("printed_suborder"));
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    public void setListener(InvoiceListener invoiceListener) {
        listener = invoiceListener;
    }

    /**
     * Stores the Bundle and mode that later callbacks share, then shows a list sheet with print
     * and email items. For each item on Android M and above, permissions are requested with code 1
     * only when both READ and WRITE external storage are ungranted; otherwise the action runs at
     * once. A printMode other than 1 or 2 only records the item and closes the sheet.
     */
    public void showPrintOptions(String title, final int printMode, Bundle arguments) {
        this.arguments = arguments;
        this.printMode = printMode;
        final MenuSheetView menuSheetView = new MenuSheetView(activity, MenuSheetView.MenuType.LIST, title, new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_print: {
                        selectedMenuId = item.getItemId();
                        if (printMode == 2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                                        .permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                printOrEmailManifest();
                            }
                        } else if (printMode == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                                        .permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                // Only a direct package print logs trackReprint; the email item
                                // does not.
                                OrderTrackingEvents.trackReprint();
                                requestPackageInvoice("PRINT", (Package) PrintMailController.this.arguments.getSerializable("printed_suborder"));
                            }
                        }

                        break;
                    }
                    case R.id.action_print_email: {
                        selectedMenuId = item.getItemId();
                        if (printMode == 2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                                        .permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                printOrEmailManifest();
                            }
                        } else if (printMode == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                                        .permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                requestPackageInvoice("MAIL", (Package) PrintMailController.this.arguments.getSerializable("printed_suborder"));
                            }
                        }


                        break;
                    }
                }
                // The sheet closes after every tap, including taps that start a permission
                // request.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                return true;
            }
        });
        // Devices older than KitKat get a separate menu resource.
        if (AppUtils.isKitKatOrLater()) {
            menuSheetView.inflateMenu(R.menu.menu_print_bottomsheet_kitkat);
        } else {
            menuSheetView.inflateMenu(R.menu.menu_print_bottomsheet);
        }
        bottomSheet.showWithSheetView(menuSheetView);
    }

    /**
     * Shows a one-button dialog only while the activity has window focus; otherwise the message is
     * dropped. Exceptions from building or showing the dialog are printed and swallowed.
     */
    void showMessageDialog(String title, Spanned message) {
        try {
            if (activity.hasWindowFocus()) {
                new MaterialDialog.Builder(activity).title(title).content(message).positiveText(activity.getString(android.R.string.ok)).onPositive(new MaterialDialog
                        .SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion hook passed to each PrintManifestListener; this class never calls onComplete
     * itself.
     */
    public interface InvoiceListener {
        void onComplete();
    }
}
