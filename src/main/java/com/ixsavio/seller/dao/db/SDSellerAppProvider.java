/*
 * Gives content-resolver clients access to the app's SQLite notification, download and favourite
 * tables. onCreate opens one writable database through SellerDatabaseHelper and keeps it in a
 * field that every other method uses, so it must run before any query, insert, update or delete.
 * Each call matches the URI against the static matcher and picks a table by match code. It then
 * runs the SQLite operation and notifies observers, so cursors registered in query reload. URIs
 * ending in a numeric id are recognised only by getType; the data methods reject them with
 * IllegalArgumentException.
 */
package com.ixsavio.seller.dao.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.DownloadDAO;

/*********
 * Main class to interact with sqlite DB
 *********/

public class SDSellerAppProvider extends ContentProvider implements ContentContract {

    /**
     * Opened once in onCreate and shared by all provider calls; it stays null until onCreate has
     * run.
     */
    private SQLiteDatabase database;
    /**
     * Built once in the static block. match returns the code given to addURI, or NO_MATCH (-1) for
     * any other URI, which every switch sends to its default branch.
     */
    static final UriMatcher uriMatcher;

    // Match codes: 1/2 notifications, 3/4 notifications grouped by timestamp, 5/6 downloads, 7/8 favorites
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "notifications", 1);
        // The # wildcard matches one numeric path segment, so notifications/42 yields code 2 while
        // notifications/abc yields no match.
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "notifications" + "/#", 2);
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "notifications_timestamp", 3);
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "notifications_timestamp" + "/#", 4);


        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "downloads", 5);
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "downloads" + "/#", 6);

        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "favorites", 7);
        uriMatcher.addURI("com.ixsavio.seller.contentprovider", "favorites" + "/#", 8);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        int rowsDeleted = 0;
        // Only the collection codes 1, 5 and 7 delete. A null selection removes every row of the
        // table, and the result is the number of rows removed.
        switch (uriMatcher.match(uri)) {
            case 1:
                rowsDeleted = database.delete("notifications", selection, selectionArgs);
                break;
            case 5:
                rowsDeleted = database.delete("downloads", selection, selectionArgs);
                break;
            case 7:
                rowsDeleted = database.delete("favorites", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers of the request URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(final Uri uri) {
        // Returns a dir MIME type for collection URIs and an item type for URIs ending in an id;
        // this is the only method that accepts codes 2, 4, 6 and 8.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/notification";
            case 2:
                return "vnd.android.cursor.item/notification";
            case 3:
                return "vnd.android.cursor.dir/notification_timestamp";
            case 4:
                return "vnd.android.cursor.item/notification_timestamp";
            case 5:
                return "vnd.android.cursor.dir/download";
            case 6:
                return "vnd.android.cursor.item/download";
            case 7:
                return "vnd.android.cursor.dir/favourite";
            case 8:
                return "vnd.android.cursor.item/favourite";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues content) {
        int uriType = uriMatcher.match(uri);
        long id = 0;
        Uri contentUri = null;

        switch (uriType) {
            case 1:
                // insertOrThrow raises SQLException on a constraint failure, such as a missing NOT
                // NULL column, instead of returning -1.
                id = database.insertOrThrow("notifications", null, content);
                // The new row id is appended to the contract's base URI, so id 12 gives
                // NOTIFICATIONS_URI followed by /12.
                contentUri = ContentUris.withAppendedId(NOTIFICATIONS_URI, id);
                break;
            case 5:
                // A repeated DOWNLOAD_FILE_URL, DOWNLOAD_FILE_NAME or DOWNLOAD_DM_ID breaks a
                // UNIQUE constraint and throws here.
                id = database.insertOrThrow("downloads", null, content);
                // Download rows take their base URI from DownloadDAO rather than from the
                // implemented contract.
                contentUri = ContentUris.withAppendedId(DownloadDAO.CONTENT_URI, id);
                break;
            case 7:
                id = database.insertOrThrow("favorites", null, content);
                contentUri = ContentUris.withAppendedId(FAVORITES_URI, id);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified on the new row's URI, not on the request URI.
        getContext().getContentResolver().notifyChange(contentUri, null);
        return contentUri;
    }


    @Override
    public boolean onCreate() {
        Context context = getContext();
        SellerDatabaseHelper helper = new SellerDatabaseHelper(context);
        database = helper.getWritableDatabase();
        // Reports success only when a database handle was obtained.
        return (database == null) ? false : true;
    }


    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
                        final String sortOrder) {
        Cursor cursor = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = database.query("notifications", projection, selection, selectionArgs, null, null,
                        sortOrder);
                // Registering the request URI lets later notifyChange calls on it, or on URIs
                // below it, mark this cursor as changed.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 5:
                cursor = database.query("downloads", projection, selection, selectionArgs, null, null,
                        sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 3:
                // Code 3 reads the notifications table with DISTINCT and GROUP BY timestamp, so
                // the result has one row per timestamp value; no separate table backs it.
                cursor = database.query(true, "notifications", projection, selection, selectionArgs,
                        "timestamp", null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 7:
                cursor = database.query("favorites", projection, selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return cursor;
    }

    @Override
    public int update(final Uri uri, final ContentValues content, final String selection, final String[] selectionArgs) {
        int rowsUpdated = 0;

        // Only notifications (1) and downloads (5) can be updated; favorites and id URIs throw. A
        // null selection updates every row.
        switch (uriMatcher.match(uri)) {
            case 1:
                rowsUpdated = database.update("notifications", content, selection, selectionArgs);
                break;
            case 5:
                rowsUpdated = database.update("downloads", content, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
