/*
 * Holds the views of one payment summary row, looked up once in the constructor, and turns taps on
 * six of them into calls on a SettledPaymentListener. The fields are package-visible, so code in
 * the same package can fill in texts, visibility and the cycle values. resetViews returns the core
 * views to a hidden, not-applicable state. onClick tells views apart by identity, so each listener
 * registered in the constructor needs a matching branch there.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.SettledPaymentListener;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Viewholder for the payment summary view.
 */
public class PaymentSummaryHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {
	/**
	 * Receives every tap this holder handles. It is used without a null check, so it must be
	 * non-null before any registered view is tapped.
	 */
	private SettledPaymentListener callback;

	AppFontTextView paymentCycleView;
	/**
	 * cycleStart, cycleEnd and cycleLabel are read only when a tap arrives, so they must be set
	 * before the user taps. Left unset, the two bounds are null and the label is empty.
	 */
	Long cycleStart;
	Long cycleEnd;
	String cycleLabel ="";
	AppFontTextView dueDateView;
	AppFontTextView codValueView;
	AppFontTextView codTransactionView;
	AppFontTextView ncodValueView;
	AppFontTextView ncodTransactionView;
	AppFontTextView errorView;
	AppFontTextView tdsChallanView;
	AppFontTextView helpTextView;
	AppFontTextView disableReasonView;
	AppFontTextView nextPaymentAmountView;

	AppFontTextView codValueNextView;
	AppFontTextView codTransactionNextView;
	AppFontTextView ncodValueNextView;
	AppFontTextView ncodTransactionNextView;

	LinearLayout codLayout;
	LinearLayout ncodLayout;
	RelativeLayout hiddenImageLayout;
	LinearLayout dataLayout;
	RelativeLayout headerLayout;
	RelativeLayout footerLayout;
    RelativeLayout zeroPaymentsLayout;
    AppFontButton zeroStateActionButton;
    AppFontTextView slideTopTextView;
    AppFontTextView slideTextView;
    ViewStub fabViewStub;
	RelativeLayout fabLayout;
	FrameLayout middleFrame;
	LinearLayout onHoldLayout;

	/**
	 * Assigned once in the constructor. The containers are compared by identity in onClick, and
	 * nextPaymentBody is toggled in resetViews.
	 */
	final View nextPaymentBody;
	final View codContainer;
	final View codText;
	final View ncodContainer;
	final View ncodText;
	final View codContainerNext;
	final View codTextNext;
	final View ncodContainerNext;
	final View ncodTextNext;

	public PaymentSummaryHolder(View itemView, Context context,
								SettledPaymentListener callback) {
		super(itemView);
		this.callback = callback;
		// Each lookup casts to a concrete widget type, so a layout whose element for that id has
		// another class throws ClassCastException here rather than at bind time.
		paymentCycleView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_paymentcycle);
		dueDateView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_duedatevalue);
		codValueView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_codvalue);
		codTransactionView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_codtransaction);
		ncodValueView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_ncodvalue);
		ncodTransactionView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_ncodtransaction);
		errorView = (AppFontTextView) itemView.findViewById(R.id.error_message);
		tdsChallanView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_tdschallan);
		helpTextView = (AppFontTextView) itemView
				.findViewById(R.id.txtPaymentHelpText);
		disableReasonView = (AppFontTextView)itemView.findViewById(R.id.payment_disable_reason);


		codValueNextView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_codvalue_next);
		codTransactionNextView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_codtransaction_next);
		ncodValueNextView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_ncodvalue_next);
		ncodTransactionNextView = (AppFontTextView) itemView
				.findViewById(R.id.txtv_ncodtransaction_next);
		nextPaymentAmountView = (AppFontTextView) itemView.findViewById(R.id.txtv_next_payment_amount);

		codLayout = (LinearLayout) itemView.findViewById(R.id.ll_lay_cod);
		ncodLayout = (LinearLayout) itemView.findViewById(R.id.ll_lay_ncod);
		hiddenImageLayout = (RelativeLayout) itemView
				.findViewById(R.id.rel_lay_hiddenimage);
		dataLayout = (LinearLayout) itemView
				.findViewById(R.id.lin_lay_unsettleddata);
		headerLayout = (RelativeLayout) itemView
				.findViewById(R.id.rel_lay_unsettled_header);
		footerLayout = (RelativeLayout) itemView
				.findViewById(R.id.rel_lay_unsettled_footer);
        zeroPaymentsLayout = (RelativeLayout) itemView.findViewById(R.id.rel_lay_zero_payments);
        zeroStateActionButton = (AppFontButton) itemView.findViewById(R.id.tv_zero_state_payment_action);
        slideTopTextView = (AppFontTextView) itemView.findViewById(R.id.slideContentTextViewTop);
        slideTextView = (AppFontTextView) itemView.findViewById(R.id.slideContentTextView);
        fabViewStub = (ViewStub) itemView.findViewById(R.id.fab_view_stub_temp);
		fabLayout = (RelativeLayout) itemView.findViewById(R.id.temp_fab_view);
        onHoldLayout = (LinearLayout) itemView.findViewById(R.id.payment_on_hold);

		middleFrame = (FrameLayout) itemView
				.findViewById(R.id.frm_lay_unsettledmiddle);
		// This is cast to LinearLayout but kept as a View, so the layout must declare this id as a
		// LinearLayout.
		nextPaymentBody = (LinearLayout) itemView.findViewById(R.id.ll_body_next_payment);
		codContainer = itemView.findViewById(R.id.codContainer);
		codText = itemView.findViewById(R.id.txtcod);
		ncodContainer = itemView.findViewById(R.id.ncodContainer);
		ncodText = itemView.findViewById(R.id.txtncod);

		codContainerNext = itemView.findViewById(R.id.codContainer_next);
		codTextNext = itemView.findViewById(R.id.txtcod_next);
		ncodContainerNext = itemView.findViewById(R.id.ncodContaine_next);
		ncodTextNext = itemView.findViewById(R.id.txtncod_next);

		// findViewById returns null for an id missing from the layout, so the absence of any of
		// these six views makes the constructor throw. These are the only views onClick
		// distinguishes.
		codContainer.setOnClickListener(this);
		ncodContainer.setOnClickListener(this);
		paymentCycleView.setOnClickListener(this);
		tdsChallanView.setOnClickListener(this);
		codContainerNext.setOnClickListener(this);
		ncodContainerNext.setOnClickListener(this);

	}

	/**
	 * Hides the row's sections and writes the not-applicable text into the cycle, due date and
	 * cod/ncod fields, so these show nothing from a previous bind. Views not touched here keep
	 * whatever state the last bind left, including errorView, tdsChallanView, helpTextView,
	 * disableReasonView, onHoldLayout and fabLayout.
	 */
	public void resetViews() {
		dataLayout.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
		middleFrame.setVisibility(View.GONE);
		hiddenImageLayout.setVisibility(View.GONE);
		zeroPaymentsLayout.setVisibility(View.GONE);
		zeroStateActionButton.setVisibility(View.GONE);
		nextPaymentBody.setVisibility(View.GONE);
		nextPaymentAmountView.setVisibility(View.GONE);
		codLayout.setVisibility(View.GONE);
		ncodLayout.setVisibility(View.GONE);

		// The cycle view gets placeholder text even while hidden, because onClick forwards
		// whatever text it holds.
		paymentCycleView.setVisibility(View.GONE);
		paymentCycleView.setText(R.string.not_applicable_string);
		dueDateView.setText(R.string.not_applicable_string);
		codValueView.setText(R.string.not_applicable_string);
		codTransactionView.setText(R.string.not_applicable_string);
		ncodValueView.setText(R.string.not_applicable_string);
		ncodTransactionView.setText(R.string.not_applicable_string);

	}

	/**
	 * Dispatches on reference equality with the tapped view. The plain cod and ncod containers
	 * pass null bounds, while their next-payment counterparts pass cycleStart and cycleEnd, so the
	 * same two callbacks serve both cases. A view matching no branch is ignored.
	 */
	@Override
	public void onClick(final View v) {
		if (v == codContainer) {
			callback.onDateRangeChanged(null, null);
		} else if (v == ncodContainer) {
			callback.onDateRangeSet(null,null);
		} else if (v == paymentCycleView) {
			// After resetViews alone, this sends the not-applicable string and an empty label.
			callback.onFilterChanged(paymentCycleView.getText().toString(), cycleLabel);
		} else if (v == tdsChallanView) {
			callback.onSettledRefresh();
		} else if (v == codContainerNext) {
			callback.onDateRangeChanged(cycleStart, cycleEnd);
		} else if (v == ncodContainerNext) {
			callback.onDateRangeSet(cycleStart, cycleEnd);
		}
	}

}
