/*
 * Fills in ReportListFragment with its own layout and a BalanceSheetAdapter, and logs the report
 * landing event just before the list first refreshes.
 */
package com.ixsavio.seller.payments.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.payment.adapter.BalanceSheetAdapter;

/**
 * Third payments tab: the monthly statements, each to request, download or email.
 */
public class StatementReportsFragment extends ReportListFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_statement_reports;
	}

	@Override
	protected RecyclerView.Adapter<?> createAdapter(SuperRecyclerView recyclerView) {
		return new BalanceSheetAdapter(getActivity(), recyclerView, this);
	}

	@Override
	protected void onOpen() {
		PaymentAnalytics.trackReportLanding();
	}
}
