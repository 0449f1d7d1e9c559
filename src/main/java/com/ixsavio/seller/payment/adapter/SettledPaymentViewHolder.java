/*
 * Holds the views of one settled-payment row, which has three payment blocks (COD, NCOD and
 * others), each with card type, value, transaction and reference texts. The constructor looks up
 * every view once, finding each block's texts inside that block's own layout, and registers this
 * holder as the click listener of the three block layouts. A tap on a block sends the listener
 * that block's public payment field together with settlementDate. Those fields start as null, so
 * whoever binds the row has to assign them before a tap. showNotApplicable collapses the row to a
 * placeholder state.
 */
package com.ixsavio.seller.payment.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse;
import com.ixsavio.seller.analytics.SettledPaymentListener;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Also acts as the click listener for its own three block layouts, so no separate listener object
 * is kept per block.
 */
public class SettledPaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Gets every block tap, and onClick calls it without a check, so the constructor must be given
     * a non-null listener.
     */
    private SettledPaymentListener listener;
    final LinearLayout codLayout;
    final LinearLayout ncodLayout;
    final LinearLayout othersLayout;
    final View verticalSeparator;
    final AppFontTextView settlementDateValue;
    final AppFontTextView errorMessage;
    final AppFontTextView codCardType;
    final AppFontTextView codValue;
    final AppFontTextView codTransaction;
    final AppFontTextView codRefNo;
    final AppFontTextView ncodCardType;
    final AppFontTextView ncodValue;
    final AppFontTextView ncodTransaction;
    final AppFontTextView ncodRefNo;
    final AppFontTextView othersCardType;
    final AppFontTextView othersValue;
    final AppFontTextView othersTransaction;
    final AppFontTextView othersRefNo;
    final LinearLayout sellerCodeLayout;
    final RelativeLayout hiddenImageLayout;
    final FrameLayout middleLayout;
    final View settledDataLayout;
    final LinearLayout settledHeaderLayout;
    final View separator;
    final AppFontTextView sellerCodeValue;
    final View codContainer;
    final AppFontTextView codLabel;
    final View ncodContainer;
    final View ncodLabel;

    /**
     * Read only in onClick and never assigned in this class. Each keeps whatever was last stored
     * in it, so a recycled holder passes along the previous row's payment unless the binder
     * overwrites it.
     */
    public SettledPaymentResponse.Payload.SettledPaymentList.PaymentList codPayment;
    public SettledPaymentResponse.Payload.SettledPaymentList.PaymentList ncodPayment;
    public SettledPaymentResponse.Payload.SettledPaymentList.PaymentList othersPayment;
    /**
     * Sent with every tap, whichever of the three blocks was tapped.
     */
    public String settlementDate;

    public SettledPaymentViewHolder(final View itemView, SettledPaymentListener listener) {
        super(itemView);
        this.listener = listener;

        codLayout = (LinearLayout) itemView.findViewById(R.id.layCod);
        ncodLayout = (LinearLayout) itemView.findViewById(R.id.layNCod);
        othersLayout = (LinearLayout) itemView.findViewById(R.id.layOthers);
        verticalSeparator = itemView.findViewById(R.id.vertical_separator);

        settlementDateValue = (AppFontTextView) itemView.findViewById(R.id.txtv_settlementdatevalue);
        errorMessage = (AppFontTextView) itemView.findViewById(R.id.error_message);

        // The search runs in codLayout's subtree rather than the whole item, so each block's texts
        // come from inside that block. The ids carry a per-block suffix such as _cod, _ncod or
        // _others.
        codCardType = (AppFontTextView) codLayout.findViewById(R.id.txtvCardType_cod);
        codValue = (AppFontTextView) codLayout.findViewById(R.id.txtvValue_cod);
        codTransaction = (AppFontTextView) codLayout.findViewById(R.id.txtvTransaction_cod);
        codRefNo = (AppFontTextView) codLayout.findViewById(R.id.txtvRefNoValue_cod);

        ncodCardType = (AppFontTextView) ncodLayout.findViewById(R.id.txtvCardType_ncod);
        ncodValue = (AppFontTextView) ncodLayout.findViewById(R.id.txtvValue_ncod);
        ncodTransaction = (AppFontTextView) ncodLayout.findViewById(R.id.txtvTransaction_ncod);
        ncodRefNo = (AppFontTextView) ncodLayout.findViewById(R.id.txtvRefNoValue_ncod);

        othersCardType = (AppFontTextView) othersLayout.findViewById(R.id.txtvCardType_others);
        othersValue = (AppFontTextView) othersLayout.findViewById(R.id.txtvValue_others);
        othersTransaction = (AppFontTextView) othersLayout.findViewById(R.id.txtvTransaction_others);
        othersRefNo = (AppFontTextView) othersLayout.findViewById(R.id.txtvRefNoValue_others);

        sellerCodeLayout = (LinearLayout) itemView.findViewById(R.id.linLaySellerCode);
        hiddenImageLayout = (RelativeLayout) itemView.findViewById(R.id.rel_lay_settled_hiddenimage);
        middleLayout = (FrameLayout) itemView.findViewById(R.id.frm_lay_settledmiddle);
        settledDataLayout = itemView.findViewById(R.id.rl_lay_settleddata);

        settledHeaderLayout = (LinearLayout) itemView.findViewById(R.id.linlaySettledHeader);

        separator =  itemView.findViewById(R.id.separator);
        sellerCodeValue = (AppFontTextView) itemView.findViewById(R.id.txtvSellerCode);
        codContainer = itemView.findViewById(R.id.codContainer);
        codLabel = (AppFontTextView) itemView.findViewById(R.id.txtcod);
        ncodContainer = itemView.findViewById(R.id.ncodContainer);
        ncodLabel = itemView.findViewById(R.id.txtncod);
        // Only these three layouts send clicks here. Any other view in the row never reaches
        // onClick.
        ncodLayout.setOnClickListener(this);
        codLayout.setOnClickListener(this);
        othersLayout.setOnClickListener(this);
    }

    /**
     * Puts the row into its placeholder state. It hides the three blocks, both separators, the
     * seller-code, header, data, hidden-image and middle layouts, and sets every value and
     * reference text to the not-applicable string. Nothing in this class sets those views back to
     * VISIBLE, so code that later binds real data into a recycled holder has to restore their
     * visibility itself.
     */
    public void showNotApplicable() {
        ncodLayout.setVisibility(View.GONE);
        codLayout.setVisibility(View.GONE);
        othersLayout.setVisibility(View.GONE);
        verticalSeparator.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        sellerCodeLayout.setVisibility(View.GONE);
        settledDataLayout.setVisibility(View.GONE);
        settledHeaderLayout.setVisibility(View.GONE);
        hiddenImageLayout.setVisibility(View.GONE);
        middleLayout.setVisibility(View.GONE);
        // These are made visible but given empty text. Their parent block layouts were already set
        // to GONE above, so the empty texts are not on screen.
        codTransaction.setVisibility(View.VISIBLE);
        ncodTransaction.setVisibility(View.VISIBLE);
        othersTransaction.setVisibility(View.VISIBLE);
        settlementDateValue.setText(R.string.not_applicable_string);
        sellerCodeValue.setText(R.string.not_applicable_string);
        // The card-type labels keep the block names from resources (cod, ncod, payments_others),
        // so the blocks stay labelled while their values read not-applicable.
        codCardType.setText(R.string.cod);
        codValue.setText(R.string.not_applicable_string);
        codRefNo.setText(R.string.not_applicable_string);
        codTransaction.setText("");
        ncodCardType.setText(R.string.ncod);
        ncodValue.setText(R.string.not_applicable_string);
        ncodRefNo.setText(R.string.not_applicable_string);
        ncodTransaction.setText("");
        othersCardType.setText(R.string.payments_others);
        othersValue.setText(R.string.not_applicable_string);
        othersRefNo.setText(R.string.not_applicable_string);
        othersTransaction.setText("");
    }

    /**
     * Tells the blocks apart by reference equality with the stored layouts, and each block maps to
     * a different listener method. A tap on COD calls onPaymentSelected, on NCOD calls
     * onPaymentOpened, and on others calls onPaymentDownload. A view that matches none of them is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == codLayout)
            listener.onPaymentSelected(codPayment, settlementDate);
        else if (view == ncodLayout)
            listener.onPaymentOpened(ncodPayment, settlementDate);
        else if (view == othersLayout)
            listener.onPaymentDownload(othersPayment, settlementDate);
    }
}
