/*
 * Asks the server to email a payment balance sheet for a given month and shows the result in a
 * dialog. The constructor shows a "sending" toast, shows progress and sends the request at once,
 * with this object as both tag and listener. The listener is used without a null check, so it must
 * not be null. The response handler chooses the dialog title and text from the payload's success
 * flag and message, with fixed string resources as fallbacks.
 */
package com.ixsavio.seller.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PaymentBalanceSheetEmailApi;
import com.ixsavio.seller.network.model.response.SendEmailResponse;
import app.ui.util.TextHelper;

public class SendEmailAltRequest implements ResponseCallback<SendEmailResponse>{

    private final Context context;
    private final LoadingListener listener;

    public SendEmailAltRequest(Context context, String reportRequestCode, String requestSellerCode,String month, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        TextHelper.showShortToast(context,context.getString(R.string.sending));
        listener.showProgress();
        PaymentBalanceSheetEmailApi.PaymentBalanceSheetEmailBuilder apiBuilder = new PaymentBalanceSheetEmailApi.PaymentBalanceSheetEmailBuilder();
        apiBuilder.tag(this);
        apiBuilder.requestSellerCode(requestSellerCode);
        apiBuilder.reportRequestCode(reportRequestCode);
        apiBuilder.month(month);
        apiBuilder.listener(this);
        apiBuilder.build().execute();
    }

    @Override
    public void onResponse(SendEmailResponse response) {
        // With a null context the handler returns before hiding progress.
        if(context == null){
            return;
        }
        listener.hideProgress();
        // A null response only hides progress.
        if(response != null){
            if(response.isSuccessful() && response.getPayload() != null){
                // The success flag is checked for null before unboxing, so a missing flag takes
                // the error branch.
                if(response.getPayload().getSuccessful() != null && response.getPayload().getSuccessful()){
                    // Example: a successful flag with an empty message shows the built-in
                    // email_sent_hardcoded text.
                    if(response.getPayload().getMessage() != null && !response.getPayload().getMessage().isEmpty()){
                        showMessageDialog(context.getString(R.string.email_sent),response.getPayload().getMessage());
                    }else{
                        showMessageDialog(context.getString(R.string.email_sent),context.getString(R.string.email_sent_hardcoded));
                    }
                }else{
                    // An empty or null message is replaced inside the payload itself with the
                    // not-applicable text, then shown as the error.
                    if(TextUtils.isEmpty(response.getPayload().getMessage()))
                        response.getPayload().setMessage(context.getString(R.string.not_applicable_string));
                    showMessageDialog(context.getString(R.string.error),response.getPayload().getMessage());
                }
            }else if(response.getPayload() != null && response.getPayload().getMessage() != null &&
                    !response.getPayload().getMessage().isEmpty()){
               // The call failed, but the payload still carries a message, which becomes the error
               // text.
               showMessageDialog(context.getString(R.string.error),response.getPayload().getMessage());
            }else{
                // With no usable message at all, the generic not-applicable text is shown.
                showMessageDialog(context.getString(R.string.error),context.getString(R.string.not_applicable_string));
            }
        }
    }

    /**
     * Shows a single-button dialog; no action is attached to the OK button.
     */
    private void showMessageDialog(String title, String message){
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(context.getString(android.R.string.ok))
                .show();

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(context == null){
            return;
        }
        listener.hideProgress();
        // Other error types only hide progress.
        if(error instanceof NoConnectionError)
            TextHelper.showShortToast(context,context.getString(R.string.no_network));
        else if(error instanceof ServerError)
            TextHelper.showShortToast(context,context.getString(R.string.oops));
    }
}
