/*
 * Shows the FM migration status of one supc as cards in a paged list, for a single status tab. The
 * constructor seeds the rows. Each load sends the stored seller-supc pairs to the migration-state
 * API. extractItems picks this supc's entry from the response maps and keeps it only when its
 * state matches the tab. It then records that entry in migratedSros and starts a product-detail
 * fetch. favouriteListener writes the fetched image, name and SKU into the matching trailing rows,
 * so extractItems must run before its callback.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment;
import com.ixsavio.seller.catalog.fragments.TrackFmListFragment;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FMMigrationSupcListAPI;
import com.ixsavio.seller.network.api.FavoritesApi;
import com.ixsavio.seller.network.api.FmMigrationStateBySellerSupcApi;
import com.ixsavio.seller.network.model.request.GetFMMigrationStateBySellerSupcPairListRequest;
import com.ixsavio.seller.network.model.response.FavouriteResponse;
import com.ixsavio.seller.network.model.response.GetFMMigrationStateBySellerSupcPairListResponse;
import com.ixsavio.seller.network.model.response.GetFMMigrationSupcListBySellerAndStatusResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FmChangeStatusAdapter2 extends NetworkListAdapter<GetFMMigrationStateBySellerSupcPairListResponse, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> implements PrefKeys {

	/**
	 * The tab this adapter serves: extractItems drops an entry whose state maps to a different
	 * category, and each view holder shows the reason row only when this is REJECTED.
	 */
	private TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY category = null;
	private Context context;
	private FMMigrationSupcListAPI request;
	/**
	 * Result of the latest extractItems call; favouriteListener uses its size to find which
	 * trailing rows of items to fill. It is null until extractItems first runs, because the
	 * constructor's list is not stored here.
	 */
	private ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> migratedSros;
	/**
	 * Product details keyed by supc, filled from every favourite response and never cleared, so a
	 * later response overwrites an earlier entry for the same supc.
	 */
	private HashMap<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> sroBySupc = new HashMap<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro>();
	/**
	 * The constructor replaces this empty default with its argument, which buildRequest sends
	 * unchanged on every load.
	 */
	private List<GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair> sellerSupcPairs  = new ArrayList<>();
	/**
	 * Key looked up in both response maps to pick the single entry this adapter shows.
	 */
	private final String supc;
	private TrackFmListFragment listFragment;

	/**
	 * Seeds the base adapter's items through appendItems and turns off the list header.
	 */
	public FmChangeStatusAdapter2(Context context, ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> migratedSros, TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY category, SuperRecyclerView superRecyclerView, int pageSize, String supc, TrackFmListFragment fragment, List<GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair> sellerSUPCPairs) {
		super(context, superRecyclerView);
		this.context = context;
		this.category = category;
		this.supc = supc;
		LayoutInflater.from(context);
		this.listFragment= fragment;
		this.sellerSupcPairs = sellerSUPCPairs;
		appendItems(migratedSros);
		setShowHeader(false);
	}

	/**
	 * An empty list sends nothing and shows no loader. Otherwise both the recycler progress and
	 * the fragment's progress layout are shown, and both callbacks of favouriteListener hide them
	 * again. Only the "large" image size is requested.
	 */
	private void fetchProductDetails(List<String> list){
		List imgSizeList = Arrays.asList("large");
		if(!list.isEmpty()) {
			showLoader();
			listFragment.showProgressLayout();
			FavoritesApi.FavoritesApiBuilder favoritesBuilder = new FavoritesApi.FavoritesApiBuilder();
			favoritesBuilder.imgSizeList(imgSizeList);
			favoritesBuilder.supcList(list);
			favoritesBuilder.listener(favouriteListener);
			favoritesBuilder.tag(listFragment);
			favoritesBuilder.build().execute();
		}
	}
	/**
	 * Handles the product-detail response started by fetchProductDetails and merges it into rows
	 * already in items.
	 */
	private ResponseCallback<FavouriteResponse> favouriteListener = new ResponseCallback<FavouriteResponse>() {
		@Override
		public void onResponse(FavouriteResponse response) {
			hideLoader();
			listFragment.hideProgressLayout();
			if (response != null && response.getPayload() != null && response.isSuccessful()) {
				// Each product with a body becomes a partial record holding only image map, name
				// and seller SKU, stored by its supc.
				for(int i=0;i<response.getPayload().getProductSROs().size();i++){
					FavouriteResponse.Payload.ProductSRO sro = response.getPayload().getProductSROs().get(i);
					if(sro.getBody() != null){
						GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro product = new GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro();
						product.setImgUrlMap(sro.getBody().getImgUrlMap());
						product.setProductName(sro.getBody().getProductName());
						product.setSku(sro.getBody().getSellerSku());
						sroBySupc.put(sro.getBody().getSupc(),product);
					}
				}
				// The last page of items corresponds to migratedSros; fill in the product details fetched for them
				int sz = items.size();
				for(int i =0;i<migratedSros.size();i++){
					GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro sro = migratedSros.get(i);
					// Example: with 5 items and migratedSros of size 1, i = 0 reads items index 5
					// - 1 + 0 = 4, the last row.
					GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro product = sroBySupc.get(items.get(sz-migratedSros.size()+i).getSupc());
					// A row whose supc got no body keeps its current fields, and bindItem then
					// shows the not-applicable text for them.
					if(product != null){
						items.get(sz-migratedSros.size()+i).setImgUrlMap(product.getImgUrlMap());
						items.get(sz - migratedSros.size() + i).setSku(product.getSku());
						items.get(sz - migratedSros.size() + i).setProductName(product.getProductName());
					}
				}
				notifyDataSetChanged();
			} else {
				// A null response, a missing payload or an unsuccessful flag only shows the
				// generic toast and leaves the rows unchanged.
				TextHelper.showLongToast(context, context.getString(R.string.oops));

			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			hideLoader();
			listFragment.hideProgressLayout();
			if (error != null) {
				TextHelper.showLongToast(context, error.getMessage());
			} else {
				TextHelper.showLongToast(context, context.getString(R.string.oops));
			}
		}
	};
	/**
	 * Adds to the base adapter's items and redraws the whole list, not just the new range.
	 */
	public void appendItems(ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> items) {
		this.items.addAll(items);
		notifyDataSetChanged();	
	}	
	/**
	 * Cancel the current request
	 */
	public void cancelRequest() {
		// The null check lets this be called repeatedly; the field is cleared either way.
		if (request != null) {
			request.cancel();
		}
		request = null;
	}

	@Override
	public int countItems(GetFMMigrationStateBySellerSupcPairListResponse response) {
		if (response.getSellerSupcToSupcMigSro() != null && response.getSellerSupcToSupcMigSro().size() > 0)
			return response.getSellerSupcToSupcMigSro().size();
		else 
			return 0;
	}
	public void hideLoader() {		
		superRecyclerView.hideProgress();
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder viewHolder, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro sro, int position) {
		FmStatusViewHolder holder = (FmStatusViewHolder) viewHolder;
		holder.productIcon.loadImage(context, (Uri) null);
		holder.skuText.setText(context.getString(R.string.not_applicable_string));
		holder.productName.setText(context.getString(R.string.not_applicable_string));
		holder.originalFmText.setText(context.getString(R.string.not_applicable_string));
		holder.appliedText.setText(context.getString(R.string.not_applicable_string));
		holder.createdOnText.setText(context.getString(R.string.not_applicable_string));
		holder.updatedText.setText(context.getString(R.string.not_applicable_string));
		holder.cancelledLabel.setText("Reason: " + context.getString(R.string.not_applicable_string));
		if (sro.getImgUrlMap() != null && sro.getImgUrlMap().getLarge() != null)
			holder.productIcon.loadImage(context, Uri.parse(sro.getImgUrlMap().getLarge()));
		if (sro.getSku() != null)
			holder.skuText.setText(sro.getSku());
		if (sro.getProductName() != null)
			holder.productName.setText(sro.getProductName());
		if (sro.getCurrentFm() != null)
			holder.originalFmText.setText(sro.getCurrentFm());
		if (sro.getRequestedFm() != null)
			holder.appliedText.setText(sro.getRequestedFm());
		if (sro.getSupc() != null)
			holder.createdOnText.setText(sro.getSupc());
		if (sro.getLastUpdated() != null)
			holder.updatedText.setText(DateFormatter.formatDate(context, sro.getLastUpdated()));
		// An empty rejection reason keeps the "Reason:" plus not-applicable text set above;
		// otherwise the full text is built with the reason passed as the part to span in
		// color_label.
		if (sro.getRejectionReason() != null && !sro.getRejectionReason().isEmpty()) {
			String reasonText = "Reason: " + sro.getRejectionReason();
			holder.cancelledLabel
					.setText(AppUtils.makeColorSpan(reasonText,sro.getRejectionReason(),null,R.color.color_label));

		}
	}

	@Override
	public List<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> extractItems(GetFMMigrationStateBySellerSupcPairListResponse response) {
		if (context == null) {
			return null;
		}
		ArrayList<GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> arr = new ArrayList<>();
		if (response != null) {
			if (response.getSellerSupcToSupcMigSro() != null && response.getSellerSupcToSupcMigSro().size() > 0 && response.getSellerSupcToMigState() != null && response.getSellerSupcToMigState().size() > 0) {
				// This may be null when supc is absent from the map; it is then not added.
				GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro migratedSupcSro = response.getSellerSupcToSupcMigSro().get(supc);
				arr.clear();
				if (migratedSupcSro != null)
					arr.add(migratedSupcSro);
				TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY fm_change_status_category = null;
				if (response.getSellerSupcToMigState() != null) {
					// The state is compared case-insensitively with the enum names; for example
					// "pending" maps to PENDING.
					String state = response.getSellerSupcToMigState().get(supc);
					if (state != null) {
						if (state.equalsIgnoreCase(TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.PENDING.toString())) {
							fm_change_status_category = TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.PENDING;
						} else if (state != null) {
							if (state.equalsIgnoreCase(TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.APPROVED.toString())) {
								fm_change_status_category = TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.APPROVED;
							} else if (state != null) {
								if (state.equalsIgnoreCase(TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.REJECTED.toString())) {
									fm_change_status_category = TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.REJECTED;
								}
							}
						}
					}
				}
				// Drop the item when its migration state belongs to another tab
				if (fm_change_status_category != null) {
					// A state that matches none of the three names leaves the category null, so
					// the entry is kept whichever tab this is. Example: on the APPROVED tab, a
					// state of "rejected" clears the list.
					if (category != fm_change_status_category) {
						arr.clear();
					}
				}
			} else {
				arr.clear();
			}

		} else {
			arr.clear();
		}
		// Set before the fetch starts so favouriteListener sees the entries this page produced.
		migratedSros = arr;
		List<String> list = new ArrayList<>();
		for(int i=0;i<migratedSros.size();i++)
			list.add(migratedSros.get(i).getSupc());
		fetchProductDetails(list);
		return arr;
	}

	public void showLoader() {
		superRecyclerView.showProgress();
	}

	@Override
	protected PendingRequest buildRequest(int currentIndex, int pageSize, ResponseCallback<GetFMMigrationStateBySellerSupcPairListResponse> listener, boolean refresh) {
		FmMigrationStateBySellerSupcApi.Builder builder = new FmMigrationStateBySellerSupcApi.Builder();
		builder.setTag(this.listFragment);
		builder.setListener(listener);
		builder.setSellerSupcPairs(this.sellerSupcPairs);
		return builder.build();
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_change_status_card_item, parent, false);
		return new FmStatusViewHolder(context, view);
	}

	@Override
	protected void onLoadError(VolleyError error) {

		if (context == null)
			return;

		if (error instanceof ServerError) {
			TextHelper.showShortToast(context, context.getString(R.string.oops));
		}
	}

	public void setFragment(TrackFmChangeStatusFragment fragment) {
	}

	@Override
	protected int getItemsPluralRes() {
		return R.plurals.showing_orders;
	}



	/**
	 * Whether the reason divider and label are visible is fixed once, when the holder is created,
	 * from the adapter's category.
	 */
	public class FmStatusViewHolder extends RecyclerView.ViewHolder {
		public GlideImageView productIcon;
		public AppFontTextView productName;
		public AppFontTextView skuText;

		public AppFontTextView originalFmText;

		public AppFontTextView appliedText;

		public AppFontTextView createdOnText;

		public AppFontTextView updatedText;
		private View reasonDivider;
		public AppFontTextView cancelledLabel;

		FmStatusViewHolder(Context context, View view) {
			super(view);
			this.productIcon = (GlideImageView) view.findViewById(R.id.niv_product_icon);
			this.productName = (AppFontTextView) view.findViewById(R.id.tv_product_name);
			this.skuText = (AppFontTextView) view.findViewById(R.id.tv_sku_id);
			this.originalFmText = (AppFontTextView) view.findViewById(R.id.tv_original_fm_value);
			this.appliedText = (AppFontTextView) view.findViewById(R.id.tv_applied_value);
			this.createdOnText = (AppFontTextView) view.findViewById(R.id.tv_created_on_date_value);
			this.updatedText = (AppFontTextView) view.findViewById(R.id.tv_updated_date_value);
			this.reasonDivider = view.findViewById(R.id.reason_divider);
			this.cancelledLabel = (AppFontTextView) view.findViewById(R.id.order_cancelled_listing);

			// The same default drawable is shown while loading and on failure, including when
			// bindItem passes a null Uri.
			productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
			productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);

			// The rejection reason is only shown on the rejected tab
			if (category == TrackFmChangeStatusFragment.FM_CHANGE_STATUS_CATEGORY.REJECTED) {
				this.reasonDivider.setVisibility(View.VISIBLE);
				this.cancelledLabel.setVisibility(View.VISIBLE);
			} else {
				this.reasonDivider.setVisibility(View.GONE);
				this.cancelledLabel.setVisibility(View.GONE);
			}

		}

	}

}
