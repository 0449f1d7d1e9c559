// Stand-in for android-image-cropper 2.x (com.theartofdev.edmodo.cropper.CropImageActivity): shows
// the picture in a CropImageView; Crop writes the chosen part as a PNG in the cache folder and
// returns its uri, Rotate turns the picture by 90 degrees, Cancel returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private CropImageView cropImageView;
    private Uri source;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CharSequence title = intent.getCharSequenceExtra(CropImage.CROP_IMAGE_EXTRA_TITLE);
        if (title != null) setTitle(title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        String guidelines = intent.getStringExtra(CropImage.CROP_IMAGE_EXTRA_GUIDELINES);
        if (guidelines != null) cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        cropImageView.setFixedAspectRatio(intent.getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_FIXED_RATIO, false));
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        if (intent.getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_ROTATION, true)) {
            addButton(buttons, "Rotate", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rotate();
                }
            });
        }
        addButton(buttons, getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        addButton(buttons, "Crop", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        setContentView(root);

        try (InputStream in = getContentResolver().openInputStream(source)) {
            // Decodes the whole picture at full size on the main thread and ignores its EXIF
            // orientation; the library loads it in the background, sampled down to fit, and turns
            // it upright by EXIF.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            finishWith(null, e);
            return;
        }
        if (bitmap == null) {
            finishWith(null, new IOException("Cannot read image " + source));
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        cropImageView.setImageBitmap(bitmap);
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) cropped = bitmap;
        // Always writes a PNG named by the current time; the library's default output is a JPEG at
        // quality 90 in a temp file of the cache folder.
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
            finishWith(Uri.fromFile(out), null);
        } catch (IOException e) {
            finishWith(null, e);
        }
    }

    private void finishWith(Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, uri, error));
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
