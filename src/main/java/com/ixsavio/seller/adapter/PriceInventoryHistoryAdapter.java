/*
 * Pages through a seller's price or inventory change history from the server and renders each
 * change as a card. The overrides plug into NetworkListAdapter in four steps. buildRequest asks
 * for one page using the current SKU and SUPC filters. countItems and extractItems read the total
 * and that page's rows from a HistorySearchResponse, and bindItem fills a HistoryViewHolder for
 * each row. The type given at construction decides, in each of these steps, whether pricing or
 * inventory history is requested, extracted and bound, while the two filters can be replaced
 * through setters between requests.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.helper.IPriceAndInventoryConstants;
import com.ixsavio.seller.catalog.helper.IPriceAndInventoryConstants.PriceAndInventoryType;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.api.HistorySearch;
import com.ixsavio.seller.network.model.response.HistorySearchResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

public class PriceInventoryHistoryAdapter extends NetworkListAdapter {

    /**
     * Used for string and drawable lookups and toasts, and passed to the image-loading, date and
     * currency helpers.
     */
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The filters are not final: the setters below replace them, and buildRequest reads them each
     * time it builds a request, so a change applies to the next page fetched.
     */
    private String skuFilter;
    private String supcFilter;
    /**
     * Fixed for the adapter's life; it sets the pricing flag sent with each request, which history
     * list extractItems returns and which branch bindItem takes.
     */
    private final IPriceAndInventoryConstants.PriceAndInventoryType type;


    public PriceInventoryHistoryAdapter(Context context, SuperRecyclerView view, IPriceAndInventoryConstants.PriceAndInventoryType type, String sku, String supc) {
        super(context, view);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        this.supcFilter = supc;
        this.skuFilter = sku;
        setShowHeader(true);
    }

    @Override
    protected boolean hasFooter() {
        // No footer row is asked of the base adapter for this list.
        return false;
    }

    @Override
    protected PendingRequest buildRequest(int pStartPosition, int pItemsCount,
                                           ResponseCallback pListener, boolean forceUpdate) {
        final HistorySearch.Builder builder = new HistorySearch.Builder();
        builder.withListener(pListener);
        builder.withPageSize(pItemsCount);
        // Converts the zero-based start offset into a one-based page number; pItemsCount must be
        // non-zero or the division throws ArithmeticException. For example, start 20 with page
        // size 10 gives 20 / 10 + 1 = page 3, and start 25 also lands on page 3 because integer
        // division truncates.
        builder.withPageNumber(pStartPosition / pItemsCount + 1);
        // The request carries a boolean rather than the type: true for PRICE, false for INVENTORY
        // or any other value.
        builder.withPricingSearch(type == PriceAndInventoryType.PRICE);
        // The SUPC filter is sent as the search term and the SKU filter through withType; either
        // is passed on as null if the caller gave null.
        builder.withSearchTerm(supcFilter);
        builder.withType(skuFilter);
        return builder.build();
    }

    @Override
    public int countItems(Object responseObject) {
        if (responseObject != null && responseObject instanceof HistorySearchResponse) {
            HistorySearchResponse response = (HistorySearchResponse) responseObject;
            if (response.getPayload() != null) {
                // Returns the payload's grid total count rather than the size of the extracted
                // list; any other response object, or a missing payload, counts as 0.
                return response.getPayload().getGridTotalCount();
            }
        }
        return 0;
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_items;
    }

    @Override
    protected void onLoadError(VolleyError pError) {
        // A NoConnectionError gets the no-network message; every other VolleyError gets the
        // generic one.
        if (pError instanceof NoConnectionError) {
            TextHelper.showShortToast(context, context.getString(R.string.no_network));
        } else {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // attaches the returned view itself.
        View itemView = inflater.inflate(R.layout.price_inventory_list_item, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    protected List extractItems(Object responseObject) {
        if (responseObject != null && responseObject instanceof HistorySearchResponse) {
            HistorySearchResponse response = (HistorySearchResponse) responseObject;
            // The list returned follows the adapter type, not what the payload holds; if that list
            // or the payload is missing, or the object is not a HistorySearchResponse, null is
            // returned.
            if (type == PriceAndInventoryType.PRICE) {
                if (response.getPayload() != null && response.getPayload().getPricingHistory() != null) {
                    return response.getPayload().getPricingHistory();
                }
            } else if (type == PriceAndInventoryType.INVENTORY) {
                if (response.getPayload() != null && response.getPayload().getInventoryHistory() != null) {
                    return response.getPayload().getInventoryHistory();
                }
            }

        }
        return null;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        // The cast relies on createItemViewHolder returning a HistoryViewHolder for every item
        // row.
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        if (item != null) {
            // Binding needs both the adapter type and the item class to match; a mismatch or a
            // null item falls through to the generic error toast at the end and leaves the
            // recycled holder's previous contents in place.
            if (type == PriceAndInventoryType.PRICE && item instanceof HistorySearchResponse.Payload.PricingHistory) {
                final HistorySearchResponse.Payload.PricingHistory data = (HistorySearchResponse.Payload.PricingHistory) item;
                // Holders are recycled, so rows added to the footer by an earlier bind are cleared
                // first; without this, each rebind would stack another set of change rows under
                // the card.
                holder.footerContainer.removeAllViews();
                holder.productNameView.setText(AppUtils.valueOrNotApplicable(context, data.getProductName()));
                holder.supcView.setText(AppUtils.valueOrNotApplicable(context, data.getSupc()));
                holder.skuView.setText(AppUtils.valueOrNotApplicable(context, data.getSellerSku()));

                // Joins the non-empty attribute values with commas, skipping null or empty ones.
                // For example, values Red, empty and L: Red is not last so a separator follows,
                // the empty one is skipped, and L is last, giving "Red, L".
                StringBuilder valuesCsv = new StringBuilder("");
                if (data.getAttributes() != null) {
                    for (int i = 0; i < data.getAttributes().size(); i++) {
                        HistorySearchResponse.Payload.PricingHistory.Attributes attr = data.getAttributes().get(i);
                        if (attr != null && !TextUtils.isEmpty(attr.getValue())) {
                            valuesCsv.append("" + attr.getValue());
                            if (i != data.getAttributes().size() - 1) {
                                valuesCsv.append(", ");
                            }
                        }
                    }
                }

                holder.productAttributesView.setText(AppUtils.valueOrNotApplicable(context, valuesCsv.toString()));
                holder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
                holder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
                holder.productIcon.loadImage(context, data.getImageUrl());

                holder.changedOnView.setText(DateFormatter.formatDate(context, data.getModifiedOn()));
                // The change table is built only when there are line items: one header row titled
                // initial and new price, then one child row per line item with the changed field
                // and the old and new values formatted as currency. With no line items the footer
                // is hidden.
                if (data.getLineItems() != null && !data.getLineItems().isEmpty()) {
                    // Rows are inflated with no parent and then added to footerContainer; fresh
                    // views are inflated on every bind rather than reused.
                    LinearLayout parentfooter = (LinearLayout) inflater.inflate(R.layout.price_inventory_footer_body, null);
                    LinearLayout headerView = (LinearLayout) parentfooter.findViewById(R.id.price_inventory_title_row);
                    AppFontTextView firstTv = (AppFontTextView) headerView.findViewById(R.id.tv_initial_title);
                    AppFontTextView secondTv = (AppFontTextView) headerView.findViewById(R.id.tv_new_title);
                    firstTv.setText(context.getString(R.string.price_inventory_init_price));
                    secondTv.setText(context.getString(R.string.price_inventory_new_price));
                    holder.footerContainer.addView(parentfooter);
                    for (int i = 0; i < data.getLineItems().size(); i++) {
                        LinearLayout childRow = (LinearLayout) inflater.inflate(R.layout.price_inventory_footer_child_row, null);
                        LinearLayout bodyLayout = (LinearLayout) childRow.findViewById(R.id.body_row);
                        AppFontTextView title = (AppFontTextView) bodyLayout.findViewById(R.id.txtv_title);
                        AppFontTextView initVal = (AppFontTextView) bodyLayout.findViewById(R.id.txtv_init_value);
                        AppFontTextView newVal = (AppFontTextView) bodyLayout.findViewById(R.id.txtv_new_value);
                        title.setText(AppUtils.valueOrNotApplicable(context, data.getLineItems().get(i).getChangedField()));
                        initVal.setText(AppUtils.formatCurrency(context, data.getLineItems().get(i).getOldValue(), false));
                        newVal.setText(AppUtils.formatCurrency(context, data.getLineItems().get(i).getNewValue(), false));
                        holder.footerContainer.addView(childRow);
                    }
                    holder.footerContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.footerContainer.setVisibility(View.GONE);
                }
                // Each status path sets statusTagView, divider and errorContainer, because a
                // recycled holder may still show the previous row's state. Matching ignores case:
                // success gets a green tag and no error box, pending or rejected gets a red tag
                // plus the comment or a default message, and any other non-empty status hides the
                // tag.
                if (!TextUtils.isEmpty(data.getStatus())) {
                    holder.statusTagView.setText(data.getStatus());
                    holder.statusTagView.setVisibility(View.VISIBLE);

                    if (data.getStatus().equalsIgnoreCase("success")) {
                        // setBackground is called only above JELLY_BEAN; at or below it the older
                        // setBackgroundDrawable is used instead.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.statusTagView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.green_tag_background));
                        } else {
                            holder.statusTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_tag_background));
                        }
                        holder.divider.setVisibility(View.GONE);
                        holder.errorContainer.setVisibility(View.GONE);

                    } else if (data.getStatus().equalsIgnoreCase("pending") || data.getStatus().equalsIgnoreCase("rejected")) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.statusTagView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.red_tag_background));
                        } else {
                            holder.statusTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.red_tag_background));
                        }
                        // A null or empty comment falls back to the default error string, so the
                        // error box is never shown blank.
                        if (!TextUtils.isEmpty(data.getComment())) {
                            holder.errorMessage.setText(data.getComment());
                        } else {
                            holder.errorMessage.setText(context.getString(R.string.price_inventory_empty_error));
                        }
                        holder.divider.setVisibility(View.VISIBLE);
                        holder.errorContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusTagView.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.GONE);
                        holder.errorContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.statusTagView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.errorContainer.setVisibility(View.GONE);
                }

            } else if (type == PriceAndInventoryType.INVENTORY && item instanceof HistorySearchResponse.Payload.InventoryHistory) {
                // This branch mirrors the price branch for product details, attributes and status,
                // but its change table always has exactly one row built from the item's own old
                // and new values, so the footer is always shown here.
                final HistorySearchResponse.Payload.InventoryHistory data = (HistorySearchResponse.Payload.InventoryHistory) item;
                holder.footerContainer.removeAllViews();
                holder.productNameView.setText(AppUtils.valueOrNotApplicable(context, data.getProductName()));
                holder.supcView.setText(AppUtils.valueOrNotApplicable(context, data.getSupc()));
                holder.skuView.setText(AppUtils.valueOrNotApplicable(context, data.getSellerSku()));
                StringBuilder valuesCsv = new StringBuilder("");
                if (data.getAttributes() != null) {
                    for (int i = 0; i < data.getAttributes().size(); i++) {
                        HistorySearchResponse.Payload.InventoryHistory.Attributes attr = data.getAttributes().get(i);
                        if (attr != null && !TextUtils.isEmpty(attr.getValue())) {
                            valuesCsv.append("" + attr.getValue());
                            if (i != data.getAttributes().size() - 1) {
                                valuesCsv.append(", ");
                            }
                        }
                    }
                }

                holder.productAttributesView.setText(AppUtils.valueOrNotApplicable(context, valuesCsv.toString()));
                holder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
                holder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
                holder.productIcon.loadImage(context, data.getImageUrl());
                // Inventory items show their update time where price items show their modified-on
                // value.
                holder.changedOnView.setText(DateFormatter.formatDate(context, data.getUpdateTime()));

                LinearLayout parentfooter = (LinearLayout) inflater.inflate(R.layout.price_inventory_footer_body, null);
                LinearLayout headerView = (LinearLayout) parentfooter.findViewById(R.id.price_inventory_title_row);
                AppFontTextView firstTv = (AppFontTextView) headerView.findViewById(R.id.tv_initial_title);
                AppFontTextView secondTv = (AppFontTextView) headerView.findViewById(R.id.tv_new_title);
                firstTv.setText(context.getString(R.string.price_inventory_init_inventory));
                secondTv.setText(context.getString(R.string.price_inventory_new_inventory));
                holder.footerContainer.addView(parentfooter);

                LinearLayout childRow = (LinearLayout) inflater.inflate(R.layout.price_inventory_footer_child_row, null);
                // Unlike the price rows, these views are looked up directly on childRow rather
                // than through its body_row child.
                AppFontTextView title = (AppFontTextView) childRow.findViewById(R.id.txtv_title);
                AppFontTextView initVal = (AppFontTextView) childRow.findViewById(R.id.txtv_init_value);
                AppFontTextView newVal = (AppFontTextView) childRow.findViewById(R.id.txtv_new_value);
                title.setText(context.getString(R.string.price_inventory_inventory_str));
                // Inventory values go through valueOrNotApplicable only and are not formatted as
                // currency.
                initVal.setText(AppUtils.valueOrNotApplicable(context, data.getOldValue()));
                newVal.setText(AppUtils.valueOrNotApplicable(context, data.getNewValue()));
                holder.footerContainer.addView(childRow);
                holder.footerContainer.setVisibility(View.VISIBLE);

                // Same case-insensitive status mapping as the price branch, again setting all
                // three views on each path.
                if (!TextUtils.isEmpty(data.getStatus())) {
                    holder.statusTagView.setText(data.getStatus());
                    holder.statusTagView.setVisibility(View.VISIBLE);
                    if (data.getStatus().equalsIgnoreCase("success")) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.statusTagView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.green_tag_background));
                        } else {
                            holder.statusTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_tag_background));
                        }
                        holder.divider.setVisibility(View.GONE);
                        holder.errorContainer.setVisibility(View.GONE);

                    } else if (data.getStatus().equalsIgnoreCase("pending") || data.getStatus().equalsIgnoreCase("rejected")) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.statusTagView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.red_tag_background));
                        } else {
                            holder.statusTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.red_tag_background));
                        }
                        if (!TextUtils.isEmpty(data.getComment())) {
                            holder.errorMessage.setText(data.getComment());
                        } else {
                            holder.errorMessage.setText(context.getString(R.string.price_inventory_empty_error));
                        }
                        holder.divider.setVisibility(View.VISIBLE);
                        holder.errorContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusTagView.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.GONE);
                        holder.errorContainer.setVisibility(View.GONE);

                    }
                } else {
                    holder.statusTagView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.errorContainer.setVisibility(View.GONE);
                }
            } else {
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }
        } else {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    /**
     * Only stores the value; nothing here reloads the list, so the new filter is used when
     * buildRequest next runs.
     */
    public void setSupcFilter(String inputStr) {
        this.supcFilter = inputStr;
    }

    public void setSkuFilter(String inputStr) {
        this.skuFilter = inputStr;
    }

    /**
     * Holds the card's views, looked up once when the item view is inflated, so bindItem does not
     * search the view tree on every bind.
     */
    private static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout errorContainer;
        final AppFontTextView errorMessage;
        final View divider;
        final LinearLayout footerContainer;
        final GlideImageView productIcon;
        final AppFontTextView productNameView;
        final AppFontTextView productAttributesView;
        final AppFontTextView skuView;
        final AppFontTextView supcView;
        final AppFontTextView changedOnView;
        final AppFontTextView statusTagView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            errorContainer = (LinearLayout) itemView.findViewById(R.id.ll_error);
            errorMessage = (AppFontTextView) itemView.findViewById(R.id.tv_error_message);
            divider = itemView.findViewById(R.id.viewDottedDivider);
            productIcon = (GlideImageView) itemView.findViewById(R.id.prodIcon);
            productNameView = (AppFontTextView) itemView.findViewById(R.id.tv_prod_name);
            productAttributesView = (AppFontTextView) itemView.findViewById(R.id.tv_prod_attr);
            skuView = (AppFontTextView) itemView.findViewById(R.id.tv_sku_value);
            supcView = (AppFontTextView) itemView.findViewById(R.id.tv_supc_value);
            changedOnView = (AppFontTextView) itemView.findViewById(R.id.tv_changed_on_value);
            statusTagView = (AppFontTextView) itemView.findViewById(R.id.tvStatusTag);
            footerContainer = (LinearLayout) itemView.findViewById(R.id.ll_footer);

        }
    }

}
