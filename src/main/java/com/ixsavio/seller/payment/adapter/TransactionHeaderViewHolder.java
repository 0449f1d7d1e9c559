/*
 * Holds the four text views of the transaction-list header (total amount and settlement date, each
 * with its label), which SettledTransactionAdapter.bindOtherView fills and can hide when the
 * payment type is empty.
 */
package com.ixsavio.seller.payment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

class TransactionHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in the same package can write to these views directly.
     */
    final AppFontTextView totalAmountValue;
    final AppFontTextView totalAmountLabel;
    final AppFontTextView dateValue;
    final AppFontTextView dateLabel;

    TransactionHeaderViewHolder(View itemView) {
        super(itemView);

        LinearLayout transactionLayout = (LinearLayout) itemView.findViewById(R.id.layTransactionlistHeader);

        totalAmountValue = (AppFontTextView) itemView.findViewById(R.id.txtvTotalAmount);
        totalAmountLabel = (AppFontTextView)itemView.findViewById(R.id.amountLbl);
        dateLabel = (AppFontTextView)itemView.findViewById(R.id.txtvDateLbl);
        dateValue = (AppFontTextView) itemView.findViewById(R.id.txtvDate);

    }
}
