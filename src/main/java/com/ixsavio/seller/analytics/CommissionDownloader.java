/*
 * Gets a download link for a commission invoice and passes it to PermissionHelper.downloadFile,
 * saving under the commission download path. Creating the object starts the request in the
 * constructor, so there is no separate start call. Both callbacks hide the progress that the
 * constructor showed. A null LoadingListener is tolerated at every use.
 */
package com.ixsavio.seller.analytics;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.CommissionInvoiceUrlApi;
import com.ixsavio.seller.network.model.response.GetDownloadUrlForCommIvResponse;
import com.ixsavio.seller.util.PermissionHelper;
import app.ui.util.TextHelper;

public class CommissionDownloader implements ResponseCallback<GetDownloadUrlForCommIvResponse>{

    private final Context context;
    private final LoadingListener listener;

    public CommissionDownloader(Context context, String reportRequestCode, String sellerCode, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        if(listener != null)
            listener.showProgress();
        CommissionInvoiceUrlApi.CommissionInvoiceUrlBuilder urlBuilder = new CommissionInvoiceUrlApi.CommissionInvoiceUrlBuilder();
        urlBuilder.tag(context);
        urlBuilder.sellerCode(sellerCode);
        urlBuilder.reportRequestCode(reportRequestCode);
        urlBuilder.listener(this);
        CommissionInvoiceUrlApi api = urlBuilder.build();
        api.execute();
    }

    @Override
    public void onResponse(GetDownloadUrlForCommIvResponse response) {
        if(listener != null)
            listener.hideProgress();
        // A null response only hides progress. A successful payload whose URL is null shows no
        // message.
        if(response != null){
            if(response.isSuccessful() && response.getPayload() != null){
                String downloadUrl = response.getPayload().getDownloadUrl();
                if(downloadUrl != null){
                    long fileCode = PermissionHelper.downloadFile(context,downloadUrl, DownloadPath.COMMISSION.getPath());
                    // A negative code from downloadFile ends here without the "downloading
                    // invoice" toast; progress was already hidden above.
                    if (fileCode < 0) return;
                    TextHelper.showShortToast(context,context.getString(R.string.str_downloading_invoice));
                }
            }else{
                // Reached when the call failed or returned no payload; the server's error message
                // becomes the toast.
                TextHelper.showShortToast(context,response.getErrorMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(listener != null)
            listener.hideProgress();
        // Other VolleyError types hide progress and show nothing else.
        if(error instanceof NoConnectionError)
            TextHelper.showShortToast(context,context.getString(R.string.no_network));
        else if(error instanceof ServerError)
            TextHelper.showShortToast(context,context.getString(R.string.oops));
    }
}
