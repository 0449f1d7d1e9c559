/*
 * Loads cancelled sub-orders page by page into a SuperRecyclerView through the NetworkListAdapter
 * base class. For each page, buildRequest builds the request with the current filter and search
 * query. countItems reads the reported total from the response, extractItems returns that page's
 * sub-orders, and bindItem fills one card per sub-order; a tap on a card opens OrderDetailActivity
 * for that sub-order. applyFilter swaps the filter, cancels the running request and refreshes the
 * list, so the next request carries the new filter. setFragment supplies the fragment that serves
 * as the request tag, receives count updates and hosts the OTP launch on failed responses.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetCancelledOrdersApi;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.GetCancelledOrdersResponse;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderSearchType;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class CancelledOrdersAdapter
        extends NetworkListAdapter<GetCancelledOrdersResponse, GetCancelledOrdersResponse.Payload.SubOrder> {
    private OrdersFragment fragment;
    private final Context context;
    /**
     * Sent with tracking events and to the detail screen, and compared with the fragment's
     * selected category before an OTP screen is launched.
     */
    private OrdersFragment.ORDER_CATEGORY category = null;
    /**
     * Total from the last response that carried one; it stays null until then and is passed to the
     * card-tap tracking event as it is.
     */
    private Integer totalCount = null;
    /**
     * Filter sent with every page request; null means no filter. It changes only through
     * applyFilter and clearFilter.
     */
    private GenericFilter.Filter filter;
    /**
     * Recomputed in each buildRequest: the sub-order-code type when searchQuery is non-empty,
     * otherwise null.
     */
    private String searchType = null;
    /**
     * Fixed at construction; an empty or null value means the list is not searched.
     */
    private final String searchQuery;
    /**
     * Kept so applyFilter can refresh the list after the filter changes.
     */
    private SuperRecyclerView recyclerView;

    /**
     * Seeds the list with already-loaded sub-orders before any page request; the header stays
     * shown until countItems decides otherwise.
     */
    public CancelledOrdersAdapter(Context context, ArrayList<GetCancelledOrdersResponse.Payload.SubOrder> subOrders,
                                  OrdersFragment.ORDER_CATEGORY category, SuperRecyclerView orderOrm, String query) {
        super(context, orderOrm);
        this.context = context;
        this.category = category;
        addItems(subOrders);
        this.recyclerView = orderOrm;
        setShowHeader(true);
        this.searchQuery = query;
    }


    /**
     * Appends to the base class's item list and redraws the whole list.
     */
    private void addItems(ArrayList<GetCancelledOrdersResponse.Payload.SubOrder> subOrders) {
        items.addAll(subOrders);
        notifyDataSetChanged();
    }

    /**
     * Joins the values of at most the first two attributes with commas, skips null entries, then
     * drops the trailing comma. For example [Red, XL, Cotton] gives "Red,XL". [null, XL, Cotton]
     * gives "XL", because only indices 0 and 1 are read. A null or empty list gives an empty
     * string.
     */
    private String joinAttributes(List<GetCancelledOrdersResponse.Payload.SubOrder.Attribute> attributeValues) {
        StringBuilder builder = new StringBuilder();
        if (attributeValues != null) {
            for (int i = 0; i < attributeValues.size() && i < 2; ++i) {
                if (attributeValues.get(i) != null) {
                    builder.append(attributeValues.get(i).getValue());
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
    protected ApiRequest buildRequest(int start, int pageSize, ResponseCallback<GetCancelledOrdersResponse> responseListener, boolean filter) {
        // Any start past 0 is a later page, so only scrolling beyond the first page is tracked as
        // pagination.
        if (start > 0) {
            OrderTrackingEvents.trackPagination(category);
        }
        List<String> imageSize = new ArrayList<>();
        // Only the large image size is requested, which is the one bindItem reads with getLarge()
        // for each sub-order.
        imageSize.add("large");

        // A non-empty query is searched as a sub-order code; without a query the search type is
        // sent as null.
        if (!TextUtils.isEmpty(searchQuery)) {
            searchType = OrderSearchType.SUBORDERCODE.name();
        } else {
            searchType = null;
        }
        GetCancelledOrdersApi.Builder builder = new GetCancelledOrdersApi.Builder();
        builder.setStart(start);
        builder.setPageSize(pageSize);
        builder.setListener(responseListener);
        builder.setImageSize(imageSize);
        builder.setFilter(this.filter);
        builder.setSearchFieldValue(searchQuery);
        builder.setSearchFieldType(searchType);
        builder.setShowResults(true);
        // The fragment is the request's tag; if setFragment was never called, the tag is null.
        builder.setTag(fragment);
        return builder.build();
    }


    /**
     * Reports the number of rows available. When the payload carries a total result count, that
     * count is stored in totalCount, the header is shown and the count is returned. Otherwise the
     * header is hidden. A successful response whose page is missing or shorter than the page size
     * then ends the list at the number of items already held; with a page size of 10, a page of 4
     * and 14 items held, it returns 14. Every other case returns Integer.MAX_VALUE.
     */
    @Override
    public int countItems(GetCancelledOrdersResponse response) {
        int totalItems = Integer.MAX_VALUE;
        if (response != null) {
            if (response.getPayload() != null && response.getPayload().getTotalResultCount() != null) {
                try {
                    totalItems = response.getPayload().getTotalResultCount();
                    totalCount = response.getPayload().getTotalResultCount();
                    setShowHeader(true);
                    return totalItems;
                } catch (NumberFormatException e) {
                    Logger.error("unbale to parse order item count", e);
                }
            }
            setShowHeader(false);
            if (response.isSuccessful() && (response.getPayload() == null || response.getPayload().getSubOrders() == null
                    || response.getPayload().getSubOrders().size() < getPageSize())) {
                totalItems = items != null ? items.size() : 0;
            }
        }

        return totalItems;
    }



    /**
     * Fills a reused card from one sub-order. Every view that depends on the sub-order is set on
     * both branches, so nothing from an earlier sub-order remains.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder liholder, final GetCancelledOrdersResponse.Payload.SubOrder subOrder, int position) {
        final CancelledOrderViewHolder holder = (CancelledOrderViewHolder) liholder;

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads totalCount at tap time, so the event gets the latest total, or null before
                // any response carried one.
                OrderTrackingEvents.trackCategoryDetails(category, subOrder.getSdPlus(), totalCount);
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The detail screen receives the status code, the sub-order code and the category
                // as extras under these keys.
                intent.putExtra("siStatusCode", subOrder.getSiStatusCode());
                intent.putExtra("subOrderCode", subOrder.getSuborderCode());
                intent.putExtra("order_category", category);
                context.startActivity(intent);
            }
        });

        holder.productName.setText(subOrder.getProductName());
        // INVISIBLE rather than GONE keeps the attribute row's space in the layout when there is
        // nothing to show.
        if (TextUtils.isEmpty(joinAttributes(subOrder.getAttributes())) || "".equals(joinAttributes(subOrder.getAttributes()))) {
            holder.productAttribute.setVisibility(View.INVISIBLE);
        } else {
            holder.productAttribute.setVisibility(View.VISIBLE);
            holder.productAttribute.setText(joinAttributes(subOrder.getAttributes()));
        }


        holder.skuLabel.setText(AppUtils.valueOrNotApplicable(context, subOrder.getSku()));
        // SD-plus sub-orders show the label; others remove it from the layout.
        if (subOrder.getSdPlus()) {
            holder.sdPlusLabel.setVisibility(View.VISIBLE);
        } else {
            holder.sdPlusLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subOrder.getCancellationReason())) {
            // The localized reason prefix and the server's reason text are joined with a single
            // space.
            holder.cancelledLabel.setText(context.getString(R.string.reason_cancel) + " " + subOrder.getCancellationReason());
            holder.cancelledLabel.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // The divider hides together with the reason because it only separates the reason.
            // Both views are made visible again when a reused holder later has a reason.
            holder.cancelledLabel.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

        }


        // Orders placed today show only their time under the time label; older orders show the
        // date under the date label.
        if (OrderUtils.isSameDay(subOrder.getOrderDate())) {
            holder.orderDateLabel.setText(context.getString(R.string.orders_time));
            holder.orderDateValue.setText(DateFormatter.formatTime(context, subOrder.getOrderDate()));
        } else {
            holder.orderDateLabel.setText(context.getString(R.string.order_date));
            holder.orderDateValue.setText(DateFormatter.formatDate(context, subOrder.getOrderDate()));
        }
        if (subOrder.getSecondaryDate() != null) {
            holder.handoverDateLabel.setText(subOrder.getSecondaryDate().getLabel());
            holder.handoverDateValue.setText(DateFormatter.formatDate(context, subOrder.getSecondaryDate().getValue()));
        } else {
            // Cleared because a reused holder may still show the secondary date of an earlier
            // sub-order.
            holder.handoverDateLabel.setText("");
            holder.handoverDateValue.setText("");
        }


        // The large URL matches the single image size requested in buildRequest. The placeholder
        // shows while loading and again if loading fails.
        String imageUrl = subOrder.getImageUrl().getLarge();
        holder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        holder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        holder.productIcon.loadImage(context, imageUrl);

    }


    /**
     * On a successful response with a payload, first tells the fragment how many sub-orders
     * arrived in this page (the page size, not the total), then returns them. On an unsuccessful
     * or payload-less response it returns null. In that case it launches the OTP flow with the
     * response only when this adapter's category is the one selected in the fragment. A null
     * response returns null with no other effect.
     */
    @Override
    public List<GetCancelledOrdersResponse.Payload.SubOrder> extractItems(GetCancelledOrdersResponse response) {
        if (response != null) {
            if (response.getPayload() != null && response.isSuccessful()) {
                List<GetCancelledOrdersResponse.Payload.SubOrder> subOrders = response.getPayload().getSubOrders();
                if (fragment != null && subOrders != null) {
                    fragment.updateCategoryCount(category, subOrders.size());
                }
                return subOrders;

            } else {
                if (category.name().equalsIgnoreCase(fragment.getSelectedCategory())) {
                    OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
                }

            }
        }

        return null;
    }

    /**
     * Only drops the filter; the next page request goes out unfiltered, but no reload starts here.
     */
    public void clearFilter() {
        this.filter = null;
    }

    /**
     * The new filter is stored before the running request is cancelled and the list refreshed, so
     * the request built for the refresh already carries it.
     */
    public void applyFilter(GenericFilter.Filter filters) {
        this.filter = filters;
        cancelRequest();
        recyclerView.refresh();
    }



    /**
     * Must be set before responses are handled: extractItems reads this fragment's selected
     * category on a failed response, and buildRequest uses it as the request tag.
     */
    public void setFragment(OrdersFragment subOrderOutForDeliveryFragment) {
        fragment = subOrderOutForDeliveryFragment;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suborder_card_item_cancelled, parent, false);
        CancelledOrderViewHolder holder = new CancelledOrderViewHolder(view);
        return holder;
    }
    /**
     * Only server errors show the generic toast; other Volley errors show nothing from here.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_orders;
    }

    public static class CancelledOrderViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final GlideImageView productIcon;
        final AppFontTextView productName;
        final AppFontTextView productAttribute;
        final AppFontTextView skuLabel;
        final ImageView sdPlusLabel;
        final AppFontTextView orderDateLabel;
        final AppFontTextView orderDateValue;
        final AppFontTextView handoverDateLabel;
        final AppFontTextView handoverDateValue;
        final AppFontTextView cancelledLabel;
        final View divider;

        CancelledOrderViewHolder(final View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            productIcon = (GlideImageView) view.findViewById(R.id.niv_product_icon);
            productName = (AppFontTextView) view.findViewById(R.id.tv_product_name);
            productAttribute = (AppFontTextView) view.findViewById(R.id.tv_product_attribute);
            skuLabel = (AppFontTextView) view.findViewById(R.id.tv_sku_id);
            sdPlusLabel = (ImageView) view.findViewById(R.id.sd_plus_label_cancelled);
            handoverDateLabel=(AppFontTextView)view.findViewById(R.id.tv_handover_date_label);
            orderDateLabel = (AppFontTextView) view.findViewById(R.id.tv_order_date_label);
            orderDateValue = (AppFontTextView) view.findViewById(R.id.tv_order_date_value);
            handoverDateValue = (AppFontTextView) view.findViewById(R.id.tv_handover_date_value);
            view.findViewById(R.id.seller_suborder_divider_small);
            cancelledLabel = (AppFontTextView) view.findViewById(R.id.order_cancelled_listing);
            divider = view.findViewById(R.id.view_seperater);
        }
    }
}
