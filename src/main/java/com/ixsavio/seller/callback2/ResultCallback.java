/*
 * Single-method callback delivering a result code, a marketplace string and an invalid-list flag.
 */
package com.ixsavio.seller.callback2;

public interface ResultCallback {
    void onResult(int resultCode, String ancestoralMarketplace, boolean invalidListFound);
}
