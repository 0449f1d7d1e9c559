/*
 * Shows a window of up to three of a query's attachments, each row driven by its own
 * AttachmentRowController, plus a View all button. bindAttachments fills the rows from a start
 * index. It registers each shown row's controller with the download helper as the watcher for that
 * file name, and removes the controllers of hidden rows. Tapping View all reports true to the
 * ViewAllListener.
 */
package com.ixsavio.seller.query.attachment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.downloader.DownloadHelper;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.List;

public class AttachmentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	    public interface ViewAllListener {
	    	void onViewAllClicked(boolean mode);
	    }
		/**
		 * Rows and controllers are paired by index, and both arrays always hold three entries.
		 */
		private final LinearLayout[] attachmentRows = new LinearLayout[3];
		public final AttachmentRowController[] attachmentItems;
		private final AppFontButton viewAllButton;
		private ViewAllListener listener;
		
		public AttachmentsViewHolder(Activity context, View view, DownloadHelper downloadManager) {
			super(view);
			attachmentRows[0] = (LinearLayout) view.findViewById(R.id.ll_attachment_1);
			attachmentRows[1] = (LinearLayout) view.findViewById(R.id.ll_attachment_2);
			attachmentRows[2] = (LinearLayout) view.findViewById(R.id.ll_attachment_3);
			
			attachmentItems = new AttachmentRowController[3];
			attachmentItems[0] = new AttachmentRowController(context, attachmentRows[0], downloadManager);
			attachmentItems[1] = new AttachmentRowController(context, attachmentRows[1], downloadManager);
			attachmentItems[2] = new AttachmentRowController(context, attachmentRows[2], downloadManager);
			
			viewAllButton = (AppFontButton) view.findViewById(R.id.attachments_view_all);
			viewAllButton.setOnClickListener(this);
		}

		public void bindAttachments(int startFrom,
				boolean hideViewAll,
				DownloadHelper downloadManager,
				List<GetQueryDetailResponse.Attachment> attachments, boolean remoteMode) {
			
			if(hideViewAll)
				viewAllButton.setVisibility(View.GONE);
			else
				viewAllButton.setVisibility(View.VISIBLE);
			
			final int attachmentsCount = attachments.size();
			// Row i shows attachment startFrom + i. For example, five attachments from start 3
			// fill rows 0 and 1 with items 3 and 4 and hide row 2.
			for (int index = 0; index < 3; ++index) {
				AttachmentRowController rowController = attachmentItems[index];
				int actualIndex = startFrom + index;
				if (actualIndex < attachmentsCount) {
					attachmentRows[index].setVisibility(View.VISIBLE);
					GetQueryDetailResponse.Attachment attachment = attachments.get(actualIndex);
					rowController.setFileName(attachment.getName());
					rowController.setAttachment(attachment);
					rowController.setThumbnail(attachment.getName());
					rowController.setRemoteMode(remoteMode);
					// Watching by file name routes the helper's download callbacks for that file
					// to this row's controller.
					downloadManager.addWatcher(attachment.getName(), rowController);
				} else {
					// Hidden rows stay INVISIBLE, keeping their space, lose their click listener
					// and stop watching downloads.
					attachmentRows[index].setVisibility(View.INVISIBLE);
					attachmentRows[index].setOnClickListener(null);
					downloadManager.removeWatcher(rowController);
				}
			}
		}

		public void setViewAllListener(ViewAllListener listener) {
			this.listener = listener;
		}

		/**
		 * Gives all three rows the same open listener.
		 */
		public void setOpenListener(AttachmentRowController.AttachmentOpenListener listener) {
			if (attachmentItems != null) {
				attachmentItems[0].setOpenListener(listener);
				attachmentItems[1].setOpenListener(listener);
				attachmentItems[2].setOpenListener(listener);
			}
		}

		
		@Override
		public void onClick(View v) {
			if(v == viewAllButton && listener != null) {
				listener.onViewAllClicked(true);
			}
			
		}
		
		
	}
