// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public class Easing {

    public enum EasingOption {
        Linear
    }

    static TimeInterpolator interpolatorFor(EasingOption option) {
        // Always linear, unlike the library's many EasingOption curves.
        return new LinearInterpolator();
    }
}
