/*
 * Static wrappers over the content resolver for the downloads table. Each row links a file id,
 * URL, path and state to a DownloadManager id. Rows are inserted with a file id, looked up by file
 * id, and updated or deleted by the DownloadManager id.
 */
package com.ixsavio.seller.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The downloads table of the content provider: one row per DownloadManager download.
 */
public class DownloadDAO {

	public static final Uri CONTENT_URI = ContentContract.DOWNLOADS_URI;

	/**
	 * The state is stored as its ordinal, so reordering these constants would change the meaning
	 * of rows already saved.
	 */
	public enum DOWNLOAD_STATE {
		DOWNLOADING, DOWNLOADED, CANCELLED;

		public static DOWNLOAD_STATE getState(int ordinal) {
			// An ordinal outside 0 to 2 throws instead of returning a state.
			return values()[ordinal];
		}
	}

	/** @return the new row id, or -1 when the row could not be stored */
	public static long insertDownload(Context context, String fileName, String url, String filePath,
			DOWNLOAD_STATE state, long downloadManagerId, String fileId) {
		ContentValues values = new ContentValues();
		values.put("DOWNLOAD_FILE_NAME", fileName);
		values.put("DOWNLOAD_FILE_URL", url);
		values.put("DOWNLOAD_FILE_PATH", filePath);
		values.put("DOWNLOAD_FILE_STATE", state.ordinal());
		values.put("DOWNLOAD_DM_ID", downloadManagerId);
		values.put("DOWNLOAD_FILE_ID", fileId);
		try {
			Uri row = context.getContentResolver().insert(CONTENT_URI, values);
			// The new id is read from the last segment of the returned URI; a null URI, a failed
			// insert or a segment that is not a number all give -1.
			return row == null ? -1 : Long.parseLong(row.getLastPathSegment());
		} catch (Exception e) {
			return -1;
		}
	}

	public static Cursor queryByFileId(Context context, String fileId) {
		// Returns the provider's cursor as it is, which may be null, and the caller must close it.
		return context.getContentResolver().query(CONTENT_URI, null, "DOWNLOAD_FILE_ID=?", new String[] { fileId }, null);
	}

	public static int updateState(Context context, long downloadManagerId, DOWNLOAD_STATE state) {
		ContentValues values = new ContentValues();
		values.put("DOWNLOAD_FILE_STATE", state.ordinal());
		// Returns the number of rows changed, which is 0 when no row has that DownloadManager id.
		return context.getContentResolver().update(CONTENT_URI, values, "DOWNLOAD_DM_ID=?",
				new String[] { String.valueOf(downloadManagerId) });
	}

	public static int deleteByDmId(Context context, long downloadManagerId) {
		return context.getContentResolver().delete(CONTENT_URI, "DOWNLOAD_DM_ID=?",
				new String[] { String.valueOf(downloadManagerId) });
	}
}
