/*
 * Shows the chat screen for one case tied to a sub-order. onCreate reads the intent extras, binds
 * views, builds the RecyclerView and ChatMessageSender, then requests chat details; the callback
 * fills the order panel and replays the message history into the adapter through addChatMessage.
 * Outgoing text and images are first appended as local rows, and the new row's adapter index is
 * passed to ChatMessageSender; images are Base64-encoded in an AsyncTask before that hand-off. The
 * details panel slides out when the keyboard opens or the scroll listener reports the watched item
 * visible, and slides back otherwise, tracked by isDetailsHidden and isKeyboardShown. Leaving,
 * opening order details or resolving while the sender is busy goes through a confirm dialog, and
 * leaving returns reply and resolve state plus the last message to the caller.
 */
package com.ixsavio.seller.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.chat.helper.BSCCaseStatus;
import com.ixsavio.seller.chat.helper.ChatAnalytics;
import com.ixsavio.seller.chat.helper.ChatMessageSender;
import com.ixsavio.seller.chat.helper.ChatScrollListener;
import com.ixsavio.seller.chat.helper.ImageUtils;
import com.ixsavio.seller.upload.adapter.ChatConversationAdapter;
import com.ixsavio.seller.network.api.ChatDetailsApi;
import com.ixsavio.seller.network.api.ResolveChatApi;
import com.ixsavio.seller.network.api.SendChatMessageApi;
import com.ixsavio.seller.network.api.UploadImageApi;
import com.ixsavio.seller.network.model.response.ChatDetailsResponse;
import com.ixsavio.seller.network.model.response.ResolveChatResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.upload.model.FileUploadRequest;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.DetectSoftKeyboardLinearLayout;
import com.ixsavio.uimodule.views.GlideImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Main Chat activity
 * This Activity opens the chat screen; all details of a particular case are shown on this page
 * for this activity we need Intents like CaseId and SubOrderId
 */

public class BuyerSellerChatActivity extends BaseActivity implements View.OnClickListener, DetectSoftKeyboardLinearLayout
    .KeyboardVisibilityListener, View.OnFocusChangeListener, ChatScrollListener.ScrollVisibilityListener, ChatConversationAdapter.ChatAdapterListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells camera and gallery results
     * apart only by these values, so they must stay distinct.
     */
    private static final int CAMERA_PICTURE_REQUEST = 1002;
    private static final int GALLERY_PICKER_REQUEST = 1003;
    /**
     * Permission request codes, matched in onRequestPermissionsResult; they are compared
     * separately from the activity request codes above.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 3;
    private String                                    suborderId;
    private String                                    caseId;
    /**
     * True while the details panel is slid out; onVisibilityChanged checks it so a hide or show
     * animation only starts when the state actually changes.
     */
    private boolean                                   isDetailsHidden;
    /**
     * Last keyboard state acted on, so repeated callbacks reporting the same state do nothing.
     */
    private boolean                                   isKeyboardShown;
    /**
     * Set only when the resolve request succeeds; returned to the caller in finishWithResult.
     */
    private boolean                                   isResolved;
    private String                                    orderStatus;
    private LinearLayoutManager layoutManager;
    /**
     * Names the camera output file; onActivityResult needs the same value to locate and rotate
     * that file, so it must keep its value between launchCamera and the result.
     */
    private long                                        photoTimestamp;
    private BottomSheetLayout                           bottomSheet;
    private LinearLayout                                chatDetailsLayout;
    private AppFontTextView networkRetryText, orderNameText, issueDescriptionText, orderStatusText;
    private GlideImageView  orderImage;
    private AppFontButton               resolveButton;
    private ImageButton                 attachButton;
    private ImageButton                 sendButton;
    private AppFontEditText             messageInput;
    private RecyclerView                chatRecyclerView;
    private ChatConversationAdapter     chatAdapter;
    private TranslateAnimation          slideInAnimation, slideOutAnimation;
    private ChatScrollListener          scrollListener;
    private Toolbar                     toolbar;
    private ChatMessageSender           messageSender;
    private DetectSoftKeyboardLinearLayout rootLayout;
    /**
     * Filled from the chat details response and passed to the adapter; they stay null if the
     * response has no buyer/seller details.
     */
    private String                                    buyerInitials, sellerInitials;
    private View                                      orderDetailsView, chatDetailsHome, sendMessageContainer;
    /**
     * One-based position of this case in the caller's list (the list index extra plus one),
     * appended to analytics labels.
     */
    private int                                       displayPosition;
    /**
     * Server clock in millis, compared against the delivery date to decide whether messaging stays
     * enabled.
     */
    private long                                        serverTime;
    private String                 issueReason;
    /**
     * Starts empty rather than null so the concat calls in analytics work even before details
     * arrive.
     */
    private String                 productName = "";
    private String                 ticketStatus;
    private int                    unreadCount;
    /**
     * Date label of the last header added; empty until the first header, so the first message
     * always gets one.
     */
    private String                 lastDateLabel = "";
    /**
     * Callback for the chat details request: success goes to handleChatDetailsResponse, and a
     * connectivity failure also reveals the retry text.
     */
    private ResponseCallback<ChatDetailsResponse> chatDetailsCallback = new ResponseCallback<ChatDetailsResponse>() {
        @Override public void onResponse(ChatDetailsResponse response) {
            hideProgress();
            handleChatDetailsResponse(response);
        }

        @Override public void onErrorResponse(VolleyError error) {
            hideProgress();
            try {
                if(error instanceof NoConnectionError) {
                    showShortToast(getString(R.string.no_network));
                    networkRetryText.setVisibility(View.VISIBLE);
                } else {
                    showShortToast(error.getMessage());
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Callback for the resolve request. The button was disabled before the call, so every failure
     * path re-enables and shows it again; success hides both the button and the compose area so no
     * further messages can be sent.
     */
    private ResponseCallback<ResolveChatResponse> resolveCallback    = new ResponseCallback<ResolveChatResponse>() {
        @Override public void onResponse(ResolveChatResponse response) {
            hideProgress();
            if(response != null && response.isSuccessful() && response.getPayload() != null) {
                if(response.getPayload().isSuccess()) {
                    ChatAnalytics.trackResolve(suborderId, issueReason, orderStatus, unreadCount, productName.concat("_").concat
                        (String.valueOf
                            (displayPosition)));
                    isResolved = true;
                    resolveButton.setVisibility(View.GONE);
                    sendMessageContainer.setVisibility(View.GONE);
                    // Adds a local status row of media type 7 carrying the seller-resolved status
                    // text, the same row type used when a case is closed.
                    addMessageToList(new FileUploadRequest.FileUploadRequestBuilder().setTitle(BSCCaseStatus.SELLER_RESOLVED.getCaseStatus()).setMediaType(7).build());
                } else {
                    resolveButton.setEnabled(true);
                    resolveButton.setVisibility(View.VISIBLE);
                    showShortToast(AppUtils.valueOrNotApplicable(BuyerSellerChatActivity.this, response
                        .getPayload().getErrors()));
                }
            } else {
                resolveButton.setEnabled(true);
                resolveButton.setVisibility(View.VISIBLE);
                showShortToast(AppUtils.valueOrNotApplicable(BuyerSellerChatActivity.this, response
                    .getErrorMessage()));
            }
        }

        @Override public void onErrorResponse(VolleyError error) {
            hideProgress();
            resolveButton.setEnabled(true);
            resolveButton.setVisibility(View.VISIBLE);
            try {
                if(error instanceof NoConnectionError) {
                    showShortToast(getString(R.string.no_network));
                } else {
                    showShortToast(error.getMessage());
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Appends one row and jumps to the bottom. The scroll listener is detached around the
     * programmatic scroll so the jump does not fire onVisibilityChanged and toggle the details
     * panel, then reattached. Does nothing if the adapter has not been created yet.
     */
    private void addMessageToList(FileUploadRequest request) {
        if(chatAdapter != null) {
            chatAdapter.addMessage(request);
            chatRecyclerView.removeOnScrollListener(scrollListener);
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            chatRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Missing extras fall back as follows: server_time to the device clock, position_in_list to -1
     * so displayPosition becomes 0, and unread_messages to 0; the two ids stay null.
     */
    private void readIntentExtras() {
        suborderId = getIntent().getStringExtra("suborderid");
        caseId = getIntent().getStringExtra("caseId");
        serverTime = getIntent().getLongExtra("server_time", System.currentTimeMillis());
        displayPosition = getIntent().getIntExtra("position_in_list", -1) + 1;
        unreadCount = getIntent().getIntExtra("unread_messages", 0);
    }

    /**
     * Requests details by sub-order id; progress is hidden in both callback branches.
     */
    private void loadChatDetails() {
        showProgress();
        ChatDetailsApi.Builder builder = new ChatDetailsApi.Builder().setTag(this).setSubOrderId(suborderId).setListener(chatDetailsCallback);
        builder.build().execute();
    }

    /**
     * Resolves by case id rather than sub-order id; the outcome goes to resolveCallback.
     */
    private void resolveChat() {
        showProgress();
        ResolveChatApi.Builder builder = new ResolveChatApi.Builder().setTag(this).setCaseId(caseId).setListener(resolveCallback);
        builder.build().execute();
    }

    /**
     * Sets a result only when the adapter has a last message; otherwise the activity finishes with
     * no result. conv_time comes from the item's size field, which this class fills with a
     * creation time in millis. A plain text row (no file, label or uri) sends its title as
     * conv_body, while any row with a file, label or uri sends a fixed marker string instead.
     */
    private void finishWithResult() {
        FileUploadRequest lastItem = chatAdapter.getLastMessage();
        if(lastItem != null) {
            Intent data = new Intent();
            data.putExtra("is_replied", messageSender.hasSent());
            data.putExtra("is_resolved", isResolved);
            data.putExtra("conv_time", lastItem.getSize());
            data.putExtra("conv_body", lastItem.getFile() == null && lastItem.getLabel() == null &&
                lastItem.getUri() == null ?
                lastItem.getTitle() : ".sdlcdn");
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Inserts a date header row (media type 6) whenever the formatted date differs from the last
     * one, compared case-insensitively. With messages in time order, two messages on the same day
     * produce one header, and a message on the next day adds a second. It must run before the
     * message row is added so the header sits above it.
     */
    private void maybeAddDateHeader(long timestamp) {
        if(!lastDateLabel.equalsIgnoreCase(ImageUtils.formatDate(timestamp))) {
            lastDateLabel = ImageUtils.formatDate(timestamp);
            FileUploadRequest req = new FileUploadRequest.FileUploadRequestBuilder()
                .setTitle(lastDateLabel)
                .setMediaType(6)
                .build();
            addMessageToList(req);
        }
    }

    /**
     * The animation is built once and cached, so it uses the panel height at first use. The view
     * animation draws the slide, and animate().translationY moves the view itself so it stays
     * offset after the animation ends; setFillAfter holds the end frame.
     */
    private void hideDetailsPanel() {
        if(slideOutAnimation == null) {
            slideOutAnimation = new TranslateAnimation(0, 0, 0, -chatDetailsLayout.getHeight());
            slideOutAnimation.setDuration(300L);
            slideOutAnimation.setFillAfter(true);
        }
        chatDetailsLayout.startAnimation(slideOutAnimation);
        chatDetailsLayout.animate().translationY(-chatDetailsLayout.getHeight()).start();
        isDetailsHidden = true;
    }

    /**
     * Mirror of hideDetailsPanel. It slides from minus the panel height back to zero, is also
     * cached on first use, and resets translationY to 0.
     */
    private void showDetailsPanel() {
        if(slideInAnimation == null) {
            slideInAnimation = new TranslateAnimation(0, 0, -chatDetailsLayout.getHeight(), 0);
            slideInAnimation.setFillBefore(true);
            slideInAnimation.setDuration(300L);
        }
        chatDetailsLayout.startAnimation(slideInAnimation);
        chatDetailsLayout.animate().translationY(0).setDuration(300L).start();
        isDetailsHidden = false;
    }

    /**
     * Must run before adapter and listener setup, since those use these fields. It also installs
     * the toolbar as the action bar that setupChatActionBar configures later, and initialises the
     * progress bar behind showProgress/hideProgress.
     */
    private void bindViews() {
        rootLayout = (DetectSoftKeyboardLinearLayout) findViewById(R.id.rootView);
        issueDescriptionText = (AppFontTextView) findViewById(R.id.tvIssueDescription);
        orderNameText = (AppFontTextView) findViewById(R.id.tvOrderName);
        orderStatusText = (AppFontTextView) findViewById(R.id.tvOrderStatus);
        networkRetryText = (AppFontTextView) findViewById(R.id.tvNetworkRetry);
        orderImage = (GlideImageView) findViewById(R.id.ivOrderImage);
        orderImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        orderImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        resolveButton = (AppFontButton) findViewById(R.id.btnResolve);
        attachButton = (ImageButton) findViewById(R.id.btnAttachImage);
        sendButton = (ImageButton) findViewById(R.id.btnSendMessage);
        messageInput = (AppFontEditText) findViewById(R.id.etMessage);
        chatRecyclerView = (RecyclerView) findViewById(R.id.rlChat);
        chatDetailsLayout = (LinearLayout) findViewById(R.id.llChatDetails);
        orderDetailsView = findViewById(R.id.llOrderDetails);
        chatDetailsHome = findViewById(R.id.llChatDetailsHome);
        sendMessageContainer = findViewById(R.id.llSendMessageContainer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.btmSheetImageOptionChooser);
        setSupportActionBar(toolbar);
        initProgressBar();
        isDetailsHidden = false;
    }

    private void setClickListeners() {
        resolveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        attachButton.setOnClickListener(this);
        orderDetailsView.setOnClickListener(this);
    }

    private void setFocusListener() {
        messageInput.setOnFocusChangeListener(this);
    }

    /**
     * stackFromEnd keeps rows anchored at the bottom when the list is short. A media type 8 row is
     * added first, directly rather than through addMessageToList, so it sits at index 0 and every
     * later index counts it. ChatMessageSender wraps this same adapter so it can update rows by
     * index.
     */
    private void setupRecyclerView() {
        chatAdapter = new ChatConversationAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        scrollListener = new ChatScrollListener();
        scrollListener.setListener(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);
        chatAdapter.addMessage(new FileUploadRequest.FileUploadRequestBuilder().setMediaType(8).build());
        chatAdapter.setListener(this);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        chatRecyclerView.addOnScrollListener(scrollListener);
        messageSender = new ChatMessageSender(chatAdapter);
    }

    /**
     * Placeholder title until handleChatDetailsResponse replaces it with the buyer name.
     */
    private void setupChatActionBar() {
        getSupportActionBar().setTitle("Loading Chat...");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reached from the adapter's retry action; hands the row index to the sender's cancelRequest.
     */
    private void retryMessage(int position) {
        if(messageSender != null) {
            messageSender.cancelRequest(position);
        }
    }

    /**
     * index is the adapter position of the local row just added, which lets the sender update that
     * row when the request finishes.
     */
    private void sendTextMessage(int index, String msg) {
        SendChatMessageApi.SendChatMessageBuilder messageBuilder = new SendChatMessageApi
            .SendChatMessageBuilder().tag(this).caseId(caseId).message(msg);
        messageSender.sendMessage(index, messageBuilder);
    }

    /**
     * Fills the header panel, the action bar title and the initials, then replays each non-null
     * message in server order, adding date headers as the day changes. Afterwards it decides
     * whether composing stays enabled. Any exception is caught and printed, so a malformed payload
     * leaves the screen filled only as far as processing got.
     */
    private void handleChatDetailsResponse(ChatDetailsResponse response) {
        try {
            if(response != null && response.isSuccessful() && response
                .getPayload() != null) {
                chatDetailsHome.setVisibility(View.VISIBLE);
                if(response.getPayload().getSubOrderAttributes() != null) {
                    productName = AppUtils.valueOrNotApplicable(this, response.getPayload()
                        .getSubOrderAttributes().getProductName());
                    orderNameText.setText(productName);
                    orderImage.loadImage(this, response.getPayload().getSubOrderAttributes().getImageUrl());
                }
                // Re-reads the displayed text so productName matches the view even when sub-order
                // attributes were absent.
                productName = orderNameText.getText().toString();
                orderStatus = response.getPayload().getOrderStatus();
                issueReason = response.getPayload().getIssueReason();
                orderStatusText.setText(AppUtils.valueOrNotApplicable(this, orderStatus));
                issueDescriptionText.setText(AppUtils.valueOrNotApplicable(this, issueReason));
                if(response.getPayload().getBuyerSellerDetails() != null) {
                    getSupportActionBar().setTitle(AppUtils.valueOrNotApplicable(this, response
                        .getPayload()
                        .getBuyerSellerDetails().getBuyerName()));
                    buyerInitials = AppUtils.valueOrNotApplicable(this, response.getPayload()
                        .getBuyerSellerDetails().getBuyerInitials());
                    sellerInitials = AppUtils.valueOrNotApplicable(this, response
                        .getPayload()
                        .getBuyerSellerDetails().getSellerInitials());
                }
                // Initials are set before the messages are added so the rows can show them.
                chatAdapter.setUserNames(buyerInitials, sellerInitials);
                if(response.getPayload().getChatMessageDetails() != null) {
                    for(ChatDetailsResponse.Payload.ChatMessageDetail chat : response.getPayload()
                        .getChatMessageDetails()) {
                        if(chat != null) {
                            addChatMessage(chat);
                        }
                    }
                }

                ticketStatus = response.getPayload().getTicketStatus();
                // Messaging is disabled for closed cases or when delivery was more than 15 days ago
                if(BSCCaseStatus.CLOSED.getCaseStatus().equalsIgnoreCase(ticketStatus) ||
                    (response.getPayload().getDeliveredDate() != null && response.getPayload()
                        .getDeliveredDate() != null && (serverTime - ImageUtils
                        .startOfDay(response
                            .getPayload().getDeliveredDate()) > 1296000000L))) {
                    // Only the buttons are disabled; the compose container stays visible. A closed
                    // case also gets a status row, but an old delivery alone does not: a delivery
                    // whose start of day is 20 days before serverTime exceeds the 15-day limit and
                    // blocks sending silently.
                    sendButton.setEnabled(false);
                    attachButton.setEnabled(false);
                    if(BSCCaseStatus.CLOSED.getCaseStatus().equalsIgnoreCase(ticketStatus)) {
                        addMessageToList(new FileUploadRequest.FileUploadRequestBuilder().setTitle
                            (BSCCaseStatus.CLOSED.getCaseStatus())
                            .setMediaType(7).build());
                    }
                }

                // Sent once per successful load with the ticket status rather than the order
                // status.
                ChatAnalytics.trackMessageDetail(suborderId, issueReason, ticketStatus,
                    unreadCount, productName.concat("_").concat(String.valueOf
                        (displayPosition)));
            } else {
                showShortToast(AppUtils.valueOrNotApplicable(this, response.getErrorMessage()));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one server message to a row. URLs become image rows (type 5 from the buyer, 1 from the
     * seller) and text becomes text rows (4 from the buyer, 0 from the seller). The creation time
     * goes into the size field, which finishWithResult reads back. A URL row gets a label only
     * when ImageUtils.isSdlCdnUrl accepts it; otherwise it carries neither label nor title.
     */
    private void addChatMessage(ChatDetailsResponse.Payload.ChatMessageDetail chat) {
        FileUploadRequest.FileUploadRequestBuilder message = new FileUploadRequest
            .FileUploadRequestBuilder()
            .setSize(chat.getCreatedOn());
        if(chat.isUrl()) {
            message.setMediaType(chat.isBuyer() ? 5 : 1);
            if(ImageUtils.isSdlCdnUrl(chat.getMessage())) {
                message.setLabel(chat.getMessage());
            }
        } else {
            message.setMediaType(chat.isBuyer() ? 4 : 0);
            message.setTitle(AppUtils.valueOrNotApplicable(this, chat.getMessage()));
        }
        maybeAddDateHeader(chat.getCreatedOn());
        addMessageToList(message.build());
    }

    /**
     * Adapter callback for a row the user asks to retry.
     */
    @Override public void onRetry(int index) {
        retryMessage(index);
    }

    /**
     * While the keyboard is open, the scroll listener is removed and the panel hidden, so
     * scrolling cannot bring the panel back above the keyboard; closing the keyboard restores
     * both.
     */
    @Override public void onKeyboardVisibilityChanged(boolean isOpen) {
        if(isOpen && !isKeyboardShown) {
            chatRecyclerView.removeOnScrollListener(scrollListener);
            hideDetailsPanel();
            isKeyboardShown = true;
        } else if(!isOpen && isKeyboardShown) {
            showDetailsPanel();
            chatRecyclerView.addOnScrollListener(scrollListener);
            isKeyboardShown = false;
        }
    }

    /**
     * Scroll listener callback: hides the panel when the watched item becomes visible and shows it
     * when the item leaves, skipping calls that would not change the state.
     */
    @Override public void onVisibilityChanged(boolean isItemVisible) {
        if(isItemVisible && !isDetailsHidden) {
            hideDetailsPanel();
        } else if(!isItemVisible && isDetailsHidden) {
            showDetailsPanel();
        }
    }

    /**
     * The sheet stays open after a choice; onActivityResult dismisses it once an image result
     * arrives.
     */
    private void showAttachmentSheet() {
        MenuSheetView menuSheetView = new MenuSheetView(this, MenuSheetView.MenuType.LIST, getResources()
            .getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.take_photo:
                        checkCameraPermissionAndCapture();
                        break;
                    case R.id.upload_files:
                        checkStoragePermissionAndPick();
                        break;
                }
                return true;
            }
        });
        menuSheetView.inflateMenu(R.menu.menu_attachment_options);
        bottomSheet.showWithSheetView(menuSheetView);
    }

    /**
     * On API 23 and above, both camera and storage read must be granted. If either is missing, it
     * requests the CAMERA_PERMISSIONS set and capture continues from onRequestPermissionsResult;
     * older versions launch directly.
     */
    private void checkCameraPermissionAndCapture() {
        Logger.debug("CAMERA: " + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA));
        Logger.debug("READ_EXTERNAL: " + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PackageManager.PERMISSION_GRANTED !=
            ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA) || PackageManager.PERMISSION_GRANTED !=
            ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            ActivityCompat.requestPermissions(this, PermissionHelper.CAMERA_PERMISSIONS, REQUEST_PERMISSION_CAMERA);
        } else {
            launchCamera();
        }
    }

    /**
     * Same pattern for the gallery, except only storage read is checked.
     */
    private void checkStoragePermissionAndPick() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED !=
            ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionHelper.requestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS,
                REQUEST_PERMISSION_STORAGE);
        } else {
            launchGalleryPicker();
        }
    }

    /**
     * Disables the resolve button before sending so the request cannot be sent twice;
     * resolveCallback re-enables it on failure.
     */
    private void showResolveDialog() {
        new MaterialDialog.Builder(this).title(getString(R.string.bsc_chat_mark_resolved))
            .content(getString(R.string.bsc_chat_mark_resolved_content))
            .positiveText(getString(R.string.button_ok))
            .positiveColor(ContextCompat.getColor(this, R
                .color.theme_blue))
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    resolveButton.setEnabled(false);
                    resolveChat();
                }
            }).negativeText(getString(R.string.button_cancel))
            .negativeColor(ContextCompat.getColor(this, R
                .color.color_dark_grey))
            .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            })
            .typeface(TextHelper.getMediumFont(this), TextHelper.getRegularFont(this)).build().show();
    }

    /**
     * Shown when the sender is not idle. type picks the action after Yes: 1 finishes with a
     * result, 2 opens order details, and 3 resolves the case, disabling the button as
     * showResolveDialog does. Any other value does nothing on Yes.
     */
    private void showConfirmDialog(final int type) {
        new MaterialDialog.Builder(this).content(getString(R.string
            .bsc_on_back_press_dialog_warning))
            .positiveText(getString(R
                .string.str_btn_dialog_yes))
            .negativeText(getString(R
                .string.str_btn_dialog_no))
            .positiveColor(ContextCompat.getColor(this, R
                .color.theme_blue))
            .negativeColor(ContextCompat.getColor(this, R
                .color.color_dark_grey))
            .typeface(TextHelper.getMediumFont(this), TextHelper.getRegularFont(this)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                which) {
                switch(type) {
                    case 1:
                        finishWithResult();
                        break;
                    case 2:
                        openOrderDetails();
                        break;
                    case 3:
                        resolveButton.setEnabled(false);
                        resolveChat();
                        break;
                }
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                which) {
                dialog.dismiss();
            }
        }).build().show();
    }

    /**
     * The camera writes to a file named from photoTimestamp, exposed through FileProvider under
     * the app's provider authority. If no camera app resolves the intent, nothing launches and no
     * message is shown.
     */
    private void launchCamera() {
        photoTimestamp = System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.ixsavio.seller.provider", ImageUtils.getImageFile
            (photoTimestamp)));
        if(intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERA_PICTURE_REQUEST);
        }
    }

    /**
     * From KitKat on, the document picker is used with CATEGORY_OPENABLE so the returned uri can
     * be opened as a stream; older versions use GET_CONTENT. Both accept any image type.
     */
    private void launchGalleryPicker() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if(intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, GALLERY_PICKER_REQUEST);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if(intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, GALLERY_PICKER_REQUEST);
            }
        }
    }

    /**
     * Both branches add a date header and a local pending row stamped with the current time and
     * request code 101, then start an upload for that row's index, the last adapter position right
     * after the add. Results other than RESULT_OK are ignored. A camera image is first passed
     * through ImageUtils.rotateImage using the file named by photoTimestamp; a gallery image is
     * passed on as a uri, and a null intent is ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == CAMERA_PICTURE_REQUEST) {
            if(resultCode == Activity.RESULT_OK) {
                try {
                    bottomSheet.dismissSheet();
                    File f = ImageUtils.rotateImage(ImageUtils.getImageDirectory(), photoTimestamp);
                    maybeAddDateHeader(System.currentTimeMillis());
                    FileUploadRequest.FileUploadRequestBuilder message = new FileUploadRequest
                        .FileUploadRequestBuilder().setMediaType
                        (2)
                        .setFile(f).setSize(System.currentTimeMillis()).setRequestCode(101);
                    addMessageToList(message.build());
                    uploadFileImage(chatAdapter
                        .getItemCount() - 1, f);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(requestCode == GALLERY_PICKER_REQUEST) {
            if(resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bottomSheet.dismissSheet();
                    Uri uri = data.getData();
                    maybeAddDateHeader(System.currentTimeMillis());
                    FileUploadRequest.FileUploadRequestBuilder message = new FileUploadRequest
                        .FileUploadRequestBuilder().setMediaType
                        (3)
                        .setUri(uri).setSize(System.currentTimeMillis()).setRequestCode(101);
                    addMessageToList(message.build());
                    uploadUriImage(chatAdapter.getItemCount() - 1, uri);
                }
            }
        }
    }

    /**
     * Encoding runs in an AsyncTask; the index ties the later upload to its row.
     */
    private void uploadFileImage(int index, File image) {
        new FileImageUploadTask(index).execute(image);
    }

    private void uploadUriImage(int index, Uri imageUri) {
        new UriImageUploadTask(index).execute(imageUri);
    }

    /**
     * Forwards to OrderDetailActivity the bundle the caller placed in the details_to_bsc_bundle
     * extra.
     */
    private void openOrderDetails() {
        ChatAnalytics.trackOrderView(suborderId, issueReason, orderStatus, unreadCount, productName.concat("_").concat(String.valueOf(displayPosition)));
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtras(getIntent().getBundleExtra("details_to_bsc_bundle"));
        startActivity(intent);
    }

    /**
     * Leaves at once when the sender reports it is idle; otherwise asks for confirmation first.
     */
    @Override public void onBackPressed() {
        if(messageSender.isUploadIdle()) {
            finishWithResult();
        } else {
            showConfirmDialog(1);
        }
    }

    /**
     * Sending needs both network and non-empty text. The field is read again for the request
     * before it is cleared, so the row and the request carry the same string. Without network, the
     * retry text is shown instead.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btnResolve) {
            if(messageSender.isUploadIdle()) {
                showResolveDialog();
            } else {
                showConfirmDialog(3);
            }
        } else if(id == R.id.btnSendMessage) {
            if(AppUtils.isNetworkAvailable(this)) {
                if(!TextUtils.isEmpty(messageInput.getText().toString())) {
                    ChatAnalytics.trackReply(suborderId, issueReason, orderStatus, unreadCount,
                        productName.concat("_").concat(String.valueOf(displayPosition)));
                    maybeAddDateHeader(System.currentTimeMillis());
                    FileUploadRequest.FileUploadRequestBuilder message = new FileUploadRequest
                        .FileUploadRequestBuilder()
                        .setSize(System.currentTimeMillis()).setTitle(messageInput.getText()
                            .toString())
                        .setMediaType(0).setRequestCode
                            (101);
                    addMessageToList(message.build());
                    sendTextMessage(chatAdapter.getItemCount() - 1, messageInput.getText().toString
                        ());
                    messageInput.setText("");
                }
            } else {
                showShortToast(getString(R.string.no_network));
                networkRetryText.setVisibility(View.VISIBLE);
            }
        } else if(id == R.id.btnAttachImage) {

            showAttachmentSheet();
        } else if(id == R.id.llOrderDetails) {
            if(messageSender.isUploadIdle()) {
                openOrderDetails();
            } else {
                showConfirmDialog(2);
            }
        }
    }

    /**
     * Order matters here: extras are read before the request that uses suborderId, views are bound
     * before the adapter and listeners, and the action bar is configured after bindViews has set
     * the toolbar.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_seller_chat);
        readIntentExtras();
        bindViews();
        setupRecyclerView();
        setupChatActionBar();
        setClickListeners();
        setFocusListener();
        loadChatDetails();
    }

    /**
     * Registers the keyboard listener lazily, once, on the first focus of the message field, so
     * panel hiding on keyboard open only starts after the user first enters the input.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == R.id.etMessage) {
            if(!rootLayout.hasListener()) {
                rootLayout.setListener(this);
            }
        }
    }

    /**
     * The home arrow goes through onBackPressed so it gets the same busy-sender check.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The camera path needs every requested permission granted, and an empty result array counts
     * as denied. The storage path checks only the first result. A denial does nothing further.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        if(requestCode == REQUEST_PERMISSION_CAMERA) {
            boolean cameraGranted = grantResults.length > 0;
            for(int i = 0; i < permissions.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = false;
                    break;
                }
            }
            if(cameraGranted) {
                launchCamera();
            }
        } else if(requestCode == REQUEST_PERMISSION_STORAGE) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchGalleryPicker();
            }
        }
    }

    /**
     * Reads the whole camera file into memory and Base64-encodes it off the main thread;
     * onPostExecute then hands the result to the sender for the row at position. fileName is set
     * only when a file was passed, so a null file leads to the retry toast instead of an upload.
     */
    public class FileImageUploadTask extends AsyncTask<File, Void, String> {
        private int    position;
        private String fileName;

        public FileImageUploadTask(int pos) {
            position = pos;
        }

        @Override protected String doInBackground(File... params) {
            String encodedImage = null;
            try {
                if(params[0] != null) {
                    fileName = params[0].getName();
                    FileInputStream fis = new FileInputStream(params[0]);
                    byte[] bytesArray = new byte[(int) params[0].length()];
                    fis.read(bytesArray);
                    encodedImage = Base64.encodeToString(bytesArray, Base64.DEFAULT);
                }
            } catch(FileNotFoundException fe) {
                fe.printStackTrace();
            } catch(IOException ie) {
                ie.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override protected void onPostExecute(String encodedImage) {
            if(fileName != null) {
                UploadImageApi.Builder builder = new UploadImageApi.Builder()
                    .setCaseId(caseId)
                    .setEncodedImage(encodedImage).setFileName(fileName).setTag(BuyerSellerChatActivity.this);
                messageSender.uploadImage(position, builder);
            } else {
                showShortToast("Please try again");
            }
        }
    }

    /**
     * Works like FileImageUploadTask, but first has ImageUtils compress the picked uri into a
     * local file, passing whether the device runs KitKat or newer.
     */
    public class UriImageUploadTask extends AsyncTask<Uri, Void, String> {
        private int    position;
        private String fileName;

        public UriImageUploadTask(int pos) {
            position = pos;
        }

        @Override protected String doInBackground(Uri... params) {
            String encodedImage = null;
            try {
                File file = ImageUtils.compressImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES
                    .KITKAT, BuyerSellerChatActivity.this, params[0]);
                if(file != null) {
                    fileName = file.getName();
                    FileInputStream fis = new FileInputStream(file);
                    byte[] bytesArray = new byte[(int) file.length()];
                    fis.read(bytesArray);
                    encodedImage = Base64.encodeToString(bytesArray, Base64.DEFAULT);
                }
            } catch(FileNotFoundException fe) {
                fe.printStackTrace();
            } catch(IOException ie) {
                ie.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override protected void onPostExecute(String encodedImage) {
            if(fileName != null) {
                UploadImageApi.Builder builder = new UploadImageApi.Builder().setCaseId(caseId)
                    .setEncodedImage(encodedImage).setFileName(fileName).setTag(BuyerSellerChatActivity.this);
                messageSender.uploadImage(position, builder);
            } else {
                showShortToast("Please try again");
            }
        }
    }
}
