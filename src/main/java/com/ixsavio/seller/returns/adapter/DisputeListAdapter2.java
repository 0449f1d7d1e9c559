/*
 * Binds the products of one dispute case as cards in a RecyclerView. The case id, status, created
 * date and product list are read once in the constructor and shared by every row. Each row shows
 * the product image, name and first two attributes. It then shows either compensation and due date
 * or selling price and the case's created date, plus a status tag whose colour depends on whether
 * the case is closed or resolved. The row's place in the list decides which sub-order block,
 * divider and tag copy stay visible. Tapping any card opens the case in QueryDetailActivity
 * through the hosting fragment.
 */
package com.ixsavio.seller.returns.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetDisputeListAPIRes.Payload.DisputeCase;
import com.ixsavio.seller.network.model.response.GetDisputeListAPIRes.Payload.DisputeCase.Product;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.returns.ReturnsUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

public class DisputeListAdapter2 extends RecyclerView.Adapter<DisputeListAdapter2.ViewHolder> {
    private final Context context;
    private final ReturnsListingFragment fragment;
    /**
     * getItemCount reads the product list from this case. The other fields are read from the same
     * case once, at construction.
     */
    private DisputeCase disputeCase;
    private List<Product> products;
    private String status;
    private String caseId;
    private String createdDate;

    public DisputeListAdapter2(Context context, DisputeCase disputeCase, ReturnsListingFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.disputeCase = disputeCase;
        this.caseId = disputeCase.getCaseId();
        this.status = disputeCase.getStatus();
        this.createdDate = disputeCase.getCreatedDate();
        this.products = disputeCase.getProducts();
    }

    /**
     * Looks up each view of an inflated card once, so later binds only set text and visibility.
     * Both courier views serve as status tags.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final View subOrderFirstLayout;
        final View firstDivider;
        final View bottomPadding;
        final View subOrderLayout;
        GlideImageView productIcon;
        final AppFontTextView productName;
        final AppFontTextView productAttribute;
        final AppFontTextView leftLabel;
        final AppFontTextView rightLabel;
        final AppFontTextView leftValue;
        final AppFontTextView rightValue;
        final View smallDivider;
        private final AppFontTextView courierValueFirst;
        final AppFontTextView courierValueSecond;
        final AppFontTextView caseIdFirst;
        final AppFontTextView caseIdSecond;
        final LinearLayout fulfillmentLabel;

        public ViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.subOrderFirstLayout = view.findViewById(R.id.llSuborder1);
            this.firstDivider = view.findViewById(R.id.divider);
            this.bottomPadding = view.findViewById(R.id.bottomPadding);
            this.subOrderLayout = view.findViewById(R.id.llSuborder);
            this.productIcon = (GlideImageView) view.findViewById(R.id.niv_product_icon);
            this.productName = (AppFontTextView) view.findViewById(R.id.tv_product_name);
            this.productAttribute = (AppFontTextView) view.findViewById(R.id.tv_product_attribute);
            this.leftLabel = (AppFontTextView) view.findViewById(R.id.tv_left_level);
            this.rightLabel = (AppFontTextView) view.findViewById(R.id.tv_right_label);
            this.leftValue = (AppFontTextView) view.findViewById(R.id.tv_left_value);
            this.rightValue = (AppFontTextView) view.findViewById(R.id.tv_right_value);
            this.smallDivider = view.findViewById(R.id.seller_suborder_divider_small);
            AppFontTextView orderStatus = (AppFontTextView) view.findViewById(R.id.tv_order_status);
            view.findViewById(R.id.ll_dispatch_date);
            this.courierValueFirst = (AppFontTextView) view.findViewById(R.id.tvCourierValue);
            // Both status tags get the same width limit and gravity, so whichever copy is shown
            // looks alike.
            this.courierValueFirst.setMaxEms(20);
            this.courierValueFirst.setGravity(19);
            this.courierValueSecond = (AppFontTextView) view.findViewById(R.id.tvCourierValue1);
            this.courierValueSecond.setMaxEms(20);
            this.courierValueSecond.setGravity(19);
            this.caseIdFirst = (AppFontTextView) view.findViewById(R.id.tvCaseId1);
            this.caseIdSecond = (AppFontTextView) view.findViewById(R.id.tvCaseId2);
            this.fulfillmentLabel = (LinearLayout) view.findViewById(R.id.SecondLabelforFullFillment);
        }
    }

    // Joins the values of at most the first two attributes with commas.
    private String joinAttributeValues(List<Product.Attribute> attributes) {
        // Null entries are skipped but still use one of the two slots, so [null, Red, XL] gives
        // "Red". The trailing comma is removed only when something was appended.
        StringBuilder builder = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    builder.append(attributes.get(i).getValue());
                    builder.append(",");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The layout block at the end of the method sets this divider again for every position, so
        // that block decides its final state.
        if (position == 0) {
            viewHolder.smallDivider.setVisibility(View.GONE);
        } else {
            viewHolder.smallDivider.setVisibility(View.VISIBLE);
        }
        // The fulfilment label shows only on the last card of a multi-product case. With a single
        // product it is not changed here.
        if (this.products.size() > 1) {
            if (position == this.products.size() - 1) {
                viewHolder.fulfillmentLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fulfillmentLabel.setVisibility(View.GONE);
            }
        }
        Product product = this.products.get(position);
        String imageUrl = product.getImageUrl();
        viewHolder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        viewHolder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        viewHolder.productIcon.loadImage(this.context, imageUrl);
        viewHolder.productName.setText(AppUtils.valueOrNotApplicable(this.context, product.getName()));
        // A missing or empty attribute list uses INVISIBLE rather than GONE, so the line keeps its
        // space in the card.
        if (product.getAttribute() == null || product.getAttribute().size() <= 0) {
            viewHolder.productAttribute.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.productAttribute.setVisibility(View.VISIBLE);
            viewHolder.productAttribute.setText(joinAttributeValues(product.getAttribute()));
        }
        // Status matching ignores case: "closed" or "RESOLVED" give the green tag, and any other
        // status gives the red one.
        if (this.status.equalsIgnoreCase("Closed") || this.status.equalsIgnoreCase("resolved")) {
            viewHolder.courierValueFirst.setBackgroundResource(R.drawable.green_tag_background);
            viewHolder.courierValueSecond.setBackgroundResource(R.drawable.green_tag_background);
        } else {
            viewHolder.courierValueFirst.setBackgroundResource(R.drawable.red_tag_background);
            viewHolder.courierValueSecond.setBackgroundResource(R.drawable.red_tag_background);
        }
        // If either the payment date or the amount is empty, the row falls back to selling price
        // and the case's created date. Compensation and due date appear only when both are
        // present.
        if (TextUtils.isEmpty(product.getPaymentDate()) || TextUtils.isEmpty(product.getPaymentAmount())) {
            String formattedSellingPrice = AppUtils.formatCurrency(this.context, product.getSellingPrice(), true);
            viewHolder.rightLabel.setText(this.context.getString(R.string.created_date));
            viewHolder.leftLabel.setText(this.context.getString(R.string.selling_price));
            viewHolder.rightValue.setText(DateFormatter.formatDate(this.context, this.createdDate));
            viewHolder.leftValue.setText(formattedSellingPrice);
        } else {
            viewHolder.rightLabel.setText(this.context.getString(R.string.dispute_list_right_label_due_date));
            viewHolder.leftLabel.setText(this.context.getString(R.string.dispute_list_left_label_compensation));
            String formattedPaymentAmount = AppUtils.formatCurrency(this.context, product.getPaymentAmount(), true);
            viewHolder.rightValue.setText(DateFormatter.formatDate(this.context, product.getPaymentDate()));
            viewHolder.leftValue.setText(formattedPaymentAmount);
        }
        // When the label is empty the tags are hidden here, but the layout block below sets their
        // visibility again for each position.
        String statusLabel = ReturnsUtils.getStatusLabel(this.context, this.status);
        if (!TextUtils.isEmpty(statusLabel)) {
            viewHolder.courierValueFirst.setText(statusLabel);
            viewHolder.courierValueSecond.setText(statusLabel);
        } else {
            viewHolder.courierValueFirst.setVisibility(View.GONE);
            viewHolder.courierValueSecond.setVisibility(View.GONE);
        }
        viewHolder.caseIdFirst.setText(AppUtils.valueOrNotApplicable(this.context, this.caseId));
        viewHolder.caseIdSecond.setText(AppUtils.valueOrNotApplicable(this.context, this.caseId));
        // Layout depends on whether this is the only product, the last of several, or an earlier one.
        if (this.products.size() - 1 == position && this.products.size() == 1) {
            // Single product: the main sub-order block, bottom padding and first status tag are
            // shown.
            viewHolder.subOrderFirstLayout.setVisibility(View.GONE);
            viewHolder.firstDivider.setVisibility(View.GONE);
            viewHolder.subOrderLayout.setVisibility(View.VISIBLE);
            viewHolder.smallDivider.setVisibility(View.GONE);
            viewHolder.bottomPadding.setVisibility(View.VISIBLE);
            viewHolder.courierValueFirst.setVisibility(View.VISIBLE);
            viewHolder.courierValueSecond.setVisibility(View.GONE);
        } else if (this.products.size() - 1 != position || this.products.size() <= 1) {
            viewHolder.subOrderFirstLayout.setVisibility(View.GONE);
            viewHolder.firstDivider.setVisibility(View.GONE);
            viewHolder.subOrderLayout.setVisibility(View.GONE);
            viewHolder.smallDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomPadding.setVisibility(View.GONE);
            viewHolder.courierValueFirst.setVisibility(View.GONE);
            viewHolder.courierValueSecond.setVisibility(View.GONE);
        } else {
            // Last of several products: the first-layout block, its divider and the second status
            // tag are shown. With three products, position 2 lands here.
            viewHolder.subOrderLayout.setVisibility(View.GONE);
            viewHolder.subOrderFirstLayout.setVisibility(View.VISIBLE);
            viewHolder.firstDivider.setVisibility(View.VISIBLE);
            viewHolder.smallDivider.setVisibility(View.GONE);
            viewHolder.bottomPadding.setVisibility(View.GONE);
            viewHolder.courierValueFirst.setVisibility(View.GONE);
            viewHolder.courierValueSecond.setVisibility(View.VISIBLE);
        }
        // Every card opens the same case, because caseId belongs to the adapter, not to the
        // product.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing when the adapter was built without a context.
                if (DisputeListAdapter2.this.context != null) {
                    ReturnsAnalytics.trackDisputesTap();
                    Intent intent = new Intent(DisputeListAdapter2.this.context, QueryDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("QUERY_ID", DisputeListAdapter2.this.caseId);
                    bundle.putBoolean("from_dispute", true);
                    bundle.putString("query_title", DisputeListAdapter2.this.context.getString(R.string.dispute_details));
                    intent.putExtras(bundle);
                    // Started from the hosting fragment, so the result for request code 8055 is
                    // delivered to that fragment rather than only to the activity.
                    DisputeListAdapter2.this.fragment.startActivityForResult(intent, 8055);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subdispute_card_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Reads the list from the case on each call rather than from the products field. Returns 0
        // when the case or its list is null.
        if (this.disputeCase == null || this.disputeCase.getProducts() == null) {
            return 0;
        }
        return this.disputeCase.getProducts().size();
    }
}
