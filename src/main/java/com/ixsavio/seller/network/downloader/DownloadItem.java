/*
 * Holds one download record read from the current row of a DownloadDAO cursor: the file name,
 * local path, DownloadManager id and state. The state is rebuilt from its stored int, and the
 * cursor must already be positioned on a row.
 */
package com.ixsavio.seller.network.downloader;

import android.database.Cursor;

import com.ixsavio.seller.dao.DownloadDAO.DOWNLOAD_STATE;

public class DownloadItem
{
	public String fileName;

	public String filePath;

	public long downloadId;

	public DOWNLOAD_STATE state;

	public DownloadItem(Cursor cursor)
	{
		cursor.getString(cursor.getColumnIndex("DOWNLOAD_FILE_NAME"));
		cursor.getString(cursor.getColumnIndex("DOWNLOAD_FILE_URL"));
		filePath = cursor.getString(cursor.getColumnIndex("DOWNLOAD_FILE_PATH"));
		fileName = cursor.getString(cursor.getColumnIndex("DOWNLOAD_FILE_NAME"));
		downloadId = cursor.getLong(cursor.getColumnIndex("DOWNLOAD_DM_ID"));
		int stateOrdinal = cursor.getInt(cursor.getColumnIndex("DOWNLOAD_FILE_STATE"));
		state = DOWNLOAD_STATE.getState(stateOrdinal);
	}
}
