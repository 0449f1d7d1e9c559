/*
 * Gives every edit text, from code or from a layout, the regular font that TextHelper supplies.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.util.TextHelper;

/**
 * An edit text drawn in the app's regular font.
 */
public class AppFontEditText extends AppCompatEditText {

    public AppFontEditText(Context context) {
        super(context);
        applyFont();
    }

    public AppFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AppFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Called once super has applied the XML attributes, so the style already set is passed on with
     * the new font; a null typeface counts as NORMAL. Skipped while isInEditMode is true.
     */
    private void applyFont() {
        if (!isInEditMode()) {
            setTypeface(TextHelper.getRegularFont(getContext()), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
