// Stand-in for the zxing Android app (com.google.zxing.client.android.BeepManager): a short tone
// after a scan, a different one when the scan is refused.
package com.google.zxing.client.android;

import android.media.AudioManager;
import android.media.ToneGenerator;

public final class BeepManager {

    /**
     * Never vibrates; zxing's BeepManager vibrates when that setting is on.
     */
    public void playBeepSoundAndVibrate(boolean success) {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(success ? ToneGenerator.TONE_PROP_BEEP : ToneGenerator.TONE_PROP_NACK, 150);
        } catch (RuntimeException e) {
            // No audio output on this device.
        }
    }
}
