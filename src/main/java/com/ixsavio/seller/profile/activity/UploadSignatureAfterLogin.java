/*
 * Lets a seller add a signature image from the camera or gallery, then crops it, converts it to
 * PNG and uploads it. Control runs from the attachment menu through a permission request, the
 * camera or gallery result, a type and size check, the crop, a presigned URL request,
 * FileUploadTask and onUploadComplete to saveSignature. saveSignature logs an analytics event and
 * finishes the screen. The attachment field carries the file from the crop result to the upload.
 * Permission requests use codes 0 (camera) and 1 (storage); activity results use 1 (camera), 3
 * (gallery) and the crop library's code.
 */
package com.ixsavio.seller.profile.activity;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PresignedUploadSignatureApi;
import com.ixsavio.seller.network.api.SignatureRequest;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;
import com.ixsavio.seller.network.model.response.NotififySISSystemFOrSignatureResponse;
import com.ixsavio.seller.qms.helper.Attachment;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.qms.helper.FileUploadTask;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * Implements UploadListener so FileUploadTask reports back through onUploadComplete.
 */
public class UploadSignatureAfterLogin extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,FileUploadTask.UploadListener {
    private AppFontTextView titleView;
    /**
     * Read from prefs in onCreate only to build the toolbar greeting.
     */
    private String companyName;
    BottomSheetLayout bottomSheet;
    /**
     * Set to "camera" or "gallery" by the menu choice and sent as the signature_via analytics
     * property.
     */
    private String signatureVia;
    /**
     * Built from the cropped, PNG-converted file; requestPresignedUrl reads it, and the response
     * fills in its upload and download URLs.
     */
    Attachment attachment;
    /**
     * Kept so onStop can cancel an upload that is still running.
     */
    private FileUploadTask uploadTask;
    /**
     * Requires attachment to be set, since its name, size and MIME type are read when the request
     * is built. A successful response stores the presigned and download URLs on the attachment and
     * hands them to startUpload, leaving the progress indicator up through the upload.
     */
    private void requestPresignedUrl() {

        showProgress();

        PresignedUploadSignatureApi.Builder builder = new PresignedUploadSignatureApi.Builder();
        builder.withTag(this);
        builder.withListener(new ResponseCallback<GetPresignedUrlForUploadResponse>() {
            @Override
            public void onResponse(GetPresignedUrlForUploadResponse response) {
                // On a failed or empty response the progress indicator is hidden and an error is
                // shown. With no attachment it stays visible because hideProgress is not called.
                if (response != null && response.getPayload() != null && response.isSuccessful()) {
                    if (attachment != null) {
                        attachment.setUploadURL(response.getPayload().getPresignedUrl());
                        attachment.setDownloadUrl(response.getPayload().getDownloadUrl());
                        startUpload(attachment.getUploadURL(),attachment.getFilePath(), attachment.getFileName(), attachment.getFileURI(), attachment.getDownloadUrl());
                    }
                } else {
                    hideProgress();
                    showShortToast(getString(R.string.oops));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                // A lost connection gets its own message; every other network error gets the
                // generic one.
                if (error instanceof NoConnectionError) {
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


    /**
     * Notifies the server once the file is uploaded. Only a successful response whose payload is
     * true shows the success toast, logs the event and finishes; otherwise the screen stays open
     * with progress hidden.
     */
    private void saveSignature() {
        SignatureRequest.SignatureBuilder signatureBuilder = new SignatureRequest.SignatureBuilder();
        signatureBuilder.setTag(this);
        signatureBuilder.setListener(new ResponseCallback<NotififySISSystemFOrSignatureResponse>() {
            @Override
            public void onResponse(NotififySISSystemFOrSignatureResponse response) {
                hideProgress();
                if (response != null && response.isSuccessful()) {
                    // The payload is a Boolean here, so the null check comes before it is unboxed.
                    if (response.isPayload() != null && response.isPayload()) {
                        Logger.debug("Saved Successfuly");
                        Toast.makeText(UploadSignatureAfterLogin.this, "Signature Saved Successfully", Toast.LENGTH_SHORT).show();

                        Bundle eventProps = new Bundle();
                        // The seller code may be null if it was never stored; it goes into the
                        // event as is.
                        String sellerCode = PrefManager.getString("sellerCode", null);
                        eventProps.putString("seller_code",sellerCode);
                        eventProps.putString("screen_view","homepage");
                        eventProps.putString("signature_via",signatureVia);
                        if(getAnalytics() != null){
                            getAnalytics().logEvent("Add_signature",eventProps);
                        }
                        // The only call to finish in this class, since the back key does nothing
                        // here.
                        finish();

                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                if (error instanceof NoConnectionError) {
                    showShortToast(getString(R.string.no_network));
                } else {
                    showShortToast(getString(R.string.oops));
                }
            }
        });

        signatureBuilder.build().execute();
    }






    /**
     * When result is false the progress indicator started by startUpload is hidden and an error is
     * shown.
     */
    @Override
    public void onUploadComplete(boolean result,String fileName,String downloadUrl) {

        if (result){
            saveSignature();
        } else {
            hideProgress();
            showShortToast(getString(R.string.oops));
        }
    }

    /**
     * Absolute path of the file the camera writes to; set in openCamera and read when result code
     * 1 arrives.
     */
    private String cameraFilePath;

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Takes a View so it can serve as a click handler; it only opens the source menu.
     */
    public void uploadSignature(View v){
        showAttachmentMenu();
    }

    /**
     * The camera path checks camera plus both storage permissions. If any one is missing, the
     * camera permission is requested under code 0.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                PermissionHelper.requestPermissions(UploadSignatureAfterLogin.this,
                        PermissionHelper.CAMERA_PERMISSIONS, 0);
            } else {

                openCamera();
            }
        } else {

            openCamera();
        }
    }
    /**
     * Only storage read access is checked here; a denial under code 1 leaves the screen as it is
     * after a logged warning.
     */
    private void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ) {

                PermissionHelper.requestPermissions(UploadSignatureAfterLogin.this,
                        PermissionHelper.STORAGE_PERMISSIONS, 1);
            } else {

                openGallery();
            }
        } else {
            // Android version is lower than 6.0
            openGallery();
        }
    }


    /**
     * Hands off to DrawSignatureActivity with signatureRequired set; this screen stays open
     * underneath.
     */
    public void drawSignature(View view){

        Intent intent = new Intent(this, DrawSignatureActivity.class);
        intent.putExtra("signatureRequired",true);
        startActivity(intent);
    }

    /**
     * Free aspect ratio with rotation and guidelines; the cropped result comes back to
     * onActivityResult under the library's request code.
     */
    private void startCrop(Uri imageUri) {
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri);
        cropImage.setActivityTitle("Crop Image");
        cropImage.setAllowRotation(true);
        cropImage.setFixAspectRatio(false);
        cropImage.setGuidelines(CropImageView.Guidelines.ON);
        cropImage.start(this);
    }

    /**
     * Shown when a picked or captured file fails UploadSignatureActivity.isAttachmentValid.
     */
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
     * Creates a timestamped file, shares it with the camera through the FileProvider authority and
     * launches under request code 1. The path is stored before launch because the result handler
     * reads the photo from cameraFilePath. If no camera app can handle the intent, nothing is
     * launched.
     */
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = AttachmentUtils.getImageFile(System.currentTimeMillis());
        Uri photoURI = FileProvider.getUriForFile(this, "com.ixsavio.seller.provider", photoFile);
        cameraFilePath = photoFile.getAbsolutePath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 1);
        }

    }

    /**
     * Asks for any openable local image under request code 3; if no app can take the intent, a
     * toast is shown instead.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            Toast.makeText(UploadSignatureAfterLogin.this,
                    "Error opening file system", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the task so onStop can cancel it; the result arrives in onUploadComplete.
     */
    private void startUpload(String uploadURL,String filePath, String fileName, Uri fileURI, String downloadUrl) {

        showProgress();
        uploadTask = new FileUploadTask(uploadURL,filePath, fileName, UploadSignatureAfterLogin.this,downloadUrl,this);
        uploadTask.execute();

    }

    /**
     * Handles results in two stages. The crop result builds the attachment and starts the upload,
     * while the camera (1) and gallery (3) results are checked and sent to the crop screen. A
     * successful crop falls through to the second block, which matches only codes 1 and 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String filePath = "";
        String mimeType = "";
        String fileExt = "";
        String fileName = "";
        String attachmentType = "";
        Uri fileURI = null;
        Long fileSize = 0l;
        boolean openImageScreen = false;

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    fileURI = result.getUri();
                    filePath = fileURI.getPath();
                    fileExt = "";
                    // fileExt is empty at this point, so the PNG conversion below runs for every
                    // crop.
                    fileExt = fileExt.substring(0).toLowerCase();

                    // A file: path is opened directly; otherwise name, size, MIME type and path
                    // come from the content resolver.
                    if (!TextUtils.isEmpty(filePath) && filePath.startsWith("file:")) {

                        File file = new File(URI.create(filePath));
                        fileURI = Uri.fromFile(file);
                        filePath = file.getAbsolutePath();
                        mimeType = MimeTypeMap.getFileExtensionFromUrl(file
                                .getAbsolutePath());
                        fileSize = file.length();
                        fileName = file.getName();
                    } else

                    {
                        mimeType = getMimeType(fileURI);
                        fileSize = AttachmentResolver.getFileSize(getBaseContext(), fileURI);
                        fileName = getDisplayName(fileURI);
                        filePath = AttachmentResolver.getFilePath(this, fileURI);
                        File f = new File(fileURI.getPath());

                    }

                    // the cropped image is stored as PNG before it is uploaded
                    try {
                        // The bitmap is written as PNG at full quality into convertedimg on
                        // external storage under the same base name, so "IMG_01.jpg" becomes
                        // "convertedimg/IMG_01.png". The attachment values then switch to that
                        // file.
                        if (!fileExt.equalsIgnoreCase("png")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            File convertedDir = new File(Environment.getExternalStorageDirectory()
                                    + "/convertedimg/");
                            if (!convertedDir.exists()) {
                                convertedDir.mkdirs();
                            }
                            int dotIndex = fileName.lastIndexOf('.');
                            String baseName = dotIndex == -1 ? fileName : fileName.substring(0, dotIndex);
                            File pngFile = new File(Environment.getExternalStorageDirectory()
                                    + "/convertedimg/" + baseName + ".png");
                            OutputStream outputStream = new FileOutputStream(pngFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.close();
                            fileName = pngFile.getName();
                            fileSize = pngFile.length();
                            fileURI = Uri.fromFile(pngFile);
                            filePath = pngFile.getAbsolutePath();
                            fileExt = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                        }
                    } catch (Exception e) {
                        // If conversion fails a toast is shown, but the attachment is still built
                        // from the unconverted values.
                        Toast.makeText(this, "Could not update", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    attachment = new Attachment();
                    attachment.setFileName(fileName);
                    // The MIME type is always image/png, matching the conversion above.
                    attachment.setMimeType("image/png");
                    attachment.setFileExtension(fileExt);
                    attachment.setFileSize(fileSize);
                    attachment.setFileURI(fileURI);
                    attachment.setFilePath(filePath);
                    attachment.setUploadURL(null);
                    attachment.setIsUploaded(false);
                    attachment.setDownloadUrl(null);
                    if (attachmentType.equalsIgnoreCase(getString(R.string.camera))) {
                        attachment.setType(getString(R.string.camera));
                    } else if (attachmentType.equalsIgnoreCase(getString(R.string.gallery))) {
                        attachment.setType(getString(R.string.gallery));
                    }
                    // Starts the upload chain; progress stays up until the upload or save finishes
                    // or fails.
                    requestPresignedUrl();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A crop error has its message toasted and any other non-OK result is reported
                    // as discarded; neither case uploads anything.
                    Toast.makeText(this, result.getError().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    Toast.makeText(this, "Changes Discarded", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {


            if (requestCode == 1
                    && resultCode == Activity.RESULT_OK) {

                // The camera photo is compressed first and the compressed file's details are used;
                // the extension is fixed as jpg.
                File file = AppUtils.compressImage(cameraFilePath);//file to be uploaded
                fileURI = Uri.fromFile(file);
                filePath = file.getAbsolutePath();
                mimeType = MimeTypeMap.getFileExtensionFromUrl(file
                        .getAbsolutePath());
                fileSize = file.length();
                fileName = file.getName();
                fileExt = "jpg";
                mimeType = getString(R.string.camera);

                openImageScreen = true;

            } else if (requestCode == 3
                    && resultCode == Activity.RESULT_OK) {


                // A file: URI is resolved directly; any other URI is read through the content
                // resolver for MIME type, size, display name and path.
                String FileUri = data.getDataString();
                mimeType = getString(R.string.gallery);
                if (!TextUtils.isEmpty(FileUri) && FileUri.startsWith("file:")) {

                    File file = new File(URI.create(FileUri));
                    fileURI = Uri.fromFile(file);
                    filePath = file.getAbsolutePath();
                    mimeType = MimeTypeMap.getFileExtensionFromUrl(file
                            .getAbsolutePath());
                    fileSize = file.length();
                    fileName = file.getName();
                } else {
                    mimeType = getMimeType(data.getData());
                    fileSize = AttachmentResolver.getFileSize(getBaseContext(), data.getData());
                    fileName = getDisplayName(data.getData());
                    fileURI = data.getData();
                    filePath = AttachmentResolver.getFilePath(this, fileURI);
                    File f = new File(fileURI.getPath());
                }
                // The extension is everything after the last dot, lower-cased: "scan.JPEG" gives
                // "jpeg". A name with no dot yields the whole name, because lastIndexOf returns -1
                // and the substring starts at 0.
                fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                fileExt = fileExt.toLowerCase();
                openImageScreen = true;
            }
            if (openImageScreen) {
                // Files that pass UploadSignatureActivity.isAttachmentValid for extension and size
                // go to the crop screen; others get the upload error dialog.
                if (UploadSignatureActivity.isAttachmentValid(fileExt,fileSize)) {
                    startCrop(fileURI);
                } else {
                    showUploadError();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the camera or gallery result ends with this toast.
            Toast.makeText(UploadSignatureAfterLogin.this,
                    "Error opening file system", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
    /**
     * Returns "" when the query gives no cursor; otherwise reads DISPLAY_NAME from the first row.
     */
    private String getDisplayName(Uri contentUri) {

        String displayName = "";
        Cursor cursor = getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor == null) {
            return displayName;
        }
        cursor.moveToFirst();
        displayName = cursor.getString(cursor
                .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
        return displayName;
    }
    /**
     * MIME type as reported by the content resolver, which returns null for URIs it cannot type.
     */
    private String getMimeType(Uri fileURI) {
        ContentResolver cR = getContentResolver();
        String mime = cR.getType(fileURI);
        return mime;
    }


    /**
     * PrefManager is initialized before the company name is read; a missing name leaves the title
     * as "Congratulations ".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_signature_after_login);
        // Must be bound here before showAttachmentMenu uses it.
        bottomSheet = findViewById(R.id.bottm_sheet_two_option);
        titleView = (AppFontTextView) findViewById(R.id.toolBarTitle);
        initProgressBar();
        PrefManager.initialize(this);
        companyName = PrefManager.getString("sellerCompanyName", "");
        titleView.setText("Congratulations "+companyName);


    }

    /**
     * Code 0 opens the camera when the first result is granted. Code 1 opens the gallery only when
     * exactly one result came back and it is granted. Other codes go to the base class, and
     * denials only log a warning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 0:
                for (int index = 0; index < grantResults.length; index++) {
                    int permission = grantResults[index];

                }

                // The single result, camera, is checked.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // camera permission has been granted
                    openCamera();
                } else {

                    Logger.warn(
                            "CAMERA permission was NOT granted.");
                }
                break;

            case 1:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openGallery();
                } else {

                    Logger.warn(
                            "CAMERA permission was NOT granted.");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
		}
    }

    /**
     * Bottom-sheet menu with two choices. Each choice records signatureVia before starting its
     * permission check, and the sheet is dismissed after any item click.
     */
    private void showAttachmentMenu() {
        final MenuSheetView menuSheetView =
                new MenuSheetView(this, MenuSheetView.MenuType.LIST, getResources().getString(R.string.attach_label_new_query), new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.take_photo) {
                            signatureVia = "camera";
                            requestCameraPermission();
                        } else if (item.getItemId() == R.id.upload_files) {
                            signatureVia = "gallery";
                            requestGalleryPermission();
                        }

                        if (bottomSheet.isSheetShowing()) {
                            bottomSheet.dismissSheet();
                        }
                        return true;
                    }
                });
        menuSheetView.inflateMenu(R.menu.menu_attachment_two_options);
        bottomSheet.showWithSheetView(menuSheetView);
    }

    /**
     * Hides progress and cancels a running upload with interruption when the screen stops, so
     * leaving the screen mid-upload abandons it.
     */
    @Override
    public void onStop() {
        hideProgress();
        if(uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING){
            uploadTask.cancel(true);
        }
        super.onStop();
    }


}
