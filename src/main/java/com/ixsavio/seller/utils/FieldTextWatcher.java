/*
 * Hides a visible error label under an edit field when its text starts to change, and resets the
 * field's tint through TextHelper. Only beforeTextChanged acts.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.util.TextHelper;

import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

public class FieldTextWatcher implements TextWatcher {
    private AppFontEditText editText;
    private AppFontTextView errorView;
    private Context context;

    public FieldTextWatcher(Context context, AppFontEditText editText, AppFontTextView errorView) {
        this.editText = editText;
        this.errorView = errorView;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs only while the error is VISIBLE, so the reset happens once per error display rather
        // than on every keystroke.
        if(errorView.getVisibility()==View.VISIBLE){
            errorView.setVisibility(View.GONE);
            TextHelper.setNormalTint(context,editText);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
