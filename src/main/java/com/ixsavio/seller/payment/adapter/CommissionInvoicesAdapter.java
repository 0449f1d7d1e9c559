/*
 * Pages commission invoices from CommissionList into a list. Each row shows the amount, the
 * invoice number, an optional seller code and a date header, with buttons to email or download the
 * invoice. NetworkListAdapter calls buildRequest for each page, extractItems and countItems to
 * read it, and createItemViewHolder and bindItem to fill rows. bindItem compares each row's
 * formatted date with the previous item's, so neighbouring invoices with the same date share one
 * header. Both click listeners are made again on every bind and capture that bind's item and
 * position.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.analytics.SendEmailRequest2;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.CommissionList;
import com.ixsavio.seller.network.model.response.CommissionResponse;
import com.ixsavio.seller.network.model.response.CommissionResponse.Payload.Commissions;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

import app.ui.util.TextHelper;

/**
 * Pages commission invoices from the network and binds one row per invoice, showing a date header
 * only when it differs from the invoice just before it in the list.
 */
public class CommissionInvoicesAdapter extends NetworkListAdapter<CommissionResponse, Commissions> {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Only passed on to the email and download actions; no method here calls its progress methods.
     */
    private final LoadingListener listener;

    /**
     * Static and shared by every instance. It becomes true when any page load ends, whether it
     * succeeded or failed.
     */
    public static boolean loaded;

    /**
     * Date text of the invoice before the row being bound; a row with the same date hides its
     * header.
     */
    private String lastDisplayedDate = "";

    public CommissionInvoicesAdapter(Context context, SuperRecyclerView recyclerView, LoadingListener listener) {
        super(context, recyclerView);

        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected ApiRequest buildRequest(int start, int pageSize, ResponseCallback<CommissionResponse> callback, boolean loadMore) {
        final CommissionList.Builder builder = new CommissionList.Builder();
        builder.setTag(this);
        builder.setStart(start);
        builder.setPageSize(pageSize);
        builder.setListener(callback);
        return builder.build();
    }

    @Override
    public int countItems(CommissionResponse response) {
        // Returns the server's total result count, not the size of this page. A missing response,
        // payload or count gives 0.
        if (response != null && response.getPayload() != null
                && response.getPayload().getTotalResultCount() != null && !String.valueOf(response.getPayload().getTotalResultCount()).isEmpty()) {
            return response.getPayload().getTotalResultCount();
        } else {
            return 0;
        }
    }

    @Override
    protected int getItemsPluralRes() {
        // Uses the same plural resource as the balance-sheet list.
        return R.plurals.showing_invoices;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder,
                                      final Commissions commission, final int position) {
        final CommissionViewHolder viewHolder = (CommissionViewHolder) holder;

        // The formatted date is kept on the holder so the email click later reuses the same text
        // without formatting again.
        viewHolder.date = DateFormatter.formatDate(context, commission.getDate());
        // Compared with the invoice before this one in the list, so rows rebound out of order
        // (scrolling back up) keep their headers.
        lastDisplayedDate = position > 0 ? DateFormatter.formatDate(context, items.get(position - 1).getDate()) : "";
        // Example: if positions 3 and 4 format to the same text, row 4 hides its header, and row 3
        // shows its header only if position 2's date differs. A null formatted date also hides the
        // header.
        if (viewHolder.date != null && !viewHolder.date.equalsIgnoreCase(lastDisplayedDate)) {
            viewHolder.monthText.setText(viewHolder.date);
            viewHolder.monthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.monthText.setVisibility(View.GONE);
        }
        viewHolder.downloadButton.setTag(commission);

        // A null or empty amount shows the not-applicable text instead of a formatted currency
        // value.
        if (commission.getAmount() != null && !commission.getAmount().isEmpty()) {

            viewHolder.amountText.setText(AppUtils.formatCurrency(context, commission.getAmount(), true));
        } else {
            viewHolder.amountText.setText(context.getString(R.string.not_applicable_string));
        }

        if (commission.getInvoiceNumber() != null && !commission.getInvoiceNumber().isEmpty()) {
            viewHolder.invoiceText.setText(commission.getInvoiceNumber());
        } else {
            viewHolder.invoiceText.setText(context.getString(R.string.not_applicable_string));
        }
        // A null or empty seller code hides the seller-code row and its divider, which undoes any
        // visibility left from the holder's previous item.
        if (commission.getSellerCode() != null && !commission.getSellerCode().isEmpty()) {
            viewHolder.sellerCodeText.setText(commission.getSellerCode());
            viewHolder.sellerCodeLayout.setVisibility(View.VISIBLE);
            viewHolder.sellerCodeDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sellerCodeLayout.setVisibility(View.GONE);
            viewHolder.sellerCodeDivider.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so it captures this bind's commission. It reads
        // viewHolder.date when tapped, which is the date of the item most recently bound to that
        // holder.
        viewHolder.sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentAnalytics.trackCommissionTap();
                // Email is sent only when the formatted date is not the not-applicable text. The
                // regex "\\n" matches line breaks, so a two-line date becomes one line with spaces
                // before it is used as the label.
                if (!viewHolder.date.equals(context.getString(R.string.not_applicable_string))) {
                    String holder = viewHolder.date.replaceAll("\\n", " ");
                    // The request is created and not kept, so its work must start in its
                    // constructor. The seller code falls back to the "sellerCode" preference when
                    // the invoice has none.
                    new SendEmailRequest2(context, commission.getRequestCode(),
                            TextUtils.isEmpty(commission.getSellerCode()) ? PrefManager.getString("sellerCode", "") : commission.getSellerCode(), holder, listener);
                } else {
                    TextHelper.showShortToast(context, context.getString(R.string.data_not_available));
                }

            }
        });

        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics gets the one-based row number, so the first row reports 1.
                PaymentAnalytics.trackReportDownload(position + 1);
                String requestId = commission.getRequestCode();
                String sellerCode = TextUtils.isEmpty(commission.getSellerCode()) ? PrefManager
                        .getString("sellerCode", "") : commission.getSellerCode();

                if (!TextUtils.isEmpty(requestId)) {
                    // Requires the adapter to be built with a HomeActivity context, or the cast
                    // throws. The fixed value 1 is passed as the third argument.
                    HomeActivity activity = (HomeActivity) context;
                    if (activity != null) {
                        activity.requestDownloadPermission(requestId, sellerCode, 1, listener);
                    }
                } else {
                    TextHelper.showShortToast(context, context.getString(R.string.data_not_available));
                }
            }
        });

    }

    @Override
    protected List<Commissions> extractItems(CommissionResponse response) {
        // Marks loading finished before the response is checked. Any non-null response that failed
        // or lacks a payload toasts the server error, and null is returned for it and for a null
        // response.
        loaded = true;
        if (response != null &&
                response.getPayload() != null && response.isSuccessful()) {
            return response.getPayload().getCommissionInvoices();
        } else if (response != null && (response.getPayload() == null || !response.isSuccessful())) {
            TextHelper.showShortToast(context, "" + response.getErrorMessage());
        }
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        // The parent gives layout params, and the RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.row_commission_invoices, viewGroup, false);
        return new CommissionViewHolder(view);
    }

    @Override
    protected void onLoadError(VolleyError error) {
        // Every error marks loading finished, but only a ServerError shows a toast. Unlike the
        // balance-sheet list, no progress is hidden here.
        loaded = true;
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    /**
     * Static because it holds only views and the formatted date and needs no adapter state.
     */
    private static class CommissionViewHolder extends RecyclerView.ViewHolder {

        final AppFontTextView amountText;
        final AppFontTextView monthText;
        final AppFontTextView invoiceText;
        final AppFontTextView sellerCodeText;
        final AppFontButton sendEmailButton;
        final AppFontButton downloadButton;
        final LinearLayout sellerCodeLayout;
        final View sellerCodeDivider;
        /**
         * Formatted date of the item last bound, written by bindItem and read by the email click.
         */
        String date;

        CommissionViewHolder(View itemView) {
            super(itemView);

            monthText = (AppFontTextView) itemView.findViewById(R.id.txtvcommissionMonth);
            amountText = (AppFontTextView) itemView.findViewById(R.id.tv_commission_amnt_val);
            invoiceText = (AppFontTextView) itemView.findViewById(R.id.tv_invoice_num_val);
            sendEmailButton = (AppFontButton) itemView.findViewById(R.id.txtvSendEmail);
            downloadButton = (AppFontButton) itemView.findViewById(R.id.txtvDownload);
            sellerCodeText = (AppFontTextView) itemView.findViewById(R.id.txtvSellerCode);
            sellerCodeLayout = (LinearLayout) itemView.findViewById(R.id.ll_seller_code);
            sellerCodeDivider = itemView.findViewById(R.id.viewHorizontalDividerSellerCode);
            // The seller-code row starts hidden until bindItem finds a seller code.
            sellerCodeLayout.setVisibility(View.GONE);
            sellerCodeDivider.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean hasCacheTime() {
        return false;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

}
