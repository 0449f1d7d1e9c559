/*
 * Shows at most the first three reviews of a list handed over at construction, with no network
 * paging, on the same card layout the paged reviews adapter uses. A boolean picks between customer
 * reviews, with title, date and rating, and return comments, which show the reason. Once each
 * card's comment has a layout, it is cut to two lines with a "Read More" span. Tapping that span
 * opens the detail activity for the item stored in the view's tag.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsDetailActivity;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

/**
 * Adapter that will be used in Reviews RecyclerView
 */
public class ReviewPreviewAdapter extends RecyclerView.Adapter<ReviewPreviewAdapter.ReviewPreviewViewHolder> {

    private Context context;
    private Boolean fromCustomerReview;

    /**
     * Held by reference; a null list gives no rows.
     */
    private List<CustomerReviewsReturnCommentsModelResponse.Item> reviews;

    public ReviewPreviewAdapter(Context context, Boolean fromCustomerReview, List<CustomerReviewsReturnCommentsModelResponse.Item> reviews) {
        this.fromCustomerReview = fromCustomerReview;
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public void onBindViewHolder(ReviewPreviewViewHolder holder, int position) {
        CustomerReviewsReturnCommentsModelResponse.Item item = reviews.get(position);

        holder.skuView.setText(item.getSku());
        holder.productTitleView.setText(item.getPog());
        holder.productImageView.loadImage(context, item.getImageUrl());
        // Set as plain text first so the view can lay it out. The spanned version replaces it in
        // the posted task.
        final String commentText = "Comments: " + item.getComment();
        holder.commentsView.setText(commentText);

        // Wait for layout so the line count is known before truncating the comment
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // getLayout is null until the view has been laid out, so the task re-posts itself
                // to the view and returns until a layout exists.
                if (holder.commentsView.getLayout() == null) {
                    holder.commentsView.post(this);
                    return;
                }
                // Caps the view at two lines whether or not the text is cut below.
                holder.commentsView.setMaxLines(2);
                Logger.debug("" + holder.commentsView.getLayout().getLineCount());
                Logger.debug("textViewString " + holder.commentsView.getText().toString());
                String updateTextViewString=commentText;
                // Cuts the text at the end of the second line, less room for the ellipsis and
                // "Read More", when the comment needs more than two lines.
                Layout layout = holder.commentsView.getLayout();
                // The suffix is 11 characters, and the cut point is clamped to the text length and
                // never drops below 0. A second line ending at 80 keeps 69 characters plus the
                // suffix. A second line ending at 8 keeps no characters, only the suffix.
                if (layout.getLineCount() > 2) {
                    String suffix = "\u2026 Read More";
                    int cut = Math.max(0, Math.min(commentText.length(), layout.getLineEnd(1)) - suffix.length());
                    updateTextViewString=commentText.substring(0, cut) + suffix;
                }
                // The colors and the shared link span come from AppUtils.makeTwoColorSpan, which
                // is given the two marker strings and their colors.
                SpannableString ss = AppUtils.makeTwoColorSpan(updateTextViewString, "Comments:", "Read More", ContextCompat.getColor(context, R.color.color_label), ContextCompat.getColor(context, R.color.reviews_hyperlink), reviewLinkSpan);
                holder.commentsView.setText(ss);
                // The tag is how the single shared reviewLinkSpan learns which review a tap
                // belongs to.
                holder.commentsView.setTag(item);
                // LinkMovementMethod delivers taps to the ClickableSpan. The transparent highlight
                // avoids a colored flash on the pressed link.
                holder.commentsView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.commentsView.setHighlightColor(Color.TRANSPARENT);

            }
        }, 1);

        // Both branches set every toggled view's visibility, so a recycled card matches this
        // adapter's mode.
        if (fromCustomerReview) {
            holder.reviewTitleRow.setVisibility(View.VISIBLE);
            holder.dateNameRow.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingValueView.setVisibility(View.VISIBLE);

            holder.returnReasonValueView.setVisibility(View.GONE);
            holder.returnReasonLabelView.setVisibility(View.GONE);
            holder.reviewTitleView.setText(item.getTitle());
            holder.customerNameDateView.setText(item.getDate());
            holder.ratingBar.setRating(item.getRating());
            holder.ratingValueView.setText(item.getRating()+"/5");
        } else {
            holder.reviewTitleRow.setVisibility(View.GONE);
            holder.dateNameRow.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingValueView.setVisibility(View.GONE);

            holder.returnReasonValueView.setVisibility(View.VISIBLE);
            holder.returnReasonValueView.setText(item.getReason());

        }

    }

    @Override
    public void onBindViewHolder(ReviewPreviewViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base method, which ignores the payloads and binds the row through the
        // two-argument onBindViewHolder above.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public ReviewPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.analytics_customer_reviews_return_comments_card, parent, false);
        return new ReviewPreviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three, so a list of five shows its first three items. A null list
        // shows none.
        if(reviews!=null) {
            if (reviews.size() > 3) {
                return 3;
            } else {
                return reviews.size();
            }
        }else{
            return 0;
        }
    }

    /**
     * Finds every card view once. Both modes share the layout and differ only by which views are
     * visible.
     */
    public class ReviewPreviewViewHolder extends RecyclerView.ViewHolder {


        public GlideImageView productImageView;
        public AppFontTextView productTitleView;
        public AppFontTextView skuView;
        public AppFontTextView reviewTitleView;
        public AppFontTextView commentsView;
        public RatingBar ratingBar;
        public AppFontTextView ratingValueView;
        public AppFontTextView customerNameDateView;

        public AppFontTextView returnReasonValueView;
        public AppFontTextView returnReasonLabelView;

        public View reviewTitleRow;
        public View dateNameRow;


        public ReviewPreviewViewHolder(View view) {
            super(view);

            productImageView = (GlideImageView) view.findViewById(R.id.product_image_view);
            productTitleView = (AppFontTextView) view.findViewById(R.id.product_title_text_view);
            skuView = (AppFontTextView) view.findViewById(R.id.product_sku_value);
            commentsView = (AppFontTextView) view.findViewById(R.id.review_comments_value);
            reviewTitleView = (AppFontTextView) view.findViewById(R.id.review_title_value);
            ratingBar = (RatingBar) view.findViewById(R.id.review_rating_bar);
            ratingValueView = (AppFontTextView) view.findViewById(R.id.review_rating_value_text_view);
            customerNameDateView = (AppFontTextView) view.findViewById(R.id.customer_name_date_text_view);

            returnReasonValueView= (AppFontTextView) view.findViewById(R.id.return_reason_value);
            returnReasonLabelView = (AppFontTextView) view.findViewById(R.id.return_reason_label);

            reviewTitleRow= view.findViewById(R.id.review_title_relative);
            dateNameRow= view.findViewById(R.id.review_date_customer_name_relative);
        }
    }
    /**
     * One span for all rows. When tapped, it reads context and the mode, and it takes the item
     * from the tag of the tapped view.
     */
    private ClickableSpan reviewLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent returnsIntent = new Intent(context, CustomerReviewsReturnCommentsDetailActivity.class);
            Bundle bundle = new Bundle();
            // Opens the detail screen for a single item, which is passed whole as a Serializable.
            bundle.putBoolean("is_single_element", true);
            bundle.putBoolean("is_from_customer_review_key",fromCustomerReview);
            CustomerReviewsReturnCommentsModelResponse.Item selectedItem=(CustomerReviewsReturnCommentsModelResponse.Item)widget.getTag();
            bundle.putSerializable("customer_review_model_key",selectedItem);
            returnsIntent.putExtras(bundle);
            // CLEAR_TOP with SINGLE_TOP brings an existing detail activity in the task forward
            // with this intent instead of stacking another.
            returnsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(returnsIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link drawing but removes the underline.
            ds.setUnderlineText(false);
        }
    };
}
