/*
 * Keeps the CheckBox of a checkable row so it is looked up only once per row view.
 */
package com.ixsavio.seller.list.holder;

import android.view.View;
import android.widget.CheckBox;

import com.ixsavio.seller.R;

/**
 * View of a checkable list row.
 */
public class CheckBoxItemHolder {

    public final CheckBox checkBox;

    public CheckBoxItemHolder(View itemView) {
        checkBox = (CheckBox) itemView.findViewById(R.id.category_checkbox);
    }
}
