/*
 * Fills in the ReportListFragment hooks with its own layout and a CommissionInvoicesAdapter, and
 * logs the commission landing event just before the list first refreshes.
 */
package com.ixsavio.seller.payments.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.payment.adapter.CommissionInvoicesAdapter;

/**
 * Second payments tab: the commission invoices by month, each to email or download.
 */
public class PaymentHistoryFragment extends ReportListFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_payment_history;
	}

	@Override
	protected RecyclerView.Adapter<?> createAdapter(SuperRecyclerView recyclerView) {
		return new CommissionInvoicesAdapter(getActivity(), recyclerView, this);
	}

	@Override
	protected void onOpen() {
		// Runs in onActivityCreated, once for each time the tab's view is created.
		PaymentAnalytics.trackCommissionLanding();
	}
}
