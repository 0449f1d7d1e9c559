/*
 * Binds one product line of an order card and routes its taps. The constructor looks up the views
 * once. bindItem fills them from a ProductDetail and stores imageUrl and supc, which the two
 * shared click listeners read at tap time to open the image collage or the product page. The track
 * button, shown only for completed orders, opens the tracking screen with the order date and
 * secondary date joined into one string.
 */
package com.ixsavio.seller.order.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse.Payload.Item.ProductDetail;
import com.ixsavio.seller.order.activity.TrackOrderActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

public class OrderItemViewHolder {

    private Context context;

    /**
     * Fixed at construction; decides whether the track button and divider are shown.
     */
    private final OrdersFragment.ORDER_CATEGORY category;

    private AppFontTextView titleText;

    private AppFontTextView attributeText;

    private AppFontTextView skuText;

    private AppFontTextView orderDateText;

    private AppFontTextView dateLabel1Text;

    private AppFontTextView dateLabel2Text;

    private AppFontTextView dateValue2Text;

    private GlideImageView productImage;

    private View detailsButton;

    private View trackButton;

    private final View divider;

    /**
     * Set by bindItem and read by imageClickListener at tap time.
     */
    private String imageUrl;

    /**
     * Set by bindItem and read by the details and track listeners at tap time.
     */
    private String supc;

    public OrderItemViewHolder(View rootView, OrdersFragment.ORDER_CATEGORY category, Context context) {
        super();
        this.context = context;
        this.category = category;
        this.titleText = (AppFontTextView) rootView.findViewById(R.id.tvProductTitle);
        this.attributeText = (AppFontTextView) rootView.findViewById(R.id.tvProductAttribute);
        this.skuText = (AppFontTextView) rootView.findViewById(R.id.tvProductSKUValue);
        this.orderDateText = (AppFontTextView) rootView.findViewById(R.id.tvDateValue1);
        this.dateLabel1Text = (AppFontTextView) rootView.findViewById(R.id.tvDateLabel1);
        this.dateLabel2Text = (AppFontTextView) rootView.findViewById(R.id.tvDateLabel2);
        this.dateValue2Text = (AppFontTextView) rootView.findViewById(R.id.tvDateValue2);
        this.productImage = (GlideImageView) rootView.findViewById(R.id.ivProductIcon);
        this.detailsButton = rootView.findViewById(R.id.btnProductDetails);
        this.trackButton = rootView.findViewById(R.id.btntrackOrder);
        this.divider = rootView.findViewById(R.id.divider);

    }

    /**
     * Passes the stored large image URL under IMAGE_URL; the collage screen reads it by that key.
     */
    private void openImageCollage() {
        Intent i = new Intent(context, ImageCollageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", imageUrl);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    private void openProductDetail(String supc) {
        Intent i = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Key_Supc", supc);
        i.putExtras(bundle);
        context.startActivity(i);
    }


    private void openTrackOrder(String status, ProductDetail productDetail , String packageStatus, String packageReferenceCode,String customerCity,String fulfilmentMode) {

        // Without a context the tap does nothing.
        if(this.context!=null)
        {

            String orderDate =  DateFormatter.formatDate(context, productDetail.getOrderDate());
            // Stays as the not-applicable text when the product has no secondary date.
            String intransitDate = context.getResources().getString(R.string.not_applicable_string);

            if(productDetail.getSecondaryDate() !=null )
            {
                intransitDate =  DateFormatter.formatDate(context, productDetail.getSecondaryDate().getValue());
            }


            // The formatted order date and secondary date joined with an underscore; the same
            // string goes to the tracking event and the intent.
            String productOrderDate =  orderDate + "_" + intransitDate;


            OrderTrackingEvents.trackDetailTracking(fulfilmentMode, productOrderDate, packageStatus);

            Intent i = new Intent(context, TrackOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_name", productDetail.getProductName());
            bundle.putString("product_attribute", joinAttributes(productDetail.getAttributes()));
            // The key includes the trailing colon, so the receiving screen must read it with
            // exactly this string.
            bundle.putString("OrderStatus:",packageStatus);
            bundle.putString("packageReferenceCode",packageReferenceCode);
            bundle.putString("ORDER_CUTOMERCITY",customerCity);
            bundle.putString("ORDER_FULFILMENTMODE",fulfilmentMode);
            bundle.putString("ORDEREDDATE_SHIPPINGDATE",productOrderDate);
            i.putExtras(bundle);
            context.startActivity(i);


        }


    }


    /**
     * Keeps at most the first two attribute values, comma separated. Each value is followed by a
     * comma and the last comma is removed once at the end: Red, XL, Cotton gives "Red,XL," then
     * "Red,XL". A null or empty list returns an empty string.
     */
    public String joinAttributes(List<GetSubOrderDetailsResponse.Payload.Item.ProductDetail.Attribute> attributes) {
        String seprator = ",";
        StringBuilder commaSepValueBuilder = new StringBuilder("");
        int MAX_ATTRIBUTES = 2;
        if (null != attributes) {
            int count = 0;
            for (int i = 0; i < attributes.size() && count < MAX_ATTRIBUTES; i++, count++) {
                commaSepValueBuilder.append(attributes.get(i).getValue());
                commaSepValueBuilder.append(seprator);
            }
            if (!TextUtils.isEmpty(commaSepValueBuilder)) {
                commaSepValueBuilder.deleteCharAt(commaSepValueBuilder.length() - 1);
            }
        }
        return commaSepValueBuilder.toString();
    }


    /**
     * orderStatus must be non-null whenever the product has a secondary date, since
     * equalsIgnoreCase is called on it then; productDetail and its image URL object are used
     * without null checks.
     */
    public void bindItem(final ProductDetail productDetail, final String orderStatus , final String packageReferenceCode, final String customerCity, final String fulfilmentMode) {

        this.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        this.productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);

        // Stored for the image tap listener.
        this.imageUrl = productDetail.getImageUrl().getLarge();
        this.productImage.loadImage(context, productDetail.getImageUrl().getLarge());
        this.productImage.setOnClickListener(imageClickListener);

        this.titleText.setText(AppUtils.valueOrNotApplicable(context,productDetail.getProductName()));

            // INVISIBLE rather than GONE keeps the row's space when there are no attributes.
            if(productDetail.getAttributes()!=null && productDetail.getAttributes().size()>0)
            {
                this.attributeText.setText(AppUtils.valueOrNotApplicable(context,joinAttributes(productDetail.getAttributes())));
                this.attributeText.setVisibility(View.VISIBLE);
            }
            else
            {
                this.attributeText.setVisibility(View.INVISIBLE);
            }

        this.skuText.setText(AppUtils.valueOrNotApplicable(context,productDetail.getSku()));

        // Orders placed today show a time with the today suffix and the time label; older ones
        // show a short date with the date label.
        if(OrderUtils.isSameDay(productDetail.getOrderDate())) {
            this.orderDateText.setText(DateFormatter.formatTime(context,productDetail.getOrderDate()) + context.getString(R.string.order_today));
            this.dateLabel1Text.setText(context.getString(R.string.orders_time));
        } else {
            this.dateLabel1Text.setText(context.getString(R.string.order_date));
            this.orderDateText.setText(DateFormatter.formatShortDate(context,productDetail.getOrderDate()));
        }

        // In-transit orders and products without a secondary date skip this, leaving the second
        // label and value views as they were.
        if (productDetail.getSecondaryDate() != null && !orderStatus.equalsIgnoreCase("INTRANSIT")) {
            this.dateLabel2Text.setText(productDetail.getSecondaryDate().getLabel());
            this.dateValue2Text.setText(DateFormatter.formatShortDate(context,productDetail.getSecondaryDate().getValue()));
        }

        this.supc = productDetail.getSupc();
        this.detailsButton.setOnClickListener(detailsClickListener);

        // Compared by enum identity; only COMPLETED shows the track button and divider, and
        // INVISIBLE keeps their space otherwise.
        if (OrdersFragment.ORDER_CATEGORY.COMPLETED == category ) {
            trackButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            trackButton.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);
        }

        // Set for every category; it captures this call's arguments, while supc is read from the
        // field at tap time.
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openTrackOrder(supc,productDetail, orderStatus,packageReferenceCode,customerCity,fulfilmentMode);
            }
        });
    }

    /**
     * Shared across binds; reads supc at click time, so it follows the latest bindItem.
     */
    final View.OnClickListener detailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderTrackingEvents.trackDetailPdp();
            openProductDetail(supc);
        }
    };

    /**
     * Reads imageUrl at click time, so it opens the most recently bound image.
     */
    final View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openImageCollage();
        }
    };


}
