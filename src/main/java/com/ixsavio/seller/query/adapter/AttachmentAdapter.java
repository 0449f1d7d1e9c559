/*
 * Shows picked attachments as list rows with a file name and an 80x80 thumbnail or a type icon,
 * plus one trailing "add" row while the count is below a limit read from PrefManager. In upload
 * mode the limit key is upload_limit (default 5); otherwise it is qmsAttachmentFileCountLimit
 * (default 3). getCount and getItemViewType both apply this rule, and getView picks a layout from
 * the type. Taps on the add row and on a row's remove control both go to the listener's
 * onAttachmentClicked with the row position, told apart only by the view passed.
 */
package com.ixsavio.seller.query.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.query.listener.AttachmentListener;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseAdapter {

	/**
	 * setAttachments stores the caller's list itself, so later changes to that list show up after
	 * the next refresh.
	 */
	private ArrayList<Attachment> attachments;
	private final AttachmentListener attachmentListener;
	private final Context context;
	/**
	 * Selects which preference key gives the attachment limit.
	 */
	Boolean uploadMode = false;

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	

	public AttachmentAdapter(final Context context,
			final AttachmentListener callback, boolean uploadMode) {
		super();
		this.attachmentListener = callback;
		this.context = context;
		this.attachments = new ArrayList<Attachment>();
		this.uploadMode = uploadMode;
	}

	public void setAttachments(final ArrayList<Attachment> attachments) {
		this.attachments = attachments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An extra "add attachment" item is shown until the limit is reached
		if (uploadMode) {
			// Only an exact match with the limit drops the extra row: with the default 5 in upload
			// mode, 4 attachments give 5 items and 5 attachments also give 5.
			if (attachments.size() == PrefManager.getInt("upload_limit", 5)) {
				return attachments.size();
			}
		}
		else {
			if (attachments.size() == PrefManager.getInt("qmsAttachmentFileCountLimit", 3)) {
				return attachments.size();
			}
		}
		return attachments.size() + 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (uploadMode) {
			// Type 0 is the trailing add row, the last position while under the limit: 2
			// attachments with limit 3 give count 3, so position 2 is type 0 and positions 0 and 1
			// are type 1.
			if (this.attachments.size() != PrefManager.getInt("upload_limit", 5) && position == getCount() - 1) {
				return 0;
			}
		}else {
			if (this.attachments.size() != PrefManager.getInt("qmsAttachmentFileCountLimit", 3) && position == getCount() - 1) {
				return 0;
			}
		}
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		if (type == 0) {
			// A fresh view is inflated on every call and convertView is ignored, so only
			// attachment rows carry the holder tag that is read below.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_attachment_view, null, false);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For the add row the position equals attachments.size().
					attachmentListener.onAttachmentClicked(v, position);
				}
			});

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.attached_view_layout, null, false);
			final TextView removeTextView = (TextView) convertView
					.findViewById(R.id.remove_attachment);
			removeTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					attachmentListener.onAttachmentClicked(removeTextView, position);
				}
			});

			convertView.setTag(new AttachmentViewHolder(convertView));
		}

		if (type == 1) {
			try {
				AttachmentViewHolder holder = (AttachmentViewHolder) convertView
						.getTag();

				
				holder.fileNameView.setText(attachments.get(position)
						.getFileName());

				String fileExtension = attachments.get(position)
						.getFileExtension();

				// The bitmap is decoded and cropped before the extension check, so it happens for
				// every file type; a failure here or a null extension lands in the catch below.
				Bitmap bitmap = AppUtils.decodeSampledBitmap(attachments
						.get(position).getFilePath(), 80, 80);
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
				// Only jpg, jpeg and png, in any case, show the decoded image; other extensions
				// get an icon resource chosen from the extension.
				if (fileExtension.equalsIgnoreCase("jpg")
						|| fileExtension.equalsIgnoreCase("jpeg")
						|| fileExtension.equalsIgnoreCase("png")) {
					holder.thumbnailView.setImageBitmap(bitmap);
				} else {
					int resId = QMSResourceHelper
							.getFileIconResource(fileExtension);
					holder.thumbnailView.setImageResource(resId);
				}

			} catch (Exception ex) {
				// After an exception the row keeps whatever was set before the failure, for
				// example a name with no thumbnail.
				ex.printStackTrace();
			}
		}
		return convertView;
	}

	/**
	 * Used here only as a tag container caching the name and thumbnail views of an attachment row.
	 */
	public class AttachmentViewHolder extends RecyclerView.ViewHolder {
		final AppFontTextView fileNameView;
		final ImageView thumbnailView;

		public AttachmentViewHolder(View itemView) {
			super(itemView);
			fileNameView = (AppFontTextView) itemView
					.findViewById(R.id.file_name);
			thumbnailView = (ImageView) itemView
					.findViewById(R.id.imageView_attachment);
		}
	}

}
