/*
 * Callback for a click on an attachment, giving its view and position.
 */
package com.ixsavio.seller.query.listener;

import android.view.View;

public interface AttachmentListener {

    void onAttachmentClicked(View view, int position);
}
