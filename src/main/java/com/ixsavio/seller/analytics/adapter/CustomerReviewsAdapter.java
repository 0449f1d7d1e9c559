/*
 * Feeds a paged SuperRecyclerView with review cards through the NetworkListAdapter hooks: building
 * the page request, pulling the item list out of each response, counting rows, and creating and
 * binding each card. A boolean chosen at construction switches every row between a customer
 * review, with title, date and star rating, and a return comment, which shows the return reason
 * instead. Once laid out, each card's comment is cut to two lines and ends in a "Read More" span.
 * That one shared span reads the tapped row's item from the view tag and opens the detail activity
 * with it.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsDetailActivity;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.analytics.CustomerReviewsApi;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that will be used in Reviews RecyclerView
 */
public class CustomerReviewsAdapter extends NetworkListAdapter<CustomerReviewsReturnCommentsModelResponse, CustomerReviewsReturnCommentsModelResponse.Item> {

    private Context context;
    /**
     * Fixed for the adapter's life. It selects the row layout mode and whether a request is built.
     */
    private Boolean fromCustomerReview;
    /**
     * Sent as the seller code of the reviews request.
     */
    private String sourceKey;
    public CustomerReviewsAdapter(Context context,SuperRecyclerView recyclerView, Boolean fromCustomerReview, String sourceKey, String requestedDate, String transactionId){
        super(context, recyclerView);
        this.context =context;
        this.fromCustomerReview=fromCustomerReview;
        this.sourceKey=transactionId;
    }
    @Override
    protected void onLoadError(VolleyError volleyError) {

    }

    @Override
    public int countItems(CustomerReviewsReturnCommentsModelResponse data) {
        // Caps the row count at three. With three or fewer reviews, review mode counts the list
        // itself and the other mode uses the response's total review count. For example, five
        // reviews give 3, and two reviews in review mode give 2.
        if(data!=null && data.getCustomerReviews()!=null) {
            if (data.getCustomerReviews().size() > 3) {
                return 3;
            } else {
                if (fromCustomerReview) {
                    return data.getCustomerReviews().size();
                }else{
                    return data.getTotalReviewCount();
                }
            }
        }else{
            return 0;
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, CustomerReviewsReturnCommentsModelResponse.Item item, int position) {
        final ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
        holder.skuView.setText(item.getSku());
        holder.productTitleView.setText(item.getPog());
        holder.productImageView.loadImage(context, item.getImageUrl());
        // The label prefix is part of the text so the later span can color it. The plain text is
        // set first so the view can lay it out and report its line count.
        final String commentText = "Comments: " + item.getComment();
        holder.commentsView.setText(commentText);

        // Wait for layout so the line count is known before truncating the comment
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // With two or more lines, the text is cut at the end of the second line and the
                // last 22 characters kept are swapped for the ellipsis and "Read More". For example,
                // a 100-character two-line text keeps 78 characters plus the suffix. Fewer than 22
                // characters in the first two lines would throw here.
                holder.commentsView.setMaxLines(2);
                // getLayout is null before the first layout pass, so the task re-posts itself to
                // the view's queue and tries again until a layout exists.
                if (holder.commentsView.getLayout() == null) {
                    holder.commentsView.post(this);
                    return;
                }
                Logger.debug("" + holder.commentsView.getLayout().getLineCount());
                Logger.debug("textViewString " + holder.commentsView.getText().toString());
                String updateTextViewString=commentText;
                if (holder.commentsView.getLayout().getLineCount() >= 2) {
                    updateTextViewString=commentText.substring(0, holder.commentsView.getLayout().getLineEnd(1) - 22) + "\u2026 Read More";
                }
                // The colors and spans come from AppUtils.makeTwoColorSpan, which is given the two
                // marker strings, their colors and the shared reviewLinkSpan.
                SpannableString ss = AppUtils.makeTwoColorSpan(updateTextViewString, "Comments:", "Read More", ContextCompat.getColor(context, R.color.color_label), ContextCompat.getColor(context, R.color.reviews_hyperlink), reviewLinkSpan);
                holder.commentsView.setText(ss);
                // The tag ties this view to its item. The single reviewLinkSpan instance serves
                // every row and learns which review was tapped only from widget.getTag().
                holder.commentsView.setTag(item);
                // LinkMovementMethod is what lets a ClickableSpan receive taps. The transparent
                // highlight hides the colored flash on press.
                holder.commentsView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.commentsView.setHighlightColor(Color.TRANSPARENT);


            }
        }, 1);

        // Both branches set visibility on every bind, so a recycled card shows exactly the views
        // of this adapter's mode.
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
            holder.ratingValueView.setText(item.getRating()+"/5.0");
        } else {
            holder.reviewTitleRow.setVisibility(View.GONE);
            holder.dateNameRow.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingValueView.setVisibility(View.GONE);

            holder.returnReasonValueView.setVisibility(View.VISIBLE);
            holder.returnReasonValueView.setText(item.getReason());

        }
    }

    public void setBrandFilters(ArrayList<String> brands) {

    }

    public void setCategoryFilters(ArrayList<String> categories) {

    }

    @Override
    protected ReviewViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflates against the parent without attaching, and RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.analytics_customer_reviews_return_comments_card, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    protected List<CustomerReviewsReturnCommentsModelResponse.Item> extractItems(CustomerReviewsReturnCommentsModelResponse data) {
        if(data!=null && data.getCustomerReviews()!=null) {
            return data.getCustomerReviews();
        }else{
            return null;
        }
    }

    @Override
    protected PendingRequest buildRequest(int start, int size, ResponseCallback<CustomerReviewsReturnCommentsModelResponse> listener, boolean ignoreCache) {
        // Only review mode builds a request, paging with the start offset and page size it is
        // given. The return-comments mode returns null.
        if (fromCustomerReview) {
            CustomerReviewsApi.Builder builder = new CustomerReviewsApi.Builder();
            builder.setListener(listener);
            builder.setSellerCode(sourceKey);
            builder.setStart(start);
            builder.setSize(size);
            builder.setTag(context);
            return builder.build();
        }else{
            return null;
        }

    }
    /**
     * A single span shared by all rows. At tap time it reads context and fromCustomerReview, and
     * it takes the item from the tapped view's tag set in bindItem.
     */
    private ClickableSpan reviewLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent returnsIntent = new Intent(context, CustomerReviewsReturnCommentsDetailActivity.class);
            Bundle bundle = new Bundle();
            // Marks the detail screen as showing one item, which is passed whole as a Serializable
            // under the model key.
            bundle.putBoolean("is_single_element", true);
            bundle.putBoolean("is_from_customer_review_key",fromCustomerReview);
            CustomerReviewsReturnCommentsModelResponse.Item selectedItem=(CustomerReviewsReturnCommentsModelResponse.Item)widget.getTag();
            bundle.putSerializable("customer_review_model_key",selectedItem);
            returnsIntent.putExtras(bundle);
            // With CLEAR_TOP and SINGLE_TOP, an existing detail activity in the task is brought
            // forward and given this intent instead of a second copy being stacked.
            returnsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(returnsIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link drawing but drops the underline.
            ds.setUnderlineText(false);
        }
    };

    /**
     * Looks up every card view once. Rows for both modes share this one layout and differ only by
     * visibility.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {


        public GlideImageView productImageView;
        public AppFontTextView productTitleView;
        public AppFontTextView skuView;
        public AppFontTextView reviewTitleView;
        public AppFontTextView commentsView;
        public RatingBar ratingBar;
        public AppFontTextView ratingValueView;
        public AppFontTextView customerNameDateView;
        public View reviewTitleRow;
        public View dateNameRow;
        public AppFontTextView returnReasonValueView;
        public AppFontTextView returnReasonLabelView;


        public ReviewViewHolder(View view) {
            super(view);

            productImageView = (GlideImageView) view.findViewById(R.id.product_image_view);
            productTitleView = (AppFontTextView) view.findViewById(R.id.product_title_text_view);
            skuView = (AppFontTextView) view.findViewById(R.id.product_sku_value);

            commentsView = (AppFontTextView) view.findViewById(R.id.review_comments_value);
            reviewTitleView = (AppFontTextView) view.findViewById(R.id.review_title_value);

            ratingBar = (RatingBar) view.findViewById(R.id.review_rating_bar);
            ratingValueView = (AppFontTextView) view.findViewById(R.id.review_rating_value_text_view);
            customerNameDateView = (AppFontTextView) view.findViewById(R.id.customer_name_date_text_view);

            returnReasonValueView = (AppFontTextView) view.findViewById(R.id.return_reason_value);
            reviewTitleRow = view.findViewById(R.id.review_title_relative);
            dateNameRow = view.findViewById(R.id.review_date_customer_name_relative);
            returnReasonLabelView = (AppFontTextView) view.findViewById(R.id.return_reason_label);

        }
    }
}
