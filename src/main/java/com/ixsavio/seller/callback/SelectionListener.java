package com.ixsavio.seller.callback;

/**
 * Callback for a selected item; its id and title arrive as strings.
 */
public interface SelectionListener {
    void onSelectionChanged(String id, String title);
}
