/*
 * Callback contract that delivers a changed query string to a listener.
 */
package com.ixsavio.seller.callback;

public interface QueryListener {
    void onQueryChanged(String query);
}
