/*
 * Callback interface delivering one selected int value to a listener.
 */
package com.ixsavio.seller.promotions.util;

public interface ValueCallback2 {
    void onSelected(int value);
}
