// Stand-in for the zxing Android app's camera (com.google.zxing.client.android.camera): the camera
// is a device and is not driven here. The frames it would see are the pictures named in the
// launching intent (String[] extra SCAN_FRAMES: file paths or content uris), handed out in turn.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public final class CameraManager {

    public static final String EXTRA_SCAN_FRAMES = "SCAN_FRAMES";

    private final Context context;
    private final Deque<String> frames = new ArrayDeque<>();
    private Bitmap currentFrame;
    private boolean torchOn;

    public CameraManager(Context context, Intent intent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String[] given = intent == null ? null : intent.getStringArrayExtra(EXTRA_SCAN_FRAMES);
        if (given != null) frames.addAll(Arrays.asList(given));
    }

    /** The next frame, or null when the camera has nothing more to show. */
    public synchronized Bitmap nextFrame() {
        while (!frames.isEmpty()) {
            String frame = frames.poll();
            Uri uri = frame.contains("://") ? Uri.parse(frame) : Uri.fromFile(new java.io.File(frame));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                currentFrame = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                currentFrame = null;
            }
            if (currentFrame != null) return currentFrame;
        }
        return null;
    }

    public synchronized Bitmap getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Only records the flag; the zxing app switches the camera flash here.
     */
    public void setTorch(boolean on) {
        torchOn = on;
    }

    public boolean isTorchOn() {
        return torchOn;
    }
}
