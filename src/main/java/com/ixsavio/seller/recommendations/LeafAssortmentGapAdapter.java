/*
 * Shows the full assortment gap listing: the NetworkListAdapter base calls buildRequest to fetch
 * 40 items, extractItems to read each response, and bindItem to fill rows with image, name, brand,
 * subcategory and price range. Once data exists, a help-text header takes position 0, built
 * through getHeaderViewType, createOtherViewHolder and bindOtherView, with its text chosen by the
 * flag. The filter field is shared by applyFilter, clearFilter and buildRequest, so it decides
 * what the next request asks for.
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
import com.ixsavio.seller.recommendation2.HelpTextViewHolder;
import com.ixsavio.seller.recommendation2.ProductItemViewHolder;
import com.ixsavio.seller.recommendation2.RecommendationAnalytics;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.util.List;

public class LeafAssortmentGapAdapter extends NetworkListAdapter<RecommendationLeafAssortmentGapResponse, RecommendationLeafAssortmentGapResponse.Payload.Item> {
    private Context context;
    private RecommendationsAPI.RecommendationFlag flag;
    private RecommendationFilterResponse.RecommendationFilter filter;
    private boolean firstLoad = true;

    public LeafAssortmentGapAdapter(Context context, SuperRecyclerView recyclerView, RecommendationsAPI.RecommendationFlag flag) {
        super(context, recyclerView);
        this.context = context;
        this.flag=flag;
        setShowHeader(false);
        filter = new RecommendationFilterResponse.RecommendationFilter();
        // This adapter starts with setNeedBrandLicense(true), unlike the dashboard variants.
        filter.setNeedBrandLicense(true);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RecommendationLeafAssortmentGapResponse.Payload.Item item, int position) {
        ProductItemViewHolder bsHolder = (ProductItemViewHolder) holder;
        bsHolder.productImage.loadImage(context,item.getTurl());
        bsHolder.nameText.setText(item.getName());
        bsHolder.brandText.setText(item.getBrand());
        bsHolder.categoryText.setText(item.getSubcategory());
        // getPriceRange() must be non-null; with a start of 199 and an end of 499, the views read
        // as the formatted 199 followed by " - ", then the formatted 499.
        bsHolder.priceStartText.setText(AppUtils.formatCurrency(context, item.getPriceRange().getStartPrice() + "", false) + " - ");
        bsHolder.priceEndText.setText(AppUtils.formatCurrency(context, item.getPriceRange().getEndPrice() + "", false));
        bsHolder.itemView.setTag(item);
    }

    @Override
    protected List<RecommendationLeafAssortmentGapResponse.Payload.Item> extractItems(RecommendationLeafAssortmentGapResponse apiResponse) {
        // The first non-null list triggers trackListingLanding with its size, for example 40 for a
        // full first page; a null list leaves firstLoad true, so tracking waits for the next
        // non-null list.
        if (firstLoad && apiResponse.getPayload().getItemList() != null) {
            RecommendationAnalytics.trackListingLanding(flag, apiResponse.getPayload().getItemList().size());
            firstLoad = false;
        }
        return apiResponse.getPayload().getItemList();
    }

    public void clearFilter() {
        // Does not refresh, so the null filter is only sent when buildRequest next runs.
        this.filter = null;
    }

    public void applyFilter(RecommendationFilterResponse.RecommendationFilter filter) {
        this.filter = filter;
        // The filter is stored before refresh is called, so any request built during the refresh
        // already uses it.
        superRecyclerView.refresh();
    }

    @Override
    protected int getHeaderCount() {
        // The extra header exists only while data is present: with a base count of 0, 12 items
        // give 1 and no items give 0.
        return getDataCount() > 0 ? super.getHeaderCount() + 1 : super.getHeaderCount();
    }

    /**
     * 1002 must match the check in createOtherViewHolder so that position 0 gets a
     * HelpTextViewHolder.
     */
    @Override
    protected int getHeaderViewType(int position) {
        // help text header view type
        if (position == 0)
            return 1002;
        return super.getHeaderViewType(position);
    }

    @Override
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {
        super.bindOtherView(holder, position);
        // The cast assumes every view bound here came from the 1002 branch; any other header type
        // would throw ClassCastException.
        HelpTextViewHolder helpTextViewHolder = (HelpTextViewHolder) holder;

        if(flag == RecommendationsAPI.RecommendationFlag.FOR_PROD_VARIATION_NEEDED) {
            helpTextViewHolder.helpText.setText(context.getString(R.string.reco_tab_listing_header_text_game_changers));
        } else {
            // Any flag other than FOR_PROD_VARIATION_NEEDED hides the text; flag is only set in
            // the constructor, so a recycled header always takes the same branch.
            helpTextViewHolder.helpText.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_recom_leaf_assortment_item, parent, false);
        return new ProductItemViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1002) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.recommendation_header_view, parent, false);
            return new HelpTextViewHolder(context, headerView);
        }
        return super.createOtherViewHolder(parent, viewType);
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
        // offset and size are ignored; each request asks for 40 items, and the filter may be null
        // after clearFilter.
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
        // Returns 0 unless the response, payload and list are all non-null.
        if (apiResponse != null && apiResponse.getPayload() != null && apiResponse.getPayload().getItemList()!=null) {
            Logger.debug("list size " + apiResponse.getPayload().getItemList().size());
            return apiResponse.getPayload().getItemList().size();

        }
        return 0;
    }
}
