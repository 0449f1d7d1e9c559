/*
 * Handles the server reply to a print or manifest request. When context and callback are both set,
 * onDone runs first so the caller can end its loading state. A successful reply then either
 * reports a failure, when there is neither a file URL nor a mail success, or moves the shared
 * OrderUtils row views from a print state to a reprint state. For PRINT requests with a file URL
 * it enqueues a download and reports its id, and otherwise it reports -1. Unsuccessful replies go
 * to the OTP launcher, and server errors show a toast.
 */
package com.ixsavio.seller.order.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import app.ui.util.TextHelper;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.model.response.PrintManifestResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.PermissionHelper;

public class PrintManifestListener implements ResponseCallback<PrintManifestResponse> {
    private PrintCallback callback;
    /**
     * Only the exact value PRINT leads to a file download.
     */
    private String printType;
    private Context context;
    /**
     * Told when a pending row switches to Reprint; may be null.
     */
    private final PrintMailController.InvoiceListener manifestListener;

    public PrintManifestListener(Context context, PrintCallback callback, String printType, PrintMailController.InvoiceListener manifestListener) {
        this.context = context;
        this.callback = callback;
        this.printType = printType;
        this.manifestListener=manifestListener;
    }

    /**
     * Does nothing at all unless both context and callback are non-null.
     */
    @Override
    public void onResponse(PrintManifestResponse response) {
        if (context != null && callback != null) {
            callback.onDone();

            if (response != null && response.isSuccessful()) {
                if (response.getPayload() != null) {
                    // Example: an empty file URL with mail not sent means nothing was produced, so
                    // the cancelled-item message is reported and no further work is done.
                    if (TextUtils.isEmpty(response.getPayload().getFileUrl()) && !response.getPayload().isMailSuccess()) {
                        callback.onFailure(response.getPayload().getMessageForCancelledItem());
                        return;
                    }

                    // If the shared pending view still reads print in any letter case, it is
                    // relabelled Reprint and then hidden. The row's buttons and dividers are
                    // shown, and the reference is dropped so this switch happens only once.
                    if (OrderUtils.pendingCountView != null && OrderUtils.pendingCountView.getText().toString().equalsIgnoreCase("print")) {
                        OrderUtils.pendingCountView.setText("Reprint");
                        if (manifestListener != null) {
                            manifestListener.onComplete();
                        }
                        if (OrderUtils.primaryButton != null) {
                            OrderUtils.primaryButton.setVisibility(View.VISIBLE);
                            if (OrderUtils.pendingCountView != null)
                                OrderUtils.pendingCountView.setVisibility(View.GONE);
                        }
                        if (OrderUtils.primaryDivider != null)
                            OrderUtils.primaryDivider.setVisibility(View.VISIBLE);
                        if (OrderUtils.secondaryButton != null)
                            OrderUtils.secondaryButton.setVisibility(View.VISIBLE);
                        if (OrderUtils.secondaryDivider != null)
                            OrderUtils.secondaryDivider.setVisibility(View.VISIBLE);
                        OrderUtils.pendingCountView = null;
                    } else if (OrderUtils.printedCountView != null && OrderUtils.printedCountView.getVisibility() == View.VISIBLE) {
                        OrderUtils.printedCountView.setVisibility(View.GONE);
                        if (OrderUtils.manifestedCountView != null)
                            OrderUtils.manifestedCountView.setVisibility(View.GONE);
                        OrderUtils.printedCountView = null;
                        OrderUtils.manifestedCountView = null;
                    }

                }
                if (context != null && response.getPayload() != null && !TextUtils.isEmpty(response.getPayload().getFileUrl()) && "PRINT".equals(printType)) {
                    // A negative id means the download was not enqueued, and then the callback
                    // hears nothing about it.
                    long id = PermissionHelper.downloadFile(context, response.getPayload().getFileUrl(), DownloadPath.ORDERS.getPath());
                    if (id >= 0) {
                        // Recorded in the application-wide list of pending download ids.
                        SDApplication.pendingIds.add(id);
                        TextHelper.showShortToast(context, "Your downloading will start shortly!");
                        callback.onDownloadStarted(id, printType, response.getPayload().isMailSuccess(), response.getPayload().getMessage());
                    }
                } else if (context != null && response.getPayload() != null) {
                    // Mail-only results and non-PRINT requests report -1 as the download id.
                    callback.onDownloadStarted(-1L, printType, response.getPayload().isMailSuccess(), response.getPayload().getMessage());
                }
            } else if (response != null) {
                // Unsuccessful replies go to the OTP flow, so context must be a BaseActivity here.
                OtpLauncher.launchOtpActivity((BaseActivity) context, context, response, context.getString(R.string.nav_orders));
            }
        }
    }

    /**
     * Only a ServerError shows a toast and reports a -1 download with mail failure. Any other
     * error just ends loading through onDone.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (context != null && callback != null) {
            callback.onDone();
            if (error instanceof ServerError) {
                TextHelper.showShortToast(context, error.getMessage());
                callback.onDownloadStarted(-1, printType,false,null);
            }
        }
    }

}
