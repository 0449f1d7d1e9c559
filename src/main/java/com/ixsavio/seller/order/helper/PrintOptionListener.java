/*
 * Receives a Bundle describing a requested print, such as a reprint.
 */
package com.ixsavio.seller.order.helper;

import android.os.Bundle;

public interface PrintOptionListener {
    void onPrintRequested(Bundle bundle);
}
