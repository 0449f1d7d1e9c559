/*
 * Builds one transaction list from its fragment arguments. onCreateView works out the payment type
 * and picks a settled adapter (keyed by seller code and settlement id) or an unsettled one (keyed
 * by an optional date range). The first page is requested only in onActivityCreated, after the
 * adapter is attached. The action bar title is set only when the list is not inside tabs.
 */
package com.ixsavio.seller.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.payment.adapter.SettledTransactionAdapter;
import com.ixsavio.seller.payment.adapter.UnsettledTransactionAdapter;

/**
 * The transactions of one payment: a settled payment (by settlement id, "erpID") or the unsettled
 * COD / NCOD transactions due in a cycle (by "startDate" / "endDate"). Arguments: isTabs,
 * isSettled, sellerCode, isCod (the payment type text, or true / false from a notification).
 */
public class PaymentsCallback extends BaseFragment {

	private SuperRecyclerView recyclerView;
	private NetworkListAdapter<?, ?> adapter;
	private boolean isTabs;
	private boolean isSettled;
	private String paymentType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_payments_callback, container, false);
		recyclerView = (SuperRecyclerView) root.findViewById(R.id.recycler_view);
		// Without arguments an empty Bundle stands in, so the flags read false and the seller code
		// reads "".
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		isTabs = args.getBoolean("isTabs");
		isSettled = args.getBoolean("isSettled");
		String sellerCode = args.getString("sellerCode", "");
		// "isCod" may be a Boolean or a String. Any other type, or no value, leaves paymentType as
		// "".
		Object cod = args.get("isCod");
		if (cod instanceof Boolean) {
			paymentType = getString((Boolean) cod ? R.string.cod : R.string.ncod);
		} else if (cod instanceof String) {
			paymentType = (String) cod;
		}
		if (isSettled) {
			adapter = new SettledTransactionAdapter(getActivity(), this, getChildFragmentManager(), recyclerView,
					paymentType, sellerCode, args.getString("erpID"));
			PaymentAnalytics.trackSettledLanding(paymentType);
		} else {
			// containsKey keeps a missing date as null; getLong alone would return 0 for it.
			Long startDate = args.containsKey("startDate") ? args.getLong("startDate") : null;
			Long endDate = args.containsKey("endDate") ? args.getLong("endDate") : null;
			adapter = new UnsettledTransactionAdapter(getActivity(), this, getChildFragmentManager(), recyclerView,
					paymentType, startDate, endDate);
			PaymentAnalytics.trackUnsettledLanding(paymentType);
		}
		recyclerView.attachAdapter(adapter, getContext());
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The refresh runs after onCreateView has attached the adapter, so the adapter must
		// already exist.
		recyclerView.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isTabs) {
			setActionBarTitle(getTitle());
		}
	}

	/**
	 * "Settled COD transactions", "Unsettled NCOD transactions", ...
	 */
	public String getTitle() {
		// Returns null when detached, because getString needs an attached context.
		if (!isAdded()) {
			return null;
		}
		// The type fills the title template, for example "COD" gives something like "Settled COD
		// transactions".
		return getString(isSettled ? R.string.settled_transactions_title : R.string.unsettled_transactions_title,
				paymentType);
	}

	/**
	 * Called when a transaction detail above this list closes: puts back the list's title.
	 */
	public void restoreState(Bundle extras) {
		// extras must not be null. A stored "oldtitle" wins over the computed title.
		if (isAdded() && !isTabs) {
			String title = extras.getString("oldtitle");
			setActionBarTitle(title != null ? title : getTitle());
		}
	}
}
