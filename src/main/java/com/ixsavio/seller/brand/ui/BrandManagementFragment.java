/*
 * One SuperRecyclerView serves both tabs: showTab attaches the requests adapter for tab 0 or the
 * failures adapter for tab 1, refreshes the list and rebuilds the options menu, so the filter item
 * shows only on the requests tab. The filter and brand search screens report back through
 * onActivityResult, which either applies the chosen statuses to the requests adapter or opens the
 * result screen for the picked brand. The adapters exist only from onActivityCreated on.
 */
package com.ixsavio.seller.brand.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.brand.adapter.BrandAuthFailuresAdapter;
import com.ixsavio.seller.brand.adapter.BrandListAdapter;
import com.ixsavio.seller.bravo.activity.AddNewBrandActivity;
import com.ixsavio.seller.bravo.activity.BrandManagementFilterActivity;
import com.ixsavio.seller.bravo.activity.BrandNameSearchActivity;
import com.ixsavio.seller.bravo.activity.BrandSearchResultActivity;
import com.ixsavio.seller.bravo.utils.BravoTracker;
import com.ixsavio.seller.bravo.utils.IBrandConstants.StatusFilter;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;

/**
 * Brand management (drawer "nav_brand_management"): the seller's brand authorisation requests,
 * filtered by status, and the brands whose authorisation failed, one tab each.
 */
public class BrandManagementFragment extends ToolbarFragment implements TabLayout.OnTabSelectedListener,
        NetworkListAdapter.ActionListener {

    /**
     * Request codes that onActivityResult uses to tell the filter result from the brand search
     * result.
     */
    private static final int REQUEST_FILTER = 501;
    private static final int REQUEST_SEARCH = 502;

    private SuperRecyclerView recyclerView;
    private TabLayout tabLayout;
    private BrandListAdapter requestsAdapter;
    private BrandAuthFailuresAdapter failuresAdapter;
    /**
     * The last status filter the filter screen returned; null until one is chosen, and passed to
     * that screen under "filter_status_result".
     */
    private StatusFilter statusFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_management, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.brandRecyclerView);
        tabLayout = (TabLayout) view.findViewById(R.id.brandTabs);
        // The order of addTab fixes the positions, 0 for requests and 1 for auth failures, which
        // showTab and onPrepareOptionsMenu rely on.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.brand_tab_requests));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.brand_tab_auth_failures));
        tabLayout.addOnTabSelectedListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_brand_management));
        requestsAdapter = new BrandListAdapter(getActivity(), recyclerView);
        requestsAdapter.setTabActionListener(this);
        failuresAdapter = new BrandAuthFailuresAdapter(getActivity(), recyclerView);
        // The first tab was selected while it was being added, before this listener was attached,
        // so tab 0 is shown here once both adapters are ready.
        showTab(0);
    }

    private void showTab(int position) {
        recyclerView.attachAdapter(position == 0 ? requestsAdapter : failuresAdapter, getContext());
        recyclerView.refresh();
        if (getActivity() != null) {
            // Triggers onPrepareOptionsMenu, so the filter item follows the tab.
            getActivity().invalidateOptionsMenu();
        }
    }

    /** The list's "Add new brand" button opens the add-new-brand flow, as the brand detail's does. */
    @Override
    public void onActionClick() {
        BravoTracker.trackAddNewBrandClick();
        startActivity(AddNewBrandActivity.newIntent(getActivity()));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items other menus had already added, so only the entries of
        // menu_brand_management remain.
        menu.clear();
        inflater.inflate(R.menu.menu_brand_management, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem filter = menu.findItem(R.id.menu_brand_filter);
        if (filter != null && tabLayout != null) {
            // Filtering applies only to the requests list, so the item is hidden on the auth
            // failures tab.
            filter.setVisible(tabLayout.getSelectedTabPosition() == 0);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_brand_filter) {
            Intent intent = new Intent(getActivity(), BrandManagementFilterActivity.class);
            intent.putExtra("filter_status_result", statusFilter);
            startActivityForResult(intent, REQUEST_FILTER);
            return true;
        } else if (item.getItemId() == R.id.menu_brand_search) {
            startActivityForResult(new Intent(getActivity(), BrandNameSearchActivity.class), REQUEST_SEARCH);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave the filter and the list as they are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FILTER) {
            statusFilter = (StatusFilter) data.getSerializableExtra("filter_status_result");
            // A null filter passes null to setFilterValues; otherwise its statuses are applied to
            // the requests adapter, whichever tab is showing.
            requestsAdapter.setFilterValues(statusFilter == null ? null : statusFilter.getStatuses());
        } else if (requestCode == REQUEST_SEARCH) {
            BrandsSRO brand = data.getParcelableExtra("Action_Search");
            // Only a picked brand opens BrandSearchResultActivity, which is given the brand's id.
            if (brand != null) {
                startActivity(BrandSearchResultActivity.newIntent(getActivity(), brand.getId()));
            }
        }
    }
}
