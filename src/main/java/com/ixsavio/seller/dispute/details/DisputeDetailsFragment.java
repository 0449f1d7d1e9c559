/*
 * Shows one product of a dispute case: the product image, name, first two attribute values,
 * compensation and due date, the case's created date, status and reason, and the order's sub-order
 * id, SUPC, SKU, selling price and order date. The owner passes the product object through
 * setProduct and the case-level strings through the argument bundle. onViewCreated then calls
 * bindViews, which looks up every view and calls populateDetails to fill them. The product is held
 * only in a field, not in the arguments, so setProduct has to run before the view is created.
 * Tapping the product image opens ImageCollageActivity with the same image URL that
 * populateDetails loaded.
 */
package com.ixsavio.seller.dispute.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes.Payload.Product.OrderDetails;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes.Payload.Product.ProductDetails;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes.Payload.Product.ProductDetails.Attribute;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

public class DisputeDetailsFragment extends BaseFragment implements View.OnClickListener {
    AppFontTextView compensationLabel;
    AppFontTextView compensationValue;
    GlideImageView productIcon;
    AppFontTextView productTitle;
    AppFontTextView productAttribute;
    AppFontTextView productSkuValue;
    AppFontTextView dueDateLabel;
    AppFontTextView dueDateValue;

    private AppFontTextView createdDateLabel;
    private AppFontTextView statusLabel;
    private AppFontTextView reasonLabel;
    private AppFontTextView subOrderIdLabel;
    private AppFontTextView supcLabel;
    private AppFontTextView skuLabel;
    private AppFontTextView sellingPriceLabel;
    private AppFontTextView orderDateLabel;

    private AppFontTextView createdDateValue;
    private AppFontTextView statusValue;
    private AppFontTextView reasonValue;
    private AppFontTextView subOrderIdValue;
    private AppFontTextView supcValue;
    private AppFontTextView skuValue;
    private AppFontTextView sellingPriceValue;
    private AppFontTextView orderDateValue;

    private GetDisputeDetailsRes.Payload.Product product;
    /**
     * Number of products in the whole case, read from the "listSize" argument. It decides whether
     * this page's divider shows and whether nested scrolling stays on.
     */
    private int listSize;
    private View detailsDivider;
    private NestedScrollView scrollView;
    /**
     * Set by populateDetails from the product details and reused by openImageCollage, so the
     * collage receives the same URL the icon loaded.
     */
    private String imageUrl;

    /**
     * Sends the stored image URL under the "IMAGE_URL" extra. It is reached only through onClick,
     * and the click listener is attached only after populateDetails has set imageUrl.
     */
    private void openImageCollage() {
        Intent intent = new Intent(getActivity(), ImageCollageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", this.imageUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Must run after the layout is inflated. populateDetails writes into these fields, so every
     * lookup has to happen before it is called at the end of the lookups.
     */
    public void bindViews(View view) {
        this.productIcon = (GlideImageView) view.findViewById(R.id.ivProductIcon);
        this.productTitle = (AppFontTextView) view.findViewById(R.id.tvProductTitle);
        this.productAttribute = (AppFontTextView) view.findViewById(R.id.tvProductAttribute);
        this.productSkuValue = (AppFontTextView) view.findViewById(R.id.tvProductSKUValue);
        this.dueDateLabel = (AppFontTextView) view.findViewById(R.id.tvDateLabel1);
        this.dueDateValue = (AppFontTextView) view.findViewById(R.id.tvDateValue1);
        this.compensationLabel = (AppFontTextView) view.findViewById(R.id.tvComponsationLabel);
        this.compensationValue = (AppFontTextView) view.findViewById(R.id.tvComponsationValue);

        this.createdDateLabel = (AppFontTextView) view.findViewById(R.id.createdDateLabel);
        this.statusLabel = (AppFontTextView) view.findViewById(R.id.statuslabel);
        this.reasonLabel = (AppFontTextView) view.findViewById(R.id.reasonLabel);
        this.subOrderIdLabel = (AppFontTextView) view.findViewById(R.id.tvSubOrderIdLabel);
        this.supcLabel = (AppFontTextView) view.findViewById(R.id.supcLabel);
        this.skuLabel = (AppFontTextView) view.findViewById(R.id.skuLabel);
        this.sellingPriceLabel = (AppFontTextView) view.findViewById(R.id.sellingPriceLabel);
        this.orderDateLabel = (AppFontTextView) view.findViewById(R.id.orderDateLabel);

        this.createdDateValue = (AppFontTextView) view.findViewById(R.id.createddatevalue);
        this.statusValue = (AppFontTextView) view.findViewById(R.id.tvStatusValue);
        this.reasonValue = (AppFontTextView) view.findViewById(R.id.reasonValue);
        this.subOrderIdValue = (AppFontTextView) view.findViewById(R.id.tvSubOrderIdvalue);
        this.supcValue = (AppFontTextView) view.findViewById(R.id.supcValue);
        this.skuValue = (AppFontTextView) view.findViewById(R.id.skuvalue);
        this.sellingPriceValue = (AppFontTextView) view.findViewById(R.id.sellingPriceValue);
        this.orderDateValue = (AppFontTextView) view.findViewById(R.id.orderDateValue);
        this.scrollView = (NestedScrollView) view.findViewById(R.id.scroll_details);
        this.detailsDivider = view.findViewById(R.id.returnDetailsDivider5);
        // populateDetails may return early with a toast when the arguments or the product are
        // missing. The static labels below are set either way, so the headings still appear.
        populateDetails();
        this.createdDateLabel.setText(getString(R.string.created_date));
        this.statusLabel.setText(getString(R.string.status));
        this.reasonLabel.setText(getString(R.string.reason_));
        this.subOrderIdLabel.setText(getString(R.string.suborder_id));

        this.supcLabel.setText(getString(R.string.dispute_details_supc_code));
        this.skuLabel.setText(getString(R.string.dispute_details_sku_label));
        this.sellingPriceLabel.setText(getString(R.string.dispute_details_selling_price_label));
        this.orderDateLabel.setText(getString(R.string.dispute_details_order_date_label));
    }

    // Joins the values of at most the first two attributes with commas.
    public String joinAttributeValues(List<Attribute> list) {
        // Each value is followed by a comma, and the last comma is then removed. For example,
        // values Red, XL and Cotton give "Red,XL", and a null or empty list yields an empty
        // string.
        StringBuilder sb = new StringBuilder("");
        if (list != null) {
            for (int i = 0; i < list.size() && i < 2; i++) {
                sb.append(list.get(i).getValue());
                sb.append(",");
            }
            // The check keeps deleteCharAt from running on an empty builder when nothing was
            // appended.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Reads the case-level strings from the arguments and the product fields from the object given
     * to setProduct. Compensation and due date come from the product details; the order rows come
     * from the order details.
     */
    public void populateDetails() {
        Bundle arguments = getArguments();
        // Either missing source stops all filling, including the image load and its click
        // listener.
        if (arguments == null || this.product == null) {
            showToast(getString(R.string.oops));
            return;
        }

        ProductDetails productDetails = this.product.getProductDetails();
        OrderDetails orderDetails = this.product.getOrderDetails();

        this.imageUrl = this.product.getProductDetails().getImageUrl();
        this.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        this.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        this.productIcon.loadImage(this, this.imageUrl);
        // The listener is attached only here, so the image is tappable only once a product has
        // been shown.
        this.productIcon.setOnClickListener(this);

        String productName = this.product.getProductDetails().getName();
        String issueId = arguments.getString("CASEID");
        String reason = arguments.getString("reason");
        String createdDate = arguments.getString("CREATEDDATE");
        String disputeStatus = arguments.getString("disputeStatus");
        // getInt returns 0 when the key is absent, and the check further down treats 0 like a
        // single product.
        listSize = arguments.getInt("listSize");

        this.dueDateLabel.setText(R.string.dispute_details_due_date_label);
        this.compensationLabel.setText(R.string.dispute_details_composation_label);

        this.productTitle.setText(AppUtils.valueOrNotApplicable(getActivity(), productName));
        this.productAttribute.setText(joinAttributeValues(productDetails.getAttribute()));
        this.productSkuValue.setText(AppUtils.valueOrNotApplicable(getActivity(), issueId));
        this.dueDateLabel.setText(getString(R.string.due_date));
        this.compensationLabel.setText(getString(R.string.dispute_list_left_label_compensation));

        String formattedPaymentAmount = AppUtils.formatCurrency(getActivity(), productDetails.getPaymentAmount(), true);
        this.dueDateValue.setText(DateFormatter.formatDate(getActivity(), productDetails.getPaymentDate()));
        this.compensationValue.setText(formattedPaymentAmount);

        this.createdDateValue.setText(DateFormatter.formatDate(getActivity(), createdDate));
        this.statusValue.setText(AppUtils.valueOrNotApplicable(getActivity(), disputeStatus));
        this.reasonValue.setText(AppUtils.valueOrNotApplicable(getActivity(), reason));

        // Order details are optional. Without them the five order rows are left unset.
        if (orderDetails != null) {
            this.subOrderIdValue.setText(AppUtils.valueOrNotApplicable(getActivity(), orderDetails.getSubOrderId()));
            this.supcValue.setText(AppUtils.valueOrNotApplicable(getActivity(), orderDetails.getSupc()));
            this.skuValue.setText(AppUtils.valueOrNotApplicable(getActivity(), orderDetails.getSku()));
            this.sellingPriceValue.setText(AppUtils.formatCurrency(getActivity(), orderDetails.getSellingPrice(), true));
            this.orderDateValue.setText(DateFormatter.formatDate(getActivity(), orderDetails.getOrderDate()));
        }
        // With one product, or no count supplied, nested scrolling is turned off and the divider
        // is shown. For example, listSize 3 hides the divider and leaves scrolling as the layout
        // set it.
        if (this.listSize <= 1) {
            this.scrollView.setNestedScrollingEnabled(false);
            this.detailsDivider.setVisibility(View.VISIBLE);
            return;
        }
        this.detailsDivider.setVisibility(View.GONE);
    }

    public void setProduct(GetDisputeDetailsRes.Payload.Product product) {
        this.product = product;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {
        // Only the product icon is given this fragment as its click listener, so this id check is
        // the single case to handle.
        if (view.getId() == R.id.ivProductIcon) {
            openImageCollage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.subdispute_details, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The landing is tracked before binding, so it is recorded even when populateDetails finds
        // no product.
        ReturnsAnalytics.trackDisputeDetailsLanding();
        bindViews(view);
    }
}
