/*
 * Supplies a paged network list with the products of one campaign. NetworkListAdapter passes an
 * offset and page size to buildRequest. extractItems and countItems read the reply, and
 * createItemViewHolder and bindItem draw each row. The campaign id and the owning fragment are
 * fixed at construction. The fragment tags every request and also shows load errors.
 */
package com.ixsavio.seller.ads.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsProductList;
import com.ixsavio.seller.network.model.response.AdsProductListResponse;

import java.util.List;

/**
 * The products of one campaign (ADS_PRODUCT_LIST), name over SUPC. The list comes in one
 * request, so only the first page is asked for.
 */
public class AdsProductAdapter extends NetworkListAdapter<AdsProductListResponse, AdsProductListResponse.Product> {

    private final long campaignId;
    private final BaseFragment fragment;

    public AdsProductAdapter(Context context, SuperRecyclerView recyclerView, long campaignId, BaseFragment fragment) {
        super(context, recyclerView);
        this.campaignId = campaignId;
        this.fragment = fragment;
    }

    @Override
    protected PendingRequest buildRequest(int offset, int pageSize, ResponseCallback<AdsProductListResponse> listener, boolean forceRefresh) {
        // Past the first page there is nothing left to fetch, so no request is built; pageSize and
        // forceRefresh are not sent either.
        if (offset > 0) {
            return null;
        }
        // Tagging with the fragment ties the request to that fragment rather than to the list.
        return new AdsProductList.Builder().setCampaignId(campaignId).setListener(listener).setTag(fragment).build();
    }

    @Override
    protected List<AdsProductListResponse.Product> extractItems(AdsProductListResponse response) {
        // A null reply yields a null list, not an empty one.
        return response != null ? response.getData() : null;
    }

    @Override
    public int countItems(AdsProductListResponse response) {
        // Counts zero for a null reply or a null data list, and otherwise the list size; e.g. a
        // reply with 12 products counts 12.
        return response != null && response.getData() != null ? response.getData().size() : 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Uses the platform's two-line list row: text1 gets the product name and text2 the SUPC.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, AdsProductListResponse.Product item, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        productHolder.name.setText(item.getName());
        productHolder.supc.setText(item.getSupc());
    }

    @Override
    protected void onLoadError(VolleyError error) {
        // Failures are shown through the fragment's detailed error display rather than inside the
        // list.
        fragment.showErrorDetailed(error);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView supc;

        ProductViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
            supc = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
