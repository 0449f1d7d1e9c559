/*
 * Shows a sub-order's shipping details as a two-column grid of label/value cells. The constructor
 * finds the RecyclerView and configures its grid layout and spacing once. Each showShippingDetails
 * call copies the entries into DetailsGridAdapterViewModel objects and installs a new
 * OrderDetailsAdapter.
 */
package com.ixsavio.seller.order.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsBaseResponse;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;
import com.ixsavio.seller.order.adapter.OrderDetailsAdapter;
import com.ixsavio.seller.utils.GridLayoutManager;
import com.ixsavio.seller.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShippingDetailsView {

    private Context context;
    private RecyclerView gridView;

    public ShippingDetailsView(Context context, View view) {
        this.context = context;
        setupGrid(view);
    }

    /**
     * Called only from the constructor. Calling it again would add a second item decoration,
     * because addItemDecoration appends rather than replaces. Nested scrolling is off so the grid
     * scrolls with its enclosing scroll container.
     */
    private void setupGrid(View view) {
        gridView = (RecyclerView) view.findViewById(R.id.recycler_view_grid);
        gridView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(context, 1, 2);
        gridView.addItemDecoration(gridSpacingItemDecoration);
        gridView.setLayoutManager(layoutManager);
    }

    /**
     * The list must be non-null. Entries keep their order and each one becomes one cell. An empty
     * list shows a visible but empty grid. Any previous adapter is replaced.
     */
    public void showShippingDetails(List<GetSubOrderDetailsResponse.Payload.Item.ShippingDetail> shippingDetails) {
        gridView.setVisibility(View.VISIBLE);

        List<DetailsGridAdapterViewModel> gridAdapterViewModels = new ArrayList<>();
        Iterator<GetSubOrderDetailsResponse.Payload.Item.ShippingDetail> iterator = shippingDetails.iterator();
        while (iterator.hasNext()) {
            GetSubOrderDetailsBaseResponse orderDetail = iterator.next();
            DetailsGridAdapterViewModel gridAdapterViewModel = new DetailsGridAdapterViewModel();
            gridAdapterViewModel.setmKey(orderDetail.getKey());
            gridAdapterViewModel.setmLabel(orderDetail.getLabel());
            gridAdapterViewModel.setmValue(orderDetail.getValue());
            gridAdapterViewModels.add(gridAdapterViewModel);
        }
        OrderDetailsAdapter gridAdapter = new OrderDetailsAdapter(context, gridAdapterViewModels);
        gridView.setAdapter(gridAdapter);
    }
}
