/*
 * Runnable posted to the main-thread handler. It loads the SDI product image named in the model's
 * param and hands the result to a PimageListener, which posts the accept/reject notification.
 */
package com.ixsavio.seller.notification;

import androidx.core.app.NotificationCompat;

import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.push.model.NotificationModel;

class PimageTask implements Runnable {
    final NotificationModel model;
    final NotificationCompat.Builder builder;
    final NotificationHelper helper;

    PimageTask(NotificationHelper helper, NotificationModel model, NotificationCompat.Builder builder) {
        this.helper = helper;
        this.model = model;
        this.builder = builder;
    }

    @Override
    public void run() {
        NetworkManager.getImageLoader().get(model.getData().getParam().getPimage(), new PimageListener(this));
    }
}
