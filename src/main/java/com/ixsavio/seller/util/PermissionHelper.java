/*
 * Wraps runtime permission requests and queued file downloads in static helpers. Downloads go
 * through the system DownloadManager, which runs them outside the app and shows progress in a
 * notification.
 */
package com.ixsavio.seller.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions for the camera and storage, and file downloads through DownloadManager.
 */
public class PermissionHelper {

	public static final String[] CAMERA_PERMISSIONS = { Manifest.permission.CAMERA };

	public static final String[] STORAGE_PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE };

	/**
	 * The user's answer arrives in the activity's onRequestPermissionsResult with the same
	 * requestCode.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/** Whether storage may be written (downloads); from API 29 on DownloadManager needs no permission. */
	public static boolean isPermissionGranted(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/** Starts a download into the public Downloads folder, under the given sub-folder. */
	public static long downloadFile(Context context, String url, String folder) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file name is the URL's last path segment: for a URL ending in /files/report.pdf and
		// folder "invoices", the file lands in Downloads/invoices/report.pdf.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				folder + "/" + uri.getLastPathSegment());
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The returned id names this download in later DownloadManager queries.
		return manager.enqueue(request);
	}
}
