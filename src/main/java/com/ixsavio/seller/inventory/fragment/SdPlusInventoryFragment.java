/*
 * Lists the seller's fulfilment-centre stock page by page. The fragment creates an
 * InventoryAdapter and hands it to the SuperRecyclerView, then calls refresh. The adapter, through
 * its NetworkListAdapter base, builds a snapshot request for each page, takes the rows and the
 * total count from each reply, and binds each row to an InventoryHolder with name, SUPC/SKU and
 * three counts. Load errors go to the fragment only while it is attached.
 */
package com.ixsavio.seller.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SdPlusInventorySnapshot;
import com.ixsavio.seller.network.model.response.SDPlusInventorySnapshotResponse;
import com.ixsavio.seller.network.model.response.SDPlusInventorySnapshotResponse.Payload.InventoryDetail;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

/**
 * SD+ inventory (drawer "nav_sd_plus_inventory"): a paged snapshot of the seller's stock in the
 * fulfilment centres, one card a SUPC with its fulfillable, blocked and inbound counts.
 */
public class SdPlusInventoryFragment extends BaseFragment {

    private SuperRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sd_plus_inventory, container, false);
        // Kept as a field because the adapter is attached later, in onActivityCreated, after the
        // view exists.
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.sdPlusInventoryRecyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_sd_plus_inventory));
        // The adapter gets the fragment as its owner, which it uses as the request tag and to show
        // errors; refresh is called only after the adapter is attached.
        recyclerView.attachAdapter(new InventoryAdapter(getActivity(), recyclerView, this), getContext());
        recyclerView.refresh();
    }

    /**
     * A missing count shows as "0" instead of "null".
     */
    private static String count(Integer value) {
        return value == null ? "0" : String.valueOf(value);
    }

    static class InventoryAdapter extends NetworkListAdapter<SDPlusInventorySnapshotResponse, InventoryDetail> {

        private final Context context;
        private final BaseFragment owner;

        InventoryAdapter(Context context, SuperRecyclerView recyclerView, BaseFragment owner) {
            super(context, recyclerView);
            this.context = context;
            this.owner = owner;
        }

        @Override
        protected PendingRequest buildRequest(int offset, int pageSize, ResponseCallback<SDPlusInventorySnapshotResponse> listener, boolean forceRefresh) {
            // The offset becomes the request's start and the page size its page size; the owner
            // fragment is the request tag.
            return new SdPlusInventorySnapshot.Builder()
                    .setStart(offset)
                    .setPageSize(pageSize)
                    .setTag(owner)
                    .setListener(listener)
                    .build();
        }

        @Override
        protected List<InventoryDetail> extractItems(SDPlusInventorySnapshotResponse response) {
            // Null is returned for a missing, failed or payload-less reply, so the base adapter
            // gets no items from it.
            if (response == null || !response.isSuccessful() || response.getPayload() == null) {
                return null;
            }
            return response.getPayload().getSupcInventoryDetailList();
        }

        @Override
        public int countItems(SDPlusInventorySnapshotResponse response) {
            // The total record count, not the size of this page, is returned; 0 when the payload
            // is missing.
            return response != null && response.getPayload() != null ? response.getPayload().getTotalRecords() : 0;
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new InventoryHolder(LayoutInflater.from(context).inflate(R.layout.row_sd_plus_inventory, parent, false));
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, InventoryDetail item, int position) {
            InventoryHolder row = (InventoryHolder) holder;
            row.nameText.setText(item.getProductName());
            // The SUPC and SKU fill the two placeholders of sd_plus_supc_sku in that order.
            row.supcText.setText(context.getString(R.string.sd_plus_supc_sku, item.getSupc(), item.getSku()));
            // The counts fill sd_plus_inventory_counts in the order fulfillable, blocked, inbound.
            row.countsText.setText(context.getString(R.string.sd_plus_inventory_counts,
                    count(item.getFulfillableInventory()), count(item.getBlockedInventory()), count(item.getInboundInventory())));
        }

        @Override
        protected void onLoadError(VolleyError error) {
            // A reply can arrive after the user has left the screen; the error is shown only while
            // the fragment is still added.
            if (owner.isAdded()) {
                owner.showError(error);
            }
        }
    }

    /**
     * Looks up the three text views once, when the row is created, so binding a recycled row needs
     * no findViewById.
     */
    static class InventoryHolder extends RecyclerView.ViewHolder {
        final AppFontTextView nameText;
        final AppFontTextView supcText;
        final AppFontTextView countsText;

        InventoryHolder(View itemView) {
            super(itemView);
            nameText = (AppFontTextView) itemView.findViewById(R.id.tvInventoryProductName);
            supcText = (AppFontTextView) itemView.findViewById(R.id.tvInventorySupc);
            countsText = (AppFontTextView) itemView.findViewById(R.id.tvInventoryCounts);
        }
    }
}
