/*
 * Runs one signature save as a chain of steps. A stroke enables Save through call().
 * saveSignatureFile renders the view onto white and writes a PNG into the cache directory.
 * requestPresignedUrl sends the file's name, size and type, and a good reply starts a
 * FileUploadTask. onUploadComplete then sends SignatureRequest and closes the screen on success.
 * Save stays disabled while the requests run, and every failure hides progress and enables it
 * again.
 */
package com.ixsavio.seller.profile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SignatureCustomView.SignatureCustomView;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.instant.util.Callback;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PresignedUploadSignatureApi;
import com.ixsavio.seller.network.api.SignatureRequest;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;
import com.ixsavio.seller.network.model.response.NotififySISSystemFOrSignatureResponse;
import com.ixsavio.seller.qms.helper.FileUploadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The seller draws a signature with a finger. Saving writes it as a PNG, uploads it to a presigned
 * URL and saves it as the seller's signature, then closes; the opener reloads the signature.
 * With "signatureRequired" (after login) the screen cannot be left without saving.
 */
public class DrawSignatureActivity extends BaseActivity implements Callback, View.OnClickListener, FileUploadTask.UploadListener {

    private SignatureCustomView signatureView;
    private View saveButton;
    private boolean signatureRequired;
    private File signatureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_signature);
        // The flag decides both the close icon and whether back works.
        signatureRequired = getIntent().getBooleanExtra("signatureRequired", false);
        setupActionBar();
        // A required signature gets no close icon.
        if (!signatureRequired) {
            initMenuDrawable();
            setMenuIconState(MaterialMenuDrawable.IconState.X);
        }
        setActionBarTitle(getString(R.string.draw_signature_title));
        initProgressBar();

        signatureView = (SignatureCustomView) findViewById(R.id.signatureView);
        signatureView.setStrokeColor(Color.BLACK);
        signatureView.setStrokeWidth(3);
        signatureView.setEraserWidth(20);
        saveButton = findViewById(R.id.btnSaveSignature);
        saveButton.setOnClickListener(this);
        // Save starts disabled and is enabled by call() once drawing begins.
        saveButton.setEnabled(false);
        findViewById(R.id.btnClearSignature).setOnClickListener(this);
    }

    /** A stroke was started: there is something to save. */
    @Override
    public void call() {
        saveButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Only the clear and save buttons use this listener, so any other id means Save.
        if (v.getId() == R.id.btnClearSignature) {
            signatureView.clearSignature();
            // After clearing there is nothing to save until the next stroke.
            saveButton.setEnabled(false);
        } else {
            saveSignatureFile();
        }
    }

    private void saveSignatureFile() {
        Bitmap bitmap = Bitmap.createBitmap(signatureView.getWidth(), signatureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so the PNG has a white background instead of a transparent one.
        canvas.drawColor(Color.WHITE);
        signatureView.draw(canvas);
        // A new timestamped name is used for each save. Each reply uses this field, so it must not
        // change while a save runs.
        signatureFile = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(signatureFile)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write stops here, before any network request.
            showMessage(getString(R.string.upload_failed));
            return;
        }
        requestPresignedUrl();
    }

    private void requestPresignedUrl() {
        showProgress();
        // Save is disabled again so a second tap cannot start a parallel upload.
        saveButton.setEnabled(false);
        PresignedUploadSignatureApi.Builder builder = new PresignedUploadSignatureApi.Builder();
        builder.withTag(this);
        builder.withFileName(signatureFile.getName());
        // The size is measured from the file just written.
        builder.withFileSizeInBytes(signatureFile.length());
        builder.withMimeType("image/png");
        builder.withListener(new ResponseCallback<GetPresignedUrlForUploadResponse>() {
            @Override
            public void onResponse(GetPresignedUrlForUploadResponse response) {
                if (response != null && response.isSuccessful() && response.getPayload() != null) {
                    // The file goes to the presigned URL. The download URL and this activity are
                    // passed along to the upload task.
                    new FileUploadTask(response.getPayload().getPresignedUrl(), signatureFile.getAbsolutePath(),
                            signatureFile.getName(), DrawSignatureActivity.this,
                            response.getPayload().getDownloadUrl(), DrawSignatureActivity.this).execute();
                } else {
                    // An unusable reply takes the same route as a failed upload, so there is one
                    // place that resets the screen.
                    onUploadComplete(false, null, null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                saveButton.setEnabled(true);
                showVolleyError(error);
            }
        });
        builder.build().execute();
    }

    @Override
    public void onUploadComplete(boolean success, String identifier, String referenceKey) {
        // Resets progress and Save, then stops before asking for the signature to be recorded.
        if (!success) {
            hideProgress();
            saveButton.setEnabled(true);
            showMessage(getString(R.string.upload_failed));
            return;
        }
        // Once the upload succeeds, a second request asks for the signature to be recorded.
        SignatureRequest.SignatureBuilder builder = new SignatureRequest.SignatureBuilder();
        builder.setTag(this);
        builder.setListener(new ResponseCallback<NotififySISSystemFOrSignatureResponse>() {
            @Override
            public void onResponse(NotififySISSystemFOrSignatureResponse response) {
                hideProgress();
                // Success needs the payload to be exactly true; Boolean.TRUE.equals treats null as
                // failure.
                if (response != null && response.isSuccessful() && Boolean.TRUE.equals(response.isPayload())) {
                    showMessage(getString(R.string.signature_saved));
                    if (signatureRequired) {
                        // Saved after login: the mandatory signature screen below is done too.
                        startActivity(new Intent(DrawSignatureActivity.this, HomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                    // Closes whether or not home was started, so the opener sees the screen
                    // finish.
                    finish();
                } else {
                    saveButton.setEnabled(true);
                    showMessage(getString(R.string.upload_failed));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                saveButton.setEnabled(true);
                showVolleyError(error);
            }
        });
        builder.build().execute();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a signature is required, so saving is the only way out.
        if (!signatureRequired) {
            super.onBackPressed();
        }
    }
}
