/*
 * Gives every text view, from code or from a layout, the regular font that TextHelper supplies.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.TextHelper;

/**
 * A text view drawn in the app's regular font.
 */
public class AppFontTextView extends AppCompatTextView {

    public AppFontTextView(Context context) {
        super(context);
        applyFont();
    }

    public AppFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AppFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Called after the superclass has read the XML attributes, so the style already set is kept
     * with the new font; a null typeface counts as NORMAL. Skipped while isInEditMode is true.
     */
    private void applyFont() {
        if (!isInEditMode()) {
            setTypeface(TextHelper.getRegularFont(getContext()), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
