package com.ixsavio.seller.utils;

import android.os.Bundle;

public interface OnCategoryActionListener {

    /**
     * Receives a Bundle for the implementer to save its state into.
     */
    public void onSaveState(Bundle instanceState);
}
