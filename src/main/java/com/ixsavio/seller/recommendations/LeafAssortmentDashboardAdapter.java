/*
 * Loads the assortment gap list into a dashboard RecyclerView through the NetworkListAdapter base:
 * buildRequest fetches it, countItems and extractItems read each response, and
 * createItemViewHolder with bindItem draws rows in the shared dashboard row layout. The request
 * takes no recommendation flag, but each row holder is still given the flag passed in. countItems
 * also hides the SuperRecyclerView's empty view once a list arrives, which is why the adapter
 * keeps its own reference to that view.
 */
package com.ixsavio.seller.recommendations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.RecommendationLeafAssortmentGapApi;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.network.model.response.RecommendationLeafAssortmentGapResponse;
import com.ixsavio.seller.recommendation2.ProductRecommendationViewHolder;
import com.ixsavio.seller.util.Logger;

import java.util.List;

/**
 * Dashboard variant of the assortment gap list, with no header; its filter leaves out brands that
 * need a licence.
 */
public class LeafAssortmentDashboardAdapter extends NetworkListAdapter<RecommendationLeafAssortmentGapResponse, RecommendationLeafAssortmentGapResponse.Payload.Item> {
    private Context context;
    private RecommendationsAPI.RecommendationFlag flag;
    private RecommendationFilterResponse.RecommendationFilter filter;
    private boolean firstLoad = true;
    private String source;
    /**
     * Kept so countItems can reach the empty view; the base class receives the same view.
     */
    private SuperRecyclerView recyclerView;

    /**
     * source must be non-null, as bindItem compares it with equalsIgnoreCase; the filter is
     * created once here and reused by every request.
     */
    public LeafAssortmentDashboardAdapter(Context context, SuperRecyclerView recyclerView,RecommendationsAPI.RecommendationFlag flag, String source) {
        super(context, recyclerView);
        this.context = context;
        this.flag = flag;
        setShowHeader(false);
        filter = new RecommendationFilterResponse.RecommendationFilter();
        filter.setNeedBrandLicense(false);
        this.source = source;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RecommendationLeafAssortmentGapResponse.Payload.Item item, int position) {
        ProductRecommendationViewHolder bsHolder = (ProductRecommendationViewHolder) holder;
        // Only the two named sources, compared ignoring case, get a thumbnail; any other source
        // binds just the name and the tag.
        if(source.equalsIgnoreCase("HomeActivity")) {
            bsHolder.productImage.loadImage(context, item.getTurl());
        } else if(source.equalsIgnoreCase("SearchActivity")){
            bsHolder.circleProductImage.loadImage(context, item.getTurl());
        }
        bsHolder.nameText.setText(item.getName());
        bsHolder.itemView.setTag(item);
    }

    @Override
    protected List<RecommendationLeafAssortmentGapResponse.Payload.Item> extractItems(RecommendationLeafAssortmentGapResponse apiResponse) {
        // Reads the payload without a null check; a null item list is returned unchanged.
        if (firstLoad && apiResponse.getPayload().getItemList() != null) {
            firstLoad = false;
        }
        return apiResponse.getPayload().getItemList();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recommendations_layout_row_dashboard, parent, false);
        return new ProductRecommendationViewHolder(context, itemView, this.flag,true, source);
    }

    @Override
    protected void onLoadError(VolleyError error) {
        Logger.debug(error.getMessage());
    }

    @Override
    protected GatewayRequest buildRequest(int offset, int size, ResponseCallback<RecommendationLeafAssortmentGapResponse> responseCallback, boolean useThemeticAPI) {
        RecommendationLeafAssortmentGapApi.Builder builder = new RecommendationLeafAssortmentGapApi.Builder();
        builder.withListener(responseCallback);
        builder.withTag(context);
        // Paging arguments are ignored; each call requests 40 items with the constructor's filter
        // and no recommendation flag.
        builder.withSize(40);
        builder.withFilter(filter);
        return builder.build();
    }

    @Override
    protected boolean hasCacheTime() {
        return false;
    }

    @Override
    public int countItems(RecommendationLeafAssortmentGapResponse apiResponse) {
        if (apiResponse != null && apiResponse.getPayload() != null && apiResponse.getPayload()
                .getItemList()!=null) {
            Logger.debug("list size " + apiResponse.getPayload().getItemList().size());
            // Runs whenever the list is non-null, even if it is empty, so a 0-item response still
            // hides the empty view and returns 0.
            recyclerView.getEmptyView().setVisibility(View.GONE);
            return apiResponse.getPayload().getItemList().size();

        }
        // A missing response, payload or list leaves the empty view as it was and counts as 0.
        return 0;
    }
}
