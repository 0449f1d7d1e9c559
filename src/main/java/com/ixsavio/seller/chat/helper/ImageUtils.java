/*
 * Static helpers for the chat's photos and time labels. Camera shots are named after a timestamp
 * inside getImageDirectory, and rotateImage later reopens the same name to turn the picture
 * upright in place. Picked photos are resolved to a file path and compressed through AppUtils. The
 * date helpers give the day boundary and fixed English texts used in the conversation.
 */
package com.ixsavio.seller.chat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Photo files and time labels for the buyer chat: where camera shots go, turning picked or shot
 * photos into upload-sized JPEGs, and the date and time texts of the conversation.
 */
public class ImageUtils {

    public static File getImageDirectory() {
        // This is the app's external pictures folder; when it is unavailable (null), a chat_images
        // folder in internal storage is used instead.
        File dir = SDApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(SDApplication.getAppContext().getFilesDir(), "chat_images");
        }
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned folder may still be missing.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Example: timestamp 1500 gives 1500.jpg. rotateImage rebuilds this same name, so callers must
     * pass it the same directory and timestamp.
     */
    public static File getImageFile(long timestamp) {
        return new File(getImageDirectory(), timestamp + ".jpg");
    }

    /**
     * Turns the camera shot named by the timestamp upright, as its EXIF orientation says, and
     * returns it.
     */
    public static File rotateImage(File directory, long timestamp) throws Exception {
        File file = new File(directory, timestamp + ".jpg");
        int orientation = new ExifInterface(file.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three rotate tags map to angles; every other value, including flips or a
        // missing tag, gives 0 and leaves the file as it is.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // A file that cannot be decoded is returned without rotating.
        if (bitmap == null) {
            return file;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true argument turns on filtering so the rotated pixels are smoothed.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Opening the stream overwrites the original shot, so the same file object is returned
        // afterwards.
        FileOutputStream out = new FileOutputStream(file);
        try {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * An upload-sized JPEG of the picked photo, or null when it cannot be read.
     */
    public static File compressImage(boolean documentUri, Context context, Uri uri) {
        // A null path, meaning the URI could not be resolved to a file, ends the call with null
        // before any compression.
        String path = AttachmentResolver.getFilePath(context, uri);
        if (path == null) {
            return null;
        }
        return AppUtils.compressImage(path);
    }

    public static boolean isSdlCdnUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only the host is checked; a null URL or a URL with no host returns false, and any host
        // containing the text matches.
        String host = Uri.parse(url).getHost();
        return host != null && host.contains(".sdlcdn");
    }

    /**
     * Uses the device's default time zone, so messages sent on the same local day share one value
     * and can be grouped under one date.
     */
    public static long startOfDay(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(long timestamp) {
        // A fixed English locale keeps month names the same whatever the device language.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp) {
        // hh is a 12-hour clock, so 14:05 is shown as 02:05 PM.
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(timestamp));
    }
}
