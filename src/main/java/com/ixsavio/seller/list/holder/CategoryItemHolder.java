/*
 * Finds a category group row's label and indicator views once, so the adapter can set them
 * directly each time it binds the row.
 */
package com.ixsavio.seller.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavio.seller.R;

/**
 * Views of a category group row: its label and the expand/collapse indicator.
 */
public class CategoryItemHolder {

    public final TextView categoryLabel;
    public final ImageView indicatorImage;

    /**
     * The views are looked up in the given row view, so it must be inflated from a layout that has
     * category_label and category_indicator.
     */
    public CategoryItemHolder(View itemView) {
        categoryLabel = (TextView) itemView.findViewById(R.id.category_label);
        indicatorImage = (ImageView) itemView.findViewById(R.id.category_indicator);
    }
}
