/*
 * Shows a picture from a URL, Uri or File, with at most one network request open at a time. Every
 * loadImage call cancels the pending request first, and detaching from the window cancels it too,
 * so a reply for an old URL never lands on a reused view. The default and error images are
 * resource ids where 0 means no image, which clears the view.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ixsavio.seller.network.NetworkManager;

import java.io.File;

/**
 * An image view that loads its picture from a URL through the app's Volley image loader, showing
 * the default image while it loads and the error image when it fails; local pictures come from a
 * Uri or a File.
 */
public class GlideImageView extends AppCompatImageView {
    /**
     * Both ids stay 0 until set.
     */
    private int defaultImageResId;
    private int errorImageResId;
    private ImageLoader.ImageContainer container;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setErrorImageResId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    public void loadImage(Fragment fragment, String url) {
        loadImage(fragment.getContext(), url);
    }

    public void loadImage(Context context, String url) {
        cancel();
        // A null or empty URL shows the error image, or the default one when no error image is
        // set, and starts no request.
        if (TextUtils.isEmpty(url)) {
            showResource(errorImageResId != 0 ? errorImageResId : defaultImageResId);
            return;
        }
        showResource(defaultImageResId);
        container = NetworkManager.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                // Volley can answer at once with no bitmap while the download is still running;
                // skipping that answer keeps the default image showing.
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With no error image set, this clears the view.
                showResource(errorImageResId);
            }
        });
    }

    public void loadImage(Context context, Uri uri) {
        cancel();
        // A null Uri shows the default image; a null File arrives here as a null Uri.
        if (uri == null) {
            showResource(defaultImageResId);
        } else {
            setImageURI(uri);
        }
    }

    public void loadImage(Context context, File file) {
        loadImage(context, file == null ? null : Uri.fromFile(file));
    }

    private void showResource(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
    }

    private void cancel() {
        if (container != null) {
            container.cancelRequest();
            // Cleared so later calls do not cancel a finished request again.
            container = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
