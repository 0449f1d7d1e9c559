/*
 * Shows the category names held by the host activity in a swipe-to-refresh list and returns the
 * one the user taps. onCreateView builds the view, then onViewCreated binds the adapter to the
 * activity's title list and calls onRefresh, which asks the server for categories only while that
 * list is empty. A successful response replaces the activity's titles and the adapter's copy. The
 * tapped name goes back to the calling activity as the "category" extra with RESULT_OK, and the
 * activity then finishes.
 */
package com.ixsavio.seller.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PrimaryCategory;
import com.ixsavio.seller.network.model.response.PrimaryCategoryResponse;
import com.ixsavio.seller.ui.adapter.CategoryAdapter;
import com.ixsavio.seller.util.Logger;

/**
 * Shows the list of categories for the user to select from.
 */
public class CategoryListFragment extends BaseLoginFragment implements
		ResponseCallback<PrimaryCategoryResponse>,
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	private ListView listView;

	private SwipeRefreshLayout refreshLayout;

	private CategoryAdapter adapter;

	/**
	 * The result arrives later through onResponse or onErrorResponse, since this fragment is
	 * registered as the listener.
	 */
	private void fetchCategories() {
		PrimaryCategory.Builder builder = new PrimaryCategory.Builder();
		builder.setListener(this);
		builder.build().execute();
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listvCategory);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeLayoutCategory);
		refreshLayout.setColorSchemeResources(R.color.theme_red,
				R.color.theme_blue);
	}

	private void setupList() {
		adapter = new CategoryAdapter(getActivity(),
				R.layout.row_category_lead, activity.getTitles());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(this);
	}

	private void showError(String errorMessage) {
		showToast(errorMessage);
	}

	@Override
	public void onResponse(PrimaryCategoryResponse response) {
		// The spinner is stopped first, whatever branch runs below.
		refreshLayout.setRefreshing(false);
		// A successful response with no error message updates the list when it carries categories;
		// otherwise its error message is shown, and a null response shows a generic network error.
		if (response != null && response.isSuccessful()
				&& response.getErrorMessage() == null) {
			if (response.getPayload() != null
					&& response.getPayload().getPrimaryCategories() != null) {
				activity.setTitles(response.getPayload()
						.getPrimaryCategories());
				// The adapter keeps its own copy of the list, so it must be handed the new titles
				// explicitly.
				adapter.setItems(activity.getTitles());
			} else if (response.getPayload() == null) {
				showError(response.getErrorMessage());
			}
		} else if (response != null && response.getErrorMessage() != null) {
			showError(response.getErrorMessage());
		} else if (response == null) {
			showError("Network Error");
		}
	}

	@Override
	public void onRefresh() {
		// A fetch runs only while no titles are held; once they are loaded, a pull-to-refresh
		// starts no request.
		if (activity.getTitles().isEmpty()) {
			// The spinner is turned on 100 ms later; onResponse and onErrorResponse turn it off
			// again.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					CategoryListFragment.this.refreshLayout.setRefreshing(true);
				}
			}, 100);
			fetchCategories();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category_list, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onDetach() {
		Logger.debug("OnDetach");
		super.onDetach();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Other Volley error types show no toast, but the spinner is still stopped.
		if (error instanceof NoConnectionError) {
			showToast(getString(R.string.no_network));
		} else if (error instanceof ServerError) {
			showToast("Server Error");
		}
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The position indexes the activity's title list, which the adapter mirrors after each
		// setItems call.
		bundle.putString("category", activity.getTitles().get(position));
		intent.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupList();
		setActionBarSubtitle(getString(R.string.select_category));
		onRefresh();

	}
}
