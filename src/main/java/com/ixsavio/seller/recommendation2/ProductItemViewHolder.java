/*
 * Caches the views of one product row in a RecyclerView: image, name, brand, category, and the
 * start and end of a price range. The constructor finds each view by id once. The public fields
 * let the adapter fill them on every bind without looking them up again.
 */
package com.ixsavio.seller.recommendation2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {
    public GlideImageView productImage;
    public AppFontTextView nameText;
    public AppFontTextView brandText;
    public AppFontTextView categoryText;
    public AppFontTextView priceStartText;
    public AppFontTextView priceEndText;

    public ProductItemViewHolder(View itemView) {
        super(itemView);
        nameText = (AppFontTextView) itemView.findViewById(R.id.textViewProductName);
        brandText = (AppFontTextView) itemView.findViewById(R.id.textViewBrandValue);
        categoryText = (AppFontTextView) itemView.findViewById(R.id.textViewCategoryValue);
        // The price range is split across two text views, one for each end.
        priceStartText = (AppFontTextView) itemView.findViewById(R.id.textViewPriceStartRange);
        priceEndText = (AppFontTextView) itemView.findViewById(R.id.textViewPriceEndRange);
        productImage = (GlideImageView) itemView.findViewById(R.id.networkImageViewProduct);
        itemView.getTag();
    }
}
