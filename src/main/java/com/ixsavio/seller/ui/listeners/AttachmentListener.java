package com.ixsavio.seller.ui.listeners;

import android.view.View;

public interface AttachmentListener {

    /**
     * Called with the clicked view and the position it was clicked at.
     */
    void onItemClick(View view, int position);
}
