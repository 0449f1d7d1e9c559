/*
 * Shows one recommended product in a list row and opens the recommendation bottom sheet when the
 * row is tapped. The screen name given to the constructor picks the row's styling and the activity
 * that hosts the sheet. Later it also picks the tracking source for each tap. A tap reads the item
 * from the clicked view's tag, opens the sheet after a short delay and reports the tap to
 * analytics.
 */
package com.ixsavio.seller.recommendation2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class ProductRecommendationViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    public AppFontTextView nameText;
    public GlideImageView productImage;
    public GlideImageView circleProductImage;
    public CardView cardView;
    public View divider;
    private RecommendationsAPI.RecommendationFlag flag;
    /**
     * This must not be null, since it is compared at once. Any value other than the two screen
     * names keeps the default styling, builds no sheet and tracks nothing on click.
     */
    private String sourceScreen = "";

    Context context;

    private RecommendationBottomSheet sheet;

    public ProductRecommendationViewHolder(Context context,
            View itemView,
            RecommendationsAPI.RecommendationFlag f, boolean showProductImages, String screenName
    ) {
        super(itemView);
        this.context = context;
        this.flag = f;
        nameText = (AppFontTextView) itemView.findViewById(R.id.textViewProductName);
        cardView = (CardView) itemView.findViewById(R.id.card_image_view);
        productImage = (GlideImageView) itemView.findViewById(R.id.networkImageViewProduct);
        circleProductImage = (GlideImageView) itemView.findViewById(R.id.circle_networkImageViewProduct);
        productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        divider = itemView.findViewById(R.id.vertical_divider);
        sourceScreen = screenName;
        circleProductImage.setImageResource(com.google.zxing.client.android.R.drawable.default_img);
        // The context is cast to the screen's activity type, so it must be a HomeActivity here.
        // Home rows keep only the square image.
        if (sourceScreen.equalsIgnoreCase("HomeActivity")) {
            sheet = new RecommendationBottomSheet(((HomeActivity) context));
            circleProductImage.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        } else if (sourceScreen.equalsIgnoreCase("SearchActivity")) {

            // Search rows put the search background on both the inner layout and the row, and swap
            // the square image for the circular one inside its card. The divider is hidden but
            // keeps its space.
            itemView.findViewById(R.id.reco_widget_main_linear)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.reco_widget_search_background));
            sheet = new RecommendationBottomSheet(((SearchActivity) context));
            itemView.setBackgroundResource(R.color.reco_widget_search_background);
            nameText.setTextColor(ContextCompat.getColor(context, R.color.color_label));
            productImage.setVisibility(View.GONE);
            circleProductImage.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.INVISIBLE);
        }

        // Rows for products that need variations get no click listener, so tapping them neither
        // opens the sheet nor sends tracking.
        if (flag != RecommendationsAPI.RecommendationFlag.FOR_PROD_VARIATION_NEEDED) {
            itemView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // The adapter must store the Items object as the row view's tag. Without a tag the sheet
        // is skipped, but the tap is still tracked with a null position and SUPC and a false
        // listing flag.
        final RecommendationsResponse.Payload.Items item = (RecommendationsResponse.Payload.Items) view
                .getTag();

        if (null != item) {
            AppUtils.hideKeyboard(((BaseActivity) context));
            // The sheet is built and filled 250 ms after the keyboard is hidden. initSheet must
            // run before showRecommendation because it inflates the views that showRecommendation
            // writes into.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sheet.initSheet();
                    sheet.showRecommendation(item,
                            flag);
                }
            }, 250);
        }

        // The item's listing flag is passed as isUI, so already-listed items are reported under
        // the inventory-update events.
        if (sourceScreen.equalsIgnoreCase("HomeActivity")) {
            RecommendationAnalytics.trackStartSelling(
                    flag,
                    item == null ? null : item.getPosition() + "",
                    item == null ? null : item.getSupc(),
                    item == null ? false : item.isListingFlag(),
                    RecommendationsAPI.RecommendationTracking.DASHBOARD);
        } else if (sourceScreen.equalsIgnoreCase("SearchActivity")) {

            RecommendationAnalytics.trackStartSelling(
                    flag, item == null ? null : item.getPosition() + "",
                    item == null ? null : item.getSupc(),
                    item == null ? false : item.isListingFlag(), RecommendationsAPI.RecommendationTracking.SEARCH);
        }
    }
}
