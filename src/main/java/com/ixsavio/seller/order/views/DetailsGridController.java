/*
 * Shows customer details as a two-column grid. The constructor configures the RecyclerView found
 * in the section view once. Each showDetails call turns the detail entries into
 * DetailsGridAdapterViewModel items and installs a new OrderDetailsAdapter over them, replacing
 * whatever the grid showed before.
 */
package com.ixsavio.seller.order.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;
import com.ixsavio.seller.order.adapter.OrderDetailsAdapter;
import com.ixsavio.seller.utils.GridLayoutManager;
import com.ixsavio.seller.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DetailsGridController {

    private RecyclerView recyclerView;

    private Context context;

    public DetailsGridController(Context context, View sectionView) {
        this.context =context;
        setupRecyclerView(sectionView);

    }

    private void setupRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_grid);
        // Nested scrolling is off, so the grid does not pass nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 2 gives the two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        GridSpacingItemDecoration gridDividerItemDecoration = new GridSpacingItemDecoration(
                context,
                1, 2);

        recyclerView.addItemDecoration(gridDividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * customerDetails must be non-null; an empty list still makes the grid visible, just with no
     * cells.
     */
    public void showDetails(List<GetSubOrderDetailsResponse.Payload.Item.CustomerDetail> customerDetails){
        recyclerView.setVisibility(View.VISIBLE);
        DetailsGridAdapterViewModel detailsGridAdapterViewModel;
        List<DetailsGridAdapterViewModel> viewModelList = new ArrayList<>();
        for(GetSubOrderDetailsResponse.Payload.Item.CustomerDetail customerDetail : customerDetails){
            detailsGridAdapterViewModel= new DetailsGridAdapterViewModel();
            detailsGridAdapterViewModel.setmKey(customerDetail.getKey());
            detailsGridAdapterViewModel.setmLabel(customerDetail.getLabel());
            detailsGridAdapterViewModel.setmValue(customerDetail.getValue());
            // The visibility flag is not set, so every item carries false.
            viewModelList.add(detailsGridAdapterViewModel);

        }
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(context,viewModelList);
        recyclerView.setAdapter(adapter);
    }
}
