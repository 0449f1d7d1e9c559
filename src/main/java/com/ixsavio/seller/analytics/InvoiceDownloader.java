/*
 * Gets a download link for a payment statement through the balance-sheet URL request and saves the
 * file under the invoice download path. The constructor shows progress and sends the request
 * immediately, with this object as listener. The callbacks hide progress and report the outcome in
 * toasts. The LoadingListener may be null. A null context makes both callbacks return at once.
 */
package com.ixsavio.seller.analytics;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.BalanceSheetDownloadUrlApi;
import com.ixsavio.seller.network.model.response.GetDownloadUrlForCommIvResponse;
import com.ixsavio.seller.util.PermissionHelper;
import app.ui.util.TextHelper;

public class InvoiceDownloader implements ResponseCallback<GetDownloadUrlForCommIvResponse>{
    private final Context context;
    private final LoadingListener listener;

    public InvoiceDownloader(Context context,String reportRequestCode, String requestSellerCode, LoadingListener listener){
        this.context = context;
        this.listener = listener;
        if(listener != null){
            listener.showProgress();
        }
        BalanceSheetDownloadUrlApi.Builder builder = new BalanceSheetDownloadUrlApi.Builder();
        builder.setTag(context);
        builder.setRequestSellerCode(requestSellerCode);
        builder.setReportRequestCode(reportRequestCode);
        builder.setListener(this);
        BalanceSheetDownloadUrlApi api = builder.build();
        api.execute();
    }

    @Override
    public void onResponse(GetDownloadUrlForCommIvResponse response) {
        // The context is fixed at construction. If it was null, the callback returns here, before
        // the progress is hidden.
        if(context == null){
            return;
        }
        if(listener != null){
            listener.hideProgress();
        }
        if(response != null){
            if(response.isSuccessful() && response.getPayload() != null){
                String downloadUrl = response.getPayload().getDownloadUrl();
                if(downloadUrl != null){
                    // A negative code from downloadFile skips the "downloading statement" toast.
                    long fileCode = PermissionHelper.downloadFile(context,downloadUrl, DownloadPath.INVOICE.getPath());
                    if (fileCode < 0) return;
                    TextHelper.showShortToast(context,context.getString(R.string.str_downloading_statement));
                }
            }else{
                // Shows the server's error message when the call failed or returned no payload.
                TextHelper.showShortToast(context,response.getErrorMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(context == null){
            return;
        }
        if(listener != null){
            listener.hideProgress();
        }
        // Only connection and server errors produce a toast, and both use fixed string resources.
        if(error instanceof NoConnectionError)
            TextHelper.showShortToast(context,context.getString(R.string.no_network));
        else if(error instanceof ServerError)
            TextHelper.showShortToast(context,context.getString(R.string.oops));
    }
}
