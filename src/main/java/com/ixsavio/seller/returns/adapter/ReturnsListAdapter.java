/*
 * Loads the returns of one status page by page through the base network list adapter and shows
 * each as a card that opens a detail screen on tap and can accept the return. buildRequest builds
 * the list query from the status, sort order and search key fixed at construction. extractItems
 * wraps each successful response as a one-element page that bindItem renders, and updates the
 * hosting fragment's tab count. acceptReturn keeps the payload being accepted in a shared field
 * and sends a buyer or courier accept request chosen by the header's return type; the matching
 * listener reads that field for metric tracking and clears it when the reply arrives. extractItems
 * yields no items until setView is called, and successful accept responses call the callback from
 * setCallback.
 */
package com.ixsavio.seller.returns.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.BuyerReturnAcceptApi;
import com.ixsavio.seller.network.api.CourierReturnAccept;
import com.ixsavio.seller.network.api.GetReturnDetails;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.request.CourierReturnAcceptRequest;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;
import com.ixsavio.seller.returns.activity.ReturnsDetailActivity;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.returns.ReturnStatusResources;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.returns.ReturnsUtils;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A NetworkListAdapter that displays the returns of the status passed to its constructor,
 * with accept actions for buyer and courier returns.
 */
public class ReturnsListAdapter extends NetworkListAdapter<GetReturnDetailsAPIRes, GetReturnDetailsAPIRes> implements ReturnStatusResources {

    /**
     * Status after ReturnsUtils.normalizeStatus; it filters the request, picks the card's date
     * layout, goes to analytics and is put into the detail intent.
     */
    String returnStatus;
    /**
     * Sent unchanged as the search term on every page request.
     */
    String searchKey;
    Context context;
    /**
     * Hosting fragment; null until setView and again after clear, and while null extractItems
     * returns null for every response.
     */
    private ReturnsListingFragment view;
    private ReturnsAdapter.ReturnsActionListener callback;
    /**
     * Despite its name, this value is passed to setSearchField, not to any sort setter.
     */
    String sortOrder;

    /**
     * The context is kept for strings, starting the detail activity, dialogs and toasts, and is
     * later cast to SearchActivity by the accept code.
     */
    public ReturnsListAdapter(Context context, SuperRecyclerView rv, String searchKey, String returnStatus, String sortOrder) {
        super(context, rv);

        this.searchKey = searchKey;

        String retStatus = ReturnsUtils.normalizeStatus(returnStatus);
        if (retStatus.equalsIgnoreCase("INPROCESS")) {
            this.returnStatus = "PENDING";
        } else {
            this.returnStatus = retStatus;
        }
        this.returnStatus = retStatus;
        this.context = context;
        this.sortOrder = sortOrder;
    }

    @Override
    protected ApiRequest buildRequest(int page, int limit, ResponseCallback<GetReturnDetailsAPIRes> callback, boolean flag) {
        GetReturnDetails.Builder returnDetailsBuilder = new GetReturnDetails.Builder();
        returnDetailsBuilder.setListener(callback);
        returnDetailsBuilder.setReturnStatus(this.returnStatus);
        returnDetailsBuilder.setReturnType(null);
        returnDetailsBuilder.setSearchField(sortOrder);
        returnDetailsBuilder.setSearchTerm(searchKey);
        returnDetailsBuilder.setShowResult(true);

        return returnDetailsBuilder.build();

    }

    @Override
    public int countItems(GetReturnDetailsAPIRes resp) {
        if (view != null && resp != null
                && resp.getPayload() != null && this.returnStatus.equalsIgnoreCase("INPROCESS")) {
            view.setSearchVisibility(true);
        }
        return 0;
    }

    /**
     * View holder for the ui elements of the returns card item layout
     */
    public static class ReturnCardHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final GlideImageView productIcon;
        final AppFontTextView productName;
        final AppFontTextView productAttribute;
        final AppFontTextView date1Label;
        final AppFontTextView returnTypeText;
        final AppFontTextView date2Label;
        final AppFontTextView date1Value;
        final AppFontTextView date2Value;
        private View acceptLayout;
        private Button acceptButton;

        ReturnCardHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            productIcon = (GlideImageView) v.findViewById(R.id.niv_product_icon);
            productName = (AppFontTextView) v.findViewById(R.id.tv_product_name);
            productAttribute = (AppFontTextView) v.findViewById(R.id.tv_product_attribute);
            date1Label = (AppFontTextView) v.findViewById(R.id.tv_date1_label);
            returnTypeText = (AppFontTextView) v.findViewById(R.id.tv_return_type);
            date2Label = (AppFontTextView) v.findViewById(R.id.tv_date2_label);
            date1Value = (AppFontTextView) v.findViewById(R.id.tv_date1_val);
            date2Value = (AppFontTextView) v.findViewById(R.id.tv_date2_val);
            acceptLayout = v.findViewById(R.id.linearLayoutAccept);
            acceptButton = (Button) v.findViewById(R.id.btnAccept);
            // The accept row starts hidden on every new card.
            acceptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final GetReturnDetailsAPIRes model, int position) {
        final GetReturnDetailsAPIRes.Payload payload = model.getPayload();
        final GetReturnDetailsAPIRes.OrderDetails orderDetails = payload.getOrderDetails();
        payload.getReturnDetails();
        payload.getPaymentDetails();
        final GetReturnDetailsAPIRes.Header header = payload.getHeader();

        ReturnCardHolder pv = (ReturnCardHolder) holder;
        pv.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when the header is missing, so the detail screen then gets a null
                // return_type extra.
                String retType = null;

                if (payload != null && header != null) {
                    retType = payload.getHeader().getReturnType();
                }

                ReturnsAnalytics.trackSerpClick(returnStatus);
                Intent i = new Intent(context, ReturnsDetailActivity.class);
                i.putExtra("return_type", retType);
                i.putExtra("subordercode", orderDetails != null ? orderDetails.getSubOrderId() : null);
                // The detail screen gets the normalized status under return_status and the stored
                // status under category.
                i.putExtra("return_status", ReturnsUtils.normalizeStatus(returnStatus));
                i.putExtra("category", returnStatus);
                context.startActivity(i);
            }
        });

        if (header != null && header.getProductName() != null) {
            pv.productName.setText(header.getProductName());
        } else {
            pv.productName.setText(context.getString(R.string.not_applicable_string));
        }

        if (header != null) {
            // At most the first two attribute values are shown, joined with commas.
            pv.productAttribute.setText(joinAttributes(header.getAttributes()));
        }

        if (header != null && header.getReturnType() != null) {
            String rtType = header.getReturnType();
            // Only the stripped form of the return type is displayed; the raw value is still used
            // for the buyer and courier comparisons.
            rtType = ReturnsUtils.stripReturnsPrefix(rtType);
            pv.returnTypeText.setText(rtType);
        } else {
            pv.returnTypeText.setText(context.getString(R.string.not_applicable_string));
        }

        // Accepted returns show when the return was initiated and delivered instead of the order
        // date and SLA.
        if (returnStatus.equalsIgnoreCase("ACCEPTED")) {
            pv.date1Label.setText(context.getString(R.string.return_list_initiated_on));
            pv.date2Label.setText(context.getString(R.string.return_list_delivered_on));

            if (header != null && header.getReturnInitiatedOn() != null) {
                pv.date1Value.setText(DateFormatter.formatDate(context, header.getReturnInitiatedOn()));
            } else {
                pv.date1Value.setText(context.getString(R.string.not_applicable_string));
            }


            if (payload != null && payload.getReturnDeliveredOn() != null) {
                pv.date2Value.setText(DateFormatter.formatDeliveryDate(context, payload.getReturnDeliveredOn()));
            } else {
                pv.date2Value.setText(context.getString(R.string.not_applicable_string));
            }


            // Return types are matched case-insensitively against localized string resources;
            // buyer returns hide the delivered date, courier returns show it, and any other type
            // leaves that visibility as the reused holder had it.
            if (header != null && context.getResources().getString(R.string.buyer_returns).equalsIgnoreCase(header.getReturnType())) {
                pv.date2Label.setVisibility(View.GONE);
                pv.date2Value.setVisibility(View.GONE);
            } else if (header != null && context.getResources().getString(R.string.courier_returns).equalsIgnoreCase(header.getReturnType())) {
                pv.date2Label.setVisibility(View.VISIBLE);
                pv.date2Value.setVisibility(View.VISIBLE);
            }
        } else {
            // date1: ORDER DATE
            if (payload != null && payload.getOrderDate() != null) {
                pv.date1Value.setText(DateFormatter.formatDate(context, payload.getOrderDate()));
            } else {
                pv.date1Value.setText(context.getString(R.string.not_applicable_string));
            }

            // date2: date derived from the SLA of the return type
            String date;

            // Buyer returns take the SLA date from the delivered-on date and the buyer SLA;
            // courier returns take it from the return's updated-on date and the courier SLA. Both
            // are computed by DateFormatter.getSlaDate.
            if (header != null && context.getResources().getString(R.string.buyer_returns).equalsIgnoreCase(header.getReturnType())) {
                date = DateFormatter.getSlaDate(context, payload.getReturnDeliveredOn(), payload.getBuyerSLAForDisputes());
            } else if (header != null && context.getResources().getString(R.string.courier_returns).equalsIgnoreCase(header.getReturnType())) {
                date = DateFormatter.getSlaDate(context, payload.getReturnDetails().getReturnUpdatedOn(), payload.getCourierSLAForDisputes());
            } else {
                date = null;
            }

            // A null date, as for an unknown return type, is shown as the not-applicable text.
            pv.date2Value.setText(AppUtils.valueOrNotApplicable(context, date));
            // Set again on every bind so the click always accepts the model now bound to this
            // holder, not one from an earlier binding.
            pv.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReturnsAnalytics.trackDeliveredAccept();
                    acceptReturn(model);
                }
            });

            // Both the single-word and two-word spellings of the in-transit status are matched.
            if (returnStatus.equalsIgnoreCase("INTRANSIT") || returnStatus.equalsIgnoreCase("IN TRANSIT")) {
                pv.date2Label.setText(context.getString(R.string.return_promise_date_label));

                if (payload != null && payload.getPromiseDate() != null) {
                    pv.date2Value.setText(DateFormatter.formatDate(context, payload.getPromiseDate()));
                } else {
                    pv.date2Value.setText(context.getString(R.string.not_applicable_string));
                }
            }
        }

        String imageUrl = null;
        if (header != null) {
            imageUrl = header.getImageUrl();
        }
        // The same default image is used as the placeholder and for a failed load.
        pv.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        pv.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        pv.productIcon.loadImage(context, imageUrl);
    }

    /**
     * Joins the values of at most the first two attributes, skipping null entries. Example: values
     * Red, XL, Cotton give "Red,XL"; a null or empty list gives an empty string.
     */
    private String joinAttributes(List<GetReturnDetailsAPIRes.Header.Attribute> attributes) {
        StringBuilder builder = new StringBuilder();

        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    builder.append(attributes.get(i).getValue());
                    builder.append(",");
                }
            }

            // Removes the trailing comma; the emptiness check keeps deleteCharAt from running on
            // an empty builder.
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }

        return builder.toString();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_card_item, parent, false);
        return new ReturnCardHolder(view);
    }

    @Override
    public int getPageSize() {
        // Keeps the base class page size.
        return super.getPageSize();
    }

    @Override
    protected List<GetReturnDetailsAPIRes> extractItems(GetReturnDetailsAPIRes resp) {
        if (view == null) {
            return null;
        }

        if (resp != null && resp.getPayload() == null && resp.isSuccessful()) {
            return new ArrayList<>();
        } else if (resp != null && resp.getPayload() != null && resp.isSuccessful()) {
            List<GetReturnDetailsAPIRes> returnDetailsAPIResList = new ArrayList<>();
            view.updateTabCount(returnStatus, 0);
            returnDetailsAPIResList.add(resp);
            return returnDetailsAPIResList;
        }
        return null;
    }

    public void setCallback(ReturnsAdapter.ReturnsActionListener callback) {
        this.callback = callback;
    }

    public void setView(ReturnsListingFragment view) {
        this.view = view;
    }

    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Logger.debug("In returns Network error");
        } else if (error instanceof ServerError) {
            Logger.debug("In returns Server error");
        }
    }

    /**
     * Drops the references to the context, fragment and callback. Binding or accepting afterwards
     * would dereference the null context, so call this only once the adapter is no longer used.
     */
    public void clear() {
        this.context = null;
        this.view = null;
        this.callback = null;
    }

    /**
     * The single return currently being accepted, set by acceptReturn and cleared by either
     * listener; a second accept before the first reply replaces it.
     */
    private GetReturnDetailsAPIRes.Payload payload = null;

    /**
     * Accept responses hide the progress overlay on the hosting activity, so context must be a
     * SearchActivity while a request is in flight.
     */
    private ResponseCallback<BuyerReturnAcceptResponse> buyerAcceptListener = new ResponseCallback<BuyerReturnAcceptResponse>() {
        @Override
        public void onResponse(BuyerReturnAcceptResponse resp) {
            ((SearchActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);

            // Only the last entry in the per-suborder results decides the outcome; acceptReturn
            // sends one suborder, so the list normally holds that one entry.
            if (resp != null && resp.getResultAgainstSuborders() != null && resp.getResultAgainstSuborders().size() > 0) {
                BuyerReturnAcceptResponse.ResultAgainstSuborders rs = resp.getResultAgainstSuborders().get(resp.getResultAgainstSuborders().size() - 1);

                if (rs.isSuccessfullyUpdated()) {
                    showDialog(context, context.getString(R.string.success_accpeted_returns),
                            context.getString(R.string.accept_return_title));

                    if (payload != null) {
                        // Metric reporting needs order details and return details on the stored
                        // payload, since both are dereferenced without a check.
                        String moduleName = "Returns : Accept";
                        String supc = payload.getOrderDetails().getSupc();
                        String returnId = String.valueOf(payload.getReturnDetails().getId());
                        TrackMetricApi.create(moduleName, supc, returnId, null).execute();
                    }
                } else {
                    // The empty title makes showDialog leave out the title, so only the server's
                    // message appears.
                    showDialog(context, rs.getResponseMessage(), "");
                }
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }

            // The action callback runs on every parsed response but not in onErrorResponse, so a
            // listener that waits for it gets nothing on network or server errors.
            callback.onActionComplete();
            payload = null;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ((SearchActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);

            // In Volley NoConnectionError is a subclass of NetworkError, so a missing connection
            // also shows the no-network toast.
            if (error instanceof NetworkError) {
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }

            payload = null;
        }
    };

    /**
     * Mirrors the buyer listener, reading the last entry of the entity response list, with one
     * more case for an unsuccessful response that has no entity entries.
     */
    private ResponseCallback<CourierReturnAcceptResponse> courierAcceptListener = new ResponseCallback<CourierReturnAcceptResponse>() {
        @Override
        public void onResponse(CourierReturnAcceptResponse resp) {
            ((SearchActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);

            if (resp != null && resp.getEntityResponsesList() != null && resp.getEntityResponsesList().size() > 0) {
                CourierReturnAcceptResponse.EntityResponsesList rs = resp.getEntityResponsesList().get(resp.getEntityResponsesList().size() - 1);

                if (rs.isSuccessfull()) {
                    showDialog(context, context.getString(R.string.success_accpeted_returns),
                            context.getString(R.string.accept_return_title));

                    if (payload != null) {
                        String moduleName = "Returns : Accept";
                        String supc = payload.getOrderDetails().getSupc();
                        String returnId = String.valueOf(payload.getReturnDetails().getId());
                        TrackMetricApi.create(moduleName, supc, returnId, null).execute();
                    }
                } else {
                    showDialog(context, rs.getMessage(), "");
                }
            } else if (resp != null && !resp.isSuccessful()) {
                showDialog(context, resp.getMessage(), "");
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }

            callback.onActionComplete();
            payload = null;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ((SearchActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);

            if (error instanceof NetworkError) {
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }

            payload = null;
        }
    };

    /**
     * The progress overlay is shown before the payload is checked. Vendor code and email come from
     * preferences and default to empty strings. The request is chosen by matching the return type
     * case-insensitively against the buyer and courier string resources; any other type sends
     * nothing.
     */
    public void acceptReturn(GetReturnDetailsAPIRes model) {
        ((SearchActivity) context).findViewById(R.id.transaparent_progress_home).setVisibility(View.VISIBLE);
        final GetReturnDetailsAPIRes.Payload payload = model.getPayload();

        if (payload == null || payload.getHeader() == null || payload.getOrderDetails() == null) {
            return;
        }

        String vendorId = PrefManager.getString("sellerCode", "");
        String updatedBy = PrefManager.getString("sellerEmail", "");
        String subOrderId = payload.getOrderDetails().getSubOrderId();
        String returnType = payload.getHeader().getReturnType();

        // Stored before the request runs so the listener can report the accept metric for this
        // return.
        this.payload = payload;

        payload.getHeader().getProductName();
        payload.getReturnDetails().getCourier();

        if (context.getString(R.string.buyer_returns).equalsIgnoreCase(returnType)) {
            BuyerReturnAcceptApi.BuyerReturnAcceptBuilder exportBuilder = new BuyerReturnAcceptApi.BuyerReturnAcceptBuilder();
            exportBuilder.setRequestProtocol("PROTOCOL_JSON");
            exportBuilder.setResponseProtocol("PROTOCOL_JSON");
            exportBuilder.setStatusToBeMarked("ACCEPT");
            // One suborder per request, so the buyer response is expected to hold one result.
            exportBuilder.setSuborderCodes(Collections.singletonList(subOrderId));
            exportBuilder.setUpdatedBy(updatedBy);
            exportBuilder.setVendorCode(vendorId);
            // The fragment is attached as the request tag, the same object extractItems and
            // countItems use.
            exportBuilder.setTag(view);
            exportBuilder.setListener(buyerAcceptListener);

            BuyerReturnAcceptApi api = exportBuilder.build();
            api.execute();
        } else if (context.getString(R.string.courier_returns).equalsIgnoreCase(returnType)) {
            CourierReturnAcceptRequest.ReturnItemActionSRO returnItemActionSRO = new CourierReturnAcceptRequest.ReturnItemActionSRO();
            returnItemActionSRO.setSuborderCode(subOrderId);
            // An empty URL array is sent, not null.
            returnItemActionSRO.setUrls(new String[0]);

            CourierReturnAccept.Builder builder = new CourierReturnAccept.Builder();
            builder.setRequestProtocol("PROTOCOL_JSON");
            builder.setResponseProtocol("PROTOCOL_JSON");
            builder.setReturnItemActionSRO(Collections.singletonList(returnItemActionSRO));
            builder.setSellerCode(vendorId);
            builder.setCourierReturnAction("ACCEPT");
            builder.setTag(view);
            builder.setListener(courierAcceptListener);

            CourierReturnAccept api = builder.build();
            api.execute();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, only by its OK button; an empty or
     * null title is left out.
     */
    private void showDialog(Context context, String message, String title) {
        MaterialDialog.Builder b = new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(false)
                .positiveText(context.getString(android.R.string.ok));

        if (!TextUtils.isEmpty(title)) {
            b.title(title);
        }

        b.show();
    }
}
