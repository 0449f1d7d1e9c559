// Stand-in for android-image-cropper 2.x (com.theartofdev.edmodo.cropper.CropImageView): an
// ImageView with a crop rectangle drawn over the picture; dragging inside moves it, dragging a
// corner resizes it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Extends ImageView here; the library's CropImageView is a FrameLayout holding an image view and a
 * separate overlay view, so it does not inherit ImageView members.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        /**
         * Has no OFF value, unlike the library, where guidelines can be turned off.
         */
        ON_TOUCH, ON
    }

    /** The outcome of a crop: the picture given, the cropped file written, or the error met. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixedAspectRatio;
    private boolean touching;
    private int dragCorner = -1;
    private float lastX, lastY;
    private final float touchSlop;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        touchSlop = 24 * getResources().getDisplayMetrics().density;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** A fixed rectangle keeps its shape: it can be moved but not resized. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        cropRect.setEmpty();
        invalidate();
    }

    private void updateImageRect() {
        Drawable d = getDrawable();
        if (d == null) {
            imageRect.setEmpty();
            return;
        }
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        if (cropRect.isEmpty() || !imageRect.contains(cropRect)) {
            cropRect.set(imageRect);
            cropRect.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateImageRect();
        if (imageRect.isEmpty()) return;
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, borderPaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, borderPaint);
            }
        }
    }

    /**
     * Only the four corners resize the rectangle here; the library also resizes it by dragging its
     * sides.
     */
    private int cornerAt(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // With a fixed ratio no corner is picked, so the rectangle can only be moved; the
                // library still lets it be resized with its proportions kept.
                dragCorner = fixedAspectRatio ? -1 : cornerAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                float min = touchSlop * 2;
                switch (dragCorner) {
                    case 0:
                        cropRect.left = Math.min(cropRect.left + dx, cropRect.right - min);
                        cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - min);
                        break;
                    case 1:
                        cropRect.right = Math.max(cropRect.right + dx, cropRect.left + min);
                        cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - min);
                        break;
                    case 2:
                        cropRect.left = Math.min(cropRect.left + dx, cropRect.right - min);
                        cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + min);
                        break;
                    case 3:
                        cropRect.right = Math.max(cropRect.right + dx, cropRect.left + min);
                        cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + min);
                        break;
                    default:
                        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                        cropRect.offset(dx, dy);
                }
                cropRect.intersect(imageRect);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** The part of the picture inside the crop rectangle, at the picture's own resolution. */
    public Bitmap getCroppedImage() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable)) return null;
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        updateImageRect();
        RectF inImage = new RectF(cropRect);
        inImage.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(inImage);
        Rect area = new Rect();
        inImage.round(area);
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight())) return null;
        return Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
    }
}
