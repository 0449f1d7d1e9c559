/*
 * Lets a seller collect up to three JPG, JPEG or PDF files of at most 6 MB each for the brand and
 * subcategory passed in its arguments, taken from the camera, a document picker or the gallery. A
 * tap on a source icon first checks runtime permissions. If any are missing it requests them, and
 * onRequestPermissionsResult opens the same source once every result is granted. Results come back
 * through onActivityResult, which works out the name, extension, size and content type and passes
 * them to addAttachment for validation and display. Submit opens the confirmation screen, and when
 * that screen returns RESULT_OK the host activity also finishes with RESULT_OK.
 */
package com.ixsavio.seller.brand.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.brand.adapter.AttachmentAdapter;
import com.ixsavio.seller.bravo.activity.UploadDocumentsConfirmationActivity;
import com.ixsavio.seller.bravo.utils.Attachment;
import com.ixsavio.seller.bravo.utils.BravoTracker;
import com.ixsavio.seller.chat.helper.ImageUtils;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse;
import com.ixsavio.seller.qms.helper.AttachmentResolver;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;
import java.util.ArrayList;

public class AttachmentPickerFragment extends BaseFragment implements View.OnClickListener, AttachmentAdapter.OnAttachmentRemovedListener {

    /**
     * Requested before the gallery opens (code 102) or the document picker opens (code 103).
     */
    private String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Requested before the camera opens (code 101); the click handler needs all three granted
     * before it launches the camera.
     */
    private final String cameraPermissions[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Absolute path of the file the camera app writes into; the 1002 result branch reads it back
     * and compresses it.
     */
    private String cameraImagePath;
    View cameraIconBox;
    View documentIconBox;
    View galleryIconBox;
    AppFontButton submitButton;
    AppFontButton dismissButton;
    /**
     * Built in bindViews; addAttachment and the dismiss button change both this adapter and the
     * attachments list so the two stay in step.
     */
    AttachmentAdapter attachmentAdapter;

    /**
     * The list that addAttachment caps at three entries and openConfirmation sends to the next
     * screen; resetSubtitleAndAttachments replaces it with a new empty list.
     */
    private ArrayList<Attachment> attachments;
    private AppFontTextView subtitleView;
    /**
     * Set by readArguments; the name goes into the subtitle, and the whole object is forwarded to
     * the confirmation screen.
     */
    private BravoMobileBrandsResponse.BrandsSRO brand;
    private BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO subCategory;

    /**
     * The checks run in a fixed order: count, then size, then extension. The first one that fails
     * shows its toast and drops the file, so a fourth file is refused for the count even when it
     * is also too large or a PNG.
     */
    private void addAttachment(File file, String mimeType, String contentType, String path, Long size, String name, String extension) {
        if (attachments.size() >= 3) {
            showToast(getString(R.string.bravo_number_files_limit));
            return;
        }

        // 6 * 1024 * 1024 is 6,291,456 bytes. A file of exactly that size passes, and one byte
        // more is refused.
        if (size > 6 * 1024 * 1024) {
            showToast(getString(R.string.bravo_toast_file_size_limit));
            return;
        }

        // Only jpg, jpeg and pdf pass, in any letter case; for example "scan.PNG" gives "png" and
        // is refused.
        if (!(extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("jpeg"))) {
            showToast(getString(R.string.bravo_valid_files_for_upload));
            return;
        }
        Attachment attachment = new Attachment();
        attachment.setFile(file);
        attachment.setMimeType(mimeType);
        attachment.setType(contentType);
        attachment.setFileSize(size);
        attachment.setFileName(name);
        attachment.setType(contentType);
        attachment.setFileExtension(extension);
        attachment.setFilePath(path);
        // The upload URL starts as null and is filled in on the confirmation screen once that file
        // has uploaded.
        attachment.setUploadURL(null);

        attachments.add(attachment);
        attachmentAdapter.addAttachment(attachment);
        // The first accepted file shows the submit button; onAttachmentRemoved hides it again when
        // the list becomes empty.
        if (submitButton.getVisibility() == View.GONE)
            submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Without arguments it falls back to empty brand and subcategory objects, so the subtitle code
     * still has objects to call getName on.
     */
    private void readArguments() {
        if (getArguments() != null) {
            brand = getArguments().getParcelable("BUNDLE_BRANDS_SRO");
            subCategory = getArguments().getParcelable("BUNDLE_SUBCATEGORIES_SRO");
        } else {
            brand = new BravoMobileBrandsResponse.BrandsSRO();
            subCategory = new BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO();
        }
    }

    /**
     * resetSubtitleAndAttachments runs before the adapter is built, so the adapter receives a
     * non-null list. Because it reads brand and subCategory, readArguments must run before this
     * method. All five views route their clicks to onClick.
     */
    private void bindViews(View view) {
        subtitleView = view.findViewById(R.id.upload_documents_for_subtitle);
        cameraIconBox = view.findViewById(R.id.camera_icon_box);
        documentIconBox = view.findViewById(R.id.document_icon_box);
        galleryIconBox = view.findViewById(R.id.gallery_icon_box);
        dismissButton = view.findViewById(R.id.dismiss_button);
        submitButton = view.findViewById(R.id.submit_button);
        RecyclerView attachmentList = view.findViewById(R.id.attachment_linear);
        attachmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        resetSubtitleAndAttachments();
        attachmentAdapter = new AttachmentAdapter(getActivity(), attachments, false);
        attachmentAdapter.setListener(this);
        attachmentList.setAdapter(attachmentAdapter);

        cameraIconBox.setOnClickListener(this);
        documentIconBox.setOnClickListener(this);
        galleryIconBox.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


    }

    /**
     * Creates a timestamped image file, exposes it to the camera app as a FileProvider content URI
     * and grants read access to it.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        long timeStamp = System.currentTimeMillis();
        File imageFile = AttachmentUtils.getImageFile(timeStamp);
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.ixsavio.seller.provider", imageFile);
        // Saved so the result handler for code 1002 can find the captured image. It is kept in
        // the saved instance state across process death.
        cameraImagePath = imageFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no installed app can handle image capture, nothing starts and no message is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Any MIME type can be picked here; the extension whitelist in addAttachment does the
     * filtering. If the picker cannot be started, a toast is shown instead.
     */
    private void pickDocument() {

        Intent searchIntent = new Intent(Intent.ACTION_GET_CONTENT);
        searchIntent.setType("*/*");
        searchIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        searchIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(searchIntent, 1001);
        } catch (Exception ex) {
            showToast(getString(R.string.bravo_toast_error_file_explorer));
        }

    }

    /**
     * Picks from the external images store; the result arrives under request code 1003.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            startActivityForResult(intent, 1003);
        } catch (Exception ex) {
            showToast(getString(R.string.bravo_toast_error_gallery));
        }
    }

    /**
     * Fills the subtitle with the brand and subcategory names and starts a new empty attachment
     * list; the adapter is left as it is.
     */
    private void resetSubtitleAndAttachments() {
        subtitleView.setText(getActivity().getResources().getString(R.string.brand_upload_document_subtitle, brand.getName(), subCategory.getName()));
        attachments = new ArrayList<>();

    }

    /**
     * Uses request code 9999 and the same three keys that the confirmation fragment reads from its
     * arguments.
     */
    private void openConfirmation() {
        Intent intent = new Intent(getActivity(), UploadDocumentsConfirmationActivity.class);
        intent.putExtra("attachments_key", attachments);
        intent.putExtra("BUNDLE_BRANDS_SRO", brand);
        intent.putExtra("BUNDLE_SUBCATEGORIES_SRO", subCategory);
        startActivityForResult(intent, 9999);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        File attachmentFile = null;
        String path = null;
        Long length = 0l;
        String mimeType = null;
        // Request codes: 9999 is the confirmation screen, 1001 the document picker, 1002 the
        // camera and 1003 the gallery.
        switch (requestCode) {
            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    // The confirmation screen returned RESULT_OK after its case was filed, so this
                    // screen closes and passes the result on.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // Turns the returned content URI into a file path. A null or empty path adds
                    // nothing and shows no message.
                    String tempFilePath = AttachmentResolver.getFilePath(getActivity(), uri);
                    if (!TextUtils.isEmpty(tempFilePath)) {
                        attachmentFile = new File(tempFilePath);
                        // The value held in mimeType is the extension that getFileExtensionFromUrl
                        // finds in the path; the real MIME type comes from
                        // getMimeTypeFromExtension below and becomes the content type.
                        mimeType = MimeTypeMap.getFileExtensionFromUrl(attachmentFile.getAbsolutePath());
                        length = attachmentFile.length();

                        String name = attachmentFile.getName();
                        // Takes the text after the last dot, so "report.final.PDF" gives "pdf".
                        // With no dot, lastIndexOf returns -1 and substring(0) returns the whole
                        // name, such as "scan", which the whitelist then rejects.
                        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        addAttachment(attachmentFile, mimeType, type, tempFilePath, length, name, extension);

                    }
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    // The size read below is that of the compressed file, so the 6 MB limit
                    // applies after compression.
                    File file = AppUtils.compressImage(cameraImagePath);
                    path = file.getAbsolutePath();
                    mimeType = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    length = file.length();

                    String name = file.getName();
                    String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
                    Logger.debug(mimeType);
                    // Camera shots always get the content type image/jpeg, whatever the extension
                    // of the compressed file.
                    String contentType = "image/jpeg";
                    addAttachment(file, mimeType, contentType, path, length, name, extension);
                }
                break;
            case 1003:
                // Only a non-null result Intent gates this branch; resultCode is not checked here.
                if (data != null) {
                    Uri selectedURI = data.getData();
                    try {
                        File file = ImageUtils.compressImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT, getActivity(), selectedURI);
                        path = file.getAbsolutePath();
                        mimeType = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                        length = file.length();

                        String name = file.getName();
                        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
                        String contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Logger.debug(mimeType);

                        addAttachment(file, mimeType, contentType, path, length, name, extension);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.gallery_icon_box:

                // Both storage permissions must already be granted. Otherwise they are requested
                // under code 102, and the gallery-opened event is tracked only on the direct path.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(storagePermissions, 102);
                } else {
                    BravoTracker.trackGalleryOpened();
                    pickFromGallery();

                }

                break;
            case R.id.dismiss_button:
                BravoTracker.trackDismiss();
                // The first tap clears any chosen files from both the list and the adapter; a tap
                // on an empty list closes the screen with RESULT_OK.
                if (attachments != null && attachments.size() > 0) {
                    attachments.clear();
                    attachmentAdapter.clearAttachments();
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();

                }
                break;
            case R.id.camera_icon_box:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(cameraPermissions, 101);
                } else {
                    BravoTracker.trackCameraOpened();
                    launchCamera();
                }
                break;
            case R.id.document_icon_box:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(storagePermissions, 103);
                } else {
                    BravoTracker.trackDocumentOpened();
                    pickDocument();
                }
                break;

            // The submit button is visible only after a file has been accepted, so this opens the
            // confirmation screen with at least one attachment.
            case R.id.submit_button:
                openConfirmation();
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A value already in the field takes precedence; the saved path is used only when the
        // fragment instance lost it.
        if (savedInstanceState != null && cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        View inflate = inflater.inflate(R.layout.fragment_upload_documents, container, false);
        // Must run before bindViews, which builds the subtitle from brand and subCategory.
        readArguments();
        bindViews(inflate);
        resetSubtitleAndAttachments();
        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path so that a camera result arriving after the process was
        // recreated can still find the file.
        outState.putString("camera_image_path", cameraImagePath);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each code reopens the source whose click asked for it (101 camera, 102 gallery, 103
        // document). Any denied result returns silently; an empty grantResults array passes the
        // loop and the source is opened.
        switch (requestCode) {
            case 101:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                launchCamera();
                break;
            case 102:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                pickFromGallery();
                break;
            case 103:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                pickDocument();
                break;
        }
    }


    /**
     * Called when an attachment is removed
     *
     * @param itemPosition The position of the item to remove
     */
    @Override
    public void onAttachmentRemoved(int itemPosition) {
        // Removes by index from this fragment's list; itemPosition must be a valid index into it.
        attachments.remove(itemPosition);
        if (attachments.size() == 0) {
            submitButton.setVisibility(View.GONE);

        }
    }
}
