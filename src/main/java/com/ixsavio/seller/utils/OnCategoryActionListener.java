package com.ixsavio.seller.utils;

import android.os.Bundle;

public interface OnCategoryActionListener {

    /**
     * Receives the Bundle a pushed screen hands back when it stops, so the implementer can
     * restore its own title or state from it.
     */
    public void restoreTitle(Bundle instanceState);
}
