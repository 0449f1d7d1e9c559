/*
 * Static helpers that resolve a Uri directly when it is a file Uri and through the ContentResolver
 * for everything else. Both public methods turn failures into a logged debug line and a fallback
 * value, 0 for the size and null for the path, so callers must treat those values as unknown.
 */
package com.ixsavio.seller.qms.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.ixsavio.seller.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into what the uploads need: its size in bytes and a path on disk. A
 * content Uri with no file behind it is copied into the app's cache first.
 */
public class AttachmentResolver {

    public static Long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0L;
        }
        // A file Uri is measured on disk directly; File.length gives 0 for a missing file, the
        // same as the fallback.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                // The provider may leave out the SIZE column or leave it null; both fall through
                // to 0.
                if (index != -1 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception e) {
            Logger.debug("getFileSize failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    /**
     * Null on any failure, which makes getFilePath use a generated name.
     */
    private static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger.debug("getDisplayName failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri is returned as it is, with no copy.
            return uri.getPath();
        }
        String name = getDisplayName(context, uri);
        if (name == null) {
            // For example, attachment_ followed by the current time in milliseconds.
            name = "attachment_" + System.currentTimeMillis();
        }
        // new File(name).getName() keeps only the last path segment, so a display name with
        // slashes still lands directly in the cache directory; a later copy with the same name
        // overwrites the earlier one.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // openInputStream can return null; this also yields a null path.
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Returned only after the whole stream has been copied.
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Logger.debug("getFilePath failed: " + e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
