package com.ixsavio.seller.callback;

/**
 * Callback for a change in selection; both the count and the type arrive as strings.
 */
public interface SelectionListener {
    void onSelectionChanged(String selectedCount, String type);
}
