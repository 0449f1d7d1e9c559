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
import com.ixsavio.seller.payment.adapter.CommissionInvoicesAdapter;

/**
 * Second payments tab: the commission invoices by month, each to email or download.
 */
public class PaymentHistoryFragment extends BaseFragment implements LoadingListener {

	private SuperRecyclerView recyclerView;
	private CommissionInvoicesAdapter adapter;
	private boolean busy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_payment_history, container, false);
		bindProgressBar(root);
		recyclerView = (SuperRecyclerView) root.findViewById(R.id.recycler_view);
		adapter = new CommissionInvoicesAdapter(getActivity(), recyclerView, this);
		recyclerView.attachAdapter(adapter, getContext());
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		PaymentAnalytics.trackCommissionLanding();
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
