/*
 * Gives every check box, from code or from a layout, the regular font that TextHelper supplies.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.util.TextHelper;

/**
 * A check box drawn in the app's regular font.
 */
public class AppFontCheckBox extends AppCompatCheckBox {

    public AppFontCheckBox(Context context) {
        super(context);
        applyFont();
    }

    public AppFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AppFontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Called after the superclass has read the XML attributes, so an italic or bold style survives
     * the font swap; a null typeface counts as NORMAL. Skipped in the layout editor.
     */
    private void applyFont() {
        if (!isInEditMode()) {
            setTypeface(TextHelper.getRegularFont(getContext()), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
