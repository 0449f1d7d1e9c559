// Stand-in for the zxing Android app (com.google.zxing.client.android): who started the scanner.
package com.google.zxing.client.android;

public enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
