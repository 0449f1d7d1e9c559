/*
 * Drives one attachment row: it shows the file name and a type icon, opens the attachment when
 * tapped, and follows its download as a DownloadProgress listener. Before a download is known, a
 * tap hands the url to the open listener. In remote mode the url is first exchanged through the
 * AttachmentUrl request. Once the download helper reports a DownloadItem, taps open the local file
 * through a FileProvider content URI, and a file that has gone is fetched again. This class
 * attaches itself as the row's click listener only in the download callbacks.
 */
package com.ixsavio.seller.query.attachment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AttachmentUrl;
import com.ixsavio.seller.network.downloader.DownloadHelper;
import com.ixsavio.seller.network.downloader.DownloadItem;
import com.ixsavio.seller.network.downloader.DownloadProgress;
import com.ixsavio.seller.network.model.response.AttachmentResponse;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;

public class AttachmentRowController implements DownloadProgress.ProgressListener, View.OnClickListener {
		/**
		 * The last download reported for this row; null means taps go through openAttachment.
		 */
		private DownloadItem downloadInfo;
		public interface AttachmentOpenListener {
			void onOpen(String url, String filename);
		}
		private final AppFontTextView fileNameView;
		private final ImageView thumbView;
		private final View itemView;
		private final DownloadHelper downloadManager;
		private final Activity activity;
		private GetQueryDetailResponse.Attachment attachment;
		/**
		 * When set, a tap first resolves the attachment url through the server before handing it
		 * on.
		 */
		private boolean remoteMode;
		private AttachmentOpenListener openListener;

		public AttachmentRowController(Activity context, View itemView, DownloadHelper downloadManager) {
			this.activity = context;
			this.itemView = itemView;
			this.downloadManager = downloadManager;
			fileNameView = (AppFontTextView) itemView.findViewById(R.id.file_name_text_view);
			thumbView = (ImageView) itemView.findViewById(R.id.thumb_image_view);
		}


		/**
		 * Local mode passes the url and name straight on. Remote mode passes the url and name from
		 * the response instead, and a failed or unsuccessful response opens nothing.
		 */
		private void openAttachment(String url, String filename) {
			if(!remoteMode) {
				if(openListener!=null)
					openListener.onOpen(url, filename);
			} else {
				AttachmentUrl.AttachmentUrlBuilder builder =
						new AttachmentUrl.AttachmentUrlBuilder();
				builder.withUrl(url);
				builder.withName(filename);
				// Tagged with this controller, so the request is tied to this row.
				builder.withTag(this);
				builder.withListener(new ResponseCallback<AttachmentResponse>() {
					@Override
					public void onResponse(AttachmentResponse response) {
						if (response != null && response.isSuccessful() && response.getPayload() != null) {
							if (openListener != null)
								openListener.onOpen(response.getPayload().getUrl(), response.getPayload().getName());
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
				AttachmentUrl attachmentUrlApi = builder.build();
				attachmentUrlApi.execute();
			}
		}

		private void openFile(File file) {
			// Stops without a message when the downloaded path has no dot, or has one only at its
			// start.
			int index = downloadInfo.filePath.lastIndexOf('.');
			if (index <= 0) {
				return;
			}
			String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
			if (null == mimeType) {
				mimeType = "*/*";
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The file is shared as a content URI under this app's provider authority, and the
			// receiving app is granted read and write access.
			Uri path = FileProvider.getUriForFile(
					activity,
					"com.ixsavio.seller.provider",
                    file);
			intent.setDataAndType(path, mimeType);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(activity,
						activity.getResources().getString(R.string.error_unable_find_app_for_action),
						Toast.LENGTH_SHORT).show();
			}
		}

		private void setDownloadInfo(DownloadItem downloadInfo) {
			this.downloadInfo = downloadInfo;
		}

		@Override
		public void onDownloaded(DownloadItem downloadInfo) {
			// A completed download is stored and opened at once if its file exists.
			setDownloadInfo(downloadInfo);
			itemView.setOnClickListener(this);
			File file = new File(downloadInfo.filePath);
			if (file.exists()) {
				openFile(file);
			}
		}

		@Override
		public void onSuccess(DownloadItem downloadInfo) {
			setDownloadInfo(downloadInfo);
			itemView.setOnClickListener(this);
		}



		@Override
		public void onProgress(String url, int progress) {
		}

		@Override
		public void onFailed(String filename){
			itemView.setOnClickListener(this);
		}

		public void setAttachment(GetQueryDetailResponse.Attachment attachment) {
			this.attachment = attachment;
			// Clears the previous download so a reused row does not open another attachment's
			// file.
			this.downloadInfo = null;
		}

		public void setFileName(String fileName) {
			fileNameView.setText(fileName);
		}

		public void setThumbnail(String filename) {
			// With no dot, lastIndexOf gives -1 and the whole name is used as the extension;
			// "a.b.PNG" gives "png".
			int extensionIndex = filename.lastIndexOf(".");
			String extension = filename.substring(extensionIndex + 1);
			int iconResourceId = QMSResourceHelper.getFileIconResource(extension.toLowerCase());
			thumbView.setImageResource(iconResourceId);
		}



		public void setRemoteMode(boolean remoteMode) {
			this.remoteMode = remoteMode;
		}

		public void setOpenListener(AttachmentOpenListener listener) {
			openListener = listener;
		}

		@Override
		public void onClick(View v) {
			if (downloadInfo == null) {
				openAttachment(attachment.getUrl(), attachment.getName());
			} else {
				// A stored download whose file has since gone is forgotten and requested again
				// from the helper.
				File file = new File(downloadInfo.filePath);
				if (file.exists()) {
					openFile(file);
				} else {
					downloadInfo = null;
					downloadManager.downloadFile(attachment.getUrl(), attachment.getName());
				}
			}
		}
	}
