package com.ixsavio.seller.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.payment.adapter.BalanceSheetAdapter;

/**
 * Third payments tab: the monthly statements, each to request, download or email.
 */
public class StatementReportsFragment extends BaseFragment implements LoadingListener {

	private SuperRecyclerView recyclerView;
	private BalanceSheetAdapter adapter;
	private boolean busy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_statement_reports, container, false);
		bindProgressBar(root);
		recyclerView = (SuperRecyclerView) root.findViewById(R.id.recycler_view);
		adapter = new BalanceSheetAdapter(getActivity(), recyclerView, this);
		recyclerView.attachAdapter(adapter, getContext());
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		PaymentAnalytics.trackReportLanding();
		recyclerView.refresh();
	}

	@Override
	public void onError() {
		hideProgress();
	}

	@Override
	public void setBusy(boolean isBusy) {
		busy = isBusy;
	}
}
