/*
 * Builds and posts the app's push notifications and stores them through a content provider. show()
 * builds a base notification with a tap intent and an icon, then routes by type and broadcast
 * flag. SDINSTANT_1 messages with a product image and broadcasts with a banner post a task to the
 * main-thread handler; its image-loader listener later calls back into showSdiNotification or
 * showSystemNotification. All other messages are posted at once. Notification ids come from
 * getGroupId. The static saveNotification, fromCursor and markAsRead write, read and update rows
 * under NOTIFICATIONS_URI.
 */
package com.ixsavio.seller.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.utils.JsonUtils;
import com.ixsavio.seller.push.model.Data;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;

public class NotificationHelper implements ContentContract {

    private Context context;
    /**
     * Obtained once from the context in the constructor; every notification this class posts goes
     * through it.
     */
    private NotificationManager notificationManager;
    /**
     * Bound to the main looper, so BannerTask and PimageTask run on the main thread, as Volley's
     * ImageLoader expects, whichever thread calls show().
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                );
    }


    /**
     * Inserts one row per message with isread set to 0. ts is parsed twice: time holds the parsed
     * value, and timestamp holds that value converted by DateFormatter.toTimestamp, both stored as
     * strings. param is stored as JSON text.
     */
    public static void saveNotification(
            Context context,
            NotificationModel model
    ) {
        ContentResolver contentResolver =
                context.getContentResolver();

        ContentValues values =
                new ContentValues();

        values.put("message_id", model.getMessage_id());
        values.put("title", model.getData().getTitle());
        values.put("body", model.getData().getBody());
        values.put("imageurl", model.getData().getImageUrl());
        values.put("op", model.getData().getOp());
        values.put("timestamp", String.valueOf(DateFormatter.toTimestamp(Long.valueOf(DateFormatter.parseTime(model.getData().getTs()))).longValue()));
        values.put("time", String.valueOf(DateFormatter.parseTime(model.getData().getTs())));

        values.put("type", model.getData().getTy());
        values.put("param", JsonUtils.toJsonString(model.getData().getParam()));
        values.put("isread", 0);
        values.put("sellercode", model.getData().getSellerCode());
        values.put("isbroadcast", model.getData().isBroadcast());

        contentResolver.insert(
                NOTIFICATIONS_URI,
                values
        );
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Completes the builder from buildNotification and either posts it now or hands it to an async
     * image path. SDI types are tested before the broadcast flag, so a broadcast SDI message never
     * gets a banner.
     */
    public void show(NotificationModel model) {
        // Intent
        PendingIntent pendingIntent = NotificationNavigator.createPendingIntent(context, model);
        //Builder
        NotificationCompat.Builder builder = buildNotification(model, pendingIntent);
        //icon
        applySmallIcon(builder, model);

        builder.setContentIntent(pendingIntent);
        if (isSdiInstant(model)) {
            // Only SDINSTANT_1 gets the reject/accept actions; SDINSTANT_2 and SDINSTANT_3 are
            // posted as plain notifications with the SDI icon.
            if (model.getData().getTy().equalsIgnoreCase("SDINSTANT_1"))
                showSdiInstant(builder, model);
            else
                notificationManager.notify(getGroupId(model.getData().getTy()), builder.build());
        } else if (isBroadcast(model)) {
            showWithBanner(builder, model);
        } else {
            notificationManager.notify(getGroupId(model.getData().getTy()), builder.build());
        }
    }

    /**
     * Starts each notification with title, body, tap intent, auto-cancel and a big-text style; a
     * non-empty seller code becomes the style's summary line.
     */
    private NotificationCompat.Builder buildNotification(
            NotificationModel model,
            PendingIntent pendingIntent
    ) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        builder.setContentTitle(model.getData().getTitle());
        builder.setContentText(model.getData().getBody());
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(21);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
        style.bigText(model.getData().getBody());
        style.setBigContentTitle(model.getData().getTitle());
        if (!TextUtils.isEmpty(model.getData().getSellerCode())) {
            style.setSummaryText("Seller Code : " + model.getData().getSellerCode());
        }
        builder.setStyle(style);

        return builder;
    }

    /**
     * From Lollipop on, non-SDI messages use default_img and every message gets the primary colour
     * tint. Before Lollipop, non-SDI messages use the app icon and no tint is set.
     */
    private NotificationCompat.Builder applySmallIcon(NotificationCompat.Builder builder, NotificationModel model) {
        if (AppUtils.isLollipopOrLater()) {
            if (isSdiInstant(model))
                builder.setSmallIcon(com.google.zxing.client.android.R.drawable.sdi_notification_white);
            else
                builder.setSmallIcon(com.google.zxing.client.android.R.drawable.default_img);
            builder.setColor(ContextCompat.getColor(context, R.color.color_primary));
        } else {
            if (isSdiInstant(model))
                builder.setSmallIcon(com.google.zxing.client.android.R.drawable.sdi_notification_white);
            else
                builder.setSmallIcon(R.mipmap.sd_app_icon);
        }

        return builder;
    }

    private void showWithBanner(NotificationCompat.Builder builder, NotificationModel model) {

        // A null, empty or "n/a" URL (in any case) skips the download and posts a text-only
        // notification at once.
        if (!TextUtils.isEmpty(model.getData().getBanner_img_url()) && !model.getData().getBanner_img_url().equalsIgnoreCase("n/a")) {
            handler.post(new BannerTask(this, model, builder));
        } else {
            showSystemNotification(null, builder, model);
        }

    }

    private void showSdiInstant(NotificationCompat.Builder builder, NotificationModel model) {
        // Needs a non-empty product image other than "n/a" in param, and getParam() must not
        // return null here; otherwise the accept/reject notification is posted without an image.
        if (model.getData().getTy().equalsIgnoreCase("SDINSTANT_1") && !TextUtils.isEmpty(model.getData().getParam().getPimage()) && !model.getData().getParam().getPimage().equalsIgnoreCase("n/a")) {
            handler.post(new PimageTask(this, model, builder));
        } else {
            showSdiNotification(null, builder, model);
        }
    }

    /**
     * A null model or a model without a type counts as not SDI.
     */
    private boolean isSdiInstant(NotificationModel model) {
        if (model != null) {
            String type = model.getData().getTy();
            if ("SDINSTANT_3".equalsIgnoreCase(type) || "SDINSTANT_2".equalsIgnoreCase(type) || "SDINSTANT_1".equalsIgnoreCase(type))
                return true;

        }

        return false;
    }

    private boolean isBroadcast(NotificationModel model) {
        return model != null && model.getData().isBroadcast();
    }

    /**
     * Called directly or from BannerListener once the image load ends, so the id comes from
     * getGroupId at posting time. A bitmap replaces the builder's style with a big-picture style.
     * Without one, a fresh big-text style is set, which drops the seller-code summary that
     * buildNotification added.
     */
    final void showSystemNotification(Bitmap bitmap, NotificationCompat.Builder builder, NotificationModel model) {
        Logger.debug(" notification  showBroadCast SystemNotification");
        int bId = getGroupId(model.getData().getTy());
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (bitmap != null) {

            NotificationCompat.BigPictureStyle bigStyleNotification = new NotificationCompat.BigPictureStyle(builder);
            bigStyleNotification.bigPicture(bitmap);
            bigStyleNotification.setBigContentTitle(model.getData().getTitle());
            builder.setStyle(bigStyleNotification);
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
            style.setBigContentTitle(model.getData().getTitle());
            style.bigText(model.getData().getBody());
            builder.setStyle(style);
        }
        notificationManager.notify(bId /* ID of notification */, builder.build());

    }

    /**
     * Adds reject and accept actions that both open HomeActivity with the serialized model, the
     * posting id and a flag for which button was pressed. A loaded image becomes the large icon,
     * not a big picture.
     */
    final void showSdiNotification(Bitmap bitmap, NotificationCompat.Builder builder, NotificationModel model) {
        Logger.debug(" jordan notification  showSDISystemNotification");
        int bId = getGroupId(model.getData().getTy());
        // The two intents differ only in action and extras. The distinct actions keep
        // FLAG_UPDATE_CURRENT with the shared request code bId from merging them into one PendingIntent.
        Intent rejectIntent = new Intent(context, HomeActivity.class);
        rejectIntent.setAction(context.getResources().getString(R.string.reject));
        // The reject and accept bundles differ only in key_is_accepted and
        // key_notification_action.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_accepted", false);
        bundle.putSerializable("key_notification", model);
        bundle.putBoolean("orderhome", true);
        bundle.putBoolean("key_is_notification", true);
        bundle.putInt("currentposition", 0);
        bundle.putInt("key_notification_id", bId);
        bundle.putString("key_notification_action", context.getResources().getString(R.string.reject));
        rejectIntent.putExtras(bundle);
        PendingIntent rejectPendingIntent = PendingIntent.getActivity(context, bId, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent acceptIntent = new Intent(context, HomeActivity.class);
        Bundle acceptBundle = new Bundle();
        acceptIntent.setAction(context.getResources().getString(R.string.accept));
        acceptBundle.putSerializable("key_notification", model);
        acceptBundle.putBoolean("orderhome", true);
        acceptBundle.putBoolean("key_is_notification", true);
        acceptBundle.putInt("currentposition", 0);
        acceptBundle.putBoolean("key_is_accepted", true);
        acceptBundle.putInt("key_notification_id", bId);
        acceptBundle.putString("key_notification_action", context.getResources().getString(R.string.accept));
        acceptIntent.putExtras(acceptBundle);
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(context, bId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.addAction(0, context.getResources().getString(R.string.reject), rejectPendingIntent);
        builder.addAction(0, context.getResources().getString(R.string.accept), acceptPendingIntent);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        notificationManager.notify(bId /* ID of notification */, builder.build());
    }

    // Known types get a time-based id, so each one is posted as its own notification
    public static int getGroupId(String ty) {
        Logger.debug("getGroupId type: " + ty);
        // A null type is treated like an unknown one.
        switch (ty == null ? "" : ty) {

            // Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in show().
            case "DASHBOARD":
            case "GENERIC":
            case "INSTOCK_LISTING_1":
            case "INSTOCK_LISTING_2":
            case "INACTIVE_LISTING_1":
            case "INACTIVE_LISTING_2":
            case "OOS_LISTING_1":
            case "OOS_LISTING_2":
            case "PDP":
            case "PROFILE":
            case "PAYMENT_1":
            case "PAYMENT_2":
            case "PAYMENT_3":
            case "PAYMENT_4":
            case "COMMISSION":
            case "CREATE_CPT":
            case "QUERY_1":
            case "QUERY_2":
            case "ANNOUNCEMENT_1":
            case "ANNOUNCEMENT_2":
            case "ORDER_PENDING":
            case "ORDER_PRINTED":
            case "ORDER_HANDOVER":
            case "ORDER_COMPLETED":
            case "ORDER_CANCELLED":
            case "ORDER_DETAILS":
            case "INPROCESS_LISTING_1":
            case "INPROCESS_LISTING_2":
            case "COMPLETED_LISTING_1":
            case "COMPLETED_LISTING_2":
            case "CATALOG_LISTING":
            case "CO03":
            case "CO04":
            case "CATALOG_LISTING_ADD_SERP":
            case "SDINSTANT_2":
            case "SDINSTANT_1":
            case "SDINSTANT_3":
            case "ADS_01":
            case "ADS_02":
            case "ADS_03":
            case "ADS_05":
            case "ADS_04":
            case "PAYMENT_5":
            case "PAYMENT_6":
            case "SRV":
            case "NOTI_TYPE_CHAT_LISTING":
            case "BRANDAUTH":
            case "OS03":
            case "BRAND":
            case "RM01":
                // The clock in milliseconds modulo 10^7 stays below 10,000,000 and so fits an int.
                // For example, a reading ending in ...0123456 yields 123456. Ids repeat about
                // every 2.8 hours, and two messages in the same millisecond share an id.
                return (int) ((double) System.currentTimeMillis() % 1e7);


        }
        // Unknown, empty and null types all share id 0, so each new one replaces any such
        // notification still shown.
        return 0;
    }


    /**
     * Reads the row the cursor is currently on, so the caller must position it first. Ts is filled
     * from the timestamp column, which holds the converted value saveNotification wrote rather
     * than the original ts. Seller code, broadcast flag and time are not read, and the model is
     * marked read whatever isread holds.
     */
    public static NotificationModel fromCursor(Cursor cursor) {
        Logger.debug("getNotificationDetails count: " + cursor.getCount());
        NotificationModel model = new NotificationModel();
        Data data = new Data();
        model.setMessage_id(cursor.getString(cursor.getColumnIndex("message_id")));
        data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        data.setBody(cursor.getString(cursor.getColumnIndex("body")));
        data.setImageUrl(cursor.getString(cursor.getColumnIndex("imageurl")));
        data.setOp(cursor.getString(cursor.getColumnIndex("op")));
        data.setTs(cursor.getString(cursor.getColumnIndex("timestamp")));
        data.setTy(cursor.getString(cursor.getColumnIndex("type")));
        data.setStrParam(cursor.getString(cursor.getColumnIndex("param")));
        model.setRead(1);
        model.setData(data);
        Logger.debug(model.getMessage_id());

        return model;
    }

    /**
     * Sets isread to 1 on rows whose message_id matches. Returns the number of rows updated, 0
     * when none match, or -1 when model is null or the update throws. A null message id is matched
     * as the text "null".
     */
    public static int markAsRead(Context context, NotificationModel model) {

        int modifiedRecord = -1;
        try {
            if (model != null) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues cvalues = new ContentValues();
                cvalues.put("isread", 1);
                modifiedRecord = contentResolver.update(NOTIFICATIONS_URI, cvalues, "message_id=?", new String[]{String.valueOf(model.getMessage_id())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifiedRecord;
    }

}
