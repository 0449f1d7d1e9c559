/*
 * Feeds a dashboard RecyclerView from the recommendations endpoint through the NetworkListAdapter
 * base. The base calls buildRequest to fetch, countItems and extractItems to read each response,
 * and createItemViewHolder and bindItem to show rows. The flag given at construction goes both
 * into every request and into every row holder, and source decides whether the circular image view
 * also receives the thumbnail. Each request carries the same filter, built once in the
 * constructor.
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
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.recommendation2.ProductRecommendationViewHolder;
import com.ixsavio.seller.util.Logger;

import java.util.List;

/**
 * Recycler View adapter for Dashboard Recommendations Products
 */
public class DashboardRecommendationsAdapter
        extends NetworkListAdapter<RecommendationsResponse, RecommendationsResponse.Payload.Items> {

    /**
     * Used to inflate rows, to load images and as the request tag.
     */
    private Context context;
    private RecommendationsAPI.RecommendationFlag flag;
    private RecommendationFilterResponse.RecommendationFilter filter;
    private boolean firstLoad = true;
    private String source;

    /**
     * source must be non-null, since bindItem calls equalsIgnoreCase on it; the header row is
     * switched off before any data arrives.
     */
    public DashboardRecommendationsAdapter(Context context, SuperRecyclerView recyclerView, RecommendationsAPI.RecommendationFlag flag, String source) {
        super(context, recyclerView);
        this.context = context;
        this.flag=flag;
        setShowHeader(false);
        filter = new RecommendationFilterResponse.RecommendationFilter();
        filter.setNeedBrandLicense(false);
        this.source = source;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RecommendationsResponse.Payload.Items item, int position) {
        ProductRecommendationViewHolder bsHolder = (ProductRecommendationViewHolder) holder;
        // Matching ignores case, so "homeactivity" also takes this branch; a source matching
        // neither name skips this block.
        if(source.equalsIgnoreCase("HomeActivity")) {
            bsHolder.productImage.loadImage(context, item.getTurl());
        } else if(source.equalsIgnoreCase("SearchActivity")){
            bsHolder.circleProductImage.loadImage(context, item.getTurl());
        }
        // productImage receives the thumbnail for every source, including SearchActivity, where
        // the circular view gets it as well.
        bsHolder.productImage.loadImage(context,item.getTurl());
        bsHolder.nameText.setText(item.getName());
        // Stores a one-based position on the item, so the row at adapter position 0 records 1.
        item.setPosition(position + 1);
        // Whatever later reads this row view's tag gets the item bound most recently.
        bsHolder.itemView.setTag(item);
    }

    @Override
    protected List<RecommendationsResponse.Payload.Items> extractItems(RecommendationsResponse apiResponse) {
        // Assumes the payload is non-null; the item list itself may be null and is passed on
        // unchanged.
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
    protected GatewayRequest buildRequest(int offset, int size, ResponseCallback<RecommendationsResponse> responseCallback, boolean useThemeticAPI) {
        RecommendationsAPI.RecommendationsRequestBuilder builder = new RecommendationsAPI.RecommendationsRequestBuilder();
        builder.withListener(responseCallback);
        builder.withTag(context);
        builder.withFlag(this.flag);
        // offset, size and useThemeticAPI are not read here; every request asks for 40 items with
        // the same flag and filter.
        builder.withSize(40);
        builder.withFilter(filter);
        return builder.build();
    }

    @Override
    protected boolean hasCacheTime() {
        return false;
    }

    @Override
    public int countItems(RecommendationsResponse apiResponse) {
        if (apiResponse != null && apiResponse.getPayload() != null && apiResponse.getPayload().getItemList()!=null) {
            Logger.debug("list size " + apiResponse.getPayload().getItemList().size());
            // Reports the list size, so a 5-item list counts as 5 and an empty list
            // as 0.
            return apiResponse.getPayload().getItemList().size();

        }
        return 0;
    }
}
