/*
 * Shows a split order as one header row of summary data, followed by one card per suborder. The
 * header takes position 0, so card positions are list indexes plus SUBORDER_OFFSET. Cards in
 * actionable categories get a SplitButtonView, which calls back into markOutOfStock through
 * MarkOosListener. That method records the pending index and suborder, shows progress and sends a
 * MarkOOSCall. The shared markOosCallback, on success, removes that suborder from the selection
 * and the list and reports both to the activity. The context is cast to SplitOrderListActivity in
 * several places, so it must be one.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.MarkOOSCall;
import com.ixsavio.seller.network.model.response.MarkOOSResponse;
import com.ixsavio.seller.order.activity.SplitOrderListActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.helper.SplitDataWrapper;
import com.ixsavio.seller.order.sdi.MarkOosListener;
import com.ixsavio.seller.order.views.SplitButtonView;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;

public class SplitOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        MarkOosListener {

    /**
     * getItemViewType returns only these two values; any other type makes onCreateViewHolder
     * throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = -1;
    // the header occupies the first row
    private static final int SUBORDER_OFFSET = 1;
    private final Context context;
    private final OrdersFragment.ORDER_CATEGORY category;
    /**
     * Never null after the constructor, because a null argument is replaced by an empty wrapper.
     */
    private SplitDataWrapper splitData;
    /**
     * These are passed into each SplitButtonView bind. enterSelectionMode and setSelectionMode
     * change them and rebind every row.
     */
    private boolean selectionMode = false;
    private int selectedPosition = -1;
    /**
     * Taken from getSuborders by a cast, not a copy. The cast throws ClassCastException if that
     * list is not an ArrayList.
     */
    private ArrayList<SplitDataWrapper.Suborder> suborders;
    /**
     * Kept free of duplicates by setSelected. contains and remove compare suborders with equals.
     */
    private ArrayList<SplitDataWrapper.Suborder> selectedSuborders;
    private ArrayList<SplitDataWrapper.Suborder> unselectedSuborders = new ArrayList<SplitDataWrapper.Suborder>();
    private ResponseCallback<MarkOOSResponse> markOosCallback;

    /**
     * Cleared and refilled with one code on each markOutOfStock, so every request sends exactly
     * one reference code.
     */
    private ArrayList<CharSequence> selectedRefs = new ArrayList<CharSequence>();
    /**
     * Set by markOutOfStock before the request is sent, and read by the response callback to find
     * which row to remove. A value of -1 means no request has been made yet.
     */
    private int pendingIndex = -1;
    private SplitDataWrapper.Suborder pendingSuborder;
    private boolean hideActions = false;
    /**
     * True only for the MANIFESTED category when the split's tracking code is anything other than
     * "PRINTED", compared case-insensitively; a null tracking code also gives true. Categories are
     * compared by their title resource ids.
     */
    private boolean isManifestedNotPrinted(OrdersFragment.ORDER_CATEGORY category, SplitDataWrapper.Suborder subOrder) {

        return category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.MANIFESTED.getTitleResId() && !"PRINTED".equalsIgnoreCase(this.splitData.getTrackingCode());
    }

    public SplitOrderAdapter(Context context, SplitDataWrapper splitData, RecyclerView recyclerView, OrdersFragment.ORDER_CATEGORY category, boolean hideActions) {
        // The callback reads the adapter fields when the response arrives, not when it is built,
        // so assigning it before the other fields is harmless.
        this.markOosCallback = new ResponseCallback<MarkOOSResponse>() {

            @Override
            public void onResponse(MarkOOSResponse response) {
                // Progress is hidden first, even for a null response. Then: an unsuccessful
                // response goes to OtpLauncher, a missing payload shows the error message, a
                // payload failure shows its failure message, and a payload success removes the
                // row.
                hideProgress();
                if (response == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.getPayload() != null) {
                        if (response.getPayload().getSuccess()) {
                            // Example: with 5 suborders and pendingIndex 2, the suborder is
                            // dropped from the selection and the activity gets the new count. Row
                            // 3 is then removed, the header at row 0 is rebound to show 4, and
                            // rows from 3 on are rebound so their SplitButtonViews receive the
                            // shifted list indexes.
                            if (pendingIndex != -1 && pendingSuborder != null) {
                                setSelected(pendingSuborder, false);
                                ((SplitOrderListActivity) context).updateSelection(selectionMode, selectedSuborders.size());

                                // This bound check stops remove from throwing if the list has
                                // shrunk since the request was sent.
                                if (pendingIndex < suborders.size()) {
                                    suborders.remove(pendingIndex);
                                    notifyItemRemoved(pendingIndex + SUBORDER_OFFSET);
                                    // SUBORDER_OFFSET - 1 is position 0, the header, which shows
                                    // the suborder count.
                                    notifyItemChanged(SUBORDER_OFFSET - 1);
                                    notifyItemRangeChanged(pendingIndex + SUBORDER_OFFSET, getItemCount());
                                    ((SplitOrderListActivity) context).updateSuborders(suborders);

                                }
                            }
                        } else {
                            TextHelper.showShortToast(context, response.getPayload().getFailureMessage());
                        }
                    } else {
                        TextHelper.showShortToast(context, response.getErrorMessage());
                    }
                } else {
                    // A response that is not successful is passed to OtpLauncher together with the
                    // activity and the orders title.
                    OtpLauncher.launchOtpActivity(((SplitOrderListActivity) context), context, response, context.getString(R.string.nav_orders));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                TextHelper.showShortToast(context, error.getMessage());
                hideProgress();
            }
        };
        this.context = context;
        this.category = category;
        this.hideActions = hideActions;
        // With null split data the adapter shows only a header with a count of 0.
        if (splitData != null) {
            this.splitData = splitData;
            this.suborders = (ArrayList<SplitDataWrapper.Suborder>) splitData.getSuborders();
        } else {
            this.suborders = new ArrayList<SplitDataWrapper.Suborder>();
            this.splitData = new SplitDataWrapper();

        }
        selectedSuborders = new ArrayList<SplitDataWrapper.Suborder>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder cardViewHolder;

        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.split_order_header_view, viewGroup, false);
            cardViewHolder = new SplitHeaderViewHolder(v);
            return cardViewHolder;
        } else if (viewType == TYPE_CARD) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.split_card_item, viewGroup, false);
            cardViewHolder = new SplitCardViewHolder(context, v);
            return cardViewHolder;
        } else {
            throw new RuntimeException("Could not inflate layout");

        }

    }

    /**
     * Adds only when absent and removes only when present, so repeating a call changes nothing.
     */
    public void setSelected(SplitDataWrapper.Suborder Suborder, boolean selected) {


        if (selected) {
            if (!selectedSuborders.contains(Suborder)) {
                selectedSuborders.add(Suborder);
            }
        } else {
            if (selectedSuborders.contains(Suborder)) {
                selectedSuborders.remove(Suborder);
            }
        }

    }

    /**
     * Returns the live list, so a caller's changes alter the adapter's selection.
     */
    public ArrayList<SplitDataWrapper.Suborder> getSelectedSuborders() {
        if (selectedSuborders != null) {
            return selectedSuborders;
        } else {
            return null;
        }

    }


    public int getSelectedCount() {


        if (selectedSuborders != null) {
            return selectedSuborders.size();
        } else {
            return 0;
        }

    }

    /**
     * Rebuilt on each call, in list order, from the suborders that are not selected; for A, B, C
     * with B selected it returns A, C.
     */
    public ArrayList<SplitDataWrapper.Suborder> getUnselectedSuborders() {
        unselectedSuborders = new ArrayList<SplitDataWrapper.Suborder>();
        for (SplitDataWrapper.Suborder suborder : suborders) {
            if (!selectedSuborders.contains(suborder)) {
                unselectedSuborders.add(suborder);
            }
        }
        return unselectedSuborders;
    }

    /**
     * The count is the suborder count plus the header, so an empty list still shows the header
     * row.
     */
    @Override
    public int getItemCount() {
        if (suborders != null) {
            return suborders.size() + SUBORDER_OFFSET;
        } else {
            return 1; // header
        }

    }

    public void hideProgress() {
        ((SplitOrderListActivity) context).hideProgress();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof SplitHeaderViewHolder) {
            SplitHeaderViewHolder holder = (SplitHeaderViewHolder) viewHolder;
            holder.orderCountView.setText(suborders.size() + "");

            if (suborders.size() > 0) {
                SplitDataWrapper.Suborder topSuborder = suborders.get(0);

                // The handover label and value are set only when a shipment code exists.
                if (!TextUtils.isEmpty(splitData.getShipmentCode())) {
                    holder.handoverByLabelView.setText(splitData.getShipmentCode());
                    holder.handoverByValueView.setText(DateFormatter.formatDate(context, splitData.getSplitTime()));
                }

                // When a split is selected but not enabled, the header shows the first suborder's
                // date and time and hides the handover block; INVISIBLE keeps its space. Otherwise
                // it shows the date only and makes the handover block visible.
                if (splitData.getSplitSelected() && !splitData.getSplitEnabled()) {

                    holder.timeLabelView.setText(context.getString(R.string.orders_time));
                    holder.orderCountView.setText(suborders.size() + "");
                    holder.timeValueView.setText(DateFormatter.formatDateTime(context, (topSuborder.getOrderDate())));
                    holder.handoverLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.timeLabelView.setText(context.getString(R.string.order_date));
                    holder.timeValueView.setText(DateFormatter.formatDate(context, (topSuborder.getOrderDate())));
                    holder.handoverLayout.setVisibility(View.VISIBLE);
                }

            } else {
                holder.orderCountView.setText("0");
            }
        } else if (viewHolder instanceof SplitCardViewHolder) {

            // Removing the header offset gives the list index, so position 1 binds suborders[0].
            final SplitDataWrapper.Suborder suborder = suborders.get(position - SUBORDER_OFFSET);

            SplitCardViewHolder cardHolder = (SplitCardViewHolder) viewHolder;
            // The tag lets SplitCardViewHolder.onClick recover the suborder currently bound to
            // this card.
            cardHolder.card.setTag(suborder);
            String imageUrl = suborder.getImageUrl().getLarge();
            cardHolder.productIcon.setDefaultImageResId(R.drawable.default_img);
            cardHolder.productIcon.setErrorImageResId(R.drawable.default_img);
            cardHolder.productIcon.loadImage(context, imageUrl);

            cardHolder.skuView.setText(AppUtils.formatSku(context, suborder.getSku()));
            cardHolder.labelLayout.setVisibility(View.GONE);
            cardHolder.valueLayout.setVisibility(View.GONE);
            cardHolder.nameView.setText(suborder.getProductName());

            if (suborder.getAttributes() != null) {
                cardHolder.attributeView.setVisibility(View.VISIBLE);
                cardHolder.attributeView.setText(OrderUtils.joinAttributeValues(suborder.getAttributes()));
            } else {
                cardHolder.attributeView.setVisibility(View.INVISIBLE);
            }


            // Actions appear only when they are not hidden, the split is not enabled, and the
            // category is PENDING, PRINTED, or MANIFESTED but not yet printed. Categories are
            // matched by title resource id.
            if (!hideActions && !splitData.getSplitEnabled() && (
                    (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PENDING.getTitleResId())
                            || (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId())
                            || (isManifestedNotPrinted(category, suborder)))
                    ) {
                cardHolder.courierContainer.setVisibility(View.VISIBLE);

                // The list index is passed on; it is later used as pendingIndex.
                SplitButtonView sdv = new SplitButtonView(this, context, cardHolder.courierContainer, position - SUBORDER_OFFSET, selectionMode);
                // A new SplitButtonView is built on every bind, with this adapter as its
                // out-of-stock listener and the activity as its split callback.
                sdv.setSplitCallback((SplitOrderListActivity) context);
                sdv.bind(category, selectedPosition, suborder);
            } else {
                cardHolder.courierContainer.setVisibility(View.GONE);
            }
            // The unread-message badge appears only for COMPLETED orders while the
            // "bscCurrentStatus" preference is true; the preference defaults to false.
            if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.COMPLETED.getTitleResId()
                    && PrefManager.getBoolean("bscCurrentStatus", Boolean.FALSE)) {

                cardHolder.unreadWrapper.setVisibility(View.VISIBLE);
                String unreadCountText = "";
                Integer unreadCount = suborder.getSellerUnreadCountt();

                // A null count hides the number. A count above 99 shows the plus string, so 150
                // shows that string resource. Counts from 1 to 99 show the number, so 7 shows "7".
                // A count of 0 shows the view with empty text.
                if (unreadCount == null) {
                    cardHolder.unreadCountView.setVisibility(View.INVISIBLE);
                    cardHolder.unreadCountView.setText(unreadCountText);
                } else if (unreadCount > 0) {
                    if (unreadCount > 99) {
                        unreadCountText = context.getString(R.string.bsc_new_msg_99_plus);
                    } else {
                        unreadCountText = unreadCount.toString();
                    }
                    cardHolder.unreadCountView.setVisibility(View.VISIBLE);
                    cardHolder.unreadCountView.setText(unreadCountText);
                } else if (unreadCount == 0) {
                    cardHolder.unreadCountView.setVisibility(View.VISIBLE);
                    cardHolder.unreadCountView.setText(unreadCountText);
                }
            } else {
                // Both the wrapper and the count are reset so a recycled card does not keep an
                // earlier badge.
                cardHolder.unreadWrapper.setVisibility(View.INVISIBLE);
                cardHolder.unreadCountView.setVisibility(View.INVISIBLE);
                cardHolder.unreadCountView.setText("");
            }

        }
    }

    @Override
    public void onClick(View view) {
    }

    public void showProgress() {
        ((SplitOrderListActivity) context).showProgress();
    }

    /**
     * Stores the row that started selection and rebinds all rows so each SplitButtonView sees the
     * new mode.
     */
    public void enterSelectionMode(int positon) {
        selectionMode = true;
        selectedPosition = positon;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CARD;
        }
    }

    /**
     * Called by a card's SplitButtonView through MarkOosListener, where position is the list index
     * without the header offset. Only one request is tracked at a time: a second call before the
     * first response overwrites pendingIndex and pendingSuborder.
     */
    @Override
    public void markOutOfStock(String oos_item_id, int position, SplitDataWrapper.Suborder suborder) {
        this.selectedRefs.clear();
        this.selectedRefs.add(oos_item_id);
        showProgress();

        this.pendingIndex = position;
        this.pendingSuborder = suborder;
        // Tracks one item per event, since selectedRefs holds a single code at this point.
        OrderTrackingEvents.trackOos(selectedRefs.size());
        MarkOOSCall.MarkOOSBuilder builder = new MarkOOSCall.MarkOOSBuilder();
        builder.tag(context);
        builder.listener(this.markOosCallback);
        builder.itemReferenceCodes(this.selectedRefs);
        // The result arrives asynchronously in markOosCallback, which hides the progress shown
        // above.
        builder.build().execute();
    }

    /**
     * Holds the header's summary views; onBindViewHolder fills them from splitData and the first
     * suborder.
     */
    public class SplitHeaderViewHolder extends RecyclerView.ViewHolder {

        final AppFontTextView timeValueView;
        final AppFontTextView orderCountView;
        final AppFontTextView timeLabelView;

        final View handoverLayout;
        final AppFontTextView handoverByValueView;
        final AppFontTextView handoverByLabelView;

        SplitHeaderViewHolder(View view) {
            super(view);

            this.timeValueView = (AppFontTextView) view.findViewById(R.id.tv_orders_time_val);
            this.orderCountView = (AppFontTextView) view.findViewById(R.id.tv_order_count);
            this.timeLabelView = (AppFontTextView) view.findViewById(R.id.tvOrdersTime);
            this.handoverLayout = view.findViewById(R.id.llHandover);
            this.handoverByValueView = (AppFontTextView) view.findViewById(R.id.tv_orders_handOverBy_val);
            this.handoverByLabelView = (AppFontTextView) view.findViewById(R.id.tvOrdersHandoverBy);
        }
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's context to open the order
     * detail.
     */
    public class SplitCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View card;
        GlideImageView productIcon;
        private final AppFontTextView nameView;
        private final AppFontTextView attributeView;
        private final AppFontTextView skuView;
        private final View labelLayout;
        private final View valueLayout;
        private final View courierContainer;
        private AppFontTextView unreadCountView;
        private LinearLayout unreadWrapper;

        SplitCardViewHolder(Context context, View view) {
            super(view);
            this.card = view.findViewById(R.id.card_view);
            this.productIcon = (GlideImageView) view.findViewById(R.id.niv_product_icon);
            this.nameView = (AppFontTextView) view.findViewById(R.id.tv_product_name);
            this.attributeView = (AppFontTextView) view.findViewById(R.id.tv_product_attribute);
            this.skuView = (AppFontTextView) view.findViewById(R.id.tv_sku_id);
            this.labelLayout = view.findViewById(R.id.llLable);
            this.valueLayout = view.findViewById(R.id.llValue);
            this.courierContainer = view.findViewById(R.id.llCourierContainer);
            this.unreadCountView = (AppFontTextView) view.findViewById(R.id.tvUnreadMessageCount);
            this.unreadWrapper = (LinearLayout) view.findViewById(R.id.llBSCUnreadMsgWr);
            // The badge starts hidden and stays so until a bind decides otherwise.
            unreadWrapper.setVisibility(View.INVISIBLE);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is attached only to the card view. Its tag, set at bind time,
            // identifies the suborder to open.
            if (v.getId() == R.id.card_view) {
                final SplitDataWrapper.Suborder suborder = (SplitDataWrapper.Suborder) v.getTag();
                ((SplitOrderListActivity) context).openOrderDetail(suborder);

            }
        }
    }
}
