/*
 * Fills a sub-order details card: the SKU, a two-column grid of detail entries, and a separate
 * cancellation-reason block. showDetails removes the suborder-code entry, keeps the cancellation
 * reason out of the grid, and formats the selling price as currency. The selling price can be
 * flagged visible for completed orders that have a payment record. The view registers itself as
 * the adapter's transaction listener. accept then opens PaymentBaseActivity using the payment
 * details saved by the latest showDetails call. The order category is fixed at construction.
 */
package com.ixsavio.seller.order.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.listeners.BundleListener;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsBaseResponse;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;
import com.ixsavio.seller.order.adapter.OrderDetailsAdapter;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.utils.GridLayoutManager;
import com.ixsavio.seller.utils.GridSpacingItemDecoration;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubOrderDetailsView implements BundleListener {

    private Context context;
    private View suborderView;
    private RecyclerView gridView;
    private AppFontTextView skuValueView;
    private AppFontTextView cancellationLabel;
    private AppFontTextView cancellationValue;
    private LinearLayout cancellationLayout;
    private View cancellationDivider;
    private GetSubOrderDetailsResponse.Payload.Item.PaymentDetails paymentDetails;
    private OrdersFragment.ORDER_CATEGORY orderCategory;


    /**
     * All views are looked up once here; the layout must contain each id, or later calls on the
     * null fields throw.
     */
    public SubOrderDetailsView(Context context, View view, OrdersFragment.ORDER_CATEGORY oderCategory) {
        this.context = context;
        orderCategory = oderCategory;
        setupGrid(view);
        AppFontTextView skuLabelView = (AppFontTextView) view.findViewById(R.id.tvProductSKULabel);
        skuValueView = (AppFontTextView) view.findViewById(R.id.tvProductSKUValue);
        suborderView = view.findViewById(R.id.suborder_relative);
        cancellationLabel = (AppFontTextView) view.findViewById(R.id.cancellation_details_label);
        cancellationValue = (AppFontTextView) view.findViewById(R.id.cancellation_detail_value);
        cancellationLayout = (LinearLayout) view.findViewById(R.id.cancellation_detail_ll);
        cancellationDivider = view.findViewById(R.id.order_cancellation_divider);

    }

    /**
     * Called once from the constructor, since each call adds another spacing decoration.
     */
    private void setupGrid(View view) {
        gridView = (RecyclerView) view.findViewById(R.id.recycler_view_grid);
        gridView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(context, 1, 2);
        gridView.addItemDecoration(gridSpacingItemDecoration);
        gridView.setLayoutManager(layoutManager);
    }

    /*
    *  Finds the first entry whose key is the suborder code and removes it from the list.
    *  @param orderDetails the list to clean up, modified in place
    *  @return the same list
    */
    private List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> removeSuborderCode(List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> orderDetails) {
        // The match index is found first and removed after the loop, because removing through the
        // list while iterating would make the iterator throw ConcurrentModificationException. Keys
        // are compared case-insensitively with a string resource, so every key must be non-null.
        // The list must support remove.
        int index = -1;
        Iterator<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> iterator = orderDetails.iterator();

        for (int i = 0; iterator.hasNext(); i++) {
            GetSubOrderDetailsResponse.Payload.Item.OrderDetail baseResponse = iterator.next();
            if (baseResponse.getKey().equalsIgnoreCase(context.getString(R.string.suborder_code))) {
                index = i;
                break;
            }
        }
        // Remove the suborder code entry if it was found
        if (index != -1) {
            orderDetails.remove(index);
        }
        return orderDetails;
    }


    @Override
    public void accept(Bundle bundle) {
        // The adapter's bundle carries a DetailsGridAdapterViewModel under "orderdetails", and its
        // value is forwarded as the isCod extra. The seller code defaults to an empty string.
        DetailsGridAdapterViewModel gridAdapterViewModel = (DetailsGridAdapterViewModel) bundle.getSerializable("orderdetails");
        Intent intent = new Intent(context, PaymentBaseActivity.class);
        Bundle extras = new Bundle();
        extras.putString("paymentlinking", "transactiondetails");
        if (gridAdapterViewModel != null) {
            String isCod = gridAdapterViewModel.getmValue();
            extras.putString("isCod", isCod);
        }
        extras.putString("sellerCode", PrefManager.getString("sellerCode", ""));

        // The record ids and settled flag are sent only after showDetails has stored non-null
        // payment details.
        if (paymentDetails != null) {
            extras.putString("recordId", paymentDetails.getRecordId());
            extras.putString("linkedRecordId", paymentDetails.getLinkedRecordId());
            extras.putBoolean("issettled", paymentDetails.isSettled());
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Removes the suborder-code entry from the caller's list in place, so the caller sees the
     * shorter list afterwards.
     */
    public void showDetails(List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> itemOrderDetails, GetSubOrderDetailsResponse.Payload.Item.PaymentDetails paymentDetails, String sku) {
        suborderView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        this.paymentDetails = paymentDetails;
        removeSuborderCode(itemOrderDetails);
        String category = OrderTrackingEvents.getCategoryName(orderCategory);
        skuValueView.setText(AppUtils.valueOrNotApplicable(context, sku));

        List<DetailsGridAdapterViewModel> gridAdapterViewModels = new ArrayList<>();
        Iterator<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> iterator = itemOrderDetails.iterator();
        GetSubOrderDetailsBaseResponse cancellationResponse = null;
        while (iterator.hasNext()) {
            GetSubOrderDetailsBaseResponse orderDetail = iterator.next();
            // The cancellation reason is kept out of the grid. If several entries carry that key,
            // the last one is shown.
            if (!orderDetail.getKey().equalsIgnoreCase("order.cancellation.reason")) {
                DetailsGridAdapterViewModel gridAdapterViewModel = new DetailsGridAdapterViewModel();
                gridAdapterViewModel.setmKey(orderDetail.getKey());
                gridAdapterViewModel.setmLabel(orderDetail.getLabel());
                gridAdapterViewModel.setmValue(orderDetail.getValue());
                gridAdapterViewModels.add(gridAdapterViewModel);
                // The selling-price cell is always currency-formatted. It is flagged visible only
                // when payment details exist, the category name equals the completed-order string,
                // and the record id is non-null; otherwise the flag is left unset.
                if (orderDetail.getKey().equalsIgnoreCase(context.getString(R.string.selling_price_order_detail))) {
                    gridAdapterViewModel.setmValue(AppUtils.formatCurrency(context, orderDetail.getValue() + "", false));
                    if (paymentDetails != null && category.equalsIgnoreCase(context.getString(R.string.order_completed)))
                        if (paymentDetails.getRecordId() != null) {
                            gridAdapterViewModel.setmVisible(true);
                        }

                }
            } else {
                cancellationResponse = orderDetail;
            }
        }

        // The block and its divider are shown only when a cancellation entry was found, and an
        // empty value falls back to not-applicable.
        if (cancellationResponse != null && cancellationResponse.getKey().equalsIgnoreCase("order.cancellation.reason")) {
            cancellationLayout.setVisibility(View.VISIBLE);
            cancellationDivider.setVisibility(View.VISIBLE);
            cancellationLabel.setText(cancellationResponse.getLabel());
            cancellationValue.setText(AppUtils.valueOrNotApplicable(context, cancellationResponse.getValue()));
        } else {
            cancellationDivider.setVisibility(View.GONE);
            cancellationLayout.setVisibility(View.GONE);
        }


        // A new adapter is created on each call, and this view is passed as its transaction
        // listener so adapter callbacks reach accept.
        OrderDetailsAdapter gridAdapter = new OrderDetailsAdapter(context, gridAdapterViewModels);
        gridAdapter.setTransactionListener(this);
        gridView.setAdapter(gridAdapter);
    }

}
