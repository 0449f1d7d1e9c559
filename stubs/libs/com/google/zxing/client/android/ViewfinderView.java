// Stand-in for the zxing Android app (com.google.zxing.client.android.ViewfinderView): a dimmed
// frame round the scanning window, showing the camera's current frame, or the decoded picture
// after a scan.
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private CameraManager cameraManager;
    private Bitmap resultBitmap;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /** Back to the live window. */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The window is fixed at three quarters of the shorter side, where the zxing app takes the
        // framing rectangle from CameraManager.
        int size = Math.min(getWidth(), getHeight()) * 3 / 4;
        frame.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // The zxing app draws no camera picture here, since its preview shows on a surface
        // underneath.
        Bitmap shown = resultBitmap != null ? resultBitmap : cameraManager != null ? cameraManager.getCurrentFrame() : null;
        if (shown != null) canvas.drawBitmap(shown, null, frame, null);
        paint.setColor(resultBitmap != null ? 0xB0000000 : 0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        if (resultBitmap == null) {
            paint.setColor(Color.RED);
            canvas.drawRect(frame.left + 2, frame.centerY() - 1, frame.right - 1, frame.centerY() + 2, paint);
        }
    }
}
