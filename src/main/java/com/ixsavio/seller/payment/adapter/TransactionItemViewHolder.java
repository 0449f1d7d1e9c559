/*
 * Holds the views of one transaction row, which SettledTransactionAdapter writes into directly
 * through these package-private fields. The constructor hides the seller-code row and its divider
 * until the adapter finds a code to show. It also makes the COD/NCOD wallet text log an analytics
 * event and open a MaterialDialog whose body is toolTip. toolTip is read when the text is tapped,
 * so the dialog shows whatever the last bind stored.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

class TransactionItemViewHolder extends RecyclerView.ViewHolder {


    final LinearLayout transactionLayout;
    final LinearLayout onHoldLayout;
    final AppFontTextView dueAmountLabel;
    final AppFontTextView dueAmountValue;
    final AppFontTextView productNameValue;
    final AppFontTextView skuValue;
    final AppFontTextView transactionIdValue;
    final AppFontTextView sellerCodeValue;
    final AppFontTextView reasonValue;
    final LinearLayout codNcodLayout;
    final AppFontTextView codNcodHelpText;
    final AppFontTextView codNcodText;
    final LinearLayout sellerCodeLayout;
    final View sellerCodeDivider;
    /**
     * The only mutable field. The adapter sets it only for COD/NCOD transactions, falling back to
     * the not-applicable string. On other rows it keeps its previous value, but the COD/NCOD
     * layout is hidden there.
     */
    String toolTip;

    TransactionItemViewHolder(View itemView, Context context) {
        super(itemView);

        transactionLayout = (LinearLayout)itemView.findViewById(R.id.layTransactionItem);
        onHoldLayout = (LinearLayout) itemView.findViewById(R.id.layOnHold);
        dueAmountLabel = (AppFontTextView)itemView.findViewById(R.id.txtvDueAmountLbl);
        dueAmountValue = (AppFontTextView)itemView.findViewById(R.id.txtvDueAmount);
        productNameValue = (AppFontTextView)itemView.findViewById(R.id.txtvProductName);
        skuValue = (AppFontTextView)itemView.findViewById(R.id.txtvSKU);
        transactionIdValue = (AppFontTextView)itemView.findViewById(R.id.txtvTransactionId);
        sellerCodeValue = (AppFontTextView)itemView.findViewById(R.id.txtvSellerCode);

        reasonValue = (AppFontTextView)itemView.findViewById(R.id.txtvReason);
        codNcodLayout = (LinearLayout) itemView.findViewById(R.id.codNcod);
        codNcodHelpText = (AppFontTextView) itemView.findViewById(R.id.helptextCodNcod);
        codNcodText = (AppFontTextView) itemView.findViewById(R.id.codNcodText);
        sellerCodeLayout = (LinearLayout) itemView.findViewById(R.id.linLaySellerCode);
        sellerCodeDivider = itemView.findViewById(R.id.viewSellerCode);
        // Hidden by default, so a row never shows an empty seller-code line. The adapter makes it
        // visible only for a non-empty code.
        sellerCodeLayout.setVisibility(View.GONE);
        sellerCodeDivider.setVisibility(View.GONE);

        // Created once per holder and reused across binds. The dialog text is read from toolTip on
        // each tap, not captured here, so it always matches the row currently bound.
        codNcodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.ixsavio.seller.analytics.PaymentAnalytics.trackListingCodWalletIcon();
                new MaterialDialog.Builder(context)
                        .title(TextHelper.applyMediumFont(context.getString(R.string.cod_ncod_wallet_dialog),context))
                        .content(TextHelper.applyMediumFont(toolTip,context))
                        .positiveText(TextHelper.applyMediumFont(context.getString(android.R.string.ok),context))
                        .show();
            }
        });
    }
}
