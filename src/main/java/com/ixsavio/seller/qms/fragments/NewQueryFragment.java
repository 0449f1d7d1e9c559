/*
 * Screen for composing a seller query (new, reopen, reply, or prefilled from another screen) or a
 * return dispute, with a subject, body, mobile number and file attachments. Arguments are read in
 * onCreate and preferences in onCreateView; views are then bound and filled, and text watchers
 * keep the send menu item's enabled state in step with the form. On send, attachments are uploaded
 * in two steps: first a presigned-URL request, then one FileUploadTask per file. Successful upload
 * callbacks are counted, and when the count equals the attachment count the query or dispute
 * request is sent with the collected download URLs. The optionsMenuEnabled flag locks the send
 * item while requests run, and it is released when a request fails or a submission response
 * arrives.
 */
package com.ixsavio.seller.qms.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PresignedUploadUrlApi;
import com.ixsavio.seller.network.api.RaiseDisputeCall;
import com.ixsavio.seller.network.api.RaiseQuery;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.request.RaiseQueryRequest;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;
import com.ixsavio.seller.network.model.response.RaiseDisputeRES;
import com.ixsavio.seller.network.model.response.RaiseQueryResponse;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.qms.helper.FileUploadTask;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.query.adapter.AttachmentAdapter;
import com.ixsavio.seller.query.listener.AttachmentListener;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.EmailValidator;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives attachment grid taps through AttachmentListener and upload results through
 * FileUploadTask.UploadListener, and hosts the send menu item whose enabled state both the form
 * and the request flow control.
 */
public class NewQueryFragment extends BaseFragment implements AttachmentListener, FileUploadTask.UploadListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so every instance shares one value. loadConfig sets it from preferences (default
     * 4000), and both the body counter and the truncation check read it.
     */
    private static int bodyCharLimit;
    /**
     * Read from the "reasonKey" argument and passed as the issue type of the dispute call.
     */
    int reasonKey;
    /**
     * Files the user has picked, in grid order. Presigned-URL callbacks and the remove action
     * address entries by index into this list.
     */
    private ArrayList<Attachment> attachments;
    private GridView attachmentGrid;
    private AttachmentAdapter attachmentAdapter;
    private AppFontEditText subjectEdit;
    private AppFontEditText bodyEdit;
    private AppFontEditText mobileEdit;
    private TextInputLayout subjectLayout;
    private AppFontTextView attachmentLabel;
    private AppFontTextView subjectCharCountView;
    private AppFontTextView bodyCharCountView;
    private AppFontTextView subjectLimitView;
    private AppFontTextView bodyLimitView;
    private BottomSheetLayout bottomSheet;
    private String categoryId;
    private String subcategoryId;
    private String problemAreaId;
    /**
     * Both default to empty, but readArguments overwrites them with Bundle.getString, which yields
     * null when the key is absent.
     */
    private String description = "";
    private String subject = "";
    /**
     * Compared against "new", "reopen", "reply" and "query_from_sep". It picks the request type,
     * the title, the fields that are validated and the success dialog.
     */
    private String flowType = "";
    /**
     * Created once in getCharLimitToast and then reused, so repeated limit hits show the same
     * toast instead of stacking new ones.
     */
    private Toast charLimitToast;
    /**
     * Holds the most recently started upload. onStop cancels it if it is still running.
     */
    private FileUploadTask uploadTask;
    private RelativeLayout submitLayout;
    /**
     * Set when the camera is launched and read back in onActivityResult for request code 1 to find
     * the captured photo.
     */
    private String cameraImagePath;
    /**
     * Sent as the referenced query id, which ties a reply or reopen to the existing query.
     */
    private String queryId = "";
    /**
     * Read from the same "subcategory_id" argument as subcategoryId. This field is sent in
     * requests, while subcategoryId feeds placeholder substitution.
     */
    private String subcategoryKey;
    private String supc;
    private String sellerCode;
    private String brandName;
    private String brandId;
    private String subcategoryName;
    /**
     * Set to "camera" or "gallery" before any permission check, and used by addAttachment to tag
     * each new file.
     */
    private String attachmentSource = "";
    /**
     * Comes from the fragment arguments and decides whether send raises a dispute or a query. The
     * separate fromDisputeFlow flag comes from the activity intent and only steers analytics and
     * attachment tracking.
     */
    private boolean fromDispute = false;
    private String reasonCode = null;
    /**
     * True when the required fields are filled. onPrepareOptionsMenu combines it with
     * optionsMenuEnabled.
     */
    private boolean sendEnabled = false;
    private boolean documentsRequired = false;
    private ArrayList<RaiseQueryRequest.Attachments> attachmentsList; // stores final list to be posted with raise request
    private List<String> attachmentUrls; // list of attachment url to provide to raise dispute call
    /**
     * Set once every attachment of the current list has uploaded, so a later send can submit
     * without uploading again. Adding or removing a file clears it.
     */
    private boolean allUploaded = false;
    /**
     * Counts successful upload callbacks in the current run. Compared with attachments.size() to
     * detect completion.
     */
    private int uploadCount = 0;
    private String suborderCode, returnType; // stores suborder info to be provided to raise dispute call
    /**
     * Read from the activity's "TDS_STATUS" extra. When true, failure and success analytics go to
     * PaymentAnalytics first.
     */
    private boolean tdsStatus = false;
    private boolean fromDisputeFlow = false;
    /**
     * False while a request is in flight. lockOptionsMenu and unlockOptionsMenu flip it and redraw
     * the menu.
     */
    private boolean optionsMenuEnabled = true;

    /**
     * New attachments start with no upload URL, no download URL and not uploaded, so the next
     * upload run requests a presigned URL for them.
     */
    private void addAttachment(String mimeType, String filePath, Long fileSize, String fileName, String fileExtension, Uri fileUri) {
        Attachment attachment = new Attachment();
        attachment.setMimeType(mimeType);
        attachment.setFileSize(fileSize);
        attachment.setFileName(fileName);
        attachment.setFileExtension(fileExtension);
        attachment.setFileURI(fileUri);
        attachment.setFilePath(filePath);
        attachment.setUploadURL(null);
        attachment.setIsUploaded(false);
        attachment.setDownloadUrl(null);

        // The type is left unset when attachmentSource matches neither the camera nor the gallery
        // string resource. Unset types count toward no bucket in the send analytics.
        if (attachmentSource.equalsIgnoreCase(getString(R.string.camera))) {
            attachment.setType(getString(R.string.camera));
        } else if (attachmentSource.equalsIgnoreCase(getString(R.string.gallery))) {
            attachment.setType(getString(R.string.gallery));
        }

        attachments.add(attachment);
        // A new file means the earlier upload run no longer covers the list, so the next send
        // uploads again.
        allUploaded = false;
        attachmentAdapter.setAttachments(attachments);
        // With three files the label reads as the attachment label followed by " (3)".
        attachmentLabel.setText(getResources().getString(R.string.attachment_label_string) + " (" + attachments.size() + ")");


        // Scrolls one cell past the first visible one, nudging the grid toward the newly added
        // tile.
        int curentItem = attachmentGrid.getFirstVisiblePosition();
        attachmentGrid.smoothScrollToPosition(curentItem + 1);
    }

    /**
     * Copies fragment arguments into fields. With no arguments bundle every field keeps its
     * default, and a missing key gives null for strings, false for booleans and 0 for ints.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getString("query_subject");
            description = bundle.getString("query_description");
            bundle.getString("query_title");
            queryId = bundle.getString("query_id");
            flowType = bundle.getString("query_flow_to_new_query");
            problemAreaId = bundle.getString("problem_area_id");
            categoryId = bundle.getString("category_id");
            subcategoryId = bundle.getString("subcategory_id");
            bundle.getInt("query_subject_status", 0);
            supc = bundle.getString("query_supc");
            sellerCode = bundle.getString("query_sellercode");
            brandId = bundle.getString("query_brand_id");
            brandName = bundle.getString("query_brand_name");
            subcategoryName = bundle.getString("query_subcategory_name");
            documentsRequired = bundle.getBoolean("query_documents_required");
            // Same key as subcategoryId above, so both fields hold the same value.
            subcategoryKey = bundle.getString("subcategory_id");
            bundle.getInt("query_subject_status", 0);
            // The argument key contains spaces, so callers must use exactly this string.
            fromDispute = bundle.getBoolean("from return dispute");
            reasonCode = bundle.getString("reasonCode");
            suborderCode = bundle.getString("suborderCode");
            returnType = bundle.getString("return_type");
            reasonKey = bundle.getInt("reasonKey");
        }
    }

    /**
     * From API 23 on, the camera opens only if CAMERA is already granted. Otherwise permission is
     * requested with code 0 and this call ends without starting the camera. Below API 23 the
     * camera opens directly.
     */
    private void openCamera() {
        Log.i("NewQueryFragment", "Show camera button pressed. Checking permission.");
        // Set before the permission check so that a photo taken later is tagged as a camera
        // attachment.
        attachmentSource = "camera";
        int permission_camera;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission_camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            {
                if (permission_camera != PackageManager.PERMISSION_GRANTED) {
                    Log.d("NewQueryFragment", "IF camera");
                    PermissionHelper.requestPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS,
                            0);
                }
                else {
                    Log.d("NewQueryFragment", "ELSE camera");
                    Logger.debug("CAMERA permission has already been granted. Displaying camera preview.");
                    dispatchCameraIntent();
                }
            }
            }
            else{
                Log.d("NewQueryFragment", "ELSE camera");
                Logger.debug("CAMERA permission has already been granted. Displaying camera preview.");
                dispatchCameraIntent();
            }
        }


    /**
     * Works the same way as openCamera, but for READ_EXTERNAL_STORAGE, with permission request
     * code 1, and it opens the file picker.
     */
    private void openGallery() {
        Log.i("NewQueryFragment", "Show getFromFileSystem button pressed. Checking permission.");
        attachmentSource = "gallery";
        int permission_storage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission_storage != PackageManager.PERMISSION_GRANTED) {
                Log.d("NewQueryFragment", "IF file sys");
                PermissionHelper.requestPermissions(getActivity(), PermissionHelper.STORAGE_PERMISSIONS,
                        1);

            }
            else
            {
                Log.d("NewQueryFragment", "ELSE file sys");
                dispatchFilePickerIntent();

            }
        }
            else
            {
                Log.d("NewQueryFragment", "ELSE file sys");
                dispatchFilePickerIntent();

            }
        }

    //Get mime Type
    private String getMimeType(Uri uri) {
        // ContentResolver.getType returns null when the provider does not know the type, and that
        // null is stored as the attachment's MIME type.
        return getActivity().getContentResolver().getType(uri);
    }

    /**
     * Creates the toast on first use and returns the cached one afterwards. onCreateView calls it
     * early so showCharLimitToast finds a non-null toast.
     */
    private Toast getCharLimitToast()
    {
        if (charLimitToast == null) {
            charLimitToast = Toast.makeText(getActivity(),
                    getString(R.string.char_limit_reached_query), Toast.LENGTH_SHORT);
        }
        return charLimitToast;
    }

    /**
     * Lock options menu.
     */
    private void lockOptionsMenu() {
        // Invalidating the menu makes onPrepareOptionsMenu run again, and it now disables send.
        optionsMenuEnabled = false;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Must run after readArguments, because the subject hint depends on fromDispute. The subject
     * field starts disabled and dimmed because its text comes from arguments, not typing.
     */
    private void bindViews(View parent) {
        attachmentGrid = (GridView) parent.findViewById(R.id.attchment_recycler_view);
        bottomSheet = (BottomSheetLayout) parent.findViewById(R.id.bottm_sheet);
        submitLayout = (RelativeLayout) parent.findViewById(R.id.submit_query_rel);
        subjectEdit = (AppFontEditText) parent.findViewById(R.id.new_query_subject);
        subjectLayout = (TextInputLayout) parent.findViewById(R.id.new_query_subject_layout);
        if(fromDispute){
            subjectLayout.setHint("Reason For Dispute");

        }
        else {
            subjectLayout.setHint("Subject");
        }
        bodyEdit = (AppFontEditText) parent.findViewById(R.id.new_query_body_content);
        mobileEdit = (AppFontEditText) parent.findViewById(R.id.new_query_mobile_no);
        bodyCharCountView = (AppFontTextView) parent.findViewById(R.id.body_content_char_count_view);
        attachmentLabel = (AppFontTextView) parent.findViewById(R.id.attachment_label);
        subjectCharCountView = (AppFontTextView) parent.findViewById(R.id.subject_char_count_view);
        subjectLimitView = (AppFontTextView) parent.findViewById(R.id.new_query_subject_textview_limit);
        bodyLimitView = (AppFontTextView) parent.findViewById(R.id.new_query_body_txtview_limit);

        subjectCharCountView.setVisibility(View.GONE);
        subjectLimitView.setVisibility(View.GONE);

        //Query Subject Edittext Greyed out
        subjectEdit.setEnabled(false);
        subjectEdit.setAlpha(0.5f);
    }

    /**
     * Called only for the query_from_sep flow. The subject gets four tokens and the description
     * six. A token whose value is null becomes the string_na text, e.g. "SUPC <supc>" with no supc
     * becomes "SUPC " plus that text.
     */
    private void substitutePlaceholders() {
        // sellerCode here is the preference value, because loadConfig runs in onCreateView after
        // readArguments and overwrites the argument value.
        subject = replacePlaceholder(subject, "<sellercode>", sellerCode);
        subject = replacePlaceholder(subject, "<supc>", supc);
        subject = replacePlaceholder(subject, "<brandname>", brandName);
        subject = replacePlaceholder(subject, "<subcategoryname>", subcategoryName);

        description = replacePlaceholder(description, "<sellercode>", sellerCode);
        description = replacePlaceholder(description, "<supc>", supc);
        description = replacePlaceholder(description, "<brandid>", brandId);
        description = replacePlaceholder(description, "<brandname>", brandName);
        description = replacePlaceholder(description, "<subcategoryid>", subcategoryId);
        description = replacePlaceholder(description, "<subcategoryname>", subcategoryName);
    }

    /**
     * Standard factory: the bundle becomes the fragment arguments, which onCreate reads back
     * through readArguments.
     */
    public static NewQueryFragment newInstance(Bundle bundle) {
        NewQueryFragment fragment = new NewQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before setupViews, because the limit hint and the body watcher read bodyCharLimit.
     */
    private void loadConfig() {
        bodyCharLimit = PrefManager.getInt("qmsBodyCharLimit", 4000);
        PrefManager.getInt("qmsSubjectCharLimit", 250);

        //Retrieve sellerCode from SP.
        sellerCode = PrefManager.getString("sellerCode", "");

    }

    /**
     * If the text contains the token and a value exists, every occurrence is replaced with that
     * value. Otherwise any occurrences become the string_na text, which leaves text without the
     * token unchanged.
     */
    private String replacePlaceholder(String s, String placeholder, String value) {
        if (s.contains(placeholder) && value != null)
            return s.replaceAll(placeholder, value);
        else
            return s.replaceAll(placeholder, getString(R.string.string_na));

    }

    /**
     * onTextChanged shows the remaining count, e.g. limit 4000 with 3990 typed shows 10. An empty
     * body shows the limit hint instead of the counter.
     */
    private void addBodyWatcher() {
        bodyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                int remainingChars = bodyCharLimit - charSequence.length();
                //body_content_char_count_view is the view which shows number of characters remaining.
                bodyCharCountView.setText(String.valueOf(remainingChars));
                // Runs on every keystroke, so the send item follows the body's emptiness.
                updateSendState();
                if (charSequence.length() == 0) {
                    bodyLimitView.setVisibility(View.VISIBLE);
                    bodyCharCountView.setVisibility(View.GONE);
                } else {
                    bodyLimitView.setVisibility(View.GONE);
                    bodyCharCountView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = bodyEdit.getText().length();
                String bodyText = bodyEdit.getText().toString();

                // Truncation happens only when the text is exactly one character over the limit,
                // e.g. 4001 characters are cut back to 4000.
                if (length == 0) {
                    //No action to be taken as no text is entered.
                } else if (length == bodyCharLimit + 1) {
                    //Limit char limit of bodyEdit to bodyCharLimit.
                    String truncatedContent = bodyText.substring(0, bodyCharLimit);
                    // setText fires this watcher again, but the length then equals the limit, so
                    // neither branch truncates a second time.
                    bodyEdit.setText(truncatedContent);
                    //Set cursor to the end of the text.
                    bodyEdit.setSelection(bodyEdit.getText().length());
                    /* Since user wants to add more than bodyCharLimit char
                    Show a Toast saying max char limit reached.
                     */
                    showCharLimitToast();
                }
            }
        });
    }

    /**
     * Enables or disables the view and, recursively, all of its children.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);

            // For reply and reopen, the subject field is forced disabled and dimmed even when the
            // surrounding group is being enabled. In other flows, enabling a group that contains
            // the subject field re-enables it.
            if (view.getId() == R.id.new_query_subject && (flowType.equalsIgnoreCase("reply") || flowType.equalsIgnoreCase("reopen"))) {
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    setViewEnabled(child, enabled);
                }
            }
        }
    }

    /**
     * Fills the form from preferences and arguments, attaches the watchers and connects the
     * attachment adapter.
     */
    private void setupViews(View parent) {
        //Set attachment warning text for "Add Attachment" flow
        AppFontTextView attachmentWarning = (AppFontTextView) parent.findViewById(R.id.warning);
        String toolTip = PrefManager.getString("qmsAttachmentToolTip", null);
        attachmentWarning.setText(toolTip);

        //Hide "Mobile Number" field for REPLY
        if (flowType.equalsIgnoreCase("reply")) {
            mobileEdit.setVisibility(View.GONE);
            parent.findViewById(R.id.mobile_divider).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.mobile_divider).setVisibility(View.VISIBLE);
            mobileEdit.setVisibility(View.VISIBLE);
        }

        // The body is prefilled before addBodyWatcher, so the watcher does not see this text. The
        // counter and hint visibility are therefore switched here by hand.
        if (flowType.equalsIgnoreCase("query_from_sep")) {
            substitutePlaceholders();

            bodyEdit.setText(AppUtils.valueOrNotApplicable(getActivity(), description));
            bodyLimitView.setVisibility(View.GONE);
            bodyCharCountView.setVisibility(View.VISIBLE);
        }
        bodyLimitView.setHint("(" + bodyCharLimit + " characters)");
        addBodyWatcher();
        String mobileNumber = PrefManager.getString("mobileNumber", null);
        // Set before addMobileWatcher, so loading the saved number does not trigger
        // updateSendState.
        mobileEdit.setText(mobileNumber);
        addMobileWatcher();
        // In a dispute the field shows reasonCode, but the dispute request sends the subject
        // field, not this text.
        if (!fromDispute) {
            subjectEdit.setText(subject);

        } else {
            subjectEdit.setText(reasonCode);
        }

        // Passes this fragment as the listener, so tile taps arrive in onAttachmentClicked.
        attachmentAdapter = new AttachmentAdapter(getActivity(), this, false);
        attachmentGrid.setAdapter(attachmentAdapter);
    }

    /**
     * Only re-evaluates send state. The format is checked later in submitQuery.
     */
    private void addMobileWatcher() {
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSendState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets the action-bar subtitle by flow. Any other flowType leaves the subtitle as it was.
     * Called from onActivityCreated.
     */
    private void updateTitle() {

        if (flowType.equalsIgnoreCase("new") || flowType.equalsIgnoreCase("query_from_sep"))
            super.setActionBarSubtitle(getString(R.string.new_query_fragment_title));
        else if (flowType.equalsIgnoreCase("reopen"))
            super.setActionBarSubtitle(getString(R.string.str_reopen_query));
        else if (flowType.equalsIgnoreCase("reply"))
            super.setActionBarSubtitle(getString(R.string.str_reply_query));
    }

    /**
     * Reuses the attachment tooltip preference as the dialog text, so the user sees the allowed
     * types and size again.
     */
    private void showAttachmentError() {
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.upload_error_attachment))
                .content(PrefManager.getString("qmsAttachmentToolTip", ""))
                .positiveText("OK")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Offers take photo or upload files. After a choice it shows the item title as a toast and
     * closes the sheet if it is still open.
     */
    private void showAttachmentSheet() {
        MenuSheetView attachmentSheetView = new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, getResources().getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.take_photo) {
                    openCamera();
                } else if (item.getItemId() == R.id.upload_files) {
                    openGallery();
                }
                Toast.makeText(getActivity(), item.getTitle(), Toast.LENGTH_SHORT).show();
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                return true;
            }
        });
        attachmentSheetView.inflateMenu(R.menu.menu_attachment_options);
        bottomSheet.showWithSheetView(attachmentSheetView);
    }

    /**
     * Cannot be cancelled, so the user must press OK, which leads to the returns home screen.
     */
    private void showRaiseDisputeSuccess(String title, String content) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        goToReturnsHome();
                    }
                })
                .show();
    }

    /**
     * Cannot be cancelled. Before going home it sets three static flags on QMSHomeFragment.
     */
    private void showQueryRaisedDialog(String title, String content) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(R.string.str_go_to_query_home)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        QMSHomeFragment.sResetTabOnResume = true;
                        QMSHomeFragment.sSearchPending = true;
                        QMSHomeFragment.sFilterPending = true;
                        goToQueryHome();
                    }
                })
                .show();
    }

    // Show reply dialog
    private void showQueryRepliedDialog(String title, String content) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                })
                .show();
    }

    private void showCharLimitToast() {
        // Shows the toast only if its view is not already on screen, so fast typing past the limit
        // does not queue repeats.
        if (charLimitToast != null && !charLimitToast.getView().isShown()) {
            charLimitToast.show();
        }
    }

    /**
     * Upload results can arrive after the fragment is detached, so with no activity the dialog is
     * skipped.
     */
    private void showUploadFailedDialog() {
        if (getActivity() == null)
            return;
        new MaterialDialog.Builder(getActivity())
                .title("Upload Error")
                .content("Failed to upload. Please try again")
                .cancelable(false)
                .positiveText(getResources().getString(R.string.ok))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes the activities above
     * it. The "open_qms_fragment" extra asks it to show the query section.
     */
    private void goToQueryHome() {
        Intent qmsHomeIntent = new Intent(getActivity(), HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("open_qms_fragment", true);
        qmsHomeIntent.putExtras(bundle);
        qmsHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(qmsHomeIntent);
        getActivity().finish();
    }

    /**
     * Same navigation as goToQueryHome, but the "returnshome" extra selects the returns section.
     */
    private void goToReturnsHome() {
        Intent returnsHomeIntent = new Intent(getActivity(), HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("returnshome", true); // true id passed for returns fragment opening
        returnsHomeIntent.putExtras(bundle);
        returnsHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnsHomeIntent);
        getActivity().finish();
    }

    /**
     * Starts one background upload. Its result comes back to onUploadComplete through this
     * fragment as listener.
     */
    private void startUpload(String uploadUrl, String filePath, String fileName, Uri fileUri, String downloadUrl) {
        showProgress();
        setViewEnabled(submitLayout, false);
        uploadTask = new FileUploadTask(uploadUrl, filePath, fileName, getActivity(), downloadUrl, this);
        uploadTask.execute();
    }

    /**
     * Attachments that already have an upload URL from an earlier run reuse it. The rest first
     * request a presigned URL, and the callback stores it on the attachment before uploading.
     */
    private void uploadAttachments() {
        // Each upload run starts its count and its lists afresh, so a retry sends every
        // attachment once.
        uploadCount = 0;
        attachmentsList.clear();
        attachmentUrls.clear();
        lockOptionsMenu();
        showProgress();
        setViewEnabled(submitLayout, false);

        for (int i = 0; i < attachments.size(); i++) {
            final Attachment attachment = attachments.get(i);
            if (attachment.getUploadURL() != null) {
                startUpload(attachment.getUploadURL(), attachment.getFilePath(), attachment.getFileName(), attachment.getFileURI(), attachment.getDownloadUrl());
            } else {
                //Get presigned url
                final int currentIndex = i;
                PresignedUploadUrlApi api = new PresignedUploadUrlApi.Builder()
                        .withFileName(attachment.getFileName())
                        .withMimeType(attachment.getMimeType())
                        .withTag(NewQueryFragment.this)
                        .withFileSizeInBytes(attachment.getFileSize())
                        .withListener(new ResponseCallback<GetPresignedUrlForUploadResponse>() {
                            @Override
                            public void onResponse(GetPresignedUrlForUploadResponse response) {
                                if (!isAdded())
                                    return;
                                // A successful response hides progress and re-enables the form,
                                // and startUpload then shows progress again for the actual file
                                // transfer.
                                if (response != null && response.isSuccessful()) {

                                    hideProgress();
                                    setViewEnabled(submitLayout, true);
                                    if (response.getPayload() != null) {
                                        attachments.get(currentIndex).setUploadURL(response.getPayload().getPresignedUrl());
                                        attachments.get(currentIndex).setDownloadUrl(response.getPayload().getDownloadUrl());
                                        Logger.debug("startVolleyForUploadingAttachment: upload url got");
                                        startUpload(attachments.get(currentIndex).getUploadURL(),
                                                attachments.get(currentIndex).getFilePath(),
                                                attachments.get(currentIndex).getFileName(),
                                                attachments.get(currentIndex).getFileURI(),
                                                attachments.get(currentIndex).getDownloadUrl());
                                    } else {
                                        unlockOptionsMenu();
                                        showAttachmentError();
                                        if (tdsStatus) {
                                            PaymentAnalytics.trackTdsFailure(getString(R.string.upload_error_attachment));
                                        } else if (fromDisputeFlow) {
                                            ReturnsAnalytics.trackDisputeAttachmentFailure(getString(R.string.upload_error_attachment));
                                        } else {
                                            QMSAnalyticsTracker.trackUploadError(getString(R.string.upload_error_attachment));
                                        }

                                    }

                                } else {
                                    hideProgress();
                                    setViewEnabled(submitLayout, true);
                                    unlockOptionsMenu();
                                    showUploadFailedDialog();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The options menu is unlocked after the isAdded check, so a
                                // detached fragment leaves it alone. Only the Volley
                                // error types NoConnectionError and ServerError show a message.
                                // Any other error type is silent apart from re-enabling the views.
                                if (!isAdded())
                                    return;
                                unlockOptionsMenu();
                                hideProgress();
                                setViewEnabled(submitLayout, true);
                                if (error instanceof NoConnectionError) {
                                    if (tdsStatus) {
                                        PaymentAnalytics.trackTdsFailure(error.getMessage());
                                    } else if (fromDisputeFlow) {
                                        ReturnsAnalytics.trackDisputeAttachmentFailure(error.getMessage());
                                    } else {
                                        QMSAnalyticsTracker.trackUploadError(error.getMessage());
                                    }
                                    showToast(getString(R.string.no_network));
                                } else if (error instanceof ServerError) {
                                    if (tdsStatus) {
                                        PaymentAnalytics.trackTdsFailure(error.getMessage());
                                    } else if (fromDisputeFlow) {
                                        ReturnsAnalytics.trackDisputeAttachmentFailure(error.getMessage());
                                    } else {
                                        QMSAnalyticsTracker.trackUploadError(error.getMessage());
                                    }
                                    showToast(error.getMessage());
                                }
                            }
                        })
                        .build();
                api.execute();
            }
        }
    }

    /**
     * Validates and then sends one request: a dispute when fromDispute is set, otherwise a query.
     * The attachment lists it sends hold whatever the last upload run collected, and they are
     * empty when there are no attachments.
     */
    private void submitQuery() {
        lockOptionsMenu();
        // The mobile number is validated in every flow except reply. If it fails, the menu is
        // unlocked again and focus moves to the field.
        if (!flowType.equalsIgnoreCase("reply") && !EmailValidator.isValidMobile(mobileEdit.getText().toString())) {
            unlockOptionsMenu();
            showToast(getString(R.string.mobile_number_required));
            mobileEdit.requestFocus();
        } else {
            showProgress();
            setViewEnabled(submitLayout, false);

            // reply maps to ADDCOMMENT, reopen to REOPEN, and new or query_from_sep to CREATENEW.
            // Any other flow sends an empty type.
            String requestType = "";
            if (flowType.equalsIgnoreCase("reply")) {
                requestType = "ADDCOMMENT";
            } else if (flowType.equalsIgnoreCase("reopen")) {
                requestType = "REOPEN";
            } else if (flowType.equalsIgnoreCase("new") || flowType.equalsIgnoreCase("query_from_sep")) {
                requestType = "CREATENEW";
            }
            // The dispute sends the argument subject and the plain download URLs. The query below
            // sends the subject field text and the name-and-URL attachment objects.
            if (fromDispute) {
                new RaiseDisputeCall.RaiseDisputeBuilder()
                        .tag(NewQueryFragment.this)
                        .subOrderCode(suborderCode)
                        .issueTypeDesc(reasonCode)
                        .issueType(reasonKey)
                        .returnType(returnType)
                        .description(bodyEdit.getText().toString())
                        .categoryId(categoryId)
                        .mobileNo(mobileEdit.getText().toString())
                        .problemAreaId(problemAreaId)
                        .subcategoryId(subcategoryKey)
                        .subject(subject)
                        .listener(disputeCallback)
                        .urls(attachmentUrls)
                        .build().execute();
            } else {
                new RaiseQuery.Builder()
                        .setTag(NewQueryFragment.this)
                        .setCategoryId(categoryId)
                        .setSubCategoryId(subcategoryKey)
                        .setProblemAreaId(problemAreaId)
                        .setRequestType(requestType)
                        .setSubject(subjectEdit.getText().toString())
                        .setReferencedQueryId(queryId)
                        .setBody(bodyEdit.getText().toString())
                        .setMobileNumber(flowType.equalsIgnoreCase("reply") ? null : mobileEdit.getText().toString())
                        .setListener(queryCallback)
                        .setAttachments(attachmentsList)
                        .build()
                        .execute();
            }
        }
    }

    /**
     * Reply and query_from_sep need only body and subject. Every other flow also needs a mobile
     * number. Each call redraws the menu so onPrepareOptionsMenu applies the result.
     */
    private void updateSendState() {
        if (flowType.equalsIgnoreCase("reply") || flowType.equalsIgnoreCase("query_from_sep")) {
            if (!(bodyEdit.getText().length() == 0) && !(subjectEdit.getText().length() == 0)) {
                sendEnabled = true;
                getActivity().invalidateOptionsMenu();
            } else {
                sendEnabled = false;
                getActivity().invalidateOptionsMenu();
            }
        } else {
            if (!(bodyEdit.getText().length() == 0) && !(mobileEdit.getText().length() == 0) && !(subjectEdit.getText().length() == 0)) {
                sendEnabled = true;
                getActivity().invalidateOptionsMenu();
            } else {
                sendEnabled = false;
                getActivity().invalidateOptionsMenu();
            }
        }

    }

    /**
     * Unlock options menu.
     */
    private void unlockOptionsMenu() {
        // Counterpart of lockOptionsMenu. The menu redraw re-enables send if the form is still
        // complete.
        optionsMenuEnabled = true;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The output file name comes from the current time, and its path is stored before launch so
     * onActivityResult can compress the photo. If no camera app resolves the intent, nothing
     * starts.
     */
    public void dispatchCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        // Create the File where the photo should go
        File imageFile = AttachmentUtils.getImageFile(System.currentTimeMillis());
        Uri photoURI = FileProvider.getUriForFile(getActivity(),
                "com.ixsavio.seller.provider",
                imageFile);
        cameraImagePath = imageFile.getAbsolutePath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Request code 1 is the camera branch in onActivityResult.
            startActivityForResult(cameraIntent, 1);
        }
    }
    /**
     * Accepts any MIME type, limited to local, openable content. Type and size are checked only
     * after the user picks a file.
     */
    public void dispatchFilePickerIntent() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("*/*");
        getContentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 3 is the file-picker branch in onActivityResult. If no app handles the
            // intent, the exception becomes a toast.
            startActivityForResult(getContentIntent, 3);
        } catch (Exception e) {
            showToast("Please install a File Manager");
        }
    }

    @Override
    public void onAttachmentClicked(View view, int position) {
        switch (view.getId()) {
            case R.id.new_attachment_view:
                if (fromDisputeFlow) {
                    ReturnsAnalytics.trackAddAttachment();
                }
                showAttachmentSheet();
                break;
            case R.id.remove_attachment:
                // Guards against a stale position. Removing a file clears allUploaded, so the next
                // send uploads the remaining list again.
                if (position < attachments.size()) {
                    //Remove item from attachments arrayList and update adapter
                    attachments.remove(position);
                    allUploaded = false;
                    attachmentAdapter.setAttachments(attachments);

                    //Update label
                    if (attachments.isEmpty()) {
                        attachmentLabel.setText(getString(R.string.attachment_label_string));
                    } else {
                        attachmentLabel.setText(getString(R.string.attachment_label_string) + " (" + attachments.size() + ")");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here so the action bar of the host activity is available for the subtitle.
        updateTitle();
    }

    // On file select from camera or file system
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String filePath = null;
        Uri fileURI = null;
        String mimeType = "";
        Long fileSize = 0L;
        String fileExtension = "";
        String fileName = "";
        try {
            boolean isActionValid = false;
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to cameraImagePath. The compressed file is what gets
                    // uploaded, always typed as image/jpeg with extension jpg.
                    File image = AppUtils.compressImage(cameraImagePath);
                    fileURI = Uri.fromFile(image);
                    filePath = image.getAbsolutePath();
                    mimeType = "image/jpeg";
                    fileSize = image.length();
                    fileName = image.getName();
                    fileExtension = "jpg";
                    isActionValid = true;
                }

            } else if (requestCode == 3) {
                if (resultCode == Activity.RESULT_OK) {
                    String data = intent.getDataString();
                    File image;
                    // A file: URI is read directly from disk, and its MIME type is inferred from
                    // the extension. Any other URI goes through the content resolver helpers.
                    if (!TextUtils.isEmpty(data) && data.startsWith("file:")) {
                        image = new File(URI.create(data));
                        fileName = image.getName();
                        fileURI = Uri.fromFile(image);
                        filePath = image.getAbsolutePath();
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                MimeTypeMap.getFileExtensionFromUrl(image.getAbsolutePath()));
                        fileSize = image.length();
                        //Extract fileExtension form fileName
                        fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileExtension = fileExtension.toLowerCase();

                    } else {
                        mimeType = getMimeType(intent.getData());
                        fileSize = AttachmentResolver.getFileSize(getContext(), intent.getData());
                        fileName = AppUtils.getFileName(getActivity(), intent.getData());
                        //Extract fileExtension form fileName
                        fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileExtension = fileExtension.toLowerCase();

                        fileURI = intent.getData();
                        filePath = AttachmentResolver.getFilePath(getActivity(), fileURI);

                    }

                    isActionValid = true;
                }
            }
            if (isActionValid) {

                if (!fromDisputeFlow) {
                    QMSAnalyticsTracker.trackAddAttachment(requestCode == 1 ?
                            getString(R.string.new_query_attachment_take_photo) : getString(R.string.new_query_attachment_select_from));
                }
                // Type and size are checked before the attachment is listed. An invalid file is
                // only reported and never added.
                // The size limit preference is in MB, the file size in bytes.
                if (AttachmentUtils.isAttachmentValid(fileExtension, fileSize / (1024f * 1024f))) {
                    addAttachment(mimeType, filePath, fileSize, fileName, fileExtension, fileURI);
                } else {
                    if (tdsStatus) {
                        PaymentAnalytics.trackTdsFailure(getString(R.string.upload_error_attachment));
                    } else if (fromDisputeFlow) {
                        ReturnsAnalytics.trackDisputeAttachmentFailure(getString(R.string.upload_error_attachment));
                    } else {
                        QMSAnalyticsTracker.trackUploadError(getString(R.string.upload_error_attachment));
                    }
                    showAttachmentError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first so later lifecycle steps can rely on flowType and fromDispute.
        readArguments();
        // Both flags come from the host activity's intent extras, not from the fragment arguments.
        tdsStatus = getActivity().getIntent().getExtras().getBoolean("TDS_STATUS");
        fromDisputeFlow =getActivity().getIntent().getExtras().getBoolean("from_dispute");
        Logger.debug("My islanding tds :" + tdsStatus);
        // The lists are created here, before onCreateView and any send, so later code can use them
        // without null checks.
        attachments = new ArrayList<>();
        attachmentsList = new ArrayList<>();
        attachmentUrls = new ArrayList<>();
        try {
            setHasOptionsMenu(true);
            getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu != null) {
            // Clears items already in the menu, so only this fragment's menu is shown.
            menu.clear();
        }
        inflater.inflate(R.menu.new_query_fragment_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        loadConfig();
        getCharLimitToast();
        // Order matters: views are bound before setupViews fills them, and the progress bar is
        // bound before any request can show it.
        View parentView = inflater.inflate(R.layout.new_query_fragment_layout, null, false);
        bindViews(parentView);
        bindProgressBar(parentView);
        setupViews(parentView);

        //Analytics - Query page opened
        QMSAnalyticsTracker.trackNewQuery(flowType);
        return parentView;
    }

    // Menu item click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Send logs analytics by attachment source: "Both" when camera and gallery files are
        // mixed, e.g. two photos and one picked file. Then it either submits or uploads first.
        if (item.getItemId() == R.id.new_query_send) {

            if (!attachments.isEmpty()) {
                boolean captured = false;
                boolean uploadedFromGallery = false;
                for (Attachment current : attachments)
                    if ("camera".equalsIgnoreCase(current.getType())) {
                        captured = true;
                    } else if ("gallery".equalsIgnoreCase(current.getType())) {
                        uploadedFromGallery = true;
                    }
                if (captured && uploadedFromGallery) {
                    if (fromDisputeFlow) {
                        ReturnsAnalytics.trackDisputeSend("Both", subject);

                    } else {
                        QMSAnalyticsTracker.trackNewQuerySubmit(attachments.size(), "Both", categoryId, subcategoryKey, problemAreaId);
                    }
                } else if (captured) {
                    if (fromDisputeFlow) {
                        ReturnsAnalytics.trackDisputeSend("camera", subject);
                    } else {
                        QMSAnalyticsTracker.trackNewQuerySubmit(attachments.size(), "camera", categoryId, subcategoryKey, problemAreaId);
                    }

                } else if (uploadedFromGallery) {
                    if (fromDisputeFlow) {
                        ReturnsAnalytics.trackDisputeSend("gallery", subject);
                    } else {
                        QMSAnalyticsTracker.trackNewQuerySubmit(attachments.size(), "gallery", categoryId, subcategoryKey, problemAreaId);
                    }
                }
                // Skips uploading when the current list has already been fully uploaded, e.g.
                // after a failed submission.
                if (allUploaded) {
                    //attachment(s) uploaded .. submit query
                    submitQuery();
                } else {
                    uploadAttachments();
                }
            } else {
                if (fromDisputeFlow) {
                    ReturnsAnalytics.trackDisputeSend("NULL", subject);
                } else {
                    QMSAnalyticsTracker.trackNewQuerySubmitSummary(categoryId, subcategoryKey, problemAreaId);

                }
                // Without attachments, sending is blocked only when the flow is query_from_sep and
                // documents are required.
                if (!(flowType.equalsIgnoreCase("query_from_sep")) || !documentsRequired)

                    submitQuery();
                else
                    showToast(getString(R.string.attach_documents));
            }
        }
        // Falls through to the superclass for every item, including send, so parent handling such
        // as home-up still applies.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.new_query_send);
        // Send is enabled only when the form is complete and no request holds the menu locked.
        if (sendEnabled && optionsMenuEnabled) {
            menuItem.setEnabled(true);
        } else {
            menuItem.setEnabled(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        // cancel(true) asks the running AsyncTask to stop and may interrupt its thread. No
        // completion callback then counts toward uploadCount.
        if ((uploadTask != null) && (uploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            uploadTask.cancel(true);
        }
        super.onStop();
    }

    /**
     * Method will be invoked when attachment uploaded complete.
     *
     * @param isSuccess
     * @param downloadURL
     */
    @Override
    public void onUploadComplete(boolean isSuccess, String filename, String downloadURL) {
        // Each callback hides progress and re-enables the form, even while other uploads are still
        // running.
        hideProgress();
        setViewEnabled(submitLayout, true);
        if (isSuccess) {
            uploadCount++;
            RaiseQueryRequest.Attachments request = new RaiseQueryRequest.Attachments();
            request.setName(filename);
            request.setUrl(downloadURL);
            // Logs the file name and download URL of each successful upload.
            Log.e("YK", filename + " " + downloadURL);
            attachmentsList.add(request);
            attachmentUrls.add(request.getUrl()); // list to be used for raise dispute call
            // The upload completes and the query is submitted only once the number of successful
            // callbacks equals the number of attachments. A failed upload never increments the
            // count, so a retry after a failure re-runs uploads, which clears both lists first.
            if (uploadCount == attachments.size()) {
                allUploaded = true;
                submitQuery(); // raise query call after all images are uploaded
            }
        } else {
            if (tdsStatus) {
                // Uses the application context for the string, so this works even if the fragment
                // is detached. The menu is unlocked only while the fragment is added.
                PaymentAnalytics.trackTdsFailure(SDApplication.getAppContext().getString(R.string.upload_error_attachment_failed));
            } else if (fromDisputeFlow) {
                ReturnsAnalytics.trackDisputeAttachmentFailure(SDApplication.getAppContext().getString(R.string.upload_error_attachment_failed));
            } else {
                QMSAnalyticsTracker.trackUploadError(SDApplication.getAppContext().getString(R.string.upload_error_attachment_failed));
            }
            if (isAdded())
                unlockOptionsMenu();
            showUploadFailedDialog();
        }
    }

    /**
     * Handles the raise-dispute result. Both paths release the menu and hide progress first.
     */
    private final ResponseCallback<RaiseDisputeRES> disputeCallback = new ResponseCallback<RaiseDisputeRES>() {
        @Override
        public void onResponse(RaiseDisputeRES response) {
            unlockOptionsMenu();
            hideProgress();
            // A successful payload with success=false shows the server error message. Any other
            // outcome, including a null response, is handed to OtpLauncher with the returns label.
            if (response != null && response.isSuccessful() && response.getPayload() != null) {

                if (response.getPayload().isSuccess()) {
                    //handle success cases
                    showRaiseDisputeSuccess(getResources().getString(R.string.dispute_raised),
                            response.getPayload().getMessage());
                    // Records a metric carrying the ticket id returned for the new dispute.
                    TrackMetricApi.create("Returns : Raise dispute", null, response.getPayload().getTicketId(), null).execute();
                } else {
                    showToast(response.getErrorMessage());
                }
            } else {
                OtpLauncher.launchOtpActivityFromFragment(NewQueryFragment.this, getContext(), response, getString(R.string.nav_returns));
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            unlockOptionsMenu();
            hideProgress();
            setViewEnabled(submitLayout, true);
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            }
        }
    };


    /**
     * Handles the raise-query result. The success dialog depends on flowType: a raised-query
     * dialog for new, reopen and query_from_sep, or a replied dialog for reply.
     */
    private final ResponseCallback<RaiseQueryResponse> queryCallback = new ResponseCallback<RaiseQueryResponse>() {

        @Override
        public void onResponse(RaiseQueryResponse response) {
            unlockOptionsMenu();
            hideProgress();
            setViewEnabled(submitLayout, true);
            if (response != null && response.isSuccessful() && response.getPayload() != null) {
                if (response.getPayload().getSuccess()) {
                    if (tdsStatus) {
                        PaymentAnalytics.trackTdsSuccess();
                    } else {
                        QMSAnalyticsTracker.trackSubmitSuccess();

                    }
                    if (flowType.equalsIgnoreCase("new") || flowType.equalsIgnoreCase("reopen") || flowType.equalsIgnoreCase("query_from_sep")) {
                        showQueryRaisedDialog(getResources().getString(R.string.str_query_raised), response.getPayload().getMessage());
                    } else if (flowType.equalsIgnoreCase("reply")) {
                        showQueryRepliedDialog(getResources().getString(R.string.query_replied_dialog_header), response.getPayload().getMessage());
                    }
                } else {
                    String failureMessage = response.getPayload().getMessage();
                    // Falls back to the generic oops text when the server gives no failure
                    // message.
                    showToast(failureMessage != null ? failureMessage : getString(R.string.oops));
                }
            } else {
                // A null or unsuccessful response shows the error message or oops, and it is
                // tracked as a dispute send failure in returns analytics.
                String message = response != null ? response.getErrorMessage() : getString(R.string.oops);
                ReturnsAnalytics.trackDisputeSendFailure(message);
                showToast(message);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            unlockOptionsMenu();
            hideProgress();
            setViewEnabled(submitLayout, true);
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            }
        }

    };
}
