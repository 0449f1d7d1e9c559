/*
 * Drives a form for disputing a missed pickup. It loads the manifests, issue options and comment
 * limits from one server call, then lets the user tick manifests, pick an issue, write a comment
 * and attach photos or files before submitting a dispute. Control runs from onCreate (arguments)
 * through onCreateView (bind views, start the load) to manifestCallback, which fills the form.
 * Edits call refreshSendState, and the send menu item is enabled only while both isReadyToSend and
 * isIdle are true. Sending validates the form, then either submits at once or first uploads each
 * attachment through a presigned URL, submitting once all uploads finish; a successful submit
 * returns RESULT_OK to the host activity and finishes it.
 */
package com.ixsavio.seller.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetReportMissPickupDataCall;
import com.ixsavio.seller.network.api.PresignedUploadUrlApi;
import com.ixsavio.seller.network.api.SubmitMisPickupDisputeApi;
import com.ixsavio.seller.network.model.request.RaiseQueryRequest;
import com.ixsavio.seller.network.model.request.SubmitMisPickupDisputeRequest;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;
import com.ixsavio.seller.network.model.response.GetReportMissPickupDataResponse;
import com.ixsavio.seller.network.model.response.SubmitMisPickupDisputeResponse;
import com.ixsavio.seller.order.activity.SelectIssueCategoryActiviy;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.Selectable;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.qms.helper.FileUploadTask;
import com.ixsavio.seller.query.adapter.AttachmentAdapter;
import com.ixsavio.seller.query.listener.AttachmentListener;
import com.ixsavio.seller.utils.GridLayoutManager;
import com.ixsavio.seller.utils.MultiDatePickerDialog;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own listener for attachment clicks, view clicks, date picks, focus changes
 * and upload results, so all those callbacks read and write the fields below directly.
 */
public class ReportMissPickupFragment extends BaseFragment implements AttachmentListener, View.OnClickListener, MultiDatePickerDialog.DateSelectionListener, View.OnFocusChangeListener, FileUploadTask.UploadListener, ActivityCompat.OnRequestPermissionsResultCallback, Selectable {
    /**
     * Together with isIdle this gates the send item in onPrepareOptionsMenu; it is set true by
     * refreshSendState and the data load, and cleared by resetSendState.
     */
    boolean isReadyToSend = false;

    /**
     * Validation flags written by validateForm; hasDate is also set by onDatesSelected and counts
     * with hasQuantity as one either-or condition.
     */
    boolean hasCourier = true;
    boolean hasDate = true;
    boolean hasQuantity = true;
    boolean hasComment = false;
    boolean hasIssue = false;
    /**
     * Raw manifest list from the last successful data load; only entries with a positive quantity
     * are copied into selectedManifests.
     */
    private ArrayList<GetReportMissPickupDataResponse.Payload.ManifestList> manifestList;
    String courierName;
    String courierCode;
    String oscenterName;
    ArrayList<String> issueList;
    ArrayList<String> codeList;
    private String fulfillmentMode;
    private ArrayList<GetReportMissPickupDataResponse.Payload.ManifestList> selectedManifests = new ArrayList<GetReportMissPickupDataResponse.Payload.ManifestList>();
    /**
     * Created in bindViews rather than here, so it exists only after onCreateView; it holds the
     * ids of ticked manifests and is what submitDispute sends.
     */
    private HashSet<String> selectedManifestIds;
    private ArrayList<SubmitMisPickupDisputeRequest.AttachmentUrls> attachmentUrlList = new ArrayList<>();
    CalendarDay selectedDate;
    /**
     * Sum of the quantities of ticked manifests; setupManifestGrid recomputes it and each checkbox
     * change adjusts it through updateQuantity.
     */
    int totalQuantity = 0;
    /**
     * Maps manifest id to its quantity for the manifests shown in the grid; updateQuantity and
     * onBindViewHolder look ids up here.
     */
    private HashMap<String, Integer> manifestQuantities = new HashMap<String, Integer>();
    /**
     * Defaults used until the data load supplies the server's limits; maxCommentLength feeds both
     * the counter text and the input length filter.
     */
    int maxCommentLength = 30;
    int minCommentLength = 0;
    BottomSheetLayout bottomSheetLayout;
    String issueSelected = "";
    String codeSelected = "";
    /**
     * Ids shown in the manifest grid, in the order of selectedManifests; the adapter's item count
     * and positions come from this list.
     */
    ArrayList<String> manifestIds = new ArrayList<String>();
    RecyclerView manifestRecyclerView;
    GridView attachmentGridView;
    /**
     * Absolute path of the file the camera writes to, set by launchCamera and read back when the
     * camera result arrives.
     */
    private String cameraImagePath;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds the literal "camera" or "gallery" set by the last attach choice; addAttachment
     * compares it with the camera and gallery string resources.
     */
    private String attachmentType = "";
    /**
     * False while a submit or an upload is in flight; onPrepareOptionsMenu keeps the send item
     * disabled until a callback sets it back to true.
     */
    boolean isIdle = true;


    private AppFontEditText courierDisplay;
    private AppFontEditText quantityDisplay;
    private AppFontEditText issueDisplay;
    private AppFontEditText commentDisplay;
    private LinearLayout issueLayout;
    private RelativeLayout disputeFormContainer;
    private AppFontTextView commentLength;
    private RelativeLayout disputeForm;
    private AppFontTextView commentError;
    private AppFontTextView issueError;
    private AppFontTextView manifestError;
    private FileUploadTask uploadTask;
    /**
     * Number of attachments uploaded successfully; uploadAttachments and onUploadComplete compare
     * it with attachments.size() to decide when to submit.
     */
    private int attachmentCount = 0;
    private TextInputLayout courierLayout;
    private ArrayList<Attachment> attachments;
    /**
     * Name and URL of each uploaded file, appended in upload order; a removal in
     * onAttachmentClicked drops the entry at the same position.
     */
    private ArrayList<RaiseQueryRequest.Attachments> requestAttachments;
    /**
     * Download URLs already uploaded; uploadAttachments skips any attachment whose download URL is
     * in this list, so a retry does not upload it twice.
     */
    private List<String> attachmentUrls;

    private static final String TAG = "Upload Manifest";

    /**
     * Request codes told apart in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int READ_REQUEST_CODE = 3;
    private static final int ISSUE_SELECTOR_REQUEST = 787;



    /**
     * Builds an attachment record for a picked or captured file and appends it to the list shown
     * in the grid. The upload and download URLs start empty and the upload flag false, so
     * uploadAttachments will request a presigned URL for it on the next send.
     */
    private void addAttachment(String mimeType, String filePath, Long fileLength, String name, String extension, Uri fileUri) {
        Attachment attachment = new Attachment();
        attachment.setMimeType(mimeType);
        attachment.setFileSize(fileLength);
        attachment.setFileName(name);
        String ext = extension.equalsIgnoreCase("jpeg") ? "jpg" : extension;
        attachment.setFileExtension(ext.toLowerCase()); // to avoid Jpeg or jpg or jpeg
        attachment.setFileURI(fileUri);
        attachment.setFilePath(filePath);
        attachment.setUploadURL(null);
        attachment.setIsUploaded(false);
        attachment.setDownloadUrl(null);
        // The type is set only when attachmentType matches the camera or gallery string resource,
        // ignoring case; otherwise it stays unset.
        if (attachmentType.equalsIgnoreCase(getString(R.string.camera))) {
            attachment.setType(getString(R.string.camera));
        } else if (attachmentType.equalsIgnoreCase(getString(R.string.gallery))) {
            attachment.setType(getString(R.string.gallery));
        }
        attachments.add(attachment);
        // The send state is refreshed before the list goes to the adapter, so the menu reflects
        // the new attachment.
        refreshSendState();
        attachmentAdapter.setAttachments(attachments);
        // Scrolls the grid one position past the first visible item so the newly added entry moves
        // into view.
        int firstVisible = attachmentGridView.getFirstVisiblePosition();
        attachmentGridView.smoothScrollToPosition(firstVisible + 1);

    }

    /**
     * Filled by onDatesSelected; the first entry becomes selectedDate.
     */
    private ArrayList<CalendarDay> selectedDates = new ArrayList<>(); //for daterange handling

    /**
     * Handles the dispute submit result. isIdle is restored first on every path so the send item
     * can be enabled again after a failure. On success with a case number it records the event,
     * sets the orders screen's foreground flag, returns RESULT_OK and finishes the activity; a
     * success without payload or case number shows the generic error toast.
     */
    ResponseCallback<SubmitMisPickupDisputeResponse> submitCallback = new ResponseCallback<SubmitMisPickupDisputeResponse>() {
        @Override
        public void onResponse(SubmitMisPickupDisputeResponse response) {
            refreshSendState();
            isIdle = true;
            // The fragment may be detached by the time the network reply arrives; toasts and
            // activity calls are skipped then.
            if (getActivity() != null && isAdded()) {
                if (response != null) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        SubmitMisPickupDisputeResponse.Payload resBody = response.getPayload();
                        if (resBody != null && resBody.getCaseNum() != null) {

                            OrderTrackingEvents.trackMissPickupSubmitSuccess(fulfillmentMode, resBody.getCaseNum());
                            showToast("Dispute Raised Successfully");
                            OrdersFragment.isForeground = true;
                            Intent intent = new Intent();
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            showToast(getString(R.string.oops));
                        }

                    } else {
                        // A failed response reports its own error message both to tracking and to
                        // the user.
                        OrderTrackingEvents.trackMissPickupSubmitFailure(response.getErrorMessage());
                        if (isAdded()) {
                            showToast(response.getErrorMessage());
                        }
                    }

                }
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            isIdle = true;
            refreshSendState();
            if (getActivity() != null && isAdded()) {
                OrderTrackingEvents.trackMissPickupSubmitFailure(error.getMessage());
                hideProgress();
                try {
                    // Server errors and other errors show the same toast with the error's message.
                    if (error instanceof ServerError) {
                        if (isAdded()) {
                            showToast(error.getMessage());
                        }
                    } else {
                        if (isAdded()) {
                            showToast(error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        showToast(error.getMessage());
                    }
                }
            }
        }
    };

    /**
     * Sends the dispute for the ticked manifests; the result arrives in submitCallback. isIdle is
     * set false and the send item disabled before the call so the user cannot send twice. The
     * selected id set is copied into a list, so the id order follows the HashSet's iteration
     * order.
     */
    private void submitDispute(){

        isIdle = false;
        resetSendState();
        showProgress();
        ArrayList<String> manifestIdsSelected = new ArrayList<>(selectedManifestIds);
        // With no manifest ticked no request is made; the idle state and send item are restored
        // and an error toast is shown.
        if (manifestIdsSelected.size() > 0) {
            // ONESHIP and OCPLUS send the courier code and no ship centre; every other mode sends
            // the centre code as ship centre and no courier code. Both branches send no pickup
            // date.
            if (fulfillmentMode.equalsIgnoreCase("ONESHIP") || fulfillmentMode.equalsIgnoreCase("OCPLUS")) {
                SubmitMisPickupDisputeApi.SubmitMisPickupDisputeBuilder apiCall = new SubmitMisPickupDisputeApi.SubmitMisPickupDisputeBuilder();
                apiCall.setTag(ReportMissPickupFragment.this);
                apiCall.setListener(submitCallback);
                apiCall.setReasonOfDispute(issueDisplay.getText().toString());
                apiCall.setDescription(commentDisplay.getText().toString());
                apiCall.setQuantityOfShipments(totalQuantity);
                apiCall.setManifestIds(manifestIdsSelected);
                apiCall.setFulfilmentMode(fulfillmentMode);
                apiCall.setShipCentre(null);
                apiCall.setAttachmentUrls(buildAttachmentUrls());
                apiCall.setPickupDate(null);
                apiCall.setCourierCode(ReportMissPickupFragment.this.courierCode);
                apiCall.build().execute();

            }else{
                SubmitMisPickupDisputeApi.SubmitMisPickupDisputeBuilder apiCall = new SubmitMisPickupDisputeApi.SubmitMisPickupDisputeBuilder();
                apiCall.setTag(ReportMissPickupFragment.this);
                apiCall.setListener(submitCallback);
                apiCall.setReasonOfDispute(issueDisplay.getText().toString());
                apiCall.setDescription(commentDisplay.getText().toString());
                apiCall.setQuantityOfShipments(totalQuantity);
                apiCall.setManifestIds(manifestIdsSelected);
                apiCall.setFulfilmentMode(fulfillmentMode);
                apiCall.setShipCentre(getCenterCode());
                apiCall.setAttachmentUrls(buildAttachmentUrls());
                apiCall.setPickupDate(null);
                apiCall.setCourierCode(null);
                apiCall.build().execute();

            }
        } else {
            hideProgress();
            isIdle = true;
            refreshSendState();
            showToast(getString(R.string.empty_manifest_list_error));
        }
    }


    /**
     * Colors the issue and comment error labels red; their visibility is left to validateForm.
     */
    private void showFormErrors() {
        issueError.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_secondary_red));
        commentError.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_secondary_red));
    }

    /**
     * Divides by 1,048,576; for example 5,242,880 bytes gives 5.0 megabytes.
     */
    private static float bytesToMegabytes(long bytes) {
        return (float)bytes / (1024 * 1024);
    }

    /**
     * Accepts jpg, jpeg, png and pdf extensions in any letter case, with a size above zero and at
     * most 10 MB. A 12,582,912-byte png gives 12.0 MB and is rejected, and an empty file fails the
     * size check. The preference value in the debug line is only logged, not used in the decision.
     */
    public static boolean isAttachmentValid(String fileExtension, long fileSizeInBytes) {
        Logger.debug("extension " + fileExtension + "  fileSize: " + fileSizeInBytes + " " + PrefManager.getFloat("qmsAttachmentFileSize", 1f));

        boolean value;
        if ((fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("pdf")
                || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpeg"))
                && (fileSizeInBytes > 0) && (bytesToMegabytes(fileSizeInBytes) <= 10.0f)

                ) {
            value = true;
        } else {
            value = false;
        }
        Logger.debug("checkAttachmentValid: " + value);
        return value;
    }

    /**
     * Rebuilds attachmentUrlList from scratch on each call and returns it; only attachments that
     * already have a download URL are included, so it is meant to run after uploads finish.
     * Returns null when the attachment list itself is null.
     */
    private ArrayList<SubmitMisPickupDisputeRequest.AttachmentUrls> buildAttachmentUrls() {
        attachmentUrlList = null;
        if (attachments != null) {
            attachmentUrlList = new ArrayList<>();
            for (Attachment att : attachments) {
                if (att.getDownloadUrl() != null && !attachmentUrlList.contains(att)) {
                    SubmitMisPickupDisputeRequest.AttachmentUrls attUrl = new SubmitMisPickupDisputeRequest.AttachmentUrls();
                    attUrl.setAttachmentName(att.getFileName());
                    attUrl.setAttachmentUrl(att.getDownloadUrl());
                    this.attachmentUrlList.add(attUrl);
                }
            }
            return attachmentUrlList;
        }
        return null;
    }


    /**
     * Copies the launch arguments into fields; with no bundle these fields stay null, and onCreate
     * then replaces a null fulfillmentMode with an empty string.
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.fulfillmentMode = bundle.getString("fulfillmentMode");
             String packages = Integer.toString(bundle.getInt("totalPackages"));
             this.courierName = bundle.getString("courierName");
             this.courierCode = bundle.getString("courierCode");
             this.oscenterName = bundle.getString("oscentername");
        }
    }

    /**
     * Queries the content URI and reads the display name from its first row; returns an empty
     * string when the resolver gives no cursor.
     */
    private String getDisplayName(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return "";
        }
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
    }

    /**
     * Records "camera" as the attach type, then opens the camera directly only if camera,
     * read-storage and write-storage permissions are all held on API 23 and above. When any is
     * missing it asks for the camera permission set with request code 0 and does not open the
     * camera in this call.
     */
    private void requestCameraPermission() {
        Log.i(TAG, "Show camera button pressed. Checking permission.");
        attachmentType = "camera";
        // Check if the camera and storage permissions have been granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            Log.d(TAG, "IF camera");
            PermissionHelper.requestPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS, 0);

        } else {
            // Permissions have been granted, the camera can be opened
            Log.d(TAG, "ELSE camera");
            Logger.debug("CAMERA permission has already been granted. Displaying camera preview.");
            launchCamera();
        }
    }

    /**
     * Same pattern as the camera path: records "gallery", and on API 23 and above asks for the
     * storage permission set with request code 1 when read access is missing, otherwise opens the
     * file picker.
     */
    private void requestGalleryPermission() {
        Log.i(TAG, "Show getFromFileSystem button pressed. Checking permission.");
        attachmentType = "gallery";
        // Check if the storage read permission has been granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            Log.d(TAG, "IF file sys");
            PermissionHelper.requestPermissions(getActivity(), PermissionHelper.STORAGE_PERMISSIONS, 1);

        } else {
            // Storage permission has been granted, the file picker can be opened
            Log.d(TAG, "ELSE file sys");
            openFilePicker();
        }


    }

    /**
     * Asks the content resolver for the URI's MIME type; the resolver returns null when it does
     * not know the type.
     */
    private String getMimeType(Uri fileUri) {
        ContentResolver cR = getActivity().getContentResolver();
        String mimeType = cR.getType(fileUri);
        return mimeType;
    }

    /**
     * Returns courierCode, or an empty string when it is null, for every fulfillment mode; the
     * empty string keeps the data request and ship centre from being sent as null.
     */
    private String getCenterCode(){

        if (fulfillmentMode != null && (fulfillmentMode.equalsIgnoreCase("OCPLUS") || fulfillmentMode.equalsIgnoreCase("ONESHIP"))) {
            return courierCode != null ? courierCode : "";

        } else {
            return courierCode != null ? courierCode : "";

        }
    }

    /**
     * Factory that attaches the argument bundle later read by readArguments.
     */
    public static ReportMissPickupFragment newInstance(Bundle args) {
        ReportMissPickupFragment reportMissPickupFragment = new ReportMissPickupFragment();
        reportMissPickupFragment.setArguments(args);
        return  reportMissPickupFragment;
    }

    /**
     * manifestIds is rebuilt from the selected manifests on every call.
     */
    private void setupManifestGrid(){

        // Clearing first keeps ids from a previous call from being listed twice.
        manifestIds.clear();

        // totalQuantity is recomputed as the sum over selectedManifests; two manifests with
        // quantities 3 and 5 give 8, which the quantity field then shows.
        totalQuantity = 0;
        for(int i=0;i<selectedManifests.size();i++){
            manifestIds.add(selectedManifests.get(i).getManifestId());
            totalQuantity = totalQuantity+ selectedManifests.get(i).getQuantity();
        }
        quantityDisplay.setText(""+totalQuantity);

        // A new layout manager and adapter are set on each call, so the grid redraws from the
        // current manifestIds.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        manifestRecyclerView.setLayoutManager(glm);
        manifestRecyclerView.setAdapter(new ManifestGridAdapter(this));

    }

    private void addCommentWatcher() {
        commentDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A comment that starts with a space is cleared entirely, so a pasted "  hello"
                // becomes empty; the clearing call re-enters this watcher with empty text and
                // stops there.
                if (s.toString().startsWith(" ")) {
                    commentDisplay.setText("");
                    commentLength.setText("0 / " + maxCommentLength);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strComment = editable.toString().trim();
                 // The counter shows the current length over the limit, for example "12 / 30"
                 // before the server limit is loaded.
                 commentLength.setText(commentDisplay.getText().toString().length() + " / " + maxCommentLength);
                refreshSendState();
            }
        });

    }

    private void setFocusListener(){
        commentDisplay.setOnFocusChangeListener(this);
    }

    /**
     * Sets the action bar title for the three known modes; any other mode, including the empty
     * string, leaves the title unchanged.
     */
    private void showFulfillmentMode(String fulfillmentMode){

        if (fulfillmentMode.equalsIgnoreCase("ONESHIP")) {
            setActionBarTitle(getString(R.string.fulfillment_mode) + " : " + getString(R.string.str_oneship));
        }
        if (fulfillmentMode.equalsIgnoreCase("DROPSHIP")) {
            setActionBarTitle(getString(R.string.fulfillment_mode) + " : " + getString(R.string.str_dropship));
        }
        if (fulfillmentMode.equalsIgnoreCase("OCPLUS")) {
            setActionBarTitle(getString(R.string.fulfillment_mode) + " : " + getString(R.string.str_oc_plus));
        }
    }

    /**
     * Shown when a picked file fails isAttachmentValid or when a presigned URL reply has no
     * payload.
     */
    private void showAttachmentError() {
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.upload_error_attachment))
                .content(getResources().getString(R.string.upload_error_attachment_error_manifest))
                .positiveText("OK")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Only ONESHIP and OCPLUS change the courier field's hint; other modes keep the layout's hint.
     */
    private void setCenterHint(){
        if (fulfillmentMode.equalsIgnoreCase("ONESHIP") || fulfillmentMode.equalsIgnoreCase("OCPLUS")) {
            courierLayout.setHint(getString(R.string.center_code_courier));
        }
    }

    /**
     * Shows a bottom sheet with the attachment options; the camera and file choices go through
     * their permission checks, and the sheet is dismissed after any choice.
     */
    private void showAttachMenu() {
        MenuSheetView menuSheetView =
                new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, getResources().getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.take_photo) {
                            requestCameraPermission();
                        } else if (item.getItemId() == R.id.upload_files) {
                            requestGalleryPermission();
                        }
                        Toast.makeText(getActivity(), item.getTitle(), Toast.LENGTH_SHORT).show();
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        return true;
                    }
                });
        menuSheetView.inflateMenu(R.menu.menu_attachment_options);
        bottomSheetLayout.showWithSheetView(menuSheetView);

    }
    //Method to handle upload error
    private void showUploadError() {
        // The dialog needs a live activity, and an upload can finish after the fragment is
        // detached.
        if (getActivity() != null && isAdded()){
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
                    }).show();
        }
    }

    /**
     * Opens the issue category screen with the issue and code lists and the current selections.
     * The requestCode argument travels as the "type" extra and is read back from the result to
     * tell a code pick (type 1) from an issue pick; the activity result itself always uses
     * ISSUE_SELECTOR_REQUEST.
     */
    private void openIssueSelector(int requestCode) {

        Intent issueIntent = new Intent(getActivity(), SelectIssueCategoryActiviy.class);
        issueIntent.putStringArrayListExtra("issue_list", issueList);
        issueIntent.putStringArrayListExtra("code_list", codeList);
        issueIntent.putExtra("type", requestCode);
        issueIntent.putExtra("code_selected",codeSelected);
        issueIntent.putExtra("issue_selected", issueDisplay.getText().toString());
        startActivityForResult(issueIntent, ISSUE_SELECTOR_REQUEST);
    }

    /**
     * Requests the manifests, issues and comment limits for the current centre code and mode; the
     * reply arrives in manifestCallback, which hides the progress shown here.
     */
    private void fetchManifests() {
        showProgress();
        GetReportMissPickupDataCall.ReportMissPickupBuilder apiCall = new GetReportMissPickupDataCall.ReportMissPickupBuilder();
        apiCall.tag(ReportMissPickupFragment.this);
        apiCall.providerCode(getCenterCode());
        apiCall.fulfilmentModeType(fulfillmentMode);
        apiCall.listener(manifestCallback);
        apiCall.build().execute();

    }

    /**
     * Starts one file upload and disables the form while it runs; the result comes back through
     * onUploadComplete. The uploadTask field keeps only the most recent task, which is the one
     * onStop can cancel.
     */
    private void startUpload(String uploadUrl, String filePath, String fileName, Uri fileUri, String downloadUrl) {
        showProgress();
        TextHelper.setEnabledRecursively(disputeForm, false);
        uploadTask = new FileUploadTask(uploadUrl, filePath, fileName, getActivity(), downloadUrl, this);
        uploadTask.execute();
    }

    /**
     * Uploads every attachment not yet uploaded, and onUploadComplete submits once all have
     * finished. An attachment without an upload URL first gets a presigned upload URL and a
     * download URL from the server, stored at its position, and its upload starts from that reply;
     * one that already has URLs but whose download URL is not in attachmentUrls is uploaded
     * directly.
     */
    private void uploadAttachments() {
        isIdle = false;
        resetSendState();
        showProgress();
        TextHelper.setEnabledRecursively(disputeForm, false);
        for (int i = 0; i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            if (attachment.getUploadURL() == null) {
                // The loop index is captured so the asynchronous reply writes its URLs to the
                // matching attachment.
                final int position = i;
                // Make volley api call here
                PresignedUploadUrlApi.Builder apiCall = new PresignedUploadUrlApi.Builder();
                apiCall.withFileName(attachment.getFileName());
                apiCall.withMimeType(attachment.getMimeType());
                apiCall.withTag(this);
                apiCall.withFileSizeInBytes(attachment.getFileSize());
                apiCall.withListener(new ResponseCallback<GetPresignedUrlForUploadResponse>() {
                            @Override
                            public void onResponse(GetPresignedUrlForUploadResponse response) {
                                if (isAdded() && response != null) {
                                    if (response.isSuccessful()) {
                                        // Progress and form are released here, then startUpload
                                        // shows progress and disables the form again for the
                                        // actual transfer.
                                        hideProgress();
                                        TextHelper.setEnabledRecursively(disputeForm, true);
                                        if (response.getPayload() != null) {
                                            attachments.get(position).setUploadURL(response.getPayload().getPresignedUrl());
                                            attachments.get(position).setDownloadUrl(response.getPayload().getDownloadUrl());
                                            Logger.debug("startVolleyForUploadingAttachment: upload url got :" + response.getPayload().getPresignedUrl());
                                            //Upload the attachment when its URL is Fetched
                                            startUpload(attachments.get(position).getUploadURL(), attachments.get(position).getFilePath(), attachments.get(position).getFileName(), attachments.get(position).getFileURI(), attachments.get(position).getDownloadUrl());

                                        } else {
                                            refreshSendState();
                                            isIdle = true;
                                            showAttachmentError();
                                        }
                                    } else {
                                        isIdle = true;
                                        refreshSendState();
                                        hideProgress();
                                        showToast(response.getErrorMessage());
                                    }
                                }
                            }
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                isIdle = true;
                                refreshSendState();
                                if (!isAdded()){
                                    return;
                                }
                                hideProgress();
                                TextHelper.setEnabledRecursively(disputeForm, true);
                                // Only connection and server errors show a toast; other error
                                // types just restore the idle state.
                                if (error instanceof NoConnectionError) {
                                    showToast(getString(R.string.no_network));
                                } else if (error instanceof ServerError) {
                                    showToast(error.getMessage());
                                }
                            }
                        });
                apiCall.build().execute();
            } else if (!attachmentUrls.contains(attachment.getDownloadUrl())) {
                //Upload the attachment when its URL is already there with us
                startUpload(attachment.getUploadURL(), attachment.getFilePath(), attachment.getFileName(), attachment.getFileURI(), attachment.getDownloadUrl());

            }
        }
        // With every attachment already counted as uploaded, no onUploadComplete call will arrive
        // to trigger the submit, so it happens here.
        if (attachments.size() == attachmentCount) {
            // No upload runs to enable the form again, so it is enabled here as in the
            // no-attachment send.
            TextHelper.setEnabledRecursively(disputeForm, true);
            submitDispute();
        }

    }

    /**
     * Fills the courier field and attaches the attachment adapter. For ONESHIP and OCPLUS it shows
     * the centre name, falling back to the courier code when the name is null; other modes show
     * the courier name.
     */
    void setupViews(){
        // The single bar is a non-short-circuit OR, so both comparisons run; the result is the
        // same as with ||.
        if (fulfillmentMode.equalsIgnoreCase("OCPLUS")|fulfillmentMode.equalsIgnoreCase("ONESHIP")) {
            if (oscenterName!=null){
                courierDisplay.setText(oscenterName);
            }else{
                courierDisplay.setText(courierCode);
            }
            courierDisplay.setHint(R.string.center_code_courier);
        }else{
            courierDisplay.setText(courierName);
        }

        attachmentAdapter = new AttachmentAdapter(getActivity(), ReportMissPickupFragment.this, false);
        attachmentGridView.setAdapter(attachmentAdapter);
        refreshSendState();
    }
    /**
     * Adds or subtracts the quantity stored for manifestId and shows the new total; a total of 8
     * with a 3-unit manifest unticked becomes 5. The id must be a key of manifestQuantities,
     * because unboxing a missing entry throws a NullPointerException.
     */
    void updateQuantity(boolean add, String manifestId) {
        if (manifestQuantities != null) {
            if (add) {

                totalQuantity += manifestQuantities.get(manifestId);
                quantityDisplay.setText(String.valueOf(totalQuantity));
            } else {
                totalQuantity -= manifestQuantities.get(manifestId);
                quantityDisplay.setText(String.valueOf(totalQuantity));

            }
        }
    }

    /**
     * Runs validateForm to update the error labels and marks the form ready. The validation result
     * is not used here, so after this call the send item depends only on isIdle;
     * onOptionsItemSelected validates again before sending. invalidateOptionsMenu makes
     * onPrepareOptionsMenu run again, which needs an attached activity.
     */
    private void refreshSendState() {
        validateForm();
        isReadyToSend = true;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Disables the send item until the next refreshSendState.
     */
    private void resetSendState() {
        isReadyToSend = false;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Handles the manifest data load. On a successful reply with a payload it reveals the form,
     * records the landing event, preselects every manifest with a positive quantity, builds the
     * grid, and applies the server's issue list and comment length limits. A failed reply shows
     * its message and disables the send item.
     */
    ResponseCallback<GetReportMissPickupDataResponse> manifestCallback = new ResponseCallback<GetReportMissPickupDataResponse>() {
        @Override
        public void onResponse(GetReportMissPickupDataResponse response) {
            hideProgress();
            if (getActivity() != null && isAdded() && response != null) {
                if (response.isSuccessful()) {
                    GetReportMissPickupDataResponse.Payload payload = response.getPayload();
                    if (payload != null) {
                        //refresh view
                       disputeFormContainer.setVisibility(View.VISIBLE);

                       OrderTrackingEvents.trackMissPickupLanding(fulfillmentMode);
                        isReadyToSend = true;
                        refreshSendState();
                        manifestList = payload.getManifestList();

                        if (manifestList != null) {
                            manifestList = payload.getManifestList();
                            // Must run before setupManifestGrid, which builds the grid from the
                            // selectedManifests this call fills.
                            collectSelectableManifests();
                            setupManifestGrid();
                        }
                        if (payload.getIssues() != null) {
                            issueList = payload.getIssues();
                        }
                        if (payload.getMaxCharacterCount() != null) {
                            maxCommentLength = payload.getMaxCharacterCount();
                        }
                        if (payload.getMinCharacterCount() != null) {
                            minCommentLength = payload.getMinCharacterCount();
                        }
                        // Updates the comment error text to the minimum now in force; its
                        // visibility is set by validateForm.
                        showCommentError(minCommentLength);
                    }
                } else {
                    showToast(response.getErrorMessage());
                    resetSendState();
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            if (getActivity() != null && isAdded()) {
                resetSendState();
                try {
                    // Only server errors produce a toast; other errors just leave the send item
                    // disabled.
                    if (error instanceof ServerError) {
                        if (isAdded()) {
                            showToast(error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Preselects each manifest whose quantity is above zero by adding it to selectedManifests,
     * manifestQuantities and selectedManifestIds; manifests with zero quantity are left out of all
     * three and so never appear in the grid.
     */
    void collectSelectableManifests() {
        if (manifestList != null) {
            manifestList.size();
            for (GetReportMissPickupDataResponse.Payload.ManifestList manifest : manifestList) {
                if (manifest.getQuantity() > 0) {
                    selectedManifests.add(manifest);
                    manifestQuantities.put(manifest.getManifestId(), manifest.getQuantity());
                    selectedManifestIds.add(manifest.getManifestId());
                }

            }
        }
    }

    /**
     * Looks up the views this fragment keeps in fields, so it must run before any method that
     * touches them. selectedManifestIds is created here, so the data load that fills it has to be
     * started after this call.
     */
    void bindViews(View view) {


        courierDisplay = (AppFontEditText) view.findViewById(R.id.courier_display);
        courierLayout = (TextInputLayout)view.findViewById(R.id.courier_layout_TIL);
        quantityDisplay = (AppFontEditText) view.findViewById(R.id.quantity_display);

        TextInputLayout quantityLayout = (TextInputLayout) view.findViewById(R.id.quantity_layout);

        issueDisplay = (AppFontEditText) view.findViewById(R.id.issue_display);
        issueLayout = view.findViewById(R.id.issue_layout);
        commentDisplay = (AppFontEditText) view.findViewById(R.id.comment_display);
        commentLength =  view.findViewById(R.id.comment_length);
        ScrollView scrollView = view.findViewById(R.id.miss_scroll_view);
        commentError = (AppFontTextView) view.findViewById(R.id.comment_error);
        issueError = (AppFontTextView) view.findViewById(R.id.issue_error);
        manifestError = (AppFontTextView) view.findViewById(R.id.manifest_error);
        disputeFormContainer = (RelativeLayout)view.findViewById(R.id.dispute_form);


        LinearLayout manifestId = view.findViewById(R.id.manifest_id);
        AppFontCheckBox openDatePicker = view.findViewById(R.id.left_cb);
        LinearLayout manifestDetails = view.findViewById(R.id.manifest_details);
        manifestRecyclerView = (RecyclerView) view.findViewById(R.id.manifest_recycler_view);
        selectedManifestIds = new HashSet<>();
         attachmentGridView = (GridView)view.findViewById(R.id.attchment_recycler_view);
         bottomSheetLayout = (BottomSheetLayout)view.findViewById(R.id.bottm_sheet);
        // disputeForm and disputeFormContainer are bound to the same view: one is made visible
        // after loading, the other is disabled during uploads.
        disputeForm = (RelativeLayout)view.findViewById(R.id.dispute_form);
    }

    /**
     * Sets the has* flags from the current field contents, shows or hides the issue and comment
     * error labels, and returns whether the form may be sent. Manifest selection is not checked
     * here; submitDispute rejects an empty selection.
     */
    boolean validateForm() {
        hasCourier = courierDisplay.getText().length() > 0;
        hasQuantity = quantityDisplay.getText().length() > 0;
        int manifestCount = selectedManifestIds.size();
        hasIssue = issueDisplay.length() > 0;

        // The comment needs at least minCommentLength characters: with a minimum of 10, nine
        // characters fail and ten pass. A minimum of zero or less accepts any comment, including
        // an empty one.
        if (minCommentLength > 0) {
            hasComment = commentDisplay.length() > (minCommentLength - 1);
        } else {
            hasComment = true;
        }

        if (!hasIssue) {
           issueError.setVisibility(View.VISIBLE);
        } else {
            issueError.setVisibility(View.GONE);
        }

        if (!hasComment) {
                commentError.setVisibility(View.VISIBLE);
        } else {
            // The comment error becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout, while the issue error collapses.
            commentError.setVisibility(View.INVISIBLE);
        }

        // Sending needs a courier, an issue and a long enough comment, plus either a date or a
        // quantity.
        return !(!hasCourier || !hasIssue || !hasComment || (!hasDate && !hasQuantity));
    }

    /**
     * True only when both the issue and the comment are empty; the other fields are not
     * considered.
     */
    public boolean isFormEmpty() {
        boolean empty;
        empty = issueDisplay.length() == 0;
        empty = commentDisplay.length() == 0 && empty;
        return empty;
    }

    /**
     * Opens the camera to write a full-size photo into a new file named from the current time,
     * shared through the app's FileProvider authority. The path is kept in cameraImagePath because
     * the camera result does not return it. Nothing starts when no app can handle the capture
     * intent.
     */
    public void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = AttachmentUtils.getImageFile(System.currentTimeMillis());
        Uri cameraImageUri = FileProvider.getUriForFile(getActivity(), "com.ixsavio.seller.provider", imageFile);
        cameraImagePath = imageFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Stores the chosen dates and takes the first one as selectedDate; an empty list clears
     * selectedDates but keeps the previous selectedDate and hasDate.
     */
    @Override
    public void onDatesSelected(ArrayList<CalendarDay> dates) {
        selectedDates.clear();
        selectedDates.addAll(dates);
        if(selectedDates.size()>0){
            selectedDate = dates.get(0);
            SpannableString date = TextHelper.colorSubstring(new SimpleDateFormat("dd MMM, yyyy").format(selectedDate.getDate()), "", ContextCompat.getColor(getContext(), R.color.color_label));
            date.setSpan(new RelativeSizeSpan(.8f), 0, 0, 0);
            SpannableString spannableString = new SpannableString(date);
            hasDate = true;
            refreshSendState();
        }
    }
    /**
     * Both issue views open the issue selector through onClick; the comment field gets its watcher
     * here and its focus listener in setFocusListener.
     */
    void setupListeners() {
        issueLayout.setOnClickListener(this);
        issueDisplay.setOnClickListener(this);
        courierDisplay.setOnClickListener(this);

        addCommentWatcher();

    }
    /**
     * Fills the comment_error format string with the minimum as text; Locale.US keeps the
     * formatting independent of the device locale.
     */
    void showCommentError(int minMisPickup) {
        String minimumMisPickup = getString(R.string.comment_error);
        String commentErrorText = String.format(Locale.US, minimumMisPickup, minMisPickup + "");
        commentError.setText(commentErrorText);
    }

    /**
     * Makes Enter in the comment field a check instead of a new line: the key is consumed, a
     * comment shorter than the minimum shows a toast (for example 12 characters against a minimum
     * of 20), and a long enough one refreshes the send state. Other keys pass through.
     */
    public void setCommentKeyListener(final AppFontEditText editText) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (editText.getText().length() < minCommentLength) {
                        showToast("Not enough characters");
                    } else {
                        refreshSendState();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Opens the system picker for any openable local file; the result comes back with
     * READ_REQUEST_CODE. startActivityForResult throws when no app handles the intent, which turns
     * into the toast.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Filter to only show results that can be "opened", such as
        // a file (as opposed to a list of contacts or timezones)
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(intent, READ_REQUEST_CODE);
        } catch (Exception e) {
            showToast("Please install a File Manager");
        }

    }
    /**
     * The grid reports both the add tile and each remove button through this callback.
     */
    @Override
    public void onAttachmentClicked(View view, int position) {
        switch (view.getId()) {
            case R.id.new_attachment_view:
                showAttachMenu();
                break;
            // Removing an uploaded attachment also lowers the uploaded count, so counts match again
            // before the next send attempt.
            case R.id.remove_attachment:
                // A position past the end of the list is ignored.
                if (position < attachments.size()) {
                    attachments.remove(position);
                    if (requestAttachments != null && position < requestAttachments.size()) {
                        attachmentCount--;
                        requestAttachments.remove(position);
                    }
                    attachmentAdapter.setAttachments(attachments);
                    if (attachments.isEmpty()) {
                        refreshSendState();
                    } else refreshSendState();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result can arrive after the fragment is detached, and everything below needs the
        // activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        //Defaults used when no file was picked
        String mimeType = "";
        Long fileLength = 0L;
        String filePath = null;
        boolean isFileSelected = false;
        Uri fileUri = null;
        String extension = "";
        String fileName = "";

        if (requestCode == ISSUE_SELECTOR_REQUEST) {
            // Result of the issue category selector
            if (resultCode == Activity.RESULT_OK) {
                // Only ONESHIP and OCPLUS use the type extra: type 1 sets the courier code field,
                // any other value the issue. Other modes always set the issue.
                if (fulfillmentMode.equalsIgnoreCase("ONESHIP") || fulfillmentMode.equalsIgnoreCase("OCPLUS")) {
                    int type = data.getIntExtra("type", 0);
                    if (type == 1) {
                        codeSelected = data.getStringExtra("code_selected");
                        courierDisplay.setText(codeSelected);
                        refreshSendState();


                    } else {
                        issueSelected = data.getStringExtra("issue_selected");
                        issueDisplay.setText(issueSelected);
                        refreshSendState();
                    }
                } else {
                    issueSelected = data.getStringExtra("issue_selected");
                    issueDisplay.setText(issueSelected);
                }

                refreshSendState();
            }
        } else {
            try {

                // The captured photo is compressed to a new file, and that file is what gets
                // validated and attached, with a fixed jpg extension.
                if ((requestCode == CAMERA_REQUEST && getActivity() != null && resultCode == Activity.RESULT_OK)) {

                    File file =  null;
                    file = AppUtils.compressImage(cameraImagePath);
                    fileUri = Uri.fromFile(file);
                    filePath = file.getAbsolutePath();
                    mimeType = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    isFileSelected = true;
                    fileLength = file.length();

                    extension = "jpg";
                    fileName = file.getName();
                }
                else if ((requestCode == READ_REQUEST_CODE && getActivity() != null && resultCode == Activity.RESULT_OK)) {
                    String fileString = data.getDataString();
                    // A file: URI is read straight from the file system; any other URI, such as a
                    // content URI, is resolved through the content resolver for type, size,
                    // display name and path.
                    if (!TextUtils.isEmpty(fileString) && fileString.startsWith("file:")) {
                        File file = new File(URI.create(fileString));
                        fileUri = Uri.fromFile(file);
                        filePath = file.getAbsolutePath();
                        mimeType = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                        fileLength = file.length();
                        fileName = file.getName();
                    } else {
                        mimeType = getMimeType(data.getData());
                        fileLength = AttachmentResolver.getFileSize(getContext(), data.getData());
                        fileName = getDisplayName(data.getData());
                        fileUri = data.getData();
                        filePath = (AttachmentResolver.getFilePath(getActivity(), fileUri));
                    }
                    // The extension is everything after the last dot, lowercased, so "scan.PDF"
                    // gives "pdf". A name without a dot yields the whole name, which then fails
                    // validation unless it is itself an accepted extension.
                    extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    extension = extension.toLowerCase();
                    isFileSelected = true;
                }
                // An invalid file only shows the error dialog and is not added.
                if (isFileSelected) {
                    if (!isAttachmentValid(extension, fileLength)) {
                        showAttachmentError();
                    } else {
                        addAttachment(mimeType, filePath, fileLength, fileName, extension, fileUri);
                    }

                }
            } catch (Exception e) {
                // Any failure while reading the picked or captured file is logged, and no
                // attachment is added.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the issue row and its field open the selector as an issue pick with type 2.
        switch (view.getId()){
            case R.id.issue_layout:
                openIssueSelector(2);
                break;
            case R.id.issue_display:
                openIssueSelector(2);
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments and sets titles before any view exists. fulfillmentMode becomes ""
        // when missing, since later code calls equalsIgnoreCase on it. The attachment lists are
        // created here so they exist before onCreateView and before any activity result arrives.
        super.onCreate(savedInstanceState);
         readArguments();
        setActionBarSubtitleRes(R.string.report_miss_pickup);

        if (fulfillmentMode == null) {
            fulfillmentMode = "";
        }

        showFulfillmentMode(fulfillmentMode);
        // setHasOptionsMenu and the action bar call are wrapped so a missing action bar does not
        // stop creation.
        try {
            setHasOptionsMenu(true);
            getActionBarCompat().setDisplayShowHomeEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        attachments = new ArrayList<>();
        requestAttachments = new ArrayList<>();
        attachmentUrls = new ArrayList<>();

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu != null) {
            // Clearing first removes items added elsewhere, so the menu holds only what is
            // inflated here.
            menu.clear();
        }
        //It is using the same menu which is being used by New query fragment
        inflater.inflate(R.menu.new_query_fragment_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound first because every later step reads the bound fields; the data load is
        // started here and its reply arrives later through manifestCallback, after listeners and
        // views are set up.
        View view = inflater.inflate(R.layout.fragment_dispute_manifest_new, container, false);
        bindProgressBar(view);
        bindViews(view);
        resetSendState();
        fetchManifests();
        setupListeners();
        setFocusListener();
        setCenterHint();
        setupViews();

        return view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // When the comment field gains focus it applies the current maxCommentLength as a length
        // filter, so a limit loaded from the server takes effect on the next focus, and installs
        // the Enter key check. Losing focus hides the keyboard. Exceptions, including a cast
        // failure for a view of another type, are ignored.
        try {
            final AppFontEditText editText = (AppFontEditText) view;
            if (getActivity() == null || !isVisible()){
                return;
            }
            if (hasFocus) {
                if (editText.getId() == R.id.comment_display) {
                    commentLength.requestFocus();
                    // The filter blocks typing past the limit; with the default of 30, the 31st
                    // character is refused.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCommentLength)});
                    setCommentKeyListener(editText);
                }
            } else {
                AppUtils.hideKeyboard(getActivity());
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item records a tracking event and validates the form; a valid form goes to
        // uploadAttachments when attachments exist and to submitDispute otherwise, and an invalid
        // one colors the error labels. Every item, the send item included, is then passed to the
        // base class.
        int id = item.getItemId();
        if (id == R.id.new_query_send) {

            OrderTrackingEvents.trackMissPickupSubmit(fulfillmentMode,quantityDisplay.getText().toString(),issueDisplay.getText().toString());
            if (!attachments.isEmpty()) {
                // send with attachments
                boolean camera = false, gallery = false;
                for (Attachment attachment : attachments) {
                    if ("camera".equalsIgnoreCase(attachment.getType())) {
                        camera = true;
                    } else if ("gallery".equalsIgnoreCase(attachment.getType())) {
                        gallery = true;
                    }
                }

                if (validateForm()) {
                    uploadAttachments();
                } else {
                    showFormErrors();
                }


            } else {
                // send without attachments
                if (validateForm()) {
                    AppUtils.hideKeyboard(getActivity());
                    submitDispute();
                } else {
                    showFormErrors();
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The send item is enabled only while the form is marked ready and no submit or upload is
        // running.
        MenuItem item = menu.findItem(R.id.new_query_send);
        if (isReadyToSend && isIdle) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        // Cancels the most recent upload if it is still running when the fragment stops.
        if (uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
            uploadTask.cancel(true);
        }
        super.onStop();

    }
    @Override
    public void onUploadComplete(boolean isUploaded, String fileURL, String downloadUri) {
        if (getActivity() != null && isAdded()){
            try {
                hideProgress();
                TextHelper.setEnabledRecursively(disputeForm, true);
                if (isUploaded) {
                    attachmentCount++;
                    RaiseQueryRequest.Attachments attachment = new RaiseQueryRequest.Attachments();
                    attachment.setName(fileURL);
                    attachment.setUrl(downloadUri);
                    Log.e("AttachmentUpload", fileURL + " " + downloadUri);
                    requestAttachments.add(attachment);
                    attachmentUrls.add(attachment.getUrl());
                    if (attachmentCount == attachments.size()) {
                        submitDispute();
                    } else if (attachmentCount > attachments.size()) {
                        submitDispute();
                    }
                } else {
                    isIdle = true;
                    refreshSendState();
                    showUploadError();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    /**
     * Shows one checkbox per id in manifestIds; ticking a box updates selectedManifestIds and
     * totalQuantity through the fragment's fields.
     */
    private class ManifestGridAdapter extends RecyclerView.Adapter {
        public ManifestGridAdapter(Selectable listener) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.manifest_id_grid_item, parent, false);
            return new ManifestViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return manifestIds.size();
        }

        @Override
        public long getItemId(int pos) {
            return super.getItemId(pos);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ManifestViewHolder){
                // The checkbox text is the row's id, set on every bind so a recycled row never
                // keeps another manifest's id.
                if(manifestQuantities.containsKey(manifestIds.get(position))){
                    ((ManifestViewHolder) holder).checkBox.setText(manifestIds.get(position));
                    // The checked state comes from selectedManifestIds and is set silently, so
                    // binding does not count the quantity again.
                    if(selectedManifestIds.contains(manifestIds.get(position))){
                        ((ManifestViewHolder) holder).setCheckedSilently(true);

                    }else{
                        ((ManifestViewHolder) holder).setCheckedSilently(false);
                    }
                }
            }
        }

        /**
         * Each row's checkbox text is its manifest id, and onCheckedChanged uses that text as the
         * key into the fragment's map and sets.
         */
        public class ManifestViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

            AppFontCheckBox checkBox;


            public ManifestViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.left_cb);
                checkBox.setOnCheckedChangeListener(this);

            }

            /**
             * The listener is removed while the state is set, so a change made in code does not
             * run onCheckedChanged and add or subtract the quantity a second time.
             */
            public void setCheckedSilently(boolean b) {
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(b);
                checkBox.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               // Ticking adds the manifest's quantity and id; the set keeps one copy of each id.
               if(b){
                   updateQuantity(b,compoundButton.getText().toString());
                   if(!selectedManifestIds.contains(compoundButton.getText().toString())){
                       selectedManifestIds.add(compoundButton.getText().toString());
                   }
                   if(selectedManifestIds.size()<1){
                       manifestError.setVisibility(View.VISIBLE);
                       resetSendState();
                   }else {
                       manifestError.setVisibility(View.GONE);
                       refreshSendState();
                   }

               }else {
                   // Unticking subtracts the quantity and removes the id; when no manifest remains
                   // ticked the manifest error shows and the send item is disabled.
                   updateQuantity(b,compoundButton.getText().toString());
                   if(selectedManifestIds.contains(compoundButton.getText().toString())){
                       selectedManifestIds.remove(compoundButton.getText().toString());
                   }
                   if(selectedManifestIds.size()<1){
                       manifestError.setVisibility(View.VISIBLE);
                       resetSendState();
                   }else {
                       manifestError.setVisibility(View.GONE);
                       refreshSendState();
                   }
               }
            }
        }
    }


}
