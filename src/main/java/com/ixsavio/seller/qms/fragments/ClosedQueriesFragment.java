/*
 * Shows the closed queries in a paging SuperRecyclerView whose QueryListAdapter receives the date
 * range and search text read from the arguments. It also keeps the parent tab title and the empty
 * view in step with the results. A load first prepares the empty view, then attaches queryCallback
 * to the adapter and refreshes the list; the callback detaches itself on its first reply and then
 * only sends analytics or shows an error toast. Lifecycle order matters: onCreate reads the
 * arguments, onCreateView builds the adapter from them, and onActivityCreated starts the first
 * load. Static pending flags on QMSHomeFragment force a reload on resume, and applyDateFilter
 * reloads with a new range.
 */
package com.ixsavio.seller.qms.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.ZeroStateViewChangeListener;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetQueryListResponse;
import com.ixsavio.seller.qms.activity.SelectCategoryActivity;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.query.adapter.QueryListAdapter;
import com.ixsavio.seller.query.contract.QueryAdapterBase;
import com.ixsavio.seller.search.activity.SearchActivity;

import java.util.ArrayList;

public class ClosedQueriesFragment extends BaseFragment implements
		QueryListAdapter.QueryListCallbacks,
		ZeroStateViewChangeListener,
		NetworkListAdapter.ActionListener {

    /**
     * Read from the arguments in onCreate and overwritten by applyDateFilter, so an adapter built
     * for a later view starts with the last applied range.
     */
    private long startDate, endDate;
    private ArrayList<GetQueryListResponse.Payload.Query> queries;
    private SuperRecyclerView recyclerView;
    /**
     * True only inside applyDateFilter while it rebuilds the empty view, so only that path shows
     * the filter zero state.
     */
    private boolean filtered = false;
    /**
     * Non-empty when this list shows search results; it selects the search zero state and gates
     * the search analytics.
     */
    private String searchText;
    private QueryListAdapter queryAdapter;
    private QueryAdapterBase pagingAdapter;

    public ClosedQueriesFragment() {

	}

	public void applyFilterHelper(ItemCallback callback){
    }
	public void refreshQueries() {

	}

	private ResponseCallback<GetQueryListResponse> queryCallback = new ResponseCallback<GetQueryListResponse>() {

		@Override
		public void onResponse(GetQueryListResponse response) {
            Log.d("QMS", "OR - QCF");
			// A reply can arrive after the fragment is detached, when getString would throw
			// without a context, so such replies are ignored.
			if (isAdded()) {
			    // Removing the listener makes the callback act once per refresh; loadQueries and
			    // onResume attach it again before each refresh.
			    queryAdapter.setResponseListener(null);
                // Search analytics go out only for a successful reply to a non-empty search, with
                // the closed count taken from the payload.
                if (response != null && response.isSuccessful() && !TextUtils.isEmpty(searchText)) {
                    QMSAnalyticsTracker.trackSerpClosed(searchText, response.getPayload().getClosedQueryCount());
                }
            }
		}

		@Override
		public void onErrorResponse(VolleyError error) {
            Log.d("QMS", "OER - QCF");
			if (isAdded()) {
				queryAdapter.setResponseListener(null);
				// In Volley a NoConnectionError is a NetworkError, so it also gets the no-network
				// toast; other error types show nothing.
				if (error instanceof NetworkError) {
					showToast(getString(R.string.no_network));
				} else if (error instanceof ServerError) {
					showToast(getString(R.string.server_error));
				}
			}
		}
	};

	private void readArguments() {
		if (getArguments() != null) {
			startDate = getArguments().getLong("filter_start_date");
			endDate = getArguments().getLong("filter_end_date");
			searchText = getArguments().getString("Extra_Search");
		}
	}

	private void bindViews(View view) {
		recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
	}

	/**
	 * The stored keys are the ones readArguments reads back in onCreate.
	 */
	public static ClosedQueriesFragment newInstance(long start, long end, String search) {

		ClosedQueriesFragment instanceFragment = new ClosedQueriesFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("filter_start_date", start);
		bundle.putLong("filter_end_date", end);
		bundle.putString("Extra_Search", search);
		instanceFragment.setArguments(bundle);
		return instanceFragment;
	}

	private void loadQueries() {
		// The empty view is configured before the refresh so it is ready if the result comes back
		// empty.
		updateEmptyView();
        queryAdapter.setResponseListener(queryCallback);
        recyclerView.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		queries = new ArrayList<>();
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.qms_fragment_layout, null, false);
		bindViews(view);
        // Built here rather than in onCreate because it needs recyclerView; this fragment is
        // passed twice as the adapter's callbacks.
        queryAdapter = new QueryListAdapter(getActivity(), startDate, endDate, searchText, queries, QMSHomeFragment.QUERY_TYPE.CLOSED, recyclerView, this, this);
        queryAdapter.setTabActionListener(this);
        pagingAdapter = queryAdapter;
        pagingAdapter.setParentFragment(this);
		recyclerView.attachAdapter(queryAdapter, getActivity());
        recyclerView.setZeroStateViewChangeListener(this);
		return view;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (volleyError instanceof ServerError) {
			showToast(volleyError.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
        Log.d("QMS", "CLOSED OR");
		// Either flag forces a reload. Both are cleared before it, so one reload covers both even
		// if only one was set.
		if (QMSHomeFragment.sClosedQueriesPending || QMSHomeFragment.sFilterPending) {
            Log.d("QMS", "CLOSED OR - Refreshing");
			QMSHomeFragment.sClosedQueriesPending = false;
			QMSHomeFragment.sFilterPending = false;
			updateEmptyView();
			queryAdapter.setResponseListener(queryCallback);
            recyclerView.refresh();
		}
	}

	@Override
	public void onResultCounts(int type, int count) {
		// A count of -1 gives the plain title "Closed"; any other count, for example 4, gives
		// "Closed (4)".
		if (count != -1) {
			notifyParentTab(type, "Closed" + " (" + count + ")");
		} else {
			notifyParentTab(type, "Closed");
		}
	}

	private void updateEmptyView() {
		ImageView emptyImage;
		TextView zeroText, zeroTextHeader;
		Button tryAgainButton;
		View emptyViewLayout = recyclerView.getEmptyView();
		// Nothing changes when the recycler view has no empty view. The action button is hidden
		// before the image check, so it stays hidden if the image view is missing.
		if (emptyViewLayout != null) {
			emptyImage = (ImageView) emptyViewLayout.findViewById(R.id.qms_empty_view_image);
			zeroTextHeader = (TextView) emptyViewLayout.findViewById(R.id.qms_zero_state_textView_header);
			zeroText = (TextView) emptyViewLayout.findViewById(R.id.qms_zero_state_textView);
			tryAgainButton = (com.ixsavio.uimodule.views.AppFontButton) emptyViewLayout.findViewById(R.id.tv_zero_state_qms_action);
			tryAgainButton.setVisibility(View.INVISIBLE);

			if (emptyImage != null) {
				// There are three zero states. An active date filter offers to reopen the filter
				// on the parent QMSHomeFragment, a list with no search offers to raise a new
				// query, and a search offers a reset through the host SearchActivity; each cast
				// assumes that host.
				if (filtered) {
					emptyImage.setImageResource(R.drawable.zero_filter);
					zeroTextHeader.setText(R.string.string_zero_catalog_filter_head);
					zeroText.setText(R.string.string_zero_catalog_filter);
					tryAgainButton.setText(R.string.zero_try_again);
					tryAgainButton.setVisibility(View.VISIBLE);

					tryAgainButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							((QMSHomeFragment) getParentFragment()).openFilter();
						}
					});

				} else {
					if (TextUtils.isEmpty(searchText)) {
						emptyImage.setImageResource(R.drawable.zero_query);
						tryAgainButton.setVisibility(View.VISIBLE);
						zeroTextHeader.setText(getResources().getString(R.string.qms_zero_state_text_header));
						zeroText.setText(getResources().getString(R.string.qms_zero_state_text));
						tryAgainButton.setText(R.string.qms_raise_new_query);
						tryAgainButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								openNewQueryScreen();
							}
						});
					} else {
						emptyImage.setImageResource(R.drawable.zero_search);
						zeroTextHeader.setText(R.string.string_zero_catalog_search_result_head);
						zeroText.setText(R.string.string_zero_search_result);
						tryAgainButton.setText(R.string.zero_try_again);
						tryAgainButton.setVisibility(View.VISIBLE);

						tryAgainButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								((SearchActivity) (getActivity())).resetSearchFragment(searchText);
							}
						});
					}
				}
			}
		}
	}

	private void openNewQueryScreen() {
		QMSAnalyticsTracker.trackRaiseQuery();
		startActivity(new Intent(getActivity(), SelectCategoryActivity.class));
	}

	@Override
	public void onActionClick() {
		openNewQueryScreen();
	}

	//Filter functions
    public void applyDateFilter(long startDate, long endDate) {
        // Both bounds must be positive to count as a filter. A cleared filter of -1 and -1 leaves
        // filtered false, so it gets the normal zero state.
        if (startDate > 0 && endDate > 0) {
            filtered = true;
        }
        updateEmptyView();
        filtered = false;
        // Kept for the adapter a recreated view builds; a cleared filter (-1) is kept as 0.
        this.startDate = Math.max(startDate, 0);
        this.endDate = Math.max(endDate, 0);
        // The adapter receives the values as passed, so a cleared filter reaches it as -1 while
        // the fields hold 0.
        queryAdapter.setSearchParams(startDate, endDate);
        recyclerView.refresh();
    }

	public void notifyParentTab(int type, String update) {
		// Titles are pushed only to a BaseTabFragment parent; with any other parent, or none, the
		// call does nothing.
		if (getParentFragment() != null && ((getParentFragment() instanceof BaseTabFragment))) {
			((BaseTabFragment) getParentFragment()).setTabTitle(type, update);
		}
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onCreateView has created queryAdapter and
        // recyclerView.
        loadQueries();
    }

    @Override
    public void onZeroStateChanged(boolean isZeroState) {

    }

    @Override
	public void onListRefresh() {
	}

	public void onRetry() {

	}

}
