/*
 * Holds the four text views of a payment history row, found by id once per row view. The fields
 * are package-private, so PaymentHistoryAdapter sets them directly on each bind without searching
 * the layout again.
 */
package com.ixsavio.seller.payment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

public class PaymentHistoryViewHolder extends
        RecyclerView.ViewHolder {

    final AppFontTextView amountText;

    final AppFontTextView viewDetailsText;

    final AppFontTextView dateText;

    final AppFontTextView reasonText;

    public PaymentHistoryViewHolder(View itemView) {
        super(itemView);

        amountText = (AppFontTextView) itemView.findViewById(R.id.txtvAmount);
        viewDetailsText = (AppFontTextView) itemView.findViewById(R.id.txtvViewDetails);
        dateText = (AppFontTextView) itemView.findViewById(R.id.txtvDate);
        reasonText = (AppFontTextView) itemView.findViewById(R.id.txtvReason);
    }

}
