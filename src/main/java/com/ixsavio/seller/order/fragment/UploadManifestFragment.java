/*
 * Lets a seller attach photos or files to a manifest, pick a pickup date and time, and send them
 * all in one multipart upload. Attachments come from the bottom-sheet menu through the camera or a
 * file picker, return in onActivityResult, pass isAttachmentValid and land in the attachments list
 * shown by the grid adapter. The date picker, the time picker, the prefilled contact field and the
 * attachment list each set a flag, and refreshSubmitState combines them into canSubmit, which
 * onPrepareOptionsMenu turns into the send item's enabled state. When the arguments carry a
 * nonzero "time", the pickup date and time are shown from it and cannot be changed. A successful
 * upload returns the pickup time and manifestId to the calling activity and finishes it.
 */
package com.ixsavio.seller.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.api.AsyncJsonClient;
import com.ixsavio.seller.network.api.UploadManifestApi;
import com.ixsavio.seller.network.model.request.RaiseQueryRequest;
import com.ixsavio.seller.network.model.response.UploadManifestMultiPartResponse;
import com.ixsavio.seller.order.activity.UploadManifestActivity;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.qms.helper.FileUploadTask;
import com.ixsavio.seller.query.adapter.AttachmentAdapter;
import com.ixsavio.seller.query.listener.AttachmentListener;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.EmailValidator;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.utils.MultiDatePickerDialog;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import app.ui.util.TextHelper;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UploadManifestFragment extends BaseFragment implements AttachmentListener, FileUploadTask.UploadListener, ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, android.app.TimePickerDialog.OnTimeSetListener, MultiDatePickerDialog.DateSelectionListener {

    /**
     * Filled only in onUploadComplete with the name and URL of each file reported as uploaded; set
     * to null in releaseResources.
     */
    private ArrayList<RaiseQueryRequest.Attachments> attachmentRequests;
    private List<String> attachmentUrls;
    private UploadManifestApi uploadRequest;
    private GridView attachmentGrid;
    /**
     * Set by refreshSubmitState and cleared at the start of uploadManifest; onPrepareOptionsMenu
     * reads it to enable or disable the send item.
     */
    private boolean canSubmit = false;
    private View progressView;
    /**
     * Counts successful single-file uploads reported to onUploadComplete.
     */
    private int attachmentCount = 0;
    private BottomSheetLayout bottomSheet;
    /**
     * Set to "camera" or "gallery" just before the matching picker launches; addAttachment
     * compares it with string resources to tag each attachment's type.
     */
    private String attachmentSource = "";
    /**
     * Written by openCamera before the capture intent starts and read in onActivityResult for
     * request code 1, so the two must run in that order.
     */
    String cameraImagePath;
    /**
     * Each entry becomes one "files" part in uploadManifest; the same list is handed to the
     * adapter after every change.
     */
    private ArrayList<Attachment> attachments;
    private AttachmentAdapter attachmentAdapter;
    private RelativeLayout submitLayout;
    /**
     * Holds the last selection from the date dialog and is passed back to it under
     * "selected_dates" when the dialog opens again.
     */
    private ArrayList<CalendarDay> selectedDates = new ArrayList<>();
    /**
     * Both start false and are set only by the date and time display methods; together with
     * mobileValid and hasAttachments they decide canSubmit.
     */
    private Boolean dateChosen, timeChosen = dateChosen = false;
    /**
     * Both start true, so the prefilled contact field counts as valid until the text watcher sees
     * an edit.
     */
    Boolean mobileValid, emailValid = mobileValid = true;
    Boolean hasAttachments = false;
    /**
     * First day of the latest date selection; getPickupTimeMillis reads it only when
     * pickupTimeMillis is 0.
     */
    CalendarDay selectedDate;
    String manifestId;
    private String fulfillmentMode;
    /**
     * Parsed from the string argument "KEY_CREATEDON_DATE" and passed to the date dialog as a
     * long; stays 0 when the argument is absent or not a number.
     */
    private long createdOnMillis;
    /**
     * Read from the "time" argument; 0 means no preset pickup time, which makes the pickers
     * clickable and the time get built from selectedDate, pickupHour and pickupMinute.
     */
    private long pickupTimeMillis;
    private AppFontTextView pickupDateView, pickupTimeView;
    /**
     * Hour in 24-hour form and minute, as last delivered to showPickupTime.
     */
    private int pickupHour, pickupMinute;

    /**
     * views
     */
    private AppFontEditText subjectField, mobileField;

    /**
     * Shown from onActivityResult when a picked file fails the extension or size check.
     */
    private void showAttachmentError() {
        new MaterialDialog.Builder(getActivity()).title(getResources().getString(R.string.upload_error_attachment)).content(getResources().getString(R.string.upload_error_attachment_error))
                .positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Not cancelable, so the user must tap OK; nothing is shown when the fragment has no activity.
     */
    private void showErrorDialog(String title, String errorMessage) {
        if (getActivity() != null) {
            new MaterialDialog.Builder(getActivity())
                    .title(title)
                    .content(errorMessage)
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    /**
     * Displays a list of attachment options
     */
    private void showAttachmentMenu() {
        // Take photo goes through the camera permission check, upload files through the storage
        // permission check; the sheet is dismissed after either choice.
        MenuSheetView menuSheetView = new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, getResources().getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.take_photo)
                    requestCameraCapture();
                else if (item.getItemId() == R.id.upload_files)
                    requestFileSelection();

                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                return true;
            }
        });
        menuSheetView.inflateMenu(R.menu.menu_attachment_options);
        bottomSheet.showWithSheetView(menuSheetView);
    }

    /**
     * On OK, sets RESULT_OK with the pickup time and manifestId on the host activity and finishes
     * it, provided the activity still exists when the button is pressed.
     */
    private void showUploadSuccess(String title, String errorMessage) {
        if (getActivity() != null) {
            new MaterialDialog.Builder(getActivity())
                    .title(title)
                    .content(errorMessage)
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            Intent i = new Intent();
                            // Uses the same millis value that was sent as proofTime, so the caller
                            // receives exactly what was uploaded.
                            i.putExtra("pick_up_time", getPickupTimeMillis());
                            i.putExtra("manifestId", manifestId);
                            if(getActivity()!=null) {
                                getActivity().setResult(Activity.RESULT_OK, i);
                                getActivity().finish();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Displays an upload failure message.
     */
    private void showUploadFailure() {
        // Shown from onUploadComplete when a single-file upload reports failure.
        new MaterialDialog.Builder(this.getActivity())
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
     * Checks that the attachment has a supported extension and is at most 20 MB.
     */
    public static boolean isAttachmentValid(String  extension, long fileSize){
        Logger.debug("extension "+extension+"  fileSize: "+fileSize+" "+ PrefManager.getFloat("qmsAttachmentFileSize",1f));
        boolean flag=false;
        // Accepts six extensions regardless of case, a size above zero, and at most 20 MiB, which
        // is 20 × 1,048,576 = 20,971,520 bytes. A 20,971,520-byte pdf passes at exactly 20.0; one
        // more byte gives about 20.000001 and fails; a zero-byte png fails.
        if((extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("pdf")||extension.equalsIgnoreCase("jpeg")||extension.equalsIgnoreCase("png")||extension.equalsIgnoreCase("bmp")||extension.equalsIgnoreCase("tiff")) && fileSize>0 && bytesToMegabytes(fileSize)<=20){
            flag=true;
        }
        Logger.debug("checkAttachmentValid: "+flag);
        return flag;
    }

    /**
     * Divides by 1024 × 1024, so 5,242,880 bytes gives 5.0.
     */
    private static double bytesToMegabytes(long bytes) {
        // In double: a float rounds sizes above 16 MB, so 20 MB and one byte would still pass.
        return bytes / (1024d * 1024d);
    }


    /**
     * Uploads the manifest with its attachments to the server.
     */
    private void uploadManifest() {
        // Clears canSubmit and rebuilds the menu first, so the send item is disabled before the
        // request is built and cannot start a second upload.
        canSubmit = false;
        getActivity().invalidateOptionsMenu();
        showProgress();

        AsyncJsonClient ajc = new AsyncJsonClient<UploadManifestMultiPartResponse>(getActivity());
        ajc.setUrl(APIEndpoint.SF_UPLOAD_MANIFEST.getURL());
        ajc.addAuthHeaders(1);
        // documentType comes from fulfillmentMode through OrderUtils.mapSheetType, documentCode is
        // the manifestId, and proofTime is the pickup time as epoch millis in decimal text.
        ajc.addFormField("documentType", OrderUtils.mapSheetType(fulfillmentMode));
        ajc.addFormField("documentCode",manifestId);
        // When pickupTimeMillis is 0, this needs selectedDate; canSubmit requires dateChosen, and
        // on that path only onDatesSelected sets it, after assigning selectedDate.
        ajc.addFormField("proofTime",getPickupTimeMillis().toString());
        // Each attachment becomes one part named "files", carrying its display name, MIME type and
        // file.
        for (int i = 0; attachments != null && i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            ajc.addFilePart("files", attachment.getFileName(), attachment.getMimeType(), attachment.getFile());
        }
        ajc.setCallback(uploadCallback);
        ajc.setResponseType(UploadManifestMultiPartResponse.class);
        // The send item stays disabled while the upload runs; the callback re-enables it.
        // The request runs only while the fragment is attached. Otherwise the progress shown above
        // is left as it is.
        if (getActivity() != null && isAdded()) {
            getActivity().invalidateOptionsMenu();
            // Disables every view inside the submit layout while the request runs; both callback
            // paths enable it again.
            TextHelper.setEnabledRecursively(submitLayout, false);
            OrderTrackingEvents.trackManifestUploadSubmit(attachments.size(), fulfillmentMode);
            ajc.execute();
        }


    }

    /**
     * canSubmit is true only when the contact field is non-empty and date, time and at least one
     * attachment are set. emailValid is not part of it; onOptionsItemSelected checks that when
     * send is pressed. Both branches invalidate the menu so onPrepareOptionsMenu applies the new
     * value.
     */
    private void refreshSubmitState() {
        if (mobileValid && timeChosen && dateChosen && hasAttachments ) {
            canSubmit = true;
            getActivity().invalidateOptionsMenu();
        }
        else{
            canSubmit = false;
            getActivity().invalidateOptionsMenu();
        }
    }


    /**
     * Returns the preset pickup time when there is one. Otherwise it formats selectedDate as
     * "yyyy-MM-dd", appends the hour and minute, and parses the result in the default time zone.
     * For hour 9 and minute 5 the time part is "9:5:00.000", which the lenient parser reads as
     * 09:05.
     */
    private Long getPickupTimeMillis(){

        long timeMillis=this.pickupTimeMillis;
        if(timeMillis==0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(selectedDate.getDate());
            String time = pickupHour + ":" + pickupMinute + ":00.000";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date datetime = null;
            try {
                datetime = sdf.parse(date + " " + time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeMillis = datetime.getTime();
        }
        return timeMillis;
    }


    /**
     * Both paths return at once when the fragment is detached; otherwise they hide progress,
     * re-enable the submit layout and recompute canSubmit before showing a result.
     */
    private AsyncJsonClient.Callback<UploadManifestMultiPartResponse> uploadCallback = new AsyncJsonClient.Callback<UploadManifestMultiPartResponse>() {
        @Override
        public void onError(Exception error) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            hideProgress();
            TextHelper.setEnabledRecursively(submitLayout, true);
            refreshSubmitState();
            OrderTrackingEvents.trackManifestUploadFailure("");
            showErrorDialog("Manifest Upload Failed", "");
        }

        @Override
        public void onSuccess(UploadManifestMultiPartResponse response) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            hideProgress();
            TextHelper.setEnabledRecursively(submitLayout, true);
            refreshSubmitState();
            String message = "";
            if (response.isSuccessful() && response.getPayload() != null) {

                // Success needs an entity response whose code equals manifestId, ignoring case,
                // and is marked successful. The loop stops at the first such entry. A matching
                // entry that failed stores its message, and a later matching failure overwrites
                // it. With entries [other code failed, manifestId failed with "bad"], flag stays
                // false and "bad" is shown.
                if (response.getPayload().getEntityResponses() != null && response.getPayload().getEntityResponses().size() > 0) {
                    Boolean flag = false;
                    for (int i = 0; i < response.getPayload().getEntityResponses().size(); i++) {
                        if (response.getPayload().getEntityResponses().get(i).getEntityCode() != null && response.getPayload().getEntityResponses().get(i).getEntityCode().equalsIgnoreCase(manifestId)) {
                            if (response.getPayload().getEntityResponses().get(i).getSuccessfull()) {
                                flag = true;
                                break;
                            } else {
                                message = response.getPayload().getEntityResponses().get(i).getMessage();
                            }
                        }
                    }
                    if (flag) {
                        OrderTrackingEvents.trackManifestUploadSuccess(manifestId, fulfillmentMode);
                        showUploadSuccess("Manifest Uploaded", null);
                    } else {
                        OrderTrackingEvents.trackManifestUploadFailure(message);
                        showErrorDialog("Manifest Upload Failed", message);
                    }
                } else {
                    // A payload with a null or empty entity list counts as a failure with an empty
                    // message.
                    OrderTrackingEvents.trackManifestUploadFailure("");
                    showErrorDialog("Manifest Upload Failed", "");


                }
            } else {
                // Reached when the response is not successful or has no payload.
                OrderTrackingEvents.trackManifestUploadFailure("");
                showErrorDialog("Manifest Upload Failed", "");
            }
        }
    };

    /**
     * Normalises "jpeg" to "jpg" and lowercases the extension before storing it. The type is set
     * only when attachmentSource matches the camera or gallery string resource, ignoring case.
     * Adding any attachment sets hasAttachments and recomputes canSubmit, then the adapter gets
     * the list and the grid scrolls one position past the first visible item.
     */
    private void addAttachment(String mimeType,String imagePath,Long fileSize, String displayName,String fileExtension, Uri fileUri) {
        Attachment attachment = new Attachment();
        attachment.setMimeType(mimeType);
        attachment.setFileSize(fileSize);
        attachment.setFileName(displayName);
        if (fileExtension.equalsIgnoreCase("jpeg"))
            fileExtension = "jpg";
        attachment.setFileExtension(fileExtension.toLowerCase());
        attachment.setFileURI(fileUri);
        attachment.setFilePath(imagePath);
        attachment.setUploadURL(null);
        attachment.setIsUploaded(false);
        attachment.setDownloadUrl(null);
        if (attachmentSource.equalsIgnoreCase(getString(R.string.camera))) {
            attachment.setType(getString(R.string.camera));
        } else if (attachmentSource.equalsIgnoreCase(getString(R.string.gallery))) {
            attachment.setType(getString(R.string.gallery));
        }
        attachments.add(attachment);
        hasAttachments = true;
        refreshSubmitState();
        attachmentAdapter.setAttachments(attachments);
        int firstVisiblePosition = attachmentGrid.getFirstVisiblePosition();
        attachmentGrid.smoothScrollToPosition(firstVisiblePosition + 1);
    }

    public UploadManifestFragment() {
        // Required empty public constructor.
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle();
    }


    public boolean C(RadialPickerLayout radialPickerLayout, int keyCode, int event, int type) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Defaults leave validAttachment false, so a cancelled picker or an unknown request code
        // adds nothing and shows no error.
        Uri returnUri = null;
        String extension = "";
        boolean validAttachment = false;
        String displayName = "";
        long fileSize = 0l;
        String mimeType = "";
        String path=null;

        try {
            // Request code 1 is the camera intent started by openCamera. The captured file goes
            // through AppUtils.compressImage, and the file it returns supplies the URI, path, size
            // and name.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK ) {
                    File file = AppUtils.compressImage(cameraImagePath);
                    returnUri = Uri.fromFile(file);
                    path=file.getAbsolutePath();
                    // The mime type here is derived from the extension taken from the file
                    // path.
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
                    fileSize=file.length();
                    displayName=file.getName();
                    // The extension is fixed to "jpg" on the camera path whatever the compressed
                    // file is named.
                    extension = "jpg";
                    validAttachment = true;
            }

            else {
                if(requestCode == 3 && resultCode == Activity.RESULT_OK) {
                    String fileUri = data.getDataString();
                    // A "file:" URI is read straight from the file system. Any other URI is
                    // resolved through the content resolver and AttachmentResolver, and is dropped
                    // silently when no file path can be found.
                    if (!TextUtils.isEmpty(fileUri) && fileUri.startsWith("file:")) {
                        File file = new File(URI.create(fileUri));
                        returnUri = Uri.fromFile(file);
                        path=file.getAbsolutePath();
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
                        fileSize = file.length();
                        displayName = file.getName();
                        validAttachment = true;
                    }
                    else {
                        mimeType = getMimeType(data.getData());
                        fileSize = AttachmentResolver.getFileSize(getContext(), data.getData());
                        displayName = queryDisplayName(data.getData());
                        returnUri = data.getData();
                        path = AttachmentResolver.getFilePath(getActivity(), returnUri);
                        if(path!=null)
                            validAttachment = true;
                    }
                    // Takes the text after the last dot, lowercased: "Invoice.PDF" gives "pdf". A
                    // name with no dot yields the whole name ("scan" gives "scan"), and an empty
                    // name yields "", both rejected by isAttachmentValid.
                    extension = displayName.substring(displayName.lastIndexOf(".") + 1).toLowerCase();
                }
            }

            if (validAttachment) {
                if (isAttachmentValid(extension, fileSize)) {
                    addAttachment(mimeType,path,fileSize,displayName,extension,returnUri);
                } else {
                    showAttachmentError();
                }
            }
        } catch (Exception e) {
            // Any failure while reading the result is only logged, so the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks after detach are ignored, since both branches need the activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The host must be an UploadManifestActivity; its time picker opens with the current
        // pickupHour and pickupMinute, which start at 0.
        if (view.getId() == R.id.tvPickupTime) {
            ((UploadManifestActivity) getActivity()).showTimePicker(pickupHour, pickupMinute);
        } else if (view.getId() == R.id.tvPickupDate) {
            MultiDatePickerDialog datePiicker = new MultiDatePickerDialog();
            datePiicker.setListener(this);
            Bundle args = new Bundle();
            // The previous selection is passed only when there is one, while createdOnMillis is
            // always passed, even as 0.
            if (selectedDates == null || selectedDates.size() == 0) {
            } else {
                args.putParcelableArrayList("selected_dates", selectedDates);
            }
            args.putLong("KEY_CREATEDON_DATE", createdOnMillis);
            datePiicker.setArguments(args);
            // A failure to show the dialog, for example after state has been saved, is logged and
            // the click does nothing.
            try {
                datePiicker.show(getFragmentManager(), "Launch Calendar");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because bindViews depends on
        // pickupTimeMillis.
        readArguments();
        getActivity().getIntent();
        // The lists are created once per fragment instance and set to null again in onDestroy.
        attachments = new ArrayList<>();
        attachmentRequests = new ArrayList<>();
        attachmentUrls = new ArrayList<>();
        try {
            // Failures while enabling the options menu or the home icon are logged and do not stop
            // creation.
            this.setHasOptionsMenu(true);
            getActionBarCompat().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu, so only the items from new_query_fragment_menu
        // remain.
        if (menu != null)
            menu.clear();
        inflater.inflate(R.menu.new_query_fragment_menu, menu);
    }

    /**
     * Inflates the fragment layout and sets up the attachment list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: bindViews assigns the fields that setupFields and watchMobileField use.
        // The watcher is attached after the contact field is prefilled, so that initial text does
        // not run it and mobileValid and emailValid keep their initial true.
        initPreferences();
        View v = inflater.inflate(R.layout.upload_manifest_fragment_layout, container, false);
        bindViews(v);
        bindProgressBar(v);
        setupFields(v);
        watchMobileField();
        return v;
    }

    @Override
    public void onDestroy() {
        // References are dropped before the superclass finishes destruction.
        releaseResources();
        super.onDestroy();
    }

    /**
     * Cancels the pending request and drops view and list references.
     */
    private void releaseResources() {
        GatewayRequest request = uploadRequest;
        if (request != null) {
            request.cancel();
        }
        uploadRequest = null;
        attachmentRequests = null;
        attachmentUrls = null;
        attachments = null;
        attachmentAdapter = null;
        pickupDateView = null;
        pickupTimeView = null;
        selectedDates = null;
        subjectField = null;
        mobileField = null;
        bottomSheet = null;
        attachmentGrid = null;
        submitLayout = null;
        progressView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With canSubmit set, the upload starts only if the contact field holds a valid email.
        // Otherwise the toast tells whether only attachments are missing or other fields too. The
        // superclass handler runs in every case.
        if (item.getItemId() == R.id.new_query_send) {
            if (canSubmit) {
                if (emailValid) {
                    uploadManifest();
                } else {
                    showToast("Email id not valid");
                }
            } else {
                if (mobileValid && timeChosen && dateChosen) {
                    showToast("Attach atleast one file!!");
                } else {
                    showToast("Fill all fields!!");
                }
            }
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Mirrors canSubmit, which refreshSubmitState keeps current through invalidateOptionsMenu.
        MenuItem item = menu.findItem(R.id.new_query_send);
        if (canSubmit) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }

        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Called after a single attachment has been uploaded.
     *
     * @param success indicates if the upload was successful.
     * @param name    filename of the uploaded attachment.
     * @param url     the url for the uploaded attachment.
     */
    @Override
    public void onUploadComplete(boolean success, String name, String url) {
        // Hides progress and re-enables the submit layout whether or not this single file
        // succeeded.
        hideProgress();
        TextHelper.setEnabledRecursively(submitLayout, true);
        if (success) {
            attachmentCount++;
            RaiseQueryRequest.Attachments attachment = new RaiseQueryRequest.Attachments();
            attachment.setName(name);
            attachment.setUrl(url);
            Log.e("YK", name + " " + url);
            // Each success adds a name and URL record and its URL to the parallel URL list.
            attachmentRequests.add(attachment);
            attachmentUrls.add(attachment.getUrl());
            if (attachmentCount == attachments.size()) {
            }
        } else {
            showUploadFailure();
        }
    }

    public void openCamera() {
        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The image file is named from the current millis and shared through the FileProvider
        // authority; the read-grant flag lets the camera app access the URI.
        File image = AttachmentUtils.getImageFile(System.currentTimeMillis());
        Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.ixsavio.seller.provider", image);
        // Stored before launch because the camera returns no path; onActivityResult compresses the
        // file found here.
        cameraImagePath = image.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // set the image file name
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Formats the millis as "dd MMM, yyyy" under a coloured "Pickup Date \n" label. The label is
     * 11 + 2 = 13 characters, so the 0.8 size span covers exactly indices 0 to 13. Marks the date
     * as chosen.
     */
    public void showPickupDate(Long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        String mFormattedDate = simpleDateFormat.format(date);
        String pickupDateStr= "Pickup Date" + " \n" + mFormattedDate;
        SpannableString spannableString=TextHelper.colorSubstring(pickupDateStr,"Pickup Date \n",ContextCompat.getColor(getContext(),R.color.color_label));
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 13,0);
        Spannable commentsContent = new SpannableString(spannableString);
        pickupDateView.setText(commentsContent);
        dateChosen = true;
        refreshSubmitState();

    }

    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        showPickupTime(hourOfDay, minute);
    }

    public void showPickupTime(int hour, int min) {
        if (!isAdded()) {
            return;
        }
        // Stores the 24-hour values used by getPickupTimeMillis and by the next time-picker
        // launch.
        pickupHour=hour;
        pickupMinute=min;
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hour);
        datetime.set(Calendar.MINUTE, min);

        String amPm = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            amPm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            amPm = "PM";

        // Calendar.HOUR runs 0 to 11, so 0 is shown as 12. Hour 0 with minute 5 shows "12:05 AM";
        // hour 13 with minute 30 shows "1:30 PM".
        String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12" : datetime.get(Calendar.HOUR) + "";
        String pickupTimeStr ;
        // Minutes 0 to 9 get a leading zero, so 5 shows as "05", as in showPickupTimeMillis.
        if(pickupMinute < 10)
            pickupTimeStr = "Pickup Time"+ " \n" + strHrsToShow + ":" + "0"+pickupMinute + " " + amPm;
        else
            pickupTimeStr = "Pickup Time"+ " \n" + strHrsToShow + ":" +pickupMinute + " " + amPm;
        SpannableString spannableString=TextHelper.colorSubstring(pickupTimeStr,"Pickup Time \n",ContextCompat.getColor(getContext(),R.color.color_label));
        // "Pickup Time \n" is also 13 characters, so the smaller span covers only the label.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 13,0);
        Spannable commentsContent = new SpannableString(spannableString);
        pickupTimeView.setText(commentsContent);
        timeChosen = true;
        refreshSubmitState();
    }

    /**
     * Shows a preset epoch time in the default time zone and marks time as chosen, leaving
     * pickupHour and pickupMinute unchanged.
     */
    public void showPickupTimeMillis(Long timeMillis) {

        Calendar datetime = Calendar.getInstance();
        datetime.setTimeInMillis(timeMillis);
        String amPm = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            amPm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            amPm = "PM";

        String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12" : datetime.get(Calendar.HOUR) + "";
        String tempMin =datetime.get(Calendar.MINUTE)+"";
        // Pads minutes 0 to 9 with a zero, so 7 shows as "07".
        if(datetime.get(Calendar.MINUTE) >= 0 && datetime.get(Calendar.MINUTE) <= 9)
            tempMin="0"+ tempMin;
        String pickupTimeStr = "Pickup Time" +" \n" + strHrsToShow + ":" + tempMin + " " + amPm;

        SpannableString spannableString=TextHelper.colorSubstring(pickupTimeStr,"Pickup Time \n",ContextCompat.getColor(getContext(),R.color.color_label));
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 13,0);
        Spannable commentsContent = new SpannableString(spannableString);
        pickupTimeView.setText(commentsContent);
        timeChosen = true;
        refreshSubmitState();
    }

    /**
     * Reads the manifest details from the fragment arguments.
     */
    private void readArguments(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            // manifestId and fulfillmentMode stay null when the arguments lack them; they are sent
            // as form fields and matched against response entity codes.
            manifestId = bundle.getString("manifestId");
            fulfillmentMode = bundle.getString("fulfillmentMode");
            String createdOnStr = bundle.getString("KEY_CREATEDON_DATE");
            pickupTimeMillis = bundle.getLong("time",0);
            // The landing event is tracked only when arguments are present.
            OrderTrackingEvents.trackManifestUploadLanding(fulfillmentMode);
            try {
                if (!TextUtils.isEmpty(createdOnStr))
                    createdOnMillis = Long.parseLong(createdOnStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row. A null cursor gives "", whose extension then fails
     * validation. The cursor is not moved past the first row.
     */
    private String queryDisplayName(Uri uri) {
        Cursor returnCursor =
                getActivity().getContentResolver().query(uri, null, null, null, null);
        if(returnCursor==null)
        return "";
            returnCursor.moveToFirst();
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            return returnCursor.getString(nameIndex);

    }

    /**
     * Requests camera capture permission.
     */
    private void requestCameraCapture() {
        Log.i("Upload Manifest", "Show camera button pressed. Checking permission.");
        attachmentSource = "camera";
        // From API 23, the camera opens only when the camera, read-storage and write-storage
        // permissions are all granted; otherwise they are requested with code 0 and this tap ends
        // without a photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            Log.d("Upload Manifest", "IF camera");
            // CAMERA permission has not been granted.
            PermissionHelper.requestPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS, 0);
            return;

        } else {
            Log.d("Upload Manifest", "ELSE camera");
            // CAMERA permissions is already available, show the camera preview.
            Logger.debug("CAMERA permission has already been granted. Displaying camera preview.");
            openCamera();
        }
    }

    /**
     * Requests file system permission.
     */
    private void requestFileSelection() {
        Log.i("Upload Manifest", "Show getFromFileSystem button pressed. Checking permission.");
        attachmentSource = "gallery";
        // From API 23, the picker opens only when read-storage permission is granted; otherwise it
        // is requested with code 1 and this tap ends there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            Log.d("Upload Manifest", "IF file sys");
            PermissionHelper.requestPermissions(getActivity(), PermissionHelper.STORAGE_PERMISSIONS, 1);
            return;
        } else {
            Log.d("Upload Manifest", "ELSE file sys");
            openFilePicker();
        }
    }

    private String getMimeType(Uri uri) {
        ContentResolver cr = getActivity().getContentResolver();
        // Returns the type the content resolver reports for the URI, which can be null.
        return cr.getType(uri);
    }

    /**
     * Performs view lookups for displaying and editing query fields.
     *
     * @param v fragment view root.
     */
    private void bindViews(View v) {
        attachmentGrid = (GridView) v.findViewById(R.id.attchment_recycler_view);
        bottomSheet = (BottomSheetLayout) v.findViewById(R.id.bottm_sheet);
        submitLayout = (RelativeLayout) v.findViewById(R.id.submit_query_rel);
        subjectField = (AppFontEditText) v.findViewById(R.id.new_query_subject);
        mobileField = (AppFontEditText) v.findViewById(R.id.new_query_mobile_no);
        AppFontTextView attachmentLabel = (AppFontTextView) v.findViewById(R.id.attachment_label);
        pickupDateView = (AppFontTextView) v.findViewById(R.id.tvPickupDate);
        pickupTimeView = (AppFontTextView) v.findViewById(R.id.tvPickupTime);
        // With a preset pickup time, both views are filled from it and get no click listener, so
        // date and time stay fixed. Otherwise the views wait for the pickers.
        if(pickupTimeMillis==0){
            pickupTimeView.setOnClickListener(this);
            pickupDateView.setOnClickListener(this);
        }
        else{
            showPickupTimeMillis(pickupTimeMillis);
            showPickupDate(pickupTimeMillis);
        }
    }

    /**
     * Reads the seller code and stores the upload limit in PrefManager.
     */
    private void initPreferences() {
        PrefManager.getString("sellerCode", "");
        // Stores an upload limit of 5 for other readers of PrefManager.
        PrefManager.putInt("upload_limit", 5);
    }

    /**
     * Initializes the query fields.
     *
     * @param v fragment view root.
     */
    private void setupFields(View v) {
        // The field named mobileField is filled with the stored seller email, and the watcher
        // validates its text as an email.
        mobileField.setText(PrefManager.getString("sellerEmail", ""));

        subjectField.setText(manifestId);

        // The adapter reports attachment clicks back to this fragment through onAttachmentClicked.
        attachmentAdapter = new AttachmentAdapter(getActivity(), this, true);
        attachmentGrid.setAdapter(attachmentAdapter);
    }

    /**
     * Listens for changes to the mobile number field.
     */
    private void watchMobileField() {
        mobileField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text sets mobileValid and recomputes canSubmit. emailValid only
                // records whether the text is a valid email, which onOptionsItemSelected checks at
                // send time.
                if (s.toString().length() > 0) {
                    mobileValid = true;
                    refreshSubmitState();
                    if (EmailValidator.isValidEmail(s.toString())) {
                        emailValid = true;
                    } else {
                        emailValid = false;
                    }
                } else {
                    mobileValid = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Sets the custom title of the ActionBar.
     */
    private void setActionBarTitle() {
        // Sets the action bar subtitle, not the title.
        super.setActionBarSubtitle(getString(R.string.upload_manifest));
    }

    /**
     * Opens the file picker chooser.
     */
    public void openFilePicker(){
        // Accepts any MIME type, but only local, openable content; the result comes back under
        // request code 3.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(intent.EXTRA_LOCAL_ONLY,true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, 3);
        } catch (Exception exceiption) {
            // Starting the picker throws when no app handles the intent, and a toast is shown
            // instead.
            showToast("Please install a File Manager");
        }
    }

    @Override
    public void onDatesSelected(ArrayList<CalendarDay> listDays) {
        // Replaces the stored selection. An empty list clears it but leaves selectedDate and
        // dateChosen as they were.
        selectedDates.clear();
        selectedDates.addAll(listDays);
        if (selectedDates.size() > 0) {
            // Only the first selected day is used as the pickup date.
            selectedDate = listDays.get(0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
            String pickupDateStr = "Pickup Date" + " \n" + simpleDateFormat.format(selectedDate.getDate());
             SpannableString spannableString=TextHelper.colorSubstring(pickupDateStr,"Pickup Date \n",ContextCompat.getColor(getContext(),R.color.color_label));
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 13,0);
            Spannable commentsContent = new SpannableString(spannableString);
            pickupDateView.setText(commentsContent);
            dateChosen = true;
            refreshSubmitState();
        }
    }


    @Override
    public void onAttachmentClicked(View view, int index) {
        switch (view.getId()) {
            case R.id.remove_attachment:
                // The index is checked against the list size before removal; hasAttachments then
                // follows whether the list is empty, and canSubmit is recomputed.
                if (index < attachments.size()) {
                    attachments.remove(index);
                    attachmentAdapter.setAttachments(attachments);
                    if (attachments.isEmpty()) {
                        hasAttachments = false;
                        refreshSubmitState();
                    } else {
                        hasAttachments = true;
                        refreshSubmitState();
                    }
                }
                break;
            // Tapping the add tile opens the attachment source menu.
            case R.id.new_attachment_view:
                showAttachmentMenu();
                break;
        }
    }
}
