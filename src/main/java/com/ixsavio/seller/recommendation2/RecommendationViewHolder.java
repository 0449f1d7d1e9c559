/*
 * Shows one recommended product row and, when its start-selling label or the row itself is tapped,
 * opens a bottom sheet for the item stored as the tapped view's tag and records a start-selling
 * analytics event. Each holder owns its own bottom sheet, built from the context, so that context
 * must be a HomeActivity or the constructor's cast fails. The item is read from the tag only at
 * click time, so whoever binds the row must set the tag on both tappable views.
 */
package com.ixsavio.seller.recommendation2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class RecommendationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public AppFontTextView productNameView;
    public AppFontTextView startSellingView;
    public GlideImageView productImageView;
    public boolean listingFlag;
    Context context;
    RecommendationBottomSheet tracker;
    private RecommendationsAPI.RecommendationFlag recommendationFlag;

    public RecommendationViewHolder(Context context, View itemView, RecommendationsAPI.RecommendationFlag recommendationFlag, boolean listingFlag) {
        super(itemView);
        this.context = context;
        this.recommendationFlag = recommendationFlag;
        this.listingFlag = listingFlag;

        productNameView = (AppFontTextView) itemView.findViewById(R.id.textViewProductName);
        startSellingView = (AppFontTextView) itemView.findViewById(R.id.tv_start_selling);
        productImageView = (GlideImageView) itemView.findViewById(R.id.networkImageViewProduct);
        productImageView.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);

        // The cast throws ClassCastException when the holder is created from any context other
        // than a HomeActivity.
        tracker = new RecommendationBottomSheet((HomeActivity) this.context);

        startSellingView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is null when binding never set it; then no sheet opens, but the event below is
        // still sent with a null position and SKU and a false listing flag.
        RecommendationsResponse.Payload.Items item = (RecommendationsResponse.Payload.Items) v.getTag();
        if (item != null) {
            // The sheet is prepared again before each show, so one sheet instance serves every tap
            // on this holder.
            tracker.initSheet();
            tracker.showRecommendation(item, recommendationFlag);
        }

        if (!listingFlag) {
            // The position is sent as text; concatenating with an empty string turns, for example,
            // 3 into "3".
            RecommendationAnalytics.trackStartSelling(recommendationFlag, item == null ? null : item.getPosition() + "",
                    item != null ? item.getSupc() : null, item == null ? false : item.isListingFlag(), RecommendationsAPI.RecommendationTracking.LISTING);
        } else {
            RecommendationAnalytics.trackStartSelling(recommendationFlag, item == null ? null : item.getPosition() + "",
                    item != null ? item.getSupc() : null, item == null ? false : item.isListingFlag(), RecommendationsAPI.RecommendationTracking.LISTING);
        }
    }
}
