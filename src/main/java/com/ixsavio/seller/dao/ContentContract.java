/*
 * Constants shared by code that talks to the app's content provider: its authority, one URI per
 * table, and the column names of the notification rows.
 */
package com.ixsavio.seller.dao;

import android.net.Uri;

/**
 * URIs and columns of the app's content provider (SDSellerAppProvider, sdsellerapp.db).
 */
public interface ContentContract {

	String AUTHORITY = "com.ixsavio.seller.contentprovider";

	Uri NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/notifications");

	Uri NOTIFICATIONS_TIMESTAMP_URI = Uri.parse("content://" + AUTHORITY + "/notifications_timestamp");

	Uri DOWNLOADS_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

	Uri FAVORITES_URI = Uri.parse("content://" + AUTHORITY + "/favorites");

	/**
	 * These are plain names; any cursor built from this array returns its columns in this order.
	 */
	String[] NOTIFICATION_COLUMNS = { "_id", "message_id", "title", "body", "imageurl", "op", "timestamp", "time", "type",
			"param", "sellercode", "isbroadcast", "isread" };
}
