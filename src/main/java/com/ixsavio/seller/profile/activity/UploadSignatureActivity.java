/*
 * Lets a seller view, replace and upload an image of their signature. On start the screen asks the
 * server for the saved signature; it shows that image with an edit button, or else a floating add
 * button. Picking an image by camera or gallery checks its type and size, passes it through a crop
 * screen, and turns the cropped result into a PNG attachment. Once the terms box is ticked, upload
 * fetches a presigned URL, sends the file with a background task, and then tells the server to
 * save the signature. The pending attachment, the chosen source and the upload task live in fields
 * shared by these steps.
 */
package com.ixsavio.seller.profile.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixsavio.seller.R;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.api.PresignedUploadSignatureApi;
import com.ixsavio.seller.network.api.SignatureRequest;
import com.ixsavio.seller.network.api.UploadSignatureApi;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;
import com.ixsavio.seller.network.model.response.GetUploadeSignatureResponse;
import com.ixsavio.seller.network.model.response.NotififySISSystemFOrSignatureResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.qms.helper.FileUploadTask;
import app.ui.util.TextHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/**
 * Acts as its own click, checkbox, permission-result and upload-finished listener, so every
 * callback returns to this one instance and works on the same fields.
 */
public class UploadSignatureActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, CompoundButton.OnCheckedChangeListener, FileUploadTask.UploadListener {
    //Views
    AppFontButton uploadButton;
    AppFontTextView editButton;
    AppFontCheckBox termsCheckBox;
    GlideImageView signatureImage;
    BottomSheetLayout bottomSheet;

    //view stub for fab on blankstate
    ViewStub addSignatureStub;
    /**
     * Filled the first time the floating button stub is inflated; a null value means the stub has
     * not been inflated yet.
     */
    View addSignatureFab;

    //Variables
    boolean hasSignature;
    /**
     * The image waiting to be uploaded. A new one is built on each successful crop result, and
     * upload reads its name, size, MIME type and path.
     */
    Attachment attachment;
    /**
     * Set from the base context in initViews and used for toasts and colours, so initViews must
     * run before any callback that reads it.
     */
    Context context;
    /**
     * Kept so that onStop can cancel an upload that is still running.
     */
    private FileUploadTask uploadTask;
    /**
     * Absolute path of the file handed to the camera app, read again when the camera result comes
     * back.
     */
    private String cameraFilePath;
    /**
     * True when the server reported no saved signature; a later valid pick then swaps the add
     * button for the image view.
     */
    boolean needsSignature = false;
    /**
     * Records "camera", "gallery" or "draw" when a menu item is chosen, and is sent with the
     * analytics event after a successful save.
     */
    private String signatureVia;

    /**
     * Fetches the saved signature, whose payload is an image URL. A non-empty payload shows the
     * image and the edit button; an empty payload or an unsuccessful response shows the add button
     * instead. Network failures only hide progress and show a toast.
     */
    private void loadSignature() {
        showProgress();
        UploadSignatureApi.Builder builder = new UploadSignatureApi.Builder();

        builder.setTag(this);
        builder.setListener(new ResponseCallback<GetUploadeSignatureResponse>() {
                    @Override
                    public void onResponse(GetUploadeSignatureResponse getUploadeSignatureResponse) {
                        if (getUploadeSignatureResponse != null) {
                            if (getUploadeSignatureResponse.isSuccessful()) {
                                // The bottom sheet holds the signature controls, so it is shown on
                                // any successful reply, with or without a saved image.
                                setViewVisible(bottomSheet,true);
                                if (!TextUtils.isEmpty(getUploadeSignatureResponse.getPayload())) {
                                    hasSignature = true;
                                    signatureImage.loadImage(context, getUploadeSignatureResponse.getPayload());
                                    enableEditButton();
                                    setViewVisible(uploadButton,false);
                                    hideProgress();
                                    needsSignature = false;
                                } else {
                                    needsSignature = true;
                                    showAddSignatureOption();
                                    hideProgress();
                                }
                            } else {
                                hideProgress();
                                showAddSignatureOption();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        if(error instanceof NoConnectionError) {
                            showShortToast(getString(R.string.no_network));
                        } else {
                            showShortToast(getString(R.string.oops));
                        }
                    }
                });
        builder.build().execute();
    }

    /**
     * The last step of an upload, called only from onUploadComplete after the file has reached
     * storage. Progress is already showing from the upload, so it is only hidden here.
     */
    private void saveSignature() {

        SignatureRequest.SignatureBuilder builder = new SignatureRequest.SignatureBuilder();

        builder.setTag(this);
        builder.setListener(new ResponseCallback<NotififySISSystemFOrSignatureResponse>() {
                    @Override
                    public void onResponse(NotififySISSystemFOrSignatureResponse response) {

                        hideProgress();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // The payload is a boxed Boolean, so null is checked before it is
                                // unboxed; null and false both fall through to the failure path
                                // below.
                                if(response.isPayload() != null) {
                                    if(response.isPayload()) {
                                        Logger.debug("Saved Successfuly");
                                        Toast.makeText(context, "Signature Saved Successfully", Toast.LENGTH_SHORT).show();
                                        Bundle bundleAnalytics = new Bundle();
                                        bundleAnalytics.putString("seller_code", PrefManager.getString("sellerCode", null));
                                        bundleAnalytics.putString("screen_view", "setting");
                                        bundleAnalytics.putString("signature_via", signatureVia);
                                        if(getAnalytics() != null) {
                                            getAnalytics().logEvent("Add_signature", bundleAnalytics);
                                        }
                                        // On success the terms box and upload button are hidden
                                        // and the edit button restored, so the screen looks like
                                        // it does for a saved signature.
                                        setViewVisible(termsCheckBox,false);
                                        disableUploadButton();
                                        enableEditButton();
                                        setViewVisible(uploadButton,false);
                                        TextHelper.setEnabledRecursively(bottomSheet, true);
                                        // The early return keeps the failure toast below from also
                                        // showing after a successful save.
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for a null response, an unsuccessful response, or a payload that
                        // is null or false. The controls are turned back on so the user can try
                        // again.
                        TextHelper.setEnabledRecursively(bottomSheet, true);
                        enableEditButton();
                        showShortToast(getString(R.string.upload_failed));
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        TextHelper.setEnabledRecursively(bottomSheet, true);
                        enableEditButton();
                        if(error instanceof NoConnectionError) {
                            showShortToast(getString(R.string.no_network));
                        } else {
                            showShortToast(getString(R.string.oops));
                        }
                    }
                });
        builder.build().execute();
    }

    /**
     * Asks the server for a presigned upload URL, sending the file name, size and MIME type. This
     * dereferences attachment, which must already exist; the upload button only becomes visible
     * after a crop result has built one.
     */
    private void uploadAttachment() {
        showProgress();
        PresignedUploadSignatureApi.Builder builder = new PresignedUploadSignatureApi.Builder();
        builder.withTag(this);
        builder.withListener(new ResponseCallback<GetPresignedUrlForUploadResponse>() {
                    @Override
                    public void onResponse(GetPresignedUrlForUploadResponse response) {
                        // A missing payload or a failed call ends the progress with an upload error.
                        if (response != null && response.getPayload() != null && response.isSuccessful()) {
                            if (attachment != null) {
                                // Both URLs are stored on the attachment, and the download URL is
                                // passed on as the reference key that FileUploadTask gives back to
                                // onUploadComplete.
                                attachment.setUploadURL(response.getPayload().getPresignedUrl());
                                attachment.setDownloadUrl(response.getPayload().getDownloadUrl());
                                startUpload(attachment.getUploadURL(),
                                        attachment.getFilePath(),
                                        attachment.getFileName(),
                                        attachment.getFileURI(),attachment.getDownloadUrl());
                            }

                        } else {
                            hideProgress();
                            enableEditButton();
                            showShortToast(getString(R.string.upload_failed));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        enableEditButton();
                        if(error instanceof NoConnectionError) {
                            showShortToast(getString(R.string.no_network));
                        } else {
                            showShortToast(getString(R.string.oops));
                        }
                    }
                });
        builder.withFileName(attachment.getFileName());
        builder.withFileSizeInBytes(attachment.getFileSize());
        builder.withMimeType(attachment.getMimeType());
        builder.build().execute();
    }

    //Start cropping the image
    private void startCrop(Uri uri) {
        // Free-form crop with rotation and guidelines; the result returns to onActivityResult
        // under the cropper's own request code.
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setActivityTitle("Crop Image");
        builder.setAllowRotation(true);
        builder.setFixAspectRatio(false);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }
    //Check if extension and size are valid

    public static boolean isAttachmentValid(String extension, long bytes) {
        Logger.debug("extension " + extension + "  fileSize: " + bytes + " " + PrefManager.getFloat("qmsAttachmentFileSize", 1.0f));
        boolean mIsValid = false;
        if ((extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpeg")) && bytes > 0 && bytesToMegabytes(bytes) <= 10) {
            mIsValid = true;
        }
        Logger.debug("checkAttachmentValid: " + mIsValid);
        return mIsValid;
    }

    private void disableUploadButton() {
        uploadButton.setEnabled(false);
        uploadButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_label));
    }

    private void disableEditButton(){
        editButton.setEnabled(false);
        editButton.setTextColor(ContextCompat.getColor(context, R.color.color_label));
    }

    /**
     * Makes the button visible as well as enabled, because a save or a load may have hidden it.
     */
    private void enableUploadButton() {
        setViewVisible(uploadButton,true);
        uploadButton.setEnabled(true);
        uploadButton.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_button_background_color));
    }

    //Get display name of the file
    private String getDisplayName(Uri uri) {
        // A provider that returns no cursor, or no row, gives an empty display name.
        try (Cursor returnCursor = getContentResolver().query(uri, null, null, null, null)) {
            if (returnCursor == null || !returnCursor.moveToFirst()) return "";
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            return returnCursor.getString(nameIndex);
        }
    }
    /**
     * From Android M on, the camera needs camera, read-storage and write-storage grants. If any
     * one is missing, the whole set is requested under code 0 and the camera opens from
     * onRequestPermissionsResult. Older versions grant at install, so the camera opens at once.
     */
    private void requestCameraPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check for the camera and storage permissions
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                // If you do not have permission, request it
                PermissionHelper.requestPermissions(this, PermissionHelper.CAMERA_PERMISSIONS, 0);
            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }
    /**
     * Same pattern for the gallery, with storage permission requested under code 1.
     */
    private void requestGalleryPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check for the external storage permission
            if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // If you do not have permission, request it
                PermissionHelper.requestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS, 1);
            } else
                openGallery();
        } else
            openGallery();
    }

    /**
     * Returns the provider's MIME type, which can be null when the provider does not report one.
     */
    private String getMimeType(Uri uri) {
        ContentResolver cr = getContentResolver();
        return cr.getType(uri);
    }

    /**
     * Must run before loadSignature, since the load callbacks use these views and the context
     * field.
     */
    private void initViews () {
        uploadButton = findViewById(R.id.upload);
        editButton = findViewById(R.id.btnEdit);
        editButton.setEnabled(true);

        bottomSheet = findViewById(R.id.bottm_sheet);

        termsCheckBox = findViewById(R.id.termsNConditions);
        setViewVisible(termsCheckBox,false);

        addSignatureStub = findViewById(R.id.add_sig_fab_VS);
        signatureImage =  findViewById(R.id.uploadedSignature);

        termsCheckBox.setOnCheckedChangeListener(this);
        context = getBaseContext();
        PrefManager.initialize(this);

        setClickListeners();
        // The upload button starts disabled and is enabled only through the terms checkbox.
        disableUploadButton();
    }

    private void showUploadError() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.upload_error_attachment))
                .content(getResources().getString(R.string.upload_error))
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
     * Divides by 1,048,576, so 5,242,880 bytes gives 5.0.
     */
    private static float bytesToMegabytes(long bytes) {
        return (float) bytes / (1024 * 1024);
    }

    /**
     * Offers three sources: the camera (result code 1), the gallery (result code 3) or the drawing
     * screen (result code 3521). The sheet is dismissed after any item is chosen.
     */
    private void showAttachMenu() {
        MenuSheetView menuSheetView =
                new MenuSheetView(this, MenuSheetView.MenuType.LIST, getResources().getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.take_photo) {
                            signatureVia ="camera";
                            requestCameraPermission();
                        }else if(item.getItemId() == R.id.upload_files){
                            signatureVia= "gallery";
                            requestGalleryPermission();
                        }else if(item.getItemId() == R.id.upload_seller_signature) {
                            signatureVia = "draw";
                            Intent intent = new Intent(UploadSignatureActivity.this, DrawSignatureActivity.class);
                            startActivityForResult(intent, 3521);
                        }
                        if (bottomSheet.isSheetShowing()) {
                            bottomSheet.dismissSheet();
                        }
                        return true;
                    }
                });

        menuSheetView.inflateMenu(R.menu.menu_attachment_options);
        bottomSheet.showWithSheetView(menuSheetView);
    }

    private void showAddSignatureOption() {
        showSignatureFab();
        setViewVisible(signatureImage,false);
        setViewVisible(uploadButton,false);
    }

    /**
     * Runs the file transfer as a background task; its result arrives in onUploadComplete.
     */
    private void startUpload(String url, String filePath, String fileName, Uri fileURI, String referenceKey) {
        showProgress();
        // The controls in the bottom sheet are disabled during the upload so that no second pick
        // or upload can start. They are turned back on when the upload or the save ends.
        TextHelper.setEnabledRecursively(bottomSheet, false);
        uploadTask = new FileUploadTask(url, filePath, fileName, this, referenceKey, this);
        uploadTask.execute();
    }

    void enableEditButton() {
        setViewVisible(editButton,true);
        editButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        editButton.setEnabled(true);
    }

    void hideSignatureFab() {
        // After inflation, setting the visibility of a ViewStub passes on to the inflated view, so
        // this hides the add button itself.
        addSignatureStub.setVisibility(View.GONE);
    }

    /**
     * The camera writes into a file exposed through FileProvider; the read-grant flag lets the
     * camera app use that URI. If no app can handle the capture intent, nothing happens.
     */
    public void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current time is passed to AttachmentUtils.getImageFile, which builds the image file.
        File mediaFile = AttachmentUtils.getImageFile(System.currentTimeMillis());
        Uri imageUri = FileProvider.getUriForFile(this, "com.ixsavio.seller.provider", mediaFile);
        cameraFilePath = mediaFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    void setClickListeners() {
        uploadButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    void setViewVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the stub only once, because a ViewStub can be inflated a single time; later calls
     * just show it again and set the click listener again.
     */
    void showSignatureFab() {
        if(addSignatureFab == null) {
             addSignatureFab = addSignatureStub.inflate();
        }
        addSignatureStub.setVisibility(View.VISIBLE);
        FloatingActionButton fab = addSignatureFab.findViewById(R.id.addSig);
        if(fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAttachMenu();
                }
            });
        }
    }

    /**
     * Asks for any local, openable image. The catch covers startActivityForResult failing, for
     * example when no app handles the intent.
     */
    public void openGallery() {
        Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            Toast.makeText(context, "Error opening file system", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri uri = null;
        String attachmentType = "";
        File file;
        String fileExtension = "";
        String filePath;
        long fileSize = 0;

        try {
            boolean imagePicked = false;

            // The crop branch returns early, so the shared validity check at the end never runs
            // for crop results.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

                filePath = null;
                file = null;
                // fileExtension stays empty through this branch until the conversion, so the
                // non-PNG test below is true for every crop result and each cropped image is
                // written out as a PNG.
                fileExtension = "";
                fileSize = 0;
                String displayName = "";
                try {

                    CropImageView.CropResult cropActivityResult = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {

                        uri = cropActivityResult.getUri();
                        filePath = uri.getPath();
                        fileExtension = fileExtension.toLowerCase();
                        // A file URI is read straight from disk; any other scheme is resolved
                        // through the content resolver for its size, display name and path.
                        if (!TextUtils.isEmpty(filePath) && "file".equals(uri.getScheme())) {
                            // It's a file URI
                            file = new File(URI.create(uri.toString()));
                            uri = Uri.fromFile(file);
                            filePath = file.getAbsolutePath();
                            MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                            fileSize = file.length();
                            displayName = file.getName();

                        } else {
                            getMimeType(uri);
                            fileSize = AttachmentResolver.getFileSize(getBaseContext(), uri);
                            displayName = getDisplayName(uri);
                            filePath = AttachmentResolver.getFilePath(this, uri);
                            file = new File(uri.getPath());
                        }
                        try {
                            // Convert non-PNG images to PNG
                            if (!fileExtension.equalsIgnoreCase("png")) {
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);


                                // Converted images go to a convertedimg folder under external
                                // storage, which is created the first time it is needed.
                                File direct = new File(Environment.getExternalStorageDirectory() + "/convertedimg/");

                                if (!direct.exists()) {
                                    direct.mkdirs();
                                }

                                String newExt = "png";
                                // Drops the old extension from the display name: "sig.jpg" gives
                                // "sig", and a name with no dot, such as "scan", is kept whole;
                                // either way ".png" is then added.
                                int pos = displayName.lastIndexOf('.');
                                if (pos == -1) {
                                    pos = displayName.length();
                                }
                                String currentName = displayName.substring(0, pos);
                                File destination = new File(Environment.getExternalStorageDirectory() + "/convertedimg/" + currentName + "." + newExt);
                                FileOutputStream out = new FileOutputStream(destination);

                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.close();

                                displayName = destination.getName();
                                fileSize = destination.length();
                                uri = Uri.fromFile(destination);
                                filePath = destination.getAbsolutePath();
                                fileExtension = displayName.substring(displayName.lastIndexOf(".") + 1).toLowerCase();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Could not update", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                        setViewVisible(uploadButton,true);
                        setViewVisible(termsCheckBox,true);
                        // Each new crop clears the terms box, so the upload button stays disabled
                        // until the user ticks it again for this image.
                        termsCheckBox.setChecked(false);

                        attachment = new Attachment();
                        attachment.setFileName(displayName);
                        attachment.setMimeType("image/png");
                        attachment.setFileExtension(fileExtension);
                        attachment.setFileSize(fileSize);
                        attachment.setFileURI(uri);
                        attachment.setFilePath(filePath);
                        attachment.setUploadURL(null);
                        attachment.setIsUploaded(false);
                        attachment.setDownloadUrl(null);

                        if (attachmentType.equalsIgnoreCase(getString(R.string.camera))) {
                            attachment.setType(getString(R.string.camera));
                        } else if (attachmentType.equalsIgnoreCase(getString(R.string.gallery))) {
                            attachment.setType(getString(R.string.gallery));
                        }

                        Bitmap photoBitmap = BitmapFactory.decodeFile(filePath);
                        signatureImage.setImageBitmap(photoBitmap);


                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Exception error = cropActivityResult.getError();
                        Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Changes Discarded", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

                return;
            }

            if (requestCode == 1 && resultCode == RESULT_OK) {

                // The captured photo is compressed first, and its extension is then forced to jpg,
                // so only the compressed file's size decides validity.
                file = AppUtils.compressImage(cameraFilePath);
                uri = Uri.fromFile(file);
                filePath = file.getAbsolutePath();
                fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath);
                fileSize = file.length();
                String displayName = file.getName();
                attachmentType = getString(R.string.camera);
                fileExtension = "jpg";


                imagePicked = true;
            } else if (requestCode == 3 && resultCode == RESULT_OK) {
                filePath = null;
                file = null;
                fileExtension = "";
                String displayName = "";
                // The picked URI as a string; a "file:" prefix marks a direct file path, and
                // anything else goes through the content resolver.
                String filePathTemp = data.getDataString();
                fileSize = 0;
                attachmentType = getString(R.string.gallery);

                if (!TextUtils.isEmpty(filePathTemp) && filePathTemp.startsWith("file:")) {
                    // It's a file URI
                    file = new File(URI.create(filePathTemp));
                    uri = Uri.fromFile(file);
                    filePath = file.getAbsolutePath();

                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());

                    fileSize = file.length();
                    displayName = file.getName();
                } else {
                    getMimeType(data.getData());
                    fileSize = AttachmentResolver.getFileSize(getBaseContext(), data.getData());
                    displayName = getDisplayName(data.getData());
                    uri = data.getData();
                    filePath = AttachmentResolver.getFilePath(this, uri);
                    file = new File(uri.getPath());
                }


                // Takes the text after the last dot: "photo.JPEG" gives "jpeg". A name without a
                // dot gives the whole name, such as "scan", which then fails the validity check.
                fileExtension = displayName.substring(displayName.lastIndexOf(".") + 1).toLowerCase();


                imagePicked = true;
            }
            else if(requestCode == 3521 && resultCode == RESULT_CANCELED) {
                loadSignature();
            }


            // imagePicked is set only by a successful camera or gallery pick, so the validity check
            // and crop start run only for those two results.
            if (imagePicked) {
                //Check if extension and file size are valid
                if (isAttachmentValid(fileExtension, fileSize)) {
                    // When no signature was saved yet, the add button is replaced by the image
                    // view so the cropped preview has somewhere to show.
                    if(needsSignature) {
                        hideSignatureFab();
                        setViewVisible(signatureImage,true);
                    }
                    startCrop(uri);
                } else {
                    showUploadError();
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error opening file system", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bottom sheet and only leaves the screen when no sheet is
        // showing.
        if (bottomSheet != null && bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The terms checkbox gates the upload button: ticking enables it and unticking disables it
        // again.
        if (b) {
            enableUploadButton();
        } else {
            disableUploadButton();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnEdit) {
            showAttachMenu();
        } else if (id == R.id.upload) {
            // The edit button is disabled during an upload so that no new pick can replace the
            // attachment while it is being sent.
            showProgress();
            disableEditButton();
            uploadAttachment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_signature);

        initProgressBar();
        initMenuDrawable();
        setupActionBar();
        setTitle(R.string.upload_signature_title);
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        initViews();
        // Loading starts only after initViews has bound the views the response handler uses.
        loadSignature();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it also closes an open sheet
        // first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 comes from the camera request and code 1 from the gallery request; other codes go
        // to the superclass.
        if (requestCode == 0) {

            for (int i = 0; i < grantResults.length; i++) {
            }
            // Only the first result, the camera, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();

            } else {
                Logger.warn("CAMERA permission was NOT granted.");

            }

        }
        else if (requestCode == 1) {
            // The gallery request asks for a single permission, so exactly one granted result is
            // required.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
            else { Logger.warn("CAMERA permission was NOT granted.");}
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onStop() {
        // cancel(true) also interrupts the running transfer thread.
        if (uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
            uploadTask.cancel(true);
        }
        super.onStop();
    }

    @Override
    public void onUploadComplete(boolean uploadStatus, String fileName, String referenceKey) {
        if(uploadStatus) {
            saveSignature();
        } else {
            Toast.makeText(context, getString(R.string.upload_failed),  Toast.LENGTH_SHORT).show();
            hideProgress();
            enableEditButton();
            TextHelper.setEnabledRecursively(bottomSheet, true);
        }
    }
}
