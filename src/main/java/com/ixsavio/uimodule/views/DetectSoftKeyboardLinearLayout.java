/*
 * Infers that the keyboard opened or closed from height changes reported to onSizeChanged, without
 * asking the keyboard itself.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A linear layout that tells its listener when the soft keyboard opens or closes, judged by a
 * shrink or growth of its height by more than a quarter.
 */
public class DetectSoftKeyboardLinearLayout extends LinearLayout {

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean isOpen);
    }

    private KeyboardVisibilityListener listener;

    public DetectSoftKeyboardLinearLayout(Context context) {
        super(context);
    }

    public DetectSoftKeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout, with old height 0, and any width change, such as a rotation, are
        // ignored.
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        // With old height 1000, a new height under 750 reports open; growing from 600 to 1000
        // reports closed, since 600 is under 750. A change from 1000 to 900 reports nothing.
        if (h < oldh * 3 / 4) {
            listener.onKeyboardVisibilityChanged(true);
        } else if (oldh < h * 3 / 4) {
            listener.onKeyboardVisibilityChanged(false);
        }
    }
}
