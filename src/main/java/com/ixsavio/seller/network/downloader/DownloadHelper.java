/*
 * Starts and tracks file downloads through Android's DownloadManager and keeps a record per file
 * in DownloadDAO. addWatcher binds one listener to a key, then uses a single-thread executor to
 * read the stored record and either report success or failure or hand a running download to
 * DownloadProgress. downloadFile runs on a separate max-priority executor: it reuses a finished
 * file, resumes tracking of a running one, or enqueues a new download and records it. Events from
 * DownloadProgress and this class's own posts all reach watchers on the main thread through the
 * forwarder.
 */
package com.ixsavio.seller.network.downloader;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.dao.DownloadDAO;
import com.ixsavio.seller.dao.DownloadDAO.DOWNLOAD_STATE;
import com.ixsavio.seller.network.downloader.DownloadProgress.ProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class DownloadHelper
{

	private String downloadDir = null;

	/**
	 * Runs downloadFile work one task at a time, apart from the status-lookup executor below.
	 */
	ExecutorService downloadExecutor;

	/**
	 * Kept as inverses of each other, so each listener watches one key and each key has one
	 * listener. addWatcher and removeWatcher change both maps together.
	 */
	volatile Map<String, ProgressListener> listenersByUrl = new HashMap<String, ProgressListener>();

	volatile Map<ProgressListener, String> urlsByListener = new HashMap<ProgressListener, String>();

	private Handler handler = new Handler(Looper.getMainLooper());

	ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Holds status lookups still in flight, keyed by url. Each task removes its own entry when it
	 * ends, which lets addWatcher skip starting a duplicate lookup.
	 */
	ConcurrentHashMap<String, Future> futures = new ConcurrentHashMap<String, Future>();

	private final Context context;

	private final DownloadProgress progress;

	/**
	 * Relays every event to the listener registered under that event's key and drops events with
	 * no registered listener. Success and downloaded events are matched by the item's file name,
	 * progress and failure by the string passed in.
	 */
	private final ProgressListener forwarder = new ProgressListener()
	{

		@Override
		public void onSuccess(DownloadItem item)
		{
			if (listenersByUrl.containsKey(item.fileName))
				listenersByUrl.get(item.fileName).onSuccess(item);
		}

		@Override
		public void onDownloaded(DownloadItem item)
		{
			if (listenersByUrl.containsKey(item.fileName))
				listenersByUrl.get(item.fileName).onDownloaded(item);
		}

		@Override
		public void onProgress(String url, int progress)
		{
			if (listenersByUrl.containsKey(url))
				listenersByUrl.get(url).onProgress(url, progress);
		}

		@Override
		public void onFailed(String url)
		{
			if (listenersByUrl.containsKey(url))
				listenersByUrl.get(url).onFailed(url);
		}
	};

	/**
	 * @param context
	 * @param downloadAttachmentsDirName
	 *            - specify directory name for saving downloads
	 */
	public DownloadHelper(Context context, String downloadAttachmentsDirName)
	{
		downloadExecutor = Executors.newSingleThreadExecutor(new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable r)
			{
				Thread thread = new Thread(r);
				thread.setPriority(Thread.MAX_PRIORITY);
				return thread;
			}
		});
		// A failed creation is only logged, and downloadDir then stays null.
		boolean res = createDirectory(downloadAttachmentsDirName);
		if (!res)
		{
			Logger.debug("unable to create directory for downloads/attachments");
		}
		else
		{
			Logger.debug("setup successful for directory for downloads/attachments");
		}
		this.context = context;
		// DownloadProgress is given the forwarder rather than a client listener, so its events
		// reach whichever watcher is bound at the time. Its polling thread starts here.
		this.progress = new DownloadProgress(context, forwarder);
		progress.start();
	}

	/**
	 * Posts to the main looper, so listeners run on the main thread even when called from an
	 * executor thread.
	 */
	private void postFailed(final String url)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				forwarder.onFailed(url);
			}
		});
	}

	private void postSuccess(final DownloadItem item)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				forwarder.onSuccess(item);
			}
		});
	}

	/**
	 * Returns true when the directory exists after the call, and only then sets downloadDir. For
	 * example, an existing folder makes mkdirs return false, but isDirectory returns true, so the
	 * method still succeeds.
	 */
	private boolean createDirectory(String downloadAttachmentsDir)
	{
		// Creates a dir inside the parent
		File downloadsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				downloadAttachmentsDir);
		if (!downloadsDir.mkdirs() && !downloadsDir.isDirectory())
		{
			return false;
		}

		downloadDir = downloadsDir.getAbsolutePath();
		return true;
	}

	/**
	 * Unbinds this listener from any earlier key first, so a listener moved to a new key stops
	 * getting the old key's events. A lookup starts unless one for the same key is still running.
	 */
	public void addWatcher(final String url, ProgressListener listener)
	{
		removeWatcher(listener);
		listenersByUrl.put(url, listener);
		urlsByListener.put(listener, url);

		if (futures.containsKey(url))
		{
			Future future = futures.get(url);
			if (future != null && !future.isDone() && !future.isCancelled())
			{
				Logger.debug("Not placing new request.Request already executing for this url :" + url);
				return;
			}
		}

		Runnable runnable = new Runnable()
		{
			public void run()
			{
				Cursor cursor = DownloadDAO.queryByFileId(context, url);

				// Any row count other than exactly one, and a null cursor too, is reported as a
				// failure.
				if (cursor != null && cursor.getCount() == 1)
				{
					cursor.moveToFirst();
					DownloadItem item = new DownloadItem(cursor);
					DOWNLOAD_STATE state = item.state;

					// fetched from db downloaded
					if (state == DOWNLOAD_STATE.DOWNLOADED)
					{
						File file = new File(item.filePath);

						if (file.exists())
						{
							postSuccess(item);
							Logger.debug("[addwatcher]item is downloaded. posting success with item data -> " + url);
						}
						else
						{
							// downloads db has entry but no actual file present
							// on the file system
							Logger.debug("[addwatcher]oops! downloaded item deleted on file system.So removing entry from db -> " + url);
							postFailed(url);
							DownloadDAO.deleteByDmId(context, item.downloadId);
						}
					}
					// fetched from db cancelled
					else if (state == DOWNLOAD_STATE.CANCELLED)
					{
						postFailed(url);
						DownloadDAO.deleteByDmId(context, item.downloadId);
						Logger.debug("[addwatcher]As item is in cancelled state removing it from db. May not come here as we are removing cancelled item from db where ever possible.url -> "
								+ url);
					}
					// fetched from db downloading
					else
					{
						// still downloading: track the item for progress
						Logger.debug("[addwatcher]item is downloading. So just adding it to progress watch list url -> " + url);
						// For a download still in progress, polling takes over and reports under
						// this url.
						progress.track(item.downloadId, url);
					}
				}
				else
				{
					Logger.debug("[downloadcache] putting null item into cache");
					postFailed(url);
				}

				if (cursor != null && !cursor.isClosed())
					cursor.close();
				// Dropping its own future lets the next addWatcher for this url start a fresh
				// lookup.
				futures.remove(url);
			}

		};

		Future future = executor.submit(runnable);
		futures.put(url, future);
		Logger.debug("Status Request started for this url :" + url);

	}

	public void shutdown()
	{
		urlsByListener.clear();
		listenersByUrl.clear();
		progress.stop();

		// shutdownNow interrupts a running lookup and returns the queued ones that never started;
		// their count is logged.
		List<Runnable> cancelledFuture = executor.shutdownNow();
		Logger.debug("shutting down watcher executor. cancelled req count = " + (cancelledFuture != null ? cancelledFuture.size() : 0));
	}

	/**
	 * An unknown listener is ignored. A known one is unbound, and its download leaves the polling
	 * set without being cancelled in DownloadManager.
	 */
	public void removeWatcher(ProgressListener listener)
	{
		if (urlsByListener.containsKey(listener))
		{
			String url = urlsByListener.get(listener);
			listenersByUrl.remove(url);
			urlsByListener.remove(listener);
			progress.removeByUrl(url);
		}
	}

	/**
	 * Sets up download request and adds it to download manager for downloading.
	 * 
	 * @param url
	 * @param fileName
	 */
	public void downloadFile(final String url, final String fileName)
	{

		// With no network nothing is enqueued and no callback is posted.
		if (!AppUtils.isNetworkAvailable(context))
		{
			return;
		}

		Runnable run = new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					// With downloadDir "dir" and fileName "a.pdf", the target is "dir/a.pdf". The
					// title is the file name, and DownloadProgress later uses that title as its
					// lookup key.
					String filePath = downloadDir + "/" + fileName;
					Request request = new Request(Uri.parse(url));
					request.setDestinationUri(Uri.fromFile(new File(filePath)));
					request.setVisibleInDownloadsUi(true);
					request.setTitle(fileName);

					final DownloadItem item = getDownloadItem(fileName);

					// entry present in the table
					if (null != item)
					{
						// A downloaded record with its file present ends the method with success.
						// If the file is missing, the record is deleted and the code falls through
						// to enqueue again. Records in any other state except downloading also
						// fall through.
						if (item.state == DOWNLOAD_STATE.DOWNLOADED)
						{
							File file = new File(item.filePath);
							if (file.exists())
							{
								postSuccess(item); // file already downloaded
								Logger.debug("[downloadFile]item is downloaded. posting success with item data -> " + url);
								return;
							}
							else
							{
								Logger.debug("[downloadFile]oops! downloaded item deleted on file system.Will download this -> "
										+ url);
								DownloadDAO.deleteByDmId(context, item.downloadId);
							}
						}
						else if (item.state == DOWNLOAD_STATE.DOWNLOADING)
						{ // already downloading add it to progress check and
							// return
							Logger.debug("adding to progress watch list url " + url);
							progress.track(item.downloadId, fileName);
							return;
						}
					}
					DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
					long id = downloadManager.enqueue(request);

					long result = DownloadDAO.insertDownload(context, fileName, url,
							filePath, DOWNLOAD_STATE.DOWNLOADING, id, fileName);
					// A result of -1 is treated as a failed insert, so the just-enqueued download
					// is removed from DownloadManager instead of running with no record.
					if (result == -1)
					{
						Logger.debug("DownloadHelper unable to download file ideally should not come here");
						downloadManager.remove(id);
						id = -1;
					}

					if (id != -1)
					{
						progress.track(id, fileName);
					}
				}
				catch (Exception e)
				{
					Logger.debug("downloadFile " + e.getMessage());
				}

			}
		};
		downloadExecutor.execute(run);
	}

	/**
	 * Queries on the calling thread and returns null unless exactly one record matches. The cursor
	 * is closed whenever one was returned.
	 */
	public DownloadItem getDownloadItem(String fileName)
	{
		DownloadItem item = null;
		Cursor cursor = DownloadDAO.queryByFileId(context, fileName);
		if (cursor != null && cursor.getCount() == 1)
		{
			cursor.moveToFirst();
			item = new DownloadItem(cursor);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return item;
	}
}
