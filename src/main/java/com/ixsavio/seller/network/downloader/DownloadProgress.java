/*
 * Polls DownloadManager on a background thread for the ids registered with track and reports their
 * outcome to one listener on the main thread. Every 200 ms it queries all pending ids at once. A
 * successful download has its state set to downloaded and is delivered via onDownloaded. A failed
 * one has its record deleted and triggers onFailed with its title. Anything else triggers
 * onProgress with a percentage. Finished and failed ids leave the pending set, so each is reported
 * once.
 */
package com.ixsavio.seller.network.downloader;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.dao.DownloadDAO;
import com.ixsavio.seller.dao.DownloadDAO.DOWNLOAD_STATE;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class DownloadProgress
{

	public enum STATE
	{
		DOWNLOADING, DOWNLOADED, CANCELLED, NONE;
	}

	public interface ProgressListener
	{
		void onProgress(String id, int progress);

		void onSuccess(DownloadItem item);

		void onDownloaded(DownloadItem item);

		void onFailed(String url);
	}

	private final Context context;

	private final ProgressListener listener;

	private Handler handler = new Handler(Looper.getMainLooper());

	private volatile Thread thread;

	private volatile boolean stopped;

	/**
	 * Concurrent set, because track and removeByUrl change it from other threads while the loop
	 * copies it.
	 */
	private volatile Set<Long> pendingIds = new ConcurrentSkipListSet<Long>();

	private volatile Map<String, Long> idsByUrl = new ConcurrentHashMap<String, Long>();

	public DownloadProgress(Context context, ProgressListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	private void postFailed(final String url)
	{
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				listener.onFailed(url);

			}
		});
	}

	private void postProgress(final String url, final int progress)
	{
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				listener.onProgress(url, progress);

			}
		});
	}

	private void postDownloaded(final long id, final DownloadItem item)
	{
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				listener.onDownloaded(item);

			}
		});
	}

	/**
	 * Must only be called after start(), otherwise thread is null and interrupt() throws.
	 */
	public void stop()
	{
		pendingIds.clear();
		idsByUrl.clear();
		this.stopped = true;
		this.thread.interrupt();
	}

	/**
	 * stopThread's flag is cleared right away here, so an old loop keeps running only until it
	 * sees that it is no longer the current thread. As a result, at most one loop keeps polling.
	 */
	public void start()
	{
		stopThread();
		this.stopped = false;
		thread = new Thread()
		{

			@Override
			public void run()
			{
				super.run();
				try
				{
					while (!stopped && thread == this)
					{
						// in case no file is being downloaded
						if (pendingIds.isEmpty())
						{
							// With nothing pending, the loop sleeps and rechecks instead of
							// querying with no ids.
							try
							{
								Thread.sleep(200);
								continue;
							}
							catch (InterruptedException e)
							{
								// An interrupt that is not a stop falls through to the query even
								// if the set is still empty.
								if (stopped)
									return;
							}
						}

						// The set is copied into a primitive array because setFilterById takes
						// longs. Ids added during this pass are picked up on the next pass.
						Long[] arr = new Long[pendingIds.size()];
						Long[] ids = pendingIds.toArray(arr);
						final long[] id = new long[ids.length];
						DownloadItem item = null;

						for (int i = 0; i < ids.length; i++)
						{
							id[i] = ids[i];
						}

						Logger.debug("before downloads list query ids " + id.length);
						Query query = new Query().setFilterById(id);
						DownloadManager downloadManager = (DownloadManager) context
								.getSystemService(Context.DOWNLOAD_SERVICE);
						Cursor cursor = downloadManager.query(query);

						if (cursor != null)
						{
							while (cursor.moveToNext())
							{
								int columnStatus = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
								int columnSize = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
								int columnBytesSoFar = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
								int columnId = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
								int columnTitle = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);

								long downloadId = cursor.getLong(columnId);
								int downloadStatus = cursor.getInt(columnStatus);
								String title = cursor.getString(columnTitle);
								long bytesSoFar = cursor.getLong(columnBytesSoFar);
								long fileSize = cursor.getLong(columnSize);
								item = null;

								if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL)
								{
									// The state is updated by DownloadManager id before the record
									// is read, so the delivered item already carries the
									// downloaded state.
									DownloadDAO.updateState(context, downloadId, DOWNLOAD_STATE.DOWNLOADED);

									Cursor itemCursor = DownloadDAO.queryByFileId(context, title);

									// If no single matching record exists, no callback is sent,
									// but the id still leaves the pending set.
									if (itemCursor != null && itemCursor.getCount() == 1)
									{
										itemCursor.moveToFirst();
										item = new DownloadItem(itemCursor);
										postDownloaded(downloadId, item);
									}

									if (itemCursor != null)
									{
										itemCursor.close();
									}
									pendingIds.remove(downloadId);
								}
								else if (downloadStatus == DownloadManager.STATUS_FAILED)
								{
									DownloadDAO.deleteByDmId(context, downloadId);

									postFailed(title);
									pendingIds.remove(downloadId);
								}
								else
								{
									// Float arithmetic avoids integer truncation: 512 of 2048
									// bytes gives 0.25 × 100 = 25.
									final int progress = (int) ((1.0f * bytesSoFar / fileSize) * 100);
									postProgress(title, progress);
								}
							}
							cursor.close();
						}
						try
						{
							Thread.sleep(200);
						}
						catch (InterruptedException e)
						{
							if (stopped)
								return;
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	public void stopThread()
	{
		if (thread != null)
		{
			thread.interrupt();
			this.stopped = true;
		}
	}

	/**
	 * Unknown keys are ignored, and the key's entry in idsByUrl is kept.
	 */
	public void removeByUrl(String url)
	{
		Long id = idsByUrl.get(url);

		if (id != null)
			pendingIds.remove(id);
	}

	/**
	 * Tracking an id that is already pending does nothing, so the first key given for an id stays
	 * in idsByUrl.
	 */
	public void track(long id, String url)
	{
		if (!pendingIds.contains(id))
		{
			pendingIds.add(id);
			idsByUrl.put(url, id);
		}
	}
}
