// Stand-in for the zxing Android app (com.google.zxing.client.android.CaptureActivityHandler): takes
// the camera's next frame, decodes it off the main thread with zxing core's MultiFormatReader and
// hands the result to the activity; a frame with no code moves on to the next one. Also carries
// out the activity's delayed replies (return the scan result, open a URL).
package com.google.zxing.client.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CaptureActivityHandler extends Handler {

    private static final int MSG_DECODE_SUCCEEDED = 1;
    private static final int MSG_DECODE_FAILED = 2;
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean quit;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) hints.putAll(baseHints);
        if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        decodeNextFrame();
    }

    private void decodeNextFrame() {
        if (quit) return;
        final Bitmap frame = cameraManager.nextFrame();
        activity.getViewfinderView().invalidate();
        if (frame == null) return;
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                int width = frame.getWidth();
                int height = frame.getHeight();
                int[] pixels = new int[width * height];
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                try {
                    Result result = reader.decodeWithState(bitmap);
                    obtainMessage(MSG_DECODE_SUCCEEDED, new Object[]{result, frame}).sendToTarget();
                } catch (NotFoundException e) {
                    obtainMessage(MSG_DECODE_FAILED).sendToTarget();
                } finally {
                    reader.reset();
                }
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (quit) return;
        if (message.what == MSG_DECODE_SUCCEEDED) {
            Object[] decoded = (Object[]) message.obj;
            // The zxing app passes a scaled thumbnail and its scale factor here; this stub passes
            // the whole frame with a fixed factor of 1.
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1], 1f);
        } else if (message.what == MSG_DECODE_FAILED) {
            decodeNextFrame();
        } else if (message.what == R.id.return_scan_result) {
            activity.setResult(CaptureActivity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        } else if (message.what == R.id.launch_product_query) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) message.obj));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            activity.startActivity(intent);
        }
    }

    /** Stops decoding; a later frame is taken by a new handler. */
    public void quitSynchronously() {
        quit = true;
        removeCallbacksAndMessages(null);
    }
}
