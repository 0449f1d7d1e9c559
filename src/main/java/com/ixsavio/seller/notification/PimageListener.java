/*
 * Volley image-load callback for an SDI product image: posts the accept/reject notification
 * through the task's helper, with the image as large icon if loaded, or without it on error.
 */
package com.ixsavio.seller.notification;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ixsavio.seller.util.Logger;

class PimageListener implements ImageLoader.ImageListener {
    final PimageTask task;

    PimageListener(PimageTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug(" jordan notification onErrorResponse");
        task.helper.showSdiNotification(null, task.builder, task.model);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Logger.debug(" jordan notification  onResponse " + response.getBitmap());
        // An empty immediate call, which means a cache miss, is skipped; the later non-immediate
        // call posts the notification, so it is shown once.
        if (isImmediate && response.getBitmap() != null) {
            task.helper.showSdiNotification(response.getBitmap(), task.builder, task.model);
        } else if (!isImmediate) {
            task.helper.showSdiNotification(response.getBitmap(), task.builder, task.model);
        }

    }
}
