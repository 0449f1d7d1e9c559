/*
 * Lists recommended products for one recommendation flag through the NetworkListAdapter base:
 * buildRequest fetches 40 items per call, extractItems and countItems read each response, and
 * bindItem fills rows with image, name and a start-selling or refill button. Once data exists, a
 * help-text header sits at position 0, created through getHeaderViewType, createOtherViewHolder
 * and bindOtherView, with wording picked by the flag. The filter field is shared by applyFilter,
 * clearFilter and buildRequest, and the first non-null list is reported to RecommendationAnalytics
 * once.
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
import com.ixsavio.seller.recommendation2.HelpTextViewHolder;
import com.ixsavio.seller.recommendation2.RecommendationAnalytics;
import com.ixsavio.seller.recommendation2.RecommendationViewHolder;
import com.ixsavio.seller.util.Logger;

import java.util.List;

/**
 * Recycler View adapter for recommended products
 */
public class RecommendationsAdapter
        extends NetworkListAdapter<RecommendationsResponse, RecommendationsResponse.Payload.Items> {

    private Context context;
    private RecommendationsAPI.RecommendationFlag flag;
    private RecommendationFilterResponse.RecommendationFilter filter;
    private boolean firstLoad = true;

    /**
     * The filter starts with setNeedBrandLicense(false) and is reused for every request until
     * applyFilter or clearFilter replaces it.
     */
    public RecommendationsAdapter(Context context, SuperRecyclerView recyclerView,RecommendationsAPI.RecommendationFlag flag) {
        super(context, recyclerView);
        this.context = context;
        this.flag=flag;
        setShowHeader(false);
        filter = new RecommendationFilterResponse.RecommendationFilter();
        filter.setNeedBrandLicense(false);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RecommendationsResponse.Payload.Items item, int position) {
        RecommendationViewHolder bsHolder = (RecommendationViewHolder) holder;
        bsHolder.productImageView.loadImage(context,item.getTurl());
        bsHolder.productNameView.setText(item.getName());
        // Stores a one-based position, so the top row at adapter position 0 records 1.
        item.setPosition(position + 1);
        bsHolder.itemView.setTag(item);
        // The item's listing flag drives both the holder field and the button label: true shows
        // str_refill, false shows start_selling.
        bsHolder.listingFlag=item.isListingFlag();
                if(item.isListingFlag()){
                    bsHolder.startSellingView.setText(context.getString(R.string.str_refill));
                }else {
                    bsHolder.startSellingView.setText(context.getString(R.string.start_selling));
                }
            // The button is tagged with the item too, so both the row and its button carry it.
            bsHolder.startSellingView.setTag(item);


    }

    @Override
    protected List<RecommendationsResponse.Payload.Items> extractItems(RecommendationsResponse apiResponse) {
        if (firstLoad && apiResponse.getPayload().getItemList() != null) {
            // Fires once, with the first non-null list's size, for example 40 for a full first
            // page; a null list keeps firstLoad true for the next response.
            RecommendationAnalytics.trackListingLanding(flag, apiResponse.getPayload().getItemList().size());
            firstLoad = false;
        }
        return apiResponse.getPayload().getItemList();
    }

    public void clearFilter() {
        // No refresh here; the null filter takes effect when the next request is built.
        this.filter = null;
    }

    public void applyFilter(RecommendationFilterResponse.RecommendationFilter filter) {
        this.filter = filter;
        // The filter is stored before refresh, so any request built during the refresh uses the
        // new value.
        superRecyclerView.refresh();
    }

    @Override
    protected int getHeaderCount() {
        // One header slot is added only while data exists: a base count of 0 with 8 items gives 1,
        // and with no items it stays 0.
        return getDataCount() > 0 ? super.getHeaderCount() + 1 : super.getHeaderCount();
    }

    /**
     * 1002 pairs with the check in createOtherViewHolder so that position 0 is inflated as a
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
        // The cast holds only for views from the 1002 branch; any other header type reaching here
        // would throw.
        HelpTextViewHolder helpTextViewHolder = (HelpTextViewHolder) holder;
        if(flag == RecommendationsAPI.RecommendationFlag.FOR_BEST_SELLING) {
            helpTextViewHolder.helpText.setText(context.getString(R.string.reco_tab_listing_header_text_best_selling));
        } else if (flag == RecommendationsAPI.RecommendationFlag.FOR_MUST_ADD_STOCK) {
            helpTextViewHolder.helpText.setText(context.getString(R.string.reco_tab_listing_header_text_must_add));
        } else if(flag == RecommendationsAPI.RecommendationFlag.FOR_TOP_TRENDING){
            helpTextViewHolder.helpText.setText(context.getString(R.string.reco_tab_listing_header_text_top_trending));
        } else if(flag == RecommendationsAPI.RecommendationFlag.FOR_RECENTLY_ADDED) {
            helpTextViewHolder.helpText.setText(context.getString(R.string.reco_tab_listing_header_text_recent_additions));
        } else {
            // Flags outside the four handled ones hide the text; flag never changes after
            // construction, so recycled headers take the same branch.
            helpTextViewHolder.helpText.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recommendations_layout_row, parent, false);
        return new RecommendationViewHolder(context, itemView, this.flag,true);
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
    protected GatewayRequest buildRequest(int offset, int size, ResponseCallback<RecommendationsResponse> responseCallback, boolean useThemeticAPI) {
        RecommendationsAPI.RecommendationsRequestBuilder builder = new RecommendationsAPI.RecommendationsRequestBuilder();
        builder.withListener(responseCallback);
        builder.withTag(context);
        builder.withFlag(this.flag);
        builder.withSize(40);
        // offset, size and useThemeticAPI are unused; the filter may be null after clearFilter.
        builder.withFilter(filter);
        return builder.build();
    }

    @Override
    protected boolean hasCacheTime() {
        return false;
    }

    @Override
    public int countItems(RecommendationsResponse apiResponse) {
        // Any null level counts as 0 items.
        if (apiResponse != null && apiResponse.getPayload() != null && apiResponse.getPayload().getItemList()!=null) {
            Logger.debug("list size " + apiResponse.getPayload().getItemList().size());
            return apiResponse.getPayload().getItemList().size();

        }
        return 0;
    }
}
