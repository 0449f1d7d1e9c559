/*
 * Gives every toggle button, from code or from a layout, the regular font that TextHelper
 * supplies.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import android.widget.ToggleButton;

import app.ui.util.TextHelper;

/**
 * A toggle button drawn in the app's regular font.
 */
public class AppFontToggleButton extends ToggleButton {

    public AppFontToggleButton(Context context) {
        super(context);
        applyFont();
    }

    public AppFontToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AppFontToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Called after super has applied the XML attributes, so the existing style carries over to the
     * regular font; a null typeface counts as NORMAL. Skipped in the layout editor.
     */
    private void applyFont() {
        if (!isInEditMode()) {
            setTypeface(TextHelper.getRegularFont(getContext()), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
