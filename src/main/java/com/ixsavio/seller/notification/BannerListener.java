/*
 * Volley image-load callback for a banner: posts the broadcast notification through the task's
 * helper, with the bitmap if one loaded, or as text on error.
 */
package com.ixsavio.seller.notification;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ixsavio.seller.util.Logger;

class BannerListener implements ImageLoader.ImageListener {
    final BannerTask task;

    BannerListener(BannerTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug(" Notification onErrorResponse");
        task.helper.showSystemNotification(null, task.builder, task.model);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Logger.debug("Notification  onResponse " + response.getBitmap());
        // An immediate call carries a bitmap only on a cache hit. An empty immediate call is
        // skipped because a later non-immediate call delivers the result.
        if (isImmediate && response.getBitmap() != null) {
            task.helper.showSystemNotification(response.getBitmap(), task.builder, task.model);
        } else if (!isImmediate) {
            task.helper.showSystemNotification(response.getBitmap(), task.builder, task.model);
        }
    }
}
