/*
 * Loads settled transactions page by page for one settlement id and seller code through the
 * NetworkListAdapter base. buildRequest describes each page request, extractItems stores the whole
 * response in lastResponse and returns its transaction list, and countItems reports the server's
 * total. bindItem fills a TransactionItemViewHolder for each transaction and, on tap, opens
 * PaymentBaseActivity with that transaction's details in a Bundle. bindOtherView fills a
 * TransactionHeaderViewHolder with the total amount and settlement date. bindOtherView and
 * hasFooter read lastResponse, which only extractItems assigns, so a response has to be extracted
 * before either is used, and bindOtherView needs lastResponse to be non-null.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SettledTransactionApi;
import com.ixsavio.seller.network.model.response.SetlledTransactionResponse;
import com.ixsavio.seller.network.model.response.SetlledTransactionResponse.Payload.TransactionList;
import com.ixsavio.seller.payments.ui.PaymentsCallback;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;

import java.util.List;

import app.ui.util.TextHelper;

public class SettledTransactionAdapter extends NetworkListAdapter<SetlledTransactionResponse,
        TransactionList> {

    private final LayoutInflater inflater;
    private final FragmentActivity activity;
    private final PaymentsCallback parentFragment;
    private final String sellerCode;
    private final String paymentType;
    /**
     * Replaced on every extractItems call, including null and failed responses. bindOtherView and
     * hasFooter read it.
     */
    private SetlledTransactionResponse lastResponse;
    /**
     * Sent in the request's start-date slot; see buildRequest.
     */
    private final String settlementId;

    /**
     * Captures the settlement id, seller code and payment type that every later request and row
     * binding uses.
     */
    public SettledTransactionAdapter(FragmentActivity activity, PaymentsCallback fragment, androidx.fragment.app.FragmentManager fragmentManager,
                             SuperRecyclerView recyclerView,String paymentType,String sellerCode, String settlementId) {
        super(activity, recyclerView);

        this.activity = activity;
        this.parentFragment = fragment;
        this.sellerCode = sellerCode;
        this.paymentType = paymentType;
        this.settlementId = settlementId;
        inflater = LayoutInflater.from(activity);
        setShowHeader(false);

    }

    /**
     * Builds a new request for each page, passing this adapter as the context and forwarding the
     * paging values and callback unchanged.
     */
    @Override
    protected ApiRequest buildRequest(int pageNo, int pageSize, ResponseCallback<SetlledTransactionResponse> callback, boolean retry) {
        SettledTransactionApi.Builder builder = new SettledTransactionApi.Builder();
        builder.setContext(this);
        // The builder's start-date slot fills the request's erpSystemId and its end-date slot the
        // seller code.
        builder.setStartDate(settlementId);
        builder.setEndDate(sellerCode);
        builder.setPageNumber(pageNo);
        builder.setPageSize(pageSize);
        builder.setListener(callback);
        return builder.build();
    }

    /**
     * Gives the server-side total across all pages, not the size of the current page. For example,
     * a page holding 20 items with totalResultCount 45 returns 45. A null response, null payload
     * or null count gives 0.
     */
    @Override
    public int countItems(SetlledTransactionResponse response) {
        if (response == null) {
            return 0;
        } else {
            if(response.getPayload() != null && response.getPayload().getTotalResultCount() != null && !String.valueOf(response.getPayload().getTotalResultCount()).isEmpty())
                return response.getPayload().getTotalResultCount();
            else
                return 0;
        }
    }

    /**
     * Writes one transaction into a recycled TransactionItemViewHolder. Each text falls back to
     * the not-applicable string when its value is null or empty. When the transaction itself is
     * null, nothing is written and the holder keeps the previous row's content.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final TransactionList transaction, int holderPosition) {
        TransactionItemViewHolder holder = (TransactionItemViewHolder) viewHolder;
        if (transaction != null) {
            // The label is always "settled amount", because this adapter only shows settled
            // transactions.
            holder.dueAmountLabel.setText(activity.getString(R.string.settled_amount));
            if (transaction.getNetAmount() != null) {
                final String dueAmount = AppUtils.formatCurrency(activity, transaction.getNetAmount(), true);
                holder.dueAmountValue.setText(dueAmount);
            } else {
                holder.dueAmountValue.setText(activity.getString(R.string.not_applicable_string));
            }

            if (transaction.getProductName() != null && !(transaction.getProductName().isEmpty())) {
                holder.productNameValue.setText(transaction.getProductName());
            } else {
                holder.productNameValue.setText(activity.getString(R.string.not_applicable_string));
            }
            if (transaction.getSellerSku() != null && !(transaction.getSellerSku().isEmpty())) {
                holder.skuValue.setText(transaction.getSellerSku());
            } else {
                holder.skuValue.setText(activity.getString(R.string.not_applicable_string));
            }
            // Both branches set visibility because holders are reused. Without the GONE branch, a
            // seller code from an earlier row would stay visible on a row that has none.
            if (transaction.getSellerCode() != null && !(transaction.getSellerCode().isEmpty())) {
                holder.sellerCodeValue.setText(transaction.getSellerCode());
                holder.sellerCodeLayout.setVisibility(View.VISIBLE);
                holder.sellerCodeDivider.setVisibility(View.VISIBLE);
            } else {
                holder.sellerCodeLayout.setVisibility(View.GONE);
                holder.sellerCodeDivider.setVisibility(View.GONE);
            }
            if (transaction.getTransactionReason() != null && !(transaction.getTransactionReason().isEmpty())) {
                holder.reasonValue.setText(transaction.getTransactionReason());
            } else {
                holder.reasonValue.setText(activity.getString(R.string.not_applicable_string));
            }
            if (transaction.getSuborderTxnId() != null && !(transaction.getSuborderTxnId().isEmpty())) {
                holder.transactionIdValue.setText(transaction.getSuborderTxnId());
            } else {
                holder.transactionIdValue.setText(activity.getString(R.string.not_applicable_string));
            }
            // Always hidden here, since a settled transaction has no on-hold state to show.
            holder.onHoldLayout.setVisibility(View.GONE);

            // A new listener is set on every bind and captures this bind's transaction, so a
            // reused holder never opens an earlier row's details.
            holder.transactionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when paymentType is empty. Analytics fire only when the
                    // type equals the cod or ncod string, but navigation happens for any non-empty
                    // type.
                    if (!TextUtils.isEmpty(paymentType)) {
                        if (paymentType.equals(activity.getString(R.string.cod))) {
                            com.ixsavio.seller.analytics.PaymentAnalytics.trackSettledTap("Cod");
                        } else if (paymentType.equals(activity.getString(R.string.ncod))) {
                            com.ixsavio.seller.analytics.PaymentAnalytics.trackSettledTap("NCOD");
                        }
                        Intent mIntent = new Intent(activity, PaymentBaseActivity.class);
                        Bundle bundle = new Bundle();
                        // Optional values are added only when non-null, so on the details screen a
                        // missing value shows up as an absent key.
                        if (transaction.getRecordId() != null) {
                            bundle.putString("recordId", transaction.getRecordId());
                        }

                        if (transaction.getSecondaryType() != null && transaction.getSecondaryType().getLinkedRecordId() != null) {
                            bundle.putString("linkedRecordId", transaction.getSecondaryType().getLinkedRecordId());
                        }
                        if (transaction.getTransactionReason() != null) {
                            bundle.putString("transType", transaction.getTransactionReason());
                        }

                        // issettled is always true here, and isCod carries the raw paymentType
                        // string, not a boolean.
                        bundle.putBoolean("issettled", true);
                        bundle.putString("isCod", paymentType);
                        if (parentFragment.getTitle() != null) {
                            bundle.putString("oldtitle", parentFragment.getTitle());
                        }
                        if (transaction.getCodNcod() != null) {
                            bundle.putBoolean("isCodNcod", transaction.getCodNcod());
                        }
                        if (transaction.getSecondaryType() != null) {
                            bundle.putSerializable("cod_ncod_secondary", transaction.getSecondaryType());
                        }
                        if (transaction.getTxnAmount() != null) {
                            bundle.putString("key_txt_amount", transaction.getTxnAmount());
                        }
                        bundle.putString("paymentlinking", "transactiondetails");
                        // When the transaction has no seller code of its own, this falls back to
                        // the "sellerCode" preference, and to "" if that preference is unset.
                        bundle.putString("sellerCode", TextUtils.isEmpty(transaction.getSellerCode())?PrefManager.getString("sellerCode", ""):transaction.getSellerCode());

                        mIntent.putExtras(bundle);
                        activity.startActivity(mIntent);
                    }
                }
            });

            // Builds the COD/NCOD help text from four pieces in order: the codNcod string, the
            // amount, the settled_on string and the date. The amount and date are coloured dark
            // grey and settled_on gets the label colour. This branch reads getSecondaryType()
            // without a check, so a transaction flagged codNcod must carry a secondary type.
            if (transaction.getCodNcod() != null && transaction.getCodNcod() == true) {
                holder.codNcodLayout.setVisibility(View.VISIBLE);
                String amount = transaction.getSecondaryType().getAmount();
                Long date = transaction.getSecondaryType().getDate();
                String amountText = AppUtils.formatCurrency(activity, amount, true);
                SpannableString colorSyntax = TextHelper.colorSubstring(amountText, amountText, ContextCompat.getColor(activity, R.color.color_dark_grey));
                SpannableString colorDate = TextHelper.colorSubstring(DateFormatter.formatDate(activity, date), DateFormatter.formatDate(activity, date), ContextCompat.getColor(activity, R.color.color_dark_grey));
                SpannableString colorSettledOn = TextHelper.colorSubstring(activity.getString(R.string.settled_on), activity.getString(R.string.settled_on), ContextCompat.getColor(activity, R.color.color_label));
                holder.codNcodHelpText.setText(TextUtils.concat(activity.getString(R.string.codNcod), colorSyntax, colorSettledOn, colorDate));
                // The tooltip lives on the holder because the dialog is built in
                // TransactionItemViewHolder's click handler, which reads it at tap time.
                if (transaction.getSecondaryType().getToolTipInfo() != null)
                    holder.toolTip = transaction.getSecondaryType().getToolTipInfo();
                else
                    holder.toolTip = activity.getString(R.string.not_applicable_string);
            } else {

                holder.codNcodLayout.setVisibility(View.GONE);

            }
        }
    }


    /**
     * For a successful response with a payload, returns its transaction list. A failed response,
     * or one without a payload, shows a toast with its error message and returns null. A null
     * response returns null with no message. Every response is kept in lastResponse before these
     * checks.
     */
    @Override
    protected List<SetlledTransactionResponse.Payload.TransactionList> extractItems(SetlledTransactionResponse response) {
        lastResponse = response;
        if ((response != null) && (response.getPayload() != null) && (response.isSuccessful())) {
            return response.getPayload().getTransactionList();
        } else if ((response != null) && ((response.getPayload() == null) || !response.isSuccessful())) {
            TextHelper.showShortToast(activity, "" + response.getErrorMessage());
            return null;
        }
        return null;
    }

    /**
     * Fills the header with the formatted total amount and settlement date, using the
     * not-applicable string when either is missing. Everything in the payload block is skipped
     * when the payload is null, and lastResponse itself has to be non-null.
     */
    @Override
    protected void bindOtherView(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionHeaderViewHolder holder = (TransactionHeaderViewHolder) viewHolder;
        holder.totalAmountLabel.setText(activity.getString(R.string.total_amount));
        if(lastResponse.getPayload() != null) {
            if (lastResponse.getPayload().getTotalAmount() != null && !lastResponse.getPayload().getTotalAmount().isEmpty()) {
                String totalAmount = AppUtils.formatCurrency(activity, lastResponse.getPayload().getTotalAmount(), true);
                holder.totalAmountValue.setText(totalAmount);
            } else
                holder.totalAmountValue.setText(activity.getString(R.string.not_applicable_string));
            if (lastResponse.getPayload().getSettlementDate() != null && !String.valueOf(lastResponse.getPayload().getSettlementDate()).isEmpty()) {
                holder.dateValue.setText(DateFormatter.formatDate(activity, lastResponse.getPayload().getSettlementDate()));
            } else
                holder.dateValue.setText(activity.getString(R.string.not_applicable_string));
            holder.dateLabel.setText(activity.getString(R.string.settlement_payment_date));
        }
        // Runs after the texts are set. With no payment type, the amount and date views and their
        // labels are hidden and only the header container stays.
        if(TextUtils.isEmpty(paymentType)){
            holder.totalAmountValue.setVisibility(View.GONE);
            holder.totalAmountLabel.setVisibility(View.GONE);
            holder.dateLabel.setVisibility(View.GONE);
            holder.dateValue.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.row_settled_unsettled_transaction, parent, false);
        return new TransactionItemViewHolder(v, activity);
    }


    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        // Every non-item view type inflates the same header layout; viewType is not used to choose
        // between layouts.
        View v = inflater.inflate(R.layout.layout_transaction_header, parent, false);
        return new TransactionHeaderViewHolder(v);
    }

    /**
     * Only a Volley ServerError shows the "oops" toast. Other VolleyError types produce no message
     * here.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (error instanceof ServerError) {
            TextHelper.showShortToast(activity, activity.getString(R.string.oops));
        }
    }

    /**
     * True whenever the most recent response had a payload, even if that response was marked
     * unsuccessful.
     */
    @Override
    protected boolean hasFooter() {
        return (lastResponse != null) && lastResponse.getPayload() != null;
    }
}
