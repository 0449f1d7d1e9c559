/*
 * Makes every auto-complete text view, whether built in code or from a layout, use the regular
 * font from TextHelper.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.ui.util.TextHelper;

/**
 * An auto-complete text view drawn in the app's regular font.
 */
public class AppFontAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public AppFontAutoCompleteTextView(Context context) {
        super(context);
        applyFont();
    }

    public AppFontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AppFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Runs after super, so the style from XML is already applied and kept, bold for example;
     * NORMAL is used when no typeface is set. The layout editor, where isInEditMode is true, keeps
     * its default font.
     */
    private void applyFont() {
        if (!isInEditMode()) {
            setTypeface(TextHelper.getRegularFont(getContext()), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
