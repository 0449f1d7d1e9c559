/*
 * Shows a list of file attachments in a RecyclerView, one row per Attachment, with an 80x80
 * thumbnail for jpg, jpeg and png files and a file-type icon for any other extension. The list
 * passed in is held by reference and changed in place through addAttachment, replaceAttachment and
 * clearAttachments, and each of these sends the matching RecyclerView notification. Each row's
 * corner icon is a remove cross, or an upload tick or cross when showStatus is set. When a
 * listener is set, tapping the icon reports the row's position and then drops the row.
 */
package com.ixsavio.seller.brand.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.bravo.utils.Attachment;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    /**
     * Backing list, stored as given rather than copied. It may start null, in which case
     * addAttachment creates it.
     */
    private List<Attachment> attachments;
    private Context context;
    /**
     * Told of a removal before the row is taken out. With no listener set, taps on the corner icon
     * change nothing.
     */
    private OnAttachmentRemovedListener listener;
    /**
     * When true, the corner icon reflects each attachment's upload status instead of always
     * showing the remove cross.
     */
    private Boolean showStatus;

    public AttachmentAdapter(Context context, List<Attachment> attachments, boolean showStatus) {
        this.context = context;
        this.attachments = attachments;
        this.showStatus = showStatus;
    }

    public void addAttachment(Attachment attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(attachment);
        // Appends at the end, so the inserted position is the new last index: after adding, a size
        // of 3 gives position 2.
        notifyItemInserted(attachments.size() - 1);
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position) {
        Bitmap image;
        Attachment attachment = attachments.get(position);
        String extension = attachment.getFileExtension();
        // The extension match ignores case, so "JPG" and "Png" also get a thumbnail. Every other
        // extension takes the icon branch.
        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("png")) {
            // A downsampled bitmap is decoded first, then ThumbnailUtils scales and center-crops
            // it to exactly 80x80 for the row.
            Bitmap bitmap = AppUtils.decodeSampledBitmap(attachment.getFilePath(), 80, 80);
            image = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
            holder.bind(attachment.getFileName(), attachment.getFileSize(), image, -1, true, attachment.getFileUploaded());
        } else {
            // The icon is chosen from the extension. The bitmap is null and isImage is false, so
            // bind uses the resource id instead.
            int iconResId = QMSResourceHelper.getFileIconResource(extension);
            holder.bind(attachment.getFileName(), attachment.getFileSize(), null, iconResId, false, attachment.getFileUploaded());
        }
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_brand_attachment_layout, parent, false);
        return new AttachmentHolder(itemView);
    }

    public void clearAttachments() {
        if (attachments != null) {
            // The size is read before clearing because it is 0 after clear(), which would make the
            // notified range empty.
            int size = attachments.size();
            attachments.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void setListener(OnAttachmentRemovedListener l) {
        listener = l;
    }

    /**
     * index must lie within the current list. The row is redrawn through notifyItemChanged.
     */
    public void replaceAttachment(int index, Attachment attachment) {
        attachments.set(index, attachment);
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public interface OnAttachmentRemovedListener {
        void onAttachmentRemoved(int position);
    }

    public class AttachmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppFontTextView nameText;
        private AppFontTextView sizeText;
        private ImageView imageView;
        private ImageView removeButton;

        public AttachmentHolder(View itemView) {
            super(itemView);
            nameText = (AppFontTextView) itemView.findViewById(R.id.brand_attachment_name_text_view);
            sizeText = (AppFontTextView) itemView.findViewById(R.id.brand_attachment_size_text_view);
            imageView = (ImageView) itemView.findViewById(R.id.brand_attachment_image_view);
            removeButton = (ImageView) itemView.findViewById(R.id.brand_attachment_cross_image_view);
            removeButton.setOnClickListener(this);
        }

        /**
         * resId is used only when isImage is false, and image only when it is true. status is
         * checked against 1 and 2 only when showStatus is set.
         */
        public void bind(String name, long size, Bitmap image, int resId, boolean isImage, Integer status) {
            nameText.setText(AppUtils.valueOrNotApplicable(context, name));
            // Sizes use integer division by 1024 and are truncated. For example, 1536 gives "1KB"
            // and 5,000,000 gives "4MB", while anything under 1024 shows the raw byte count.
            if (size < 1024) {
                sizeText.setText(size + "B");
            } else if (size >= 1024 && size < (1024 * 1024)) {
                sizeText.setText(size / 1024 + "KB");
            } else if (size >= (1024 * 1024)) {
                sizeText.setText(size / (1024 * 1024) + "MB");
            }
            if (isImage) {
                imageView.setImageBitmap(image);
            } else {
                imageView.setImageResource(resId);
            }
            if (showStatus) {
                if (status == 1) { // passed
                    removeButton.setVisibility(View.VISIBLE);
                    removeButton.setImageResource(R.drawable.brand_tick);
                } else if (status == 2) { // failed
                    removeButton.setVisibility(View.VISIBLE);
                    removeButton.setImageResource(R.drawable.brand_cross);
                } else {
                    removeButton.setVisibility(View.GONE); // no icon
                }
            } else {
                // Without status display, the corner icon is always the remove cross.
                removeButton.setImageResource(R.drawable.brand_cross);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.brand_attachment_cross_image_view) {
                // The listener is told the position first. The item is then removed from the
                // shared list, and the removal is animated at that same position.
                if (listener != null) {
                    listener.onAttachmentRemoved(getAdapterPosition());
                    attachments.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            }
        }
    }
}
