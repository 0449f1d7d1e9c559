/*
 * Hides a shown error label under an autocomplete field as soon as the user starts to edit it, and
 * restores the field's normal tint through TextHelper. Only beforeTextChanged does any work; the
 * other two callbacks are empty.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.util.TextHelper;

import com.ixsavio.uimodule.views.AppFontAutoCompleteTextView;
import com.ixsavio.uimodule.views.AppFontTextView;

public class AutoCompleteHideWatcher implements TextWatcher {
    private AppFontAutoCompleteTextView autoCompleteView;
    private AppFontTextView errorView;
    private Context context;

    public AutoCompleteHideWatcher(Context context, AppFontAutoCompleteTextView autoCompleteView, AppFontTextView errorView) {
        this.autoCompleteView = autoCompleteView;
        this.errorView = errorView;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The visibility check makes the hide and tint reset run once per error display: after the
        // first edit the label is GONE, so later keystrokes skip the block.
        if(errorView.getVisibility()==View.VISIBLE){
            errorView.setVisibility(View.GONE);
            TextHelper.setNormalTintAutoComplete(context,autoCompleteView);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
