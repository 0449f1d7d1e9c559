/*
 * Renders one buyer–seller conversation as a RecyclerView list. Each FileUploadRequest's media
 * type picks the row layout and holder: seller or buyer text, seller or buyer image, date header,
 * case status, or empty row. The adapter owns a single message list. Callers append with
 * addMessage and change send state with updateMessageState, and onBindViewHolder reads each
 * entry's request code to decide whether the retry button, timestamp and progress bar are visible.
 * A retry tap marks the row with code 101, hands its position to ChatAdapterListener and re-binds
 * it. An image tap opens the message's label in ImageCollageActivity. Buyer and seller names from
 * setUserNames are shared by every row.
 */
package com.ixsavio.seller.upload.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.chat.helper.BSCCaseStatus;
import com.ixsavio.seller.chat.helper.ImageUtils;
import com.ixsavio.seller.upload.model.FileUploadRequest;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;

public class ChatConversationAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every row, indexed by adapter position. Binding and every click handler
     * look entries up by position, so the list should only change together with a matching notify
     * call.
     */
    private ArrayList<FileUploadRequest> messages;
    private Context context;
    /**
     * Receives retry taps. While it is null, retry buttons do nothing at all; the row's request
     * code is not even changed.
     */
    private ChatAdapterListener listener;
    /**
     * Null until setUserNames runs. After that call, an empty name has already been replaced by
     * the string_na resource.
     */
    private String buyerName;
    private String sellerName;

    public ChatConversationAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    /**
     * Passes the URL under the key IMAGE_URL and starts the activity from the adapter's context,
     * so that context must be able to start activities.
     */
    private void openImage(String url) {
        Intent intent = new Intent(context, ImageCollageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * View types 1, 2 and 3 share the seller image layout and holder; onBindViewHolder tells them
     * apart by where it loads the picture from. Only types 0 to 8 are mapped to a layout here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.row_seller_chat, parent, false);
                return new SellerTextViewHolder(view);
            case 1:
            case 2:
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.row_seller_chat_image, parent, false);
                return new SellerImageViewHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.row_buyer_chat, parent, false);
                return new BuyerTextViewHolder(view);
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.row_buyer_chat_image, parent, false);
                return new BuyerImageViewHolder(view);
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.row_time_stamp, parent, false);
                return new TimeStampViewHolder(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.row_conversation_status, parent, false);
                return new StatusViewHolder(view);
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.row_chat_empty_view, parent, false);
                return new EmptyViewHolder(view);
        }
        return null;
    }

    /**
     * The null check only matters if the list was cleared to null; the constructor always creates
     * it. The new row is always last, so with four rows present it is inserted and announced at
     * position 4.
     */
    public void addMessage(FileUploadRequest message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    // Returns the most recent message whose request code is 102.
    public FileUploadRequest findPendingMessage() {
        // Scans from the end so the newest match wins; an empty list returns null without looping.
        if (messages != null && !messages.isEmpty()) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getRequestCode() == 102) {
                    return messages.get(i);
                }
            }
        }

        return null;
    }

    /**
     * The newest text or image message, leaving out date headers, status rows and the top row;
     * null when there is none.
     */
    public FileUploadRequest getLastMessage() {
        // Media types 0 to 5 pass the test. For example, with rows [seller text (0), date header
        // (6), status (7)] the scan skips positions 2 and 1 and returns position 0. Null entries
        // are stepped over rather than ending the search.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i) != null && messages.get(i).getMediaType() <= 5) {
                return messages.get(i);
            }
        }
        return null;
    }

    /**
     * Sets request code 102 on success or 103 on failure, then re-binds the row. Traced through
     * onBindViewHolder: 102 shows the timestamp and hides the retry button, while 103 hides the
     * timestamp and shows retry.
     */
    public void updateMessageState(int position, boolean isSuccess) {
        messages.get(position).setRequestCode(isSuccess ? 102 : 103);
        notifyItemChanged(position);
    }

    public void setUserNames(String buyerName, String sellerName) {

        // Both names fall back to the same string_na text, so a missing name never leaves an
        // avatar label blank.
        this.buyerName = TextUtils.isEmpty(buyerName) ? context.getString(R.string.string_na) : buyerName;
        this.sellerName = TextUtils.isEmpty(sellerName) ? context.getString(R.string.string_na) : sellerName;
    }

    public void setMessageText(int position, String message) {
        // Only changes the stored label; nothing is notified, so the caller must notify the row
        // for the new text to appear.
        messages.get(position).setLabel(message);
    }

    public void setListener(ChatAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The media type is returned unchanged, so it must be one of the cases in
        // onCreateViewHolder for a holder to be created.
        return messages.get(position).getMediaType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries are skipped and nothing is bound for them.
        if (messages.get(position) != null) {

            // Truth table: code 101 gives isSuccessful=false and isRetry=false. Codes 102 and 104
            // give true and true. Any other code, such as 103, gives true and false.
            boolean isSuccessful = messages.get(position).getRequestCode() != 101;
            boolean isRetry = isSuccessful && (messages.get(position).getRequestCode() == 102 || messages.get(position).getRequestCode() == 104);
            if (holder instanceof BuyerTextViewHolder) {
                BuyerTextViewHolder textViewHolder = (BuyerTextViewHolder) holder;
                textViewHolder.buyerAvatar.setText(AppUtils.valueOrNotApplicable(context, buyerName));
                // The buyer timestamp is formatted from the message's size field, as are the
                // seller timestamps below.
                textViewHolder.buyerTimeStamp.setText(ImageUtils.formatTime(messages.get(position).getSize()));
                textViewHolder.buyerBubble.setText(AppUtils.valueOrNotApplicable(context, messages.get(position).getTitle()));
            } else if (holder instanceof SellerTextViewHolder) {
                SellerTextViewHolder textViewHolder = (SellerTextViewHolder) holder;
                textViewHolder.sellerAvatar.setText(AppUtils.valueOrNotApplicable(context, sellerName));
                // Retry is visible only for codes other than 101, 102 and 104. The timestamp is
                // visible only for 102 and 104, so the two views never show together.
                textViewHolder.retryButton.setVisibility(isSuccessful && !isRetry ? View.VISIBLE : View.GONE);
                textViewHolder.sellerTimeStamp.setVisibility(isRetry ? View.VISIBLE : View.GONE);
                if (isRetry) {
                    textViewHolder.sellerTimeStamp.setText(ImageUtils.formatTime(messages.get(position).getSize()));
                }
                textViewHolder.sellerBubble.setText(AppUtils.valueOrNotApplicable(context, messages.get(position).getTitle()));
            } else if (holder instanceof SellerImageViewHolder) {
                SellerImageViewHolder imageViewHolder = (SellerImageViewHolder) holder;
                imageViewHolder.sellerAvatar.setText(AppUtils.valueOrNotApplicable(context, sellerName));
                imageViewHolder.retryButton.setVisibility(isSuccessful && !isRetry ? View.VISIBLE : View.GONE);
                imageViewHolder.sellerTimeStamp.setVisibility(!isRetry ? View.GONE : View.VISIBLE);
                if (isRetry) {
                    imageViewHolder.sellerTimeStamp.setText(ImageUtils.formatTime(messages.get(position).getSize()));
                }
                // The picture source depends on the view type: type 3 loads from the URI, type 2
                // from the file, and type 1 from the label.
                switch (imageViewHolder.getItemViewType()) {
                    case 3:
                        imageViewHolder.pickedImage.loadImage(context, messages.get(position).getUri());
                        // The spinner is visible only while the code is 101, that is, from a retry
                        // tap until updateMessageState stores 102 or 103.
                        imageViewHolder.retryProgress.setVisibility(isSuccessful ? View.GONE : View.VISIBLE);
                        break;
                    case 2:
                        imageViewHolder.pickedImage.loadImage(context, messages.get(position).getFile());
                        imageViewHolder.retryProgress.setVisibility(isSuccessful ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        imageViewHolder.pickedImage.loadImage(context, messages.get(position).getLabel());
                        break;
                }
            } else if (holder instanceof BuyerImageViewHolder) {
                BuyerImageViewHolder imageViewHolder = (BuyerImageViewHolder) holder;
                imageViewHolder.buyerAvatar.setText(AppUtils.valueOrNotApplicable(context, buyerName));
                imageViewHolder.pickedImage.loadImage(context, messages.get(position).getLabel());
                imageViewHolder.buyerTimeStamp.setText(ImageUtils.formatTime(messages.get(position).getSize()));
            } else if (holder instanceof TimeStampViewHolder) {
                TimeStampViewHolder timeStampViewHolder = (TimeStampViewHolder) holder;
                // Date-header rows show their title as stored, without formatting.
                timeStampViewHolder.timeStamp.setText(messages.get(position).getTitle());
            } else if (holder instanceof StatusViewHolder) {
                StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
                String caseStatus = messages.get(position).getTitle();
                // The title is compared case-insensitively with each BSCCaseStatus value. ACCEPTED
                // gets the accept icon and SELLER_RESOLVED the waiting icon. REJECTED, ESCALATED
                // and CLOSED all share the reject icon but have different texts. A title matching
                // none of them sets neither icon nor text.
                if (BSCCaseStatus.ACCEPTED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                    statusViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.chat_accept));
                    statusViewHolder.statusMessage.setText(context.getString(R.string.bsc_chat_status_resolved_by_buyer));
                } else if (BSCCaseStatus.REJECTED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                    statusViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.chat_reject));
                    statusViewHolder.statusMessage.setText(context.getString(R.string.bsc_chat_status_rejected_by_buyer));
                } else if (BSCCaseStatus.ESCALATED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                    statusViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.chat_reject));
                    statusViewHolder.statusMessage.setText(context.getString(R.string.bsc_chat_status_missed_to_reply));
                } else if (BSCCaseStatus.SELLER_RESOLVED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                    statusViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.chat_waiting));
                    statusViewHolder.statusMessage.setText(context.getString(R.string.bsc_chat_status_waiting_for_buyer));
                } else if (BSCCaseStatus.CLOSED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                    statusViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.chat_reject));
                    statusViewHolder.statusMessage.setText(context.getString(R.string.bsc_chat_ticket_closed));
                }
            }
        }

    }

    /**
     * Told the adapter position of a row whose retry button was tapped, after that row's code has
     * been set to 101.
     */
    public interface ChatAdapterListener {
        void onRetry(int position);
    }

    /**
     * Seller text row. It shows a retry button, which only this holder and the seller image holder
     * have.
     */
    public class SellerTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppFontTextView sellerAvatar;
        private AppFontTextView sellerBubble;
        private AppFontTextView sellerTimeStamp;
        private AppFontButton retryButton;

        public SellerTextViewHolder(View itemView) {
            super(itemView);
            sellerAvatar = (AppFontTextView) itemView.findViewById(R.id.tvSellerAvatar);
            sellerBubble = (AppFontTextView) itemView.findViewById(R.id.tvSellerBubble);
            sellerTimeStamp = (AppFontTextView) itemView.findViewById(R.id.tvSellerTimeStamp);
            retryButton = (AppFontButton) itemView.findViewById(R.id.btnRetry);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnRetry:
                    if (listener != null) {
                        // The code is set to 101 before the listener runs and before the re-bind.
                        // As a result, the listener sees the row as in flight, and the re-bind
                        // hides the retry button and timestamp.
                        messages.get(getAdapterPosition()).setRequestCode(101);
                        listener.onRetry(getAdapterPosition());
                        notifyItemChanged(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Buyer text row. It has no click handling; binding fills the avatar, bubble and timestamp.
     */
    public class BuyerTextViewHolder extends RecyclerView.ViewHolder {
        private AppFontTextView buyerAvatar;
        private AppFontTextView buyerBubble;
        private AppFontTextView buyerTimeStamp;

        public BuyerTextViewHolder(View itemView) {
            super(itemView);
            buyerAvatar = (AppFontTextView) itemView.findViewById(R.id.tvBuyerAvatar);
            buyerBubble = (AppFontTextView) itemView.findViewById(R.id.tvBuyerBubble);
            buyerTimeStamp = (AppFontTextView) itemView.findViewById(R.id.tvBuyerTimeStamp);
        }
    }

    /**
     * Seller image row. The image and the retry button both route to onClick in this holder.
     */
    public class SellerImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppFontTextView sellerAvatar;
        private GlideImageView pickedImage;
        private AppFontTextView sellerTimeStamp;
        private AppFontButton retryButton;
        private ProgressBar retryProgress;

        public SellerImageViewHolder(View itemView) {
            super(itemView);

            sellerAvatar = (AppFontTextView) itemView.findViewById(R.id.tvSellerAvatar);
            pickedImage = (GlideImageView) itemView.findViewById(R.id.ivSellerPickedImage);
            sellerTimeStamp = (AppFontTextView) itemView.findViewById(R.id.tvSellerTimeStamp);
            retryButton = (AppFontButton) itemView.findViewById(R.id.btnRetry);
            retryProgress = (ProgressBar) itemView.findViewById(R.id.retryProgress);
            // The same placeholder is used both while loading and on error, so a failed load looks
            // like one still in progress.
            pickedImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.chat_placeholder);
            pickedImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.chat_placeholder);
            pickedImage.setOnClickListener(this);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivSellerPickedImage:
                    // Opens the label even for rows whose picture came from a file or URI. A row
                    // with a null label does nothing on tap.
                    if (messages.get(getAdapterPosition()).getLabel() != null) {
                        openImage(messages.get(getAdapterPosition()).getLabel());
                    }
                    break;
                case R.id.btnRetry:
                    if (listener != null) {
                        // Marks the row 101 and re-binds it, as the text holder does. For types 2
                        // and 3 the re-bind also shows the progress bar.
                        messages.get(getAdapterPosition()).setRequestCode(101);
                        if (getItemViewType() == 2) {
                            listener.onRetry(getAdapterPosition());
                        } else {
                            listener.onRetry(getAdapterPosition());
                        }
                        notifyItemChanged(getAdapterPosition());
                    }
                    break;
            }


        }
    }

    /**
     * Buyer image row. Only the picture is clickable, and it opens the label URL in the collage
     * screen.
     */
    public class BuyerImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppFontTextView buyerAvatar;
        private GlideImageView pickedImage;
        private AppFontTextView buyerTimeStamp;

        public BuyerImageViewHolder(View itemView) {
            super(itemView);
            buyerAvatar = (AppFontTextView) itemView.findViewById(R.id.tvBuyerAvatar);
            pickedImage = (GlideImageView) itemView.findViewById(R.id.ivBuyerPickedImage);
            buyerTimeStamp = (AppFontTextView) itemView.findViewById(R.id.tvBuyerTimeStamp);
            pickedImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.chat_placeholder);
            pickedImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.chat_placeholder);
            pickedImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivBuyerPickedImage:
                    // Same null-label guard as the seller image row; the buyer picture is always
                    // loaded from the label too.
                    if (messages.get(getAdapterPosition()).getLabel() != null) {
                        openImage(messages.get(getAdapterPosition()).getLabel());
                    }
                    break;
            }
        }

    }

    /**
     * Date-header row whose single text view receives the message title.
     */
    public class TimeStampViewHolder extends RecyclerView.ViewHolder {
        private AppFontTextView timeStamp;

        public TimeStampViewHolder(View itemView) {
            super(itemView);
            timeStamp = (AppFontTextView) itemView.findViewById(R.id.tvTimeStamp);
        }
    }

    /**
     * Status row. Its icon and text are chosen from the case status held in the title.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {
        private ImageView statusIcon;
        private AppFontTextView statusMessage;

        public StatusViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.ivStatusIcon);
            statusMessage = (AppFontTextView) itemView.findViewById(R.id.tvStatusMessage);
        }
    }

    /**
     * Placeholder row. onBindViewHolder never touches it, so its layout is shown as inflated.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
