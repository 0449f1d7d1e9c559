/*
 * Asks the server to email a commission invoice for a given invoice date and reports the result in
 * a dialog. Like the balance-sheet email request, the constructor shows a toast and progress, then
 * sends at once with this object as tag and listener, so the listener must not be null. Unlike it,
 * neither callback checks the context, and a false success flag shows the payload message
 * unchanged.
 */
package com.ixsavio.seller.analytics;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SendCommissionEmail;
import com.ixsavio.seller.network.model.response.SendEmailResponse;
import app.ui.util.TextHelper;

public class SendEmailRequest2 implements ResponseCallback<SendEmailResponse>{

    private final Context context;
    private final LoadingListener listener;

    public SendEmailRequest2(Context context, String requestCode, String requestSellerCode,String invoiceDate, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        TextHelper.showShortToast(context,context.getString(R.string.sending));
        listener.showProgress();
        SendCommissionEmail.Builder apiBuilder = new SendCommissionEmail.Builder();
        apiBuilder.setTag(this);
        apiBuilder.setRequestSellerCode(requestSellerCode);
        apiBuilder.setRequestCode(requestCode);
        apiBuilder.setInvoiceDate(invoiceDate);
        apiBuilder.setListener(this);
        apiBuilder.build().execute();
    }

    @Override
    public void onResponse(SendEmailResponse response) {
        listener.hideProgress();
        // A null response only hides progress.
        if(response != null){
            if(response.isSuccessful() && response.getPayload() != null){
                // The success flag is checked for null before unboxing, so a missing flag takes
                // the error branch.
                if(response.getPayload().getSuccessful() != null && response.getPayload().getSuccessful()){
                    // Example: a successful flag with an empty message falls back to the
                    // email_sent_hardcoded text.
                    if(response.getPayload().getMessage() != null && !response.getPayload().getMessage().isEmpty()){
                        showMessageDialog(context.getString(R.string.email_sent),response.getPayload().getMessage());
                    }else{
                        showMessageDialog(context.getString(R.string.email_sent),context.getString(R.string.email_sent_hardcoded));
                    }
                }else{
                    // The payload message is passed to the dialog as given, with no fallback text.
                    showMessageDialog(context.getString(R.string.error),response.getPayload().getMessage());
                }
            }else if(response.getPayload() != null && response.getPayload().getMessage() != null &&
                    !response.getPayload().getMessage().isEmpty()){
               // The call failed, but the payload still carries a message, which becomes the error
               // text.
               showMessageDialog(context.getString(R.string.error),response.getPayload().getMessage());
            }else{
                // With no payload message, the not-applicable text is shown.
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
        listener.hideProgress();
        // Only connection and server errors produce a toast; any other error only hides progress.
        if(error instanceof NoConnectionError)
            TextHelper.showShortToast(context,context.getString(R.string.no_network));
        else if(error instanceof ServerError)
            TextHelper.showShortToast(context,context.getString(R.string.oops));
    }
}
