// Stand-in for the zxing Android app (com.google.zxing.client.android.ScanFromWebPageManager): a
// web page that asked for a scan through a zxing link gets the result in its return URL.
package com.google.zxing.client.android;

import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.android.result.ResultHandler;

final class ScanFromWebPageManager {

    private final String returnUrlTemplate;

    ScanFromWebPageManager(Uri inputUri) {
        returnUrlTemplate = inputUri.getQueryParameter("ret");
    }

    boolean isScanFromWebPage() {
        return returnUrlTemplate != null;
    }

    /**
     * Unlike the zxing app, {META} and {TYPE} stay unfilled and the raw parameter is ignored.
     */
    String buildReplyURL(Result rawResult, ResultHandler resultHandler) {
        return returnUrlTemplate
                .replace("{CODE}", Uri.encode(String.valueOf(resultHandler.getDisplayContents())))
                .replace("{RAWCODE}", Uri.encode(rawResult.getText()))
                .replace("{FORMAT}", Uri.encode(rawResult.getBarcodeFormat().toString()));
    }
}
