/*
 * Shows a list of payments that the caller supplies, one row each with amount, date, reason and a
 * view-details link. The caller fills it with replaceItems, which swaps the whole list and redraws
 * it, and registers a TransactionRecordListener with setSelectionListener. Tapping view details
 * passes that payment's id to openLinkedTransaction. No network or paging work happens here.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.TransactionDetailResponse;
import com.ixsavio.seller.payments.ui.TransactionRecordListener;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryViewHolder> {

	private final Context context;
	private final LayoutInflater inflater;

	/**
	 * The adapter owns this list. replaceItems copies the caller's elements into it, so later
	 * changes to the caller's list show only after another replaceItems call.
	 */
	private final List<TransactionDetailResponse.Payload.FinancialDetails.PaymentList> payments = new ArrayList<>();

	private TransactionRecordListener selectionListener;

	public PaymentHistoryAdapter(final Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private TransactionDetailResponse.Payload.FinancialDetails.PaymentList getItem(final int position) {

		return payments.get(position);
	}

	/**
	 * Replaces all items with the given list and refreshes the whole list.
	 */

	public void replaceItems(List<TransactionDetailResponse.Payload.FinancialDetails.PaymentList> paymentList) {
		// Clearing first means an empty list empties the adapter. A null list makes addAll throw
		// after the old items are already gone.
		payments.clear();
		payments.addAll(paymentList);
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final PaymentHistoryViewHolder holder, final int position) {

		// The amount branch sets view-details visibility first, but the id checks below always
		// overwrite it. In the end the link shows exactly when the id is non-empty, for example
		// even when the amount is missing.
		if (getItem(position).getAmount() != null && !getItem(position).getAmount().isEmpty()) {
			String amount = AppUtils.formatCurrency(context, getItem(position).getAmount(), true);
			holder.amountText.setText(amount);
			holder.viewDetailsText.setVisibility(View.VISIBLE);
		} else {
			holder.amountText.setText(context.getString(R.string.not_applicable_string));
			holder.viewDetailsText.setVisibility(View.GONE);
		}

		// A present date goes through DateFormatter.formatDateLabel; a null date shows the
		// not-applicable text.
		if (getItem(position).getDate() != null && !String.valueOf(getItem(position).getDate()).isEmpty()) {
			String date = DateFormatter.formatDateLabel(context, getItem(position).getDate());
			holder.dateText.setText(date);
		} else {
			holder.dateText.setText(context.getString(R.string.not_applicable_string));
		}

		if (getItem(position).getReason() != null && !getItem(position).getReason().isEmpty()) {
			String reason = getItem(position).getReason();
			holder.reasonText.setText(reason);
		} else {
			holder.reasonText.setText(context.getString(R.string.not_applicable_string));
		}

		// check for Id
		if(TextUtils.isEmpty(getItem(position).getId()))
		{
			holder.viewDetailsText.setVisibility(View.GONE);
		}
		else{
			holder.viewDetailsText.setVisibility(View.VISIBLE);
		}

		// The listener is set only for rows with an id. A recycled holder without an id keeps its
		// old listener, but its link is hidden, so it cannot be tapped.
		if (getItem(position).getId() != null && !getItem(position).getId().isEmpty()) {

			holder.viewDetailsText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The item is looked up again at tap time, using the position captured at
					// bind.
					selectionListener.openLinkedTransaction(getItem(position).getId());
				}
			});
		} else {
			holder.viewDetailsText.setVisibility(View.GONE);
		}
	}

	@Override
	public PaymentHistoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

		final View view = inflater.inflate(R.layout.row_payment_history, viewGroup, false);
		return new PaymentHistoryViewHolder(view);
	}

	/**
	 * Sets the callback invoked when the user taps view details of a payment.
	 */

	public void setSelectionListener(final TransactionRecordListener listener) {

		// Must be set before any view-details tap, because the click calls it without a null
		// check.
		selectionListener = listener;
	}

	@Override
	public int getItemCount() {

		return payments.size();
	}

}
