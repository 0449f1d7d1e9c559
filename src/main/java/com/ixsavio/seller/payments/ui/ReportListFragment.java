/*
 * Holds the shared lifecycle of the list tabs. onCreateView inflates the subclass layout, binds
 * progress and attaches the subclass adapter. onActivityCreated then runs the subclass onOpen hook
 * and refreshes the list. As the LoadingListener it hides progress when a load fails.
 */
package com.ixsavio.seller.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.base.BaseFragment;

/**
 * A payments tab: one paged list that loads when the tab opens. The subclass gives its layout,
 * its adapter and what it does as it opens.
 */
public abstract class ReportListFragment extends BaseFragment implements LoadingListener {

	private SuperRecyclerView recyclerView;
	private boolean busy;

	protected abstract int getLayoutId();

	protected abstract RecyclerView.Adapter<?> createAdapter(SuperRecyclerView recyclerView);

	protected abstract void onOpen();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getLayoutId's layout must contain R.id.recycler_view, or the cast to SuperRecyclerView
		// fails.
		View root = inflater.inflate(getLayoutId(), container, false);
		bindProgressBar(root);
		recyclerView = (SuperRecyclerView) root.findViewById(R.id.recycler_view);
		recyclerView.attachAdapter(createAdapter(recyclerView), getContext());
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onOpen runs before refresh, so a subclass can show progress or log an event before
		// loading starts.
		onOpen();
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
