/*
 * Fills one return's product summary row from a return-details payload and handles taps on its
 * details button and product image. The constructor looks up the views and makes this holder the
 * button's click listener. bind writes the title, return type, attributes, image and two date
 * rows, choosing the date rows from the status string, and stores the supc, fulfilment mode and
 * image URL in fields. onClick reads those fields, so a tap before bind has run with a payload and
 * order details passes null values to the opened screen or to analytics.
 */
package com.ixsavio.seller.returns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

public class ReturnItemHolder implements View.OnClickListener {
    private final GlideImageView  productImage;
    private final AppFontTextView productTitle, productAttribute,returnTypeView, dateLabel1, dateValue1, dateLabel2, dateValue2;
    private final Context         context;
    private final Button          detailsButton;
    /**
     * Written by bind and read by onClick. imageUrl is set whenever the payload is non-null. supc
     * and fulfilmentMode are set only when the payload also has order details, so otherwise they
     * keep the values from an earlier bind, or stay null.
     */
    private String                supc, fulfilmentMode, imageUrl;

    public interface ReturnItemCallback {
    }

    public ReturnItemHolder(Context context, View view) {
        this.context = context;
        productImage = (GlideImageView) view.findViewById(R.id.ivProductIcon);
        productTitle = (AppFontTextView) view.findViewById(R.id.tvProductTitle);
        productAttribute = (AppFontTextView) view.findViewById(R.id.tvProductAttribute);

        returnTypeView = (AppFontTextView) view.findViewById(R.id.tv_return_type_value);

        dateLabel1 = (AppFontTextView) view.findViewById(R.id.tvDateLabel1);
        dateValue1 = (AppFontTextView) view.findViewById(R.id.tvDateValue1);
        dateLabel2 = (AppFontTextView) view.findViewById(R.id.tvDateLabel2);
        dateValue2 = (AppFontTextView) view.findViewById(R.id.tvDateValue2);
        detailsButton = (Button) view.findViewById(R.id.btnProductDetails);
        // Only the button gets its listener here. The image is registered in bind, and only when a
        // non-null payload is bound, so image taps do nothing before that.
        detailsButton.setOnClickListener(this);

    }

    // Joins the values of at most the first two attributes with commas
    private String joinAttributes(List<GetReturnDetailsAPIRes.Header.Attribute> attrs) {
        StringBuilder sb = new StringBuilder();
        if (attrs != null) {
            // The limit counts positions, not appended values, so a null entry uses up one of the
            // two slots. For example, values [Red, XL, Cotton] build "Red,XL," and [null, Red, XL]
            // build "Red,".
            for (int i = 0; i < attrs.size() && i < 2; i++) {
                if (attrs.get(i) != null) {
                    sb.append(attrs.get(i).getValue()).append(",");
                }
            }
            // Drops the trailing comma, so "Red,XL," becomes "Red,XL". A null or empty list, or
            // one holding only nulls, returns an empty string and skips this step.
            if (!TextUtils.isEmpty(sb)) sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void openProductDetails(String supc) {
        Intent i = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // supc is whatever the last bind stored, so it may be null.
        bundle.putString("Key_Supc", supc);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    public void bind(final String status, final GetReturnDetailsAPIRes.Payload payload,
            ResponseCallback<CourierReturnAcceptResponse> courierReturnAcceptCallback,
            ResponseCallback<BuyerReturnAcceptResponse> buyerReturnAcceptCallback, ReturnItemCallback returnItemCallback) {

        GetReturnDetailsAPIRes.Header header = null;
        GetReturnDetailsAPIRes.OrderDetails orderDetails = null;

        if (payload != null) {
            GetReturnDetailsAPIRes.ReturnDetails returnDetails = payload.getReturnDetails();
            String returnType = payload.getHeader().getReturnType();
            header = payload.getHeader();
            orderDetails = payload.getOrderDetails();
            if(header.getProductName()!=null)
            productTitle.setText(header.getProductName());
             if(header.getReturnType() != null)
             returnTypeView.setText(ReturnsUtils.stripReturnsPrefix(header.getReturnType()));

            imageUrl = header.getImageUrl();
            productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            productImage.loadImage(context, imageUrl);
            productImage.setOnClickListener(this);
            // Sets the delivered date for every status first. The branches below overwrite it, and
            // a status matching none of them keeps this value alongside whatever labels the layout
            // already shows.
            dateValue2.setText(DateFormatter.formatDeliveryDate(context, payload.getReturnDeliveredOn()));
            productAttribute.setText(joinAttributes(header.getAttributes()));

            // status must be non-null and is compared ignoring case. "completed" and "COMPLETED"
            // both take this branch.
            if (status.equalsIgnoreCase("COMPLETED")) {

                dateLabel1.setText(context.getString(R.string.return_initiated_on));
                dateLabel2.setText(context.getString(R.string.return_delivered_on));
                dateValue2.setText(DateFormatter.formatDeliveryDate(context, payload.getReturnDeliveredOn()));
                dateValue1.setText(DateFormatter.formatDate(context, header.getReturnInitiatedOn()));

                if (header.getReturnType().equalsIgnoreCase(context.getResources().getString(R.string.buyer_returns))) {

                    dateValue2.setVisibility(View.GONE);
                    dateLabel2.setVisibility(View.GONE);

                }

            } else if (status.equalsIgnoreCase("INTRANSIT")
                    || status.equalsIgnoreCase("UNDELIVERED")
                    || status.equalsIgnoreCase("DELIVERED")) {

                dateLabel1.setText(context.getString(R.string.return_details_order_date));
                dateLabel2.setText(context.getString(R.string.return_auto_accepted_by));
                dateValue1.setText(DateFormatter.formatDate(context, payload.getOrderDate()));
                String autoAcceptedBy = null;


                // The auto-accept date comes from an SLA applied to a start date. Buyer returns
                // start from the return-delivered date. Courier returns start from returnDetails'
                // updated date, so returnDetails must be non-null there. Any other type leaves
                // autoAcceptedBy null, which valueOrNotApplicable turns into its fallback text.
                if (returnType != null && returnType.equalsIgnoreCase(context.getResources().getString(R.string.buyer_returns))) {

                    autoAcceptedBy = DateFormatter.getSlaDate(context, payload.getReturnDeliveredOn(), payload.getBuyerSLAForDisputes());

                } else if (returnType != null && returnType.equalsIgnoreCase(context.getResources().getString(R.string.courier_returns))) {

                    autoAcceptedBy = DateFormatter.getSlaDate(context, returnDetails.getReturnUpdatedOn(), payload.getCourierSLAForDisputes());
                }
                dateValue2.setText(AppUtils.valueOrNotApplicable(context, autoAcceptedBy));

                // In transit, the auto-accept row just filled is relabelled and shows the promise
                // date instead. A missing promise date shows the not-applicable string.
                if (status.equalsIgnoreCase("INTRANSIT")|| status.equalsIgnoreCase("IN TRANSIT")) {
                    dateLabel2.setText(context.getString(R.string.return_promise_date_label));

                        if(payload!=null && payload.getPromiseDate()!=null)
                        dateValue2.setText(DateFormatter.formatDate(context, payload.getPromiseDate()));
                        else
                            dateValue2.setText(context.getString(R.string.not_applicable_string));

                }
            }

        }
        if (orderDetails != null) {
            supc = orderDetails.getSupc();
            fulfilmentMode = orderDetails.getFulFilmentMode();
        }
    }

    public CharSequence getProductTitle() {
        return productTitle.getText();
    }

    @Override
    public void onClick(View v) {
        // The button and the image share this listener, so the view id decides the action. Any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.btnProductDetails:
                ReturnsAnalytics.trackProductDetailsTap(fulfilmentMode);
                openProductDetails(supc);

                    break;

            case R.id.ivProductIcon:
                Intent i = new Intent(context, ImageCollageActivity.class);
                Bundle b = new Bundle();
                b.putString("IMAGE_URL", imageUrl);
                i.putExtras(b);
                context.startActivity(i);
                break;

            default:
                break;
        }

    }
}
