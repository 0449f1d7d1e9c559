/*
 * Shows the open-queries tab as a SuperRecyclerView that a QueryListAdapter fills. The filter
 * dates, search text and withdraw flag come from the arguments: onCreate reads them, and
 * onCreateView builds the adapter with them. Before each refresh, from onActivityCreated or from
 * onResume when a QMSHomeFragment static pending flag is set, queryListCallback is registered on
 * the adapter, and it removes itself on its first reply or error. updateEmptyState fits the
 * zero-state view to one of three cases: filtered, plain or search. The parent fragment reapplies
 * dates through applyDateFilter and gets result counts through onResultCounts.
 */
package com.ixsavio.seller.qms.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;

/**
 * Fragment for the "Open" tab of the query list. The list is filled by QueryListAdapter, built
 * with the current filter dates and the search text read from the arguments, and the parent tab title is
 * updated through onResultCounts.
 */
public class OpenQueriesFragment extends BaseFragment implements QueryListAdapter.ActionListener, ZeroStateViewChangeListener, QueryListAdapter.QueryListCallbacks {

    private SuperRecyclerView recyclerView;
    private long filterStartDate, filterEndDate;
    private QueryAdapterBase listAdapter;
    private boolean filterApplied = false;
    private ArrayList<GetQueryListResponse.Payload.Query> queries;
    private QueryListAdapter adapter;
    private String searchText;
    private GetQueryListResponse queryListResponse;
    private boolean fromWithdraw = false;
    /**
     * Registered just before a refresh and cleared on the first reply or error. Adapter loads that
     * happen later run without it until the next refresh registers it again.
     */
    private ResponseCallback<GetQueryListResponse> queryListCallback = new ResponseCallback<GetQueryListResponse>() {

        @Override
        public void onResponse(GetQueryListResponse response) {
            // Clearing the listener first means the search analytics below fire at most once for
            // each registration.
            adapter.setResponseListener(null);
            Log.d("YK", "OR - QOF");
            if (response != null && response.isSuccessful()) {
                queryListResponse = response;
                // Only a search logs the open count, so the plain tab, whose searchText is empty,
                // skips tracking.
                if (!TextUtils.isEmpty(searchText))
                    QMSAnalyticsTracker.trackSerpOpen(searchText, queryListResponse.getPayload().getOpenQueryCount());
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("YK", "OER - QOF");
            adapter.setResponseListener(null);
            // Only a ServerError shows the toast; any other failure just unregisters the callback.
            if (!(error instanceof NetworkError) && (error instanceof ServerError)) {
                showToast(getString(R.string.server_error));
            }
        }
    };

    /**
     * Stores the four values under the same keys onCreate reads. Argument bundles are kept when
     * the framework re-creates the fragment, and constructor parameters are not.
     */
    public static OpenQueriesFragment newInstance(long filterStartDate, long filterEndDate, String searchText, boolean fromWithdraw) {
        OpenQueriesFragment fragment = new OpenQueriesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("filter_start_date", filterStartDate);
        bundle.putLong("filter_end_date", filterEndDate);
        bundle.putString("Extra_Search", searchText);
        bundle.putBoolean("is_from_withdraw", fromWithdraw);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The framework needs a public no-argument constructor to re-create the fragment; all state is
     * restored from the arguments instead.
     */
    public OpenQueriesFragment() {
    }

    /**
     * An active date filter takes precedence, then an empty searchText (the plain tab), and
     * otherwise the search-with-no-hits state is shown. Each branch sets the image, header, body
     * text and the button's label and action.
     */
    private void updateEmptyState() {
        View emptyView = recyclerView.getEmptyView();
        if (emptyView != null) {
            ImageView image = (ImageView) emptyView.findViewById(R.id.qms_empty_view_image);
            TextView headerText = (TextView) emptyView.findViewById(R.id.qms_zero_state_textView_header);
            TextView nodata_Textview = (TextView) emptyView.findViewById(R.id.qms_zero_state_textView);
            AppFontButton raiseNewQuery = (AppFontButton) emptyView.findViewById(R.id.tv_zero_state_qms_action);
            // The button starts hidden and each branch shows it again, so it stays hidden when the
            // image view is absent.
            raiseNewQuery.setVisibility(View.INVISIBLE);

            if (image != null) {
                if (filterApplied) {
                    image.setImageResource(R.drawable.zero_filter);
                    headerText.setText(R.string.string_zero_catalog_filter_head);
                    nodata_Textview.setText(R.string.string_zero_catalog_filter);
                    raiseNewQuery.setText(R.string.zero_try_again);
                    raiseNewQuery.setVisibility(View.VISIBLE);
                    raiseNewQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Casts the parent to QMSHomeFragment; this branch works only when the
                            // fragment is nested there.
                            QMSHomeFragment fragment = (QMSHomeFragment) getParentFragment();
                            fragment.openFilter();
                        }
                    });
                } else if (TextUtils.isEmpty(searchText)) {
                    image.setImageResource(R.drawable.zero_query);
                    raiseNewQuery.setVisibility(View.VISIBLE);
                    headerText.setText(getResources().getString(R.string.qms_zero_state_text_header));
                    nodata_Textview.setText(getResources().getString(R.string.qms_zero_state_text));
                    raiseNewQuery.setText(R.string.qms_raise_new_query);
                    raiseNewQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            raiseNewQuery();
                        }
                    });
                } else {
                    image.setImageResource(R.drawable.zero_search);
                    headerText.setText(R.string.string_zero_catalog_search_result_head);
                    nodata_Textview.setText(R.string.string_zero_search_result);
                    raiseNewQuery.setText(R.string.zero_try_again);
                    raiseNewQuery.setVisibility(View.VISIBLE);
                    raiseNewQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reached only when searchText is non-empty, and it relies on the host
                            // activity being a SearchActivity.
                            SearchActivity activity = (SearchActivity) getActivity();
                            activity.resetSearchFragment(searchText);
                        }
                    });
                }
            }
        }
    }

    /**
     * Used by both the zero-state button and the adapter's onActionClick. It records the analytics
     * event before opening category selection.
     */
    private void raiseNewQuery() {
        QMSAnalyticsTracker.trackRaiseQuery();
        Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActionClick() {
        raiseNewQuery();
    }

    public void onVisible() {

    }

    /**
     * filterApplied is true only for the updateEmptyState call below, and only when both dates are
     * positive. For example, (1000, 2000) shows the filter zero state, while (0, 2000) falls
     * through to the plain or search state.
     */
    public void applyDateFilter(long filterStartDate, long filterEndDate) {
        if (filterStartDate > 0 && filterEndDate > 0) {
            filterApplied = true;
        }
        updateEmptyState();
        // Reset right away, so later updateEmptyState calls from onActivityCreated or onResume
        // ignore the filter.
        filterApplied = false;
        // The adapter receives the dates even when they are non-positive. The refresh then reloads
        // the list with them.
        // A cleared filter (-1) is kept as 0, the no-bound value a new adapter is built with.
        this.filterStartDate = Math.max(filterStartDate, 0);
        this.filterEndDate = Math.max(filterEndDate, 0);
        adapter.setSearchParams(filterStartDate, filterEndDate);
        recyclerView.refresh();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onListRefresh() {

    }

    @Override
    public void onZeroStateChanged(boolean isZeroState) {

    }

    public void onCatalogFilterChanged(ItemCallback filterChanged) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns 0 for a missing key, so a bundle without dates leaves the filter
            // unbounded.
            filterStartDate = getArguments().getLong("filter_start_date");
            filterEndDate = getArguments().getLong("filter_end_date");
            searchText = getArguments().getString("Extra_Search");
            fromWithdraw = getArguments().getBoolean("is_from_withdraw", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the XML root's layout_* attributes are not applied; the container is
        // left for the framework to attach to.
        View v = inflater.inflate(R.layout.qms_fragment_layout, null, false);
        // A fresh list for each view creation; the adapter gets this same reference.
        queries = new ArrayList<>();
        recyclerView = (SuperRecyclerView) v.findViewById(R.id.recycler_view);
        // Built with whatever dates the fields hold now: the argument values, or the values set by
        // applyDateFilter before the view was re-created. The fragment serves as both the
        // ActionListener and the QueryListCallbacks.
        adapter = new QueryListAdapter(getActivity(), filterStartDate, filterEndDate, searchText, queries, QMSHomeFragment.QUERY_TYPE.OPEN, recyclerView, this, this);
        adapter.setTabActionListener(this);
        // The same adapter object, seen through QueryAdapterBase, so that it knows its parent
        // fragment.
        listAdapter = adapter;
        listAdapter.setParentFragment(this);
        recyclerView.attachAdapter(adapter, this.getContext());
        recyclerView.setZeroStateViewChangeListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty view is set before the first load. The callback must be registered before
        // refresh, or the first reply would not reach queryListCallback.
        updateEmptyState();
        adapter.setResponseListener(queryListCallback);
        recyclerView.refresh();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only server errors reach the user, shown with the error's own message.
        if (error instanceof ServerError) {
            showToast(error.getMessage());
        }
    }

    @Override
    public void onResultCounts(int index, int count) {
        // count is -1 when no total is known; the title then drops the count.
        if (count != -1) {
            // For example, index 0 with count 12 sets the title "Open (12)".
            updateTabTitle(index, "Open (" + count + ")");
        }
        else {
            updateTabTitle(index, "Open");
        }
    }

    public void updateTabTitle(int index, String title) {
        // The instanceof test is already false for null; the title changes only when the parent is
        // a BaseTabFragment.
        if (getParentFragment() != null && getParentFragment() instanceof BaseTabFragment) {
            ((BaseTabFragment) getParentFragment()).setTabTitle(index, title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("YK", "OPEN OR");
        // The static flags are set elsewhere; for example, QueryDetailFragment sets
        // sOpenQueriesPending after a withdraw. Both are cleared before reloading, so the next
        // resume does not reload again unless they are set anew.
        if (QMSHomeFragment.sOpenQueriesPending || QMSHomeFragment.sSearchPending) {
            Log.d("YK", "OPEN OR - Refreshing");
            QMSHomeFragment.sOpenQueriesPending = false;
            QMSHomeFragment.sSearchPending = false;
            updateEmptyState();
            adapter.setResponseListener(queryListCallback);
            recyclerView.refresh();
            // The adapter is attached again after the refresh is started.
            recyclerView.attachAdapter(adapter, this.getContext());
            // After a withdraw the list scrolls back to the top so that the reloaded first rows
            // are visible.
            if(fromWithdraw) {
                recyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);
            }
        }
    }
}
