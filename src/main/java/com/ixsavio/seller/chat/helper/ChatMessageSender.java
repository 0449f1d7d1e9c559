/*
 * Keeps one PendingRequest per adapter position and tells ChatConversationAdapter how each row
 * ended up. sendMessage and uploadImage attach callbacks that mark the row delivered or failed,
 * then store and run the request through send. cancelRequest cancels the stored request and runs a
 * copy of it. A shared counter tracks unfinished uploads, and a flag records whether anything has
 * ever gone through; the screen reads both through isUploadIdle and hasSent.
 */
package com.ixsavio.seller.chat.helper;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.android.volley.VolleyError;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SendChatMessageApi;
import com.ixsavio.seller.network.api.UploadImageApi;
import com.ixsavio.seller.network.model.response.SendMessageResponse;
import com.ixsavio.seller.network.model.response.UploadImageResponse;
import com.ixsavio.seller.upload.adapter.ChatConversationAdapter;

/**
 * Sends the seller's chat messages and photos for the rows at given adapter positions and marks
 * each row delivered or failed. The request of every row is kept, so a failed row can be sent
 * again.
 */
public class ChatMessageSender {

    private final ChatConversationAdapter adapter;
    /**
     * Holds the latest request for each row position, so a retry replaces the old entry.
     */
    private final SparseArray<PendingRequest> requests = new SparseArray<>();
    /**
     * Marks positions that hold image uploads, so a retry knows to count them as running again.
     */
    private final SparseBooleanArray uploads = new SparseBooleanArray();
    /**
     * Raised when an upload starts and lowered in either callback; it is read only through
     * isUploadIdle.
     */
    private int uploadsRunning = 0;
    /**
     * Set by the first successful send and never cleared.
     */
    private boolean sent = false;

    public ChatMessageSender(ChatConversationAdapter adapter) {
        this.adapter = adapter;
    }

    public void sendMessage(final int position, SendChatMessageApi.SendChatMessageBuilder builder) {
        builder.listener(new ResponseCallback<SendMessageResponse>() {
            @Override
            public void onResponse(SendMessageResponse response) {
                // A null response counts as a failure, the same as an error response.
                boolean success = response != null && response.isSuccessful();
                // The OR keeps the flag true once set, so a later failure cannot clear it.
                sent |= success;
                adapter.updateMessageState(position, success);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                adapter.updateMessageState(position, false);
            }
        });
        send(position, builder.build());
    }

    public void uploadImage(final int position, UploadImageApi.Builder builder) {
        // Counted before the request exists, so isUploadIdle reports busy from this call until a
        // callback runs.
        uploadsRunning++;
        builder.setListener(new ResponseCallback<UploadImageResponse>() {
            @Override
            public void onResponse(UploadImageResponse response) {
                uploadsRunning--;
                // Success needs the response, its payload and the payload's own flag all to be
                // present and true.
                boolean success = response != null && response.isSuccessful() && response.getPayload() != null
                        && response.getPayload().isSuccess();
                if (success) {
                    sent = true;
                    // On success the row's text becomes the returned image URL.
                    adapter.setMessageText(position, response.getPayload().getImageUrl());
                }
                adapter.updateMessageState(position, success);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                uploadsRunning--;
                adapter.updateMessageState(position, false);
            }
        });
        // Recorded so cancelRequest can recognise this row as an upload.
        uploads.put(position, true);
        send(position, builder.build());
    }

    private void send(int position, PendingRequest request) {
        requests.put(position, request);
        request.execute();
    }

    /**
     * Drops whatever is still running for the row and sends its request again (the retry).
     */
    public void cancelRequest(int position) {
        PendingRequest request = requests.get(position);
        if (request == null) {
            return;
        }
        request.cancel();
        // For an upload row the count goes up again, because the copy's callback will lower it
        // once more.
        if (uploads.get(position)) {
            uploadsRunning++;
        }
        PendingRequest retry = request.copy();
        requests.put(position, retry);
        retry.execute();
    }

    public boolean hasSent() {
        return sent;
    }

    public boolean isUploadIdle() {
        // Uses <= 0 and not == 0, so a count that has gone below zero still reads as idle.
        return uploadsRunning <= 0;
    }
}
