/*
 * Pages through the seller's listings for one status tab, filtered by a search term and search
 * type. buildRequest turns the base adapter's item index into a 1-based page number. extractItems
 * handles unsuccessful responses and, on a refresh, either reports the total to the catalog
 * fragment's tab or logs the search count once when no fragment is set. Tapping a rejected or
 * technical-error row opens the rejected-reason screen.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.activity.TrackListingRejectedReasonActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.trackListing.TrackListingSearch;
import com.ixsavio.seller.network.model.response.TrackListing.TrackListingSearchResponse;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.List;

public class TrackListingAdapter extends NetworkListAdapter<TrackListingSearchResponse, TrackListingSearchResponse.Payload.Item> {

    /**
     * Makes the search-count logging in extractItems happen only on the first refreshing load
     * without a fragment.
     */
    private boolean firstLoad = true;
	/**
	 * Sent as the active tab in each request; only setCategories assigns it, so it is null until
	 * that is called.
	 */
	private String categoryLabel;
	private Context context;
	private SuperRecyclerView recyclerView;
	private String searchString;
	private String searchField;
	/**
	 * When set, it receives tab counts and OTP launches, and it starts the reason screen for a
	 * result; when null, the search count is logged instead.
	 */
	private CatalogFragment fragment;


	/**
	 * The search term and the search type are sent with each request.
	 */
	public TrackListingAdapter(Context context, SuperRecyclerView superRecyclerView, String searchTerm, String searchType) {
		super(context, superRecyclerView);
		this.context = context;
		recyclerView = superRecyclerView;
		searchString = searchTerm;
		searchField = searchType;
		setShowHeader(true);
		// Shows the add-product action button, with a null third argument.
		setActionButton(true, this.context.getString(R.string.add_product), null);
	}

	/**
	 * Passes the whole item as a Serializable extra. With a fragment it starts the screen for a
	 * result with request code 312; without one it starts it plainly from context.
	 */
	private void openRejectedReason(TrackListingSearchResponse.Payload.Item item) {
    ProductAnalyticsTracker.trackListingStatusDetail(item.getStatus());
		Intent intent = new Intent(context, TrackListingRejectedReasonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("KEY_TRACK_LISTING_REJECTED_REASON", item);
		intent.putExtras(bundle);
		
		if(fragment != null)
			fragment.startActivityForResult(intent, 312);
		else
			context.startActivity(intent);
	}

	@Override
	protected PendingRequest buildRequest(int currentIndex, int pageSize, ResponseCallback<TrackListingSearchResponse> listener, boolean refresh) {

		Logger.debug("curr index : "+ currentIndex);

        Logger.debug("Search string "+ searchString + " mSearchField "+ searchField);
		TrackListingSearch.TrackListingSearchBuilder builder = new TrackListingSearch.TrackListingSearchBuilder();
		builder.setTag(this);
		builder.setActiveTab(categoryLabel);
		// Example: currentIndex 40 with pageSize 20 gives page 3; index 0 gives page 1.
		builder.setPageNumber((currentIndex / pageSize) + 1);
		builder.setPageSize(pageSize);
		builder.setSearchType(searchField);
		builder.setSearchTerm(searchString);
		builder.setListener(listener);
		return builder.build();
	}

	@Override
	public int countItems(TrackListingSearchResponse res) {
		if(res != null && res.getPayload() != null) {
			Logger.debug("parse response:- "+ res.getPayload().getItems());
			return res.getPayload().getTotalCount();
		}
		return 0;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder viewHolder, TrackListingSearchResponse.Payload.Item item, int position) {
		// A failed cast or a bind error is printed and skipped, leaving the recycled row's old
		// contents.
		try {
			ListingViewHolder holder = (ListingViewHolder) viewHolder;
			holder.item = item;
			holder.bindItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected List<TrackListingSearchResponse.Payload.Item> extractItems(TrackListingSearchResponse host) {
		if (host == null)
			return null;
		if (!host.isSuccessful()) {
			if (fragment == null || !"LISTING STATUS".equalsIgnoreCase(fragment.getCurrentCategory()))
				return null;
			OtpLauncher.launchOtpActivityFromFragment(fragment, context, host, fragment.getString(R.string.nav_catalog));
			return null;
		}
		// With a fragment, the tab count is updated on every refresh, not only the first.
		if(fragment != null && isRefreshing()){
			fragment.setTabCount("LISTING STATUS", countItems(host));
			fragment.onTabLoaded("LISTING STATUS");
		} else if(fragment == null && isRefreshing() && firstLoad) {
            logSearchCount(countItems(host));
            firstLoad = false;
        }
		return host.getPayload().getItems();
	}

	/**
	 * Skipped when the search term is null or empty; the count is sent as a string.
	 */
	private void logSearchCount(int items) {
        if(!TextUtils.isEmpty(searchString)) {
            CatalogTracker.trackListingStatusSerpLanding(searchString,"" + items);
        }
    }

	/**
	 * Only listingStatus's label is kept; a null listingStatus leaves the previous label in place.
	 */
	public void setCategories(SubCategory listingType, SubCategory listingStatus) {

		if(listingType != null)
			listingType.getmCategoryLabel();
		if(listingStatus != null)
			categoryLabel = listingStatus.getmCategoryLabel();
	}

	public void setFragment(CatalogFragment catalogFragment) {
		fragment = catalogFragment;
		
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_new_listing_item, parent, false);
		return new ListingViewHolder(view);
	}

	@Override
	protected void onLoadError(VolleyError error) {
		((HomeActivity)context).showVolleyError(error);
	}
	
	@Override
	protected int getItemsPluralRes() {
		return R.plurals.showing_products;
	}
	
	/**
	 * The adapter's bindItem stores the row's item in the holder before calling the holder's
	 * bindItem, and onClick reads that same item.
	 */
	private class ListingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final AppFontTextView skuText;
		final AppFontTextView productText;
		final AppFontTextView statusText;
		final AppFontTextView lastUpdatedText;
		private TrackListingSearchResponse.Payload.Item item;

		ListingViewHolder(View itemView) {
			super(itemView);
            this.skuText = (AppFontTextView) itemView.findViewById(R.id.tvSkuVal);
			this.productText = (AppFontTextView) itemView.findViewById(R.id.tvProductVal);
			this.statusText = (AppFontTextView) itemView.findViewById(R.id.txtvStatus);
			this.lastUpdatedText = (AppFontTextView) itemView.findViewById(R.id.txtvLastUpdated);

            itemView.setOnClickListener(this);
		}

		public void bindItem() {
			skuText.setText(AppUtils.valueOrNotApplicable(context, item.getSku()));
			productText.setText(AppUtils.valueOrNotApplicable(context, item.getType()));
            statusText.setText(AppUtils.valueOrNotApplicable(context, TextHelper.capitalizeWords(item.getStatus())));
            lastUpdatedText.setText(DateFormatter.formatDate(context, item.getUpdated()));

            // The status color comes from CatalogHelper using the raw status, not the capitalized
            // text shown.
            statusText.setTextColor(ContextCompat.getColor(context, CatalogHelper.getStatusTextColor(item.getStatus())));
		}

        @Override
        public void onClick(View view) {
            if (PermissionHelper.isPermissionGranted(context)) {
                if (recyclerView != null) {
                    recyclerView.hideRetry();
                }
                // Only rejected or failed listings have a reason screen
                if (item!=null && (context.getString(R.string.tl_rejected).equalsIgnoreCase(item.getStatus()) ||
                        TrackListingSearchResponse.TECHNICAL_ERROR.equalsIgnoreCase(item.getStatus())))
                    openRejectedReason(item);
            } else if (recyclerView != null) {
                recyclerView.showRetry();
            }
        }
	}

}
