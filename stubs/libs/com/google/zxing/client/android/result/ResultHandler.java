// Stand-in for the zxing Android app (com.google.zxing.client.android.result.ResultHandler): what a
// decoded code is, parsed with zxing core's ResultParser.
package com.google.zxing.client.android.result;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

/**
 * A concrete class here; the zxing app's ResultHandler is abstract, with one subclass per result
 * type.
 */
public class ResultHandler {
    private final ParsedResult result;

    public ResultHandler(Result rawResult) {
        this.result = ResultParser.parseResult(rawResult);
    }

    public ParsedResult getResult() {
        return result;
    }

    public CharSequence getDisplayContents() {
        return result.getDisplayResult().replace("\r", "");
    }

    /** The scanner reads shipment labels, so a code is titled as an AWB number. */
    public int getDisplayTitle() {
        return R.string.awb_number_order;
    }

    /** Wi-Fi settings carry a password and are never copied. */
    public boolean areContentsSecure() {
        return result.getType() == ParsedResultType.WIFI;
    }
}
