/*
 * Feeds a paged list of buyer–seller chat cases into a SuperRecyclerView through
 * NetworkListAdapter's hooks. buildRequest asks for a page by start and size, extractItems pulls
 * the chats out of each response, countItems reports the total, and bindItem fills each row.
 * extractItems also keeps the latest chat list and server time and passes the new-message count to
 * the listing activity. Tapping a row stores it as selectedChat and opens BuyerSellerChatActivity
 * for a result. applyReplyUpdate later patches that same chat object from a bundle, so the row
 * shows the reply without a refetch.
 */
package com.ixsavio.seller.upload.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.chat.activity.BuyerSellerChatActivity;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.chat.helper.BSCCaseStatus;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FetchBscChatListing;
import com.ixsavio.seller.network.model.response.FetchBSCChatListingResponse;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListingAdapter extends NetworkListAdapter<FetchBSCChatListingResponse, FetchBSCChatListingResponse.Payload.SuborderChat> {

    /**
     * The listing activity plays several roles: context for views and strings, base-class
     * listener, network request tag, and launcher of the chat screen.
     */
    private BuyerSellerChatListingActivity activity;
    /**
     * Set only by a row tap. It is the very object stored in the list, because bindItem tags each
     * row with its item, so changing it changes what the row shows.
     */
    private FetchBSCChatListingResponse.Payload.SuborderChat selectedChat;
    /**
     * The chat list from the most recent successful response. applyReplyUpdate does nothing while
     * it is null or empty.
     */
    private ArrayList<FetchBSCChatListingResponse.Payload.SuborderChat> suborderChats;
    /**
     * Server timestamp from the most recent response, passed to the chat screen as server_time.
     */
    private long serverTime;

    public ChatListingAdapter(BuyerSellerChatListingActivity listener, SuperRecyclerView recyclerView) {
        super(listener, recyclerView);
        this.activity = listener;
    }

    @Override
    public int countItems(FetchBSCChatListingResponse response) {
        // A null response or payload counts as zero items; otherwise the server's total is used,
        // not the size of the current page.
        return response != null && response.getPayload() != null ? response.getPayload().getTotalCount() : 0;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, FetchBSCChatListingResponse.Payload.SuborderChat item, int position) {
        ChatListingViewHolder itemViewHolder = (ChatListingViewHolder) viewHolder;
        itemViewHolder.orderName.setText(AppUtils.valueOrNotApplicable(activity, item.getProductName()));
        itemViewHolder.returnReason.setText(AppUtils.valueOrNotApplicable(activity, item.getIssueReason()));
        // The badge text is set here but made visible further down. For example, a count of 150
        // shows the bsc_new_msg_99_plus string and a count of 7 shows "7".
        int count = item.getSellerUnreadCount();
        if (count > 0) {
            itemViewHolder.unreadMessageCount.setText(count > 99 ? activity.getString(R.string.bsc_new_msg_99_plus) : String.valueOf(count));
        }
        itemViewHolder.conversationStatus.setText(AppUtils.valueOrNotApplicable(activity, item.getCaseStatus()));
        // A last message pointing at the CDN is shown as an image
        if (!TextUtils.isEmpty(item.getCdnTextBody()) && item.getCdnTextBody().contains(".sdlcdn")) {
            itemViewHolder.lastMessage.setText("Image");
            itemViewHolder.lastMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, com.google.zxing.client.android.R.drawable.bsc_camera), null, null, null);
            itemViewHolder.lastMessage.setCompoundDrawablePadding(15);
        } else {
            itemViewHolder.lastMessage.setText(AppUtils.valueOrNotApplicable(activity, item.getCdnTextBody()));
            itemViewHolder.lastMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The last-message time is formatted from the item's CDN text timestamp.
        itemViewHolder.timeOfConversation.setText(DateFormatter.formatTimestamp(activity, item.getCdnTextTS()));
        itemViewHolder.orderImage.loadImage(activity, item.getImageUrl());
        // The click handler reads the item from this tag, not from the adapter position.
        itemViewHolder.chatListingWrapper.setTag(item);
        // A recycled row is returned to a blank state before the status switch: timer cancelled,
        // remaining time hidden, status text cleared and badge hidden. Because of this, a status
        // matching no branch below shows an empty status line.
        itemViewHolder.resetTimer();
        itemViewHolder.conversationStatus.setText("");
        itemViewHolder.timeRemaining.setVisibility(View.GONE);
        itemViewHolder.unreadMessageCount.setVisibility(View.INVISIBLE);
        // For CREATED cases, an unread count above zero shows the badge with the reply-within
        // text. A count of exactly zero shows the replied text. A negative count sets nothing.
        if (BSCCaseStatus.CREATED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {
            if (item.getSellerUnreadCount() > 0) {
                itemViewHolder.unreadMessageCount.setVisibility(View.VISIBLE);
                itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_reply_within));
                itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_label));
            } else if (item.getSellerUnreadCount() == 0) {
                itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_replied));
                itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_label));
            }

        } else if (BSCCaseStatus.CLOSED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {
            itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_ticket_closed));
            itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_label));

        } else if (BSCCaseStatus.ACCEPTED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {

            itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_accepted));
            itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.bsc_chat_list_green));
        } else if (BSCCaseStatus.REJECTED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {
            itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_rejected));
            itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.bsc_chat_list_red));
        } else if (BSCCaseStatus.ESCALATED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {
            itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_escalated));
            itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.bsc_chat_list_red));
        } else if (BSCCaseStatus.SELLER_RESOLVED.getCaseStatus().equalsIgnoreCase(item.getCaseStatus())) {
            itemViewHolder.conversationStatus.setText(activity.getString(R.string.bsc_chat_replied));
            itemViewHolder.conversationStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_label));
        }
    }

    @Override
    protected List<FetchBSCChatListingResponse.Payload.SuborderChat> extractItems(FetchBSCChatListingResponse response) {
        // A successful response with chats caches the list and server time and reports the
        // new-message count to the activity before returning the chats. A successful response with
        // no chat list returns an empty list without touching the cache.
        if (response != null && response.isSuccessful() && response.getPayload() != null) {
            if (response.getPayload().getSuborderChats() != null) {
                suborderChats = response.getPayload().getSuborderChats();
                serverTime = response.getPayload().getServerTime();
                System.currentTimeMillis();
                activity.updateUnreadCount(response.getPayload().getNewMessagesCount());
                return response.getPayload().getSuborderChats();
            } else {
                return new ArrayList<FetchBSCChatListingResponse.Payload.SuborderChat>();
            }
        } else if (response != null) {
            // Any other non-null response goes to the two-factor OTP screen with the chat title,
            // and no items are returned. A null response also returns null.
            OtpLauncher.launchOtpActivity(activity, activity, response, activity.getString(R.string.bsc_title_for_2fa));
            return null;
        }
        return null;
    }

    /**
     * Expects a bundle with the is_replied, is_resolved, conv_time and conv_body keys; if the
     * booleans are missing, both count as false.
     */
    public void applyReplyUpdate(Bundle bundle) {

        if(suborderChats!=null && suborderChats.size()>0) {
            if (selectedChat != null) {
                boolean isReplied = bundle.getBoolean("is_replied", false);
                boolean isResolved = bundle.getBoolean("is_resolved", false);

                // The chat is only patched when it is still CREATED. For example, with
                // is_replied=true and conv_time=1700000 the unread count becomes 0 and the row
                // time becomes 1700000, so bindItem then shows the replied text without a badge.
                if ((isReplied || isResolved) && BSCCaseStatus.CREATED.getCaseStatus().equalsIgnoreCase(selectedChat.getCaseStatus())) {
                    selectedChat.setSellerUnreadCount(0);
                    selectedChat.setCdnTextTS(bundle.getLong("conv_time", 0L));
                    selectedChat.setCdnTextBody(bundle.getString("conv_body"));
                    // Everything is refreshed because the selected chat's position is not kept
                    // here.
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels any timer so it cannot keep running for a row that now shows a different chat.
        super.onViewRecycled(holder);
        if (holder instanceof ChatListingViewHolder) {
            ((ChatListingViewHolder) holder).resetTimer();
        }
    }

    @Override
    protected PendingRequest buildRequest(int start, int count, ResponseCallback<FetchBSCChatListingResponse> callback, boolean isLoadMore) {
        FetchBscChatListing.FetchBscChatListingBuilder builder = new FetchBscChatListing.FetchBscChatListingBuilder();
        builder.withStart(start);
        builder.withPageSize(count);
        builder.withListener(callback);
        builder.withTag(activity);
        return builder.build();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_buyer_seller_chat_listing, parent, false);
        return new ChatListingViewHolder(view);
    }

    @Override
    protected void onLoadError(VolleyError volleyError) {
        Logger.error("Error in BSC Chat Listing " + volleyError);
    }

    public class ChatListingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppFontTextView orderName;
        private AppFontTextView returnReason;
        private AppFontTextView lastMessage;
        private AppFontTextView conversationStatus;
        private AppFontTextView timeRemaining;
        private AppFontTextView timeOfConversation;
        private AppFontTextView unreadMessageCount;
        private GlideImageView orderImage;
        private LinearLayout chatListingWrapper;
        /**
         * Cancelled and set back to null by resetTimer on every bind and every recycle.
         */
        private CountDownTimer countDownTimer = null;

        public ChatListingViewHolder(View itemView) {
            super(itemView);
            orderName = (AppFontTextView) itemView.findViewById(R.id.tvOrderName);
            returnReason = (AppFontTextView) itemView.findViewById(R.id.tvReturnReason);
            lastMessage = (AppFontTextView) itemView.findViewById(R.id.tvLastMessage);
            conversationStatus = (AppFontTextView) itemView.findViewById(R.id.tvConversationStatus);
            timeRemaining = (AppFontTextView) itemView.findViewById(R.id.tvTimeRemaining);
            timeOfConversation = (AppFontTextView) itemView.findViewById(R.id.tvTimeOfConversation);
            unreadMessageCount = (AppFontTextView) itemView.findViewById(R.id.tvUnreadMessageCount);
            orderImage = (GlideImageView) itemView.findViewById(R.id.ivOrderImage);
            orderImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            orderImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            chatListingWrapper = (LinearLayout) itemView.findViewById(R.id.llChatListingWr);
            chatListingWrapper.setOnClickListener(this);
        }

        /**
         * Safe to call repeatedly: once the timer is null, only the visibility change happens.
         */
        public void resetTimer() {
            timeRemaining.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llChatListingWr:
                    selectedChat = (FetchBSCChatListingResponse.Payload.SuborderChat) view.getTag();
                    Intent intent = new Intent(activity, BuyerSellerChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("packageReferenceCode", selectedChat.getPackageReferenceCode());
                    bundle.putString("siStatusCode", "SHP");
                    bundle.putSerializable("order_category", OrdersFragment.ORDER_CATEGORY.COMPLETED);
                    bundle.putString("subOrderCode",((FetchBSCChatListingResponse.Payload.SuborderChat) view.getTag()).getSuborderId());
                    intent.putExtra("details_to_bsc_bundle",bundle);
                    intent.putExtra("position_in_list", getAdapterPosition());
                    intent.putExtra("unread_messages", ((FetchBSCChatListingResponse.Payload.SuborderChat) view.getTag()).getSellerUnreadCount());
                    intent.putExtra("suborderid", ((FetchBSCChatListingResponse.Payload.SuborderChat) view.getTag()).getSuborderId());
                    intent.putExtra("server_time", serverTime);
                    intent.putExtra("caseId",((FetchBSCChatListingResponse.Payload.SuborderChat) view.getTag()).getCaseId());
                    // The listing activity receives the result under request code 1011.
                    activity.startActivityForResult(intent, 1011);
                    break;
            }
        }
    }

}
