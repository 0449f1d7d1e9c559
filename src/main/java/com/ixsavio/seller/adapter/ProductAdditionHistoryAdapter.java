/*
 * Shows a seller's listing-status history as a paged network list built on NetworkListAdapter,
 * which calls buildRequest for each page, then countItems and extractItems on the response, then
 * bindItem for each row. Requests carry the supc and sourceKey from the constructor plus the
 * category label from setCategory, so setCategory and setFragment must run before a load for their
 * values to reach the request. When a CatalogFragment is attached, refresh results update its
 * "LISTING STATUS" tab; without one, the first refresh reports the count to CatalogTracker.
 * Tapping a row opens a detail screen chosen by the row's status.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.activity.ProductListingDetailsActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ProductAdditionHistory;
import com.ixsavio.seller.network.model.response.GetProductAdditionHistoryResponse;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.List;

/**
 * Responses of type GetProductAdditionHistoryResponse are paged, and each row is one
 * Payload.Results item.
 */
public class ProductAdditionHistoryAdapter
		extends
		NetworkListAdapter<GetProductAdditionHistoryResponse, GetProductAdditionHistoryResponse.Payload.Results> {
	private String supc;
	private String sourceKey;
	private Context context;
	private SuperRecyclerView recyclerView;

	/**
	 * Limits saveHistoryCount to the first refresh when no fragment is attached; nothing sets it
	 * back to true.
	 */
	private boolean firstLoad = true;

	public ProductAdditionHistoryAdapter(Context mContext,
			SuperRecyclerView recyclerView, String supc, String sourceKey) {
		super(mContext, recyclerView);
		this.context = mContext;
		this.recyclerView = recyclerView;
		this.supc = supc;
		this.sourceKey = sourceKey;
		setShowHeader(true);
		setActionButton(true, context.getString(R.string.add_product), null);
	}

	private CatalogFragment catalogFragment;
	private String categoryLabel;

	/**
	 * Only the second argument's label is stored, and it becomes the filter key in buildRequest; a
	 * null second argument keeps the previous label.
	 */
	public void setCategory(SubCategory category,
			SubCategory addProductMetaCategory_selected) {

		if (category != null) {

			category.getmCategoryLabel();
		}

		if (addProductMetaCategory_selected != null) {

			categoryLabel = addProductMetaCategory_selected
					.getmCategoryLabel();
		}

	}

	/**
	 * The fragment becomes the request tag, the host for startActivityForResult and the receiver
	 * of tab counts; when it is null those steps fall back to context or to the tracker.
	 */
	public void setFragment(CatalogFragment fragment) {
		catalogFragment = fragment;
	}

	/**
	 * A status of "approved" in any letter case switches the target to ProductDetailActivity with
	 * a CategoryType extra; any other status, including null, keeps ProductListingDetailsActivity.
	 */
	private void openListingDetails(
			GetProductAdditionHistoryResponse.Payload.Results result) {
		ProductAnalyticsTracker.trackListingStatusDetail(result.getStatus());
		Intent intent = new Intent(context, ProductListingDetailsActivity.class);
		// If product is approved then open product details screen else open
		// product addition history detail screen.
		if ("APPROVED".equalsIgnoreCase(result.getStatus())) {
			intent = new Intent(context, ProductDetailActivity.class);
			intent.putExtra("CategoryType", "LISTING STATUS");
		}

		String sup = result.getSupc();
		// Key_Supc is added only for a non-empty supc, so either target screen may start without
		// it.
		if (!TextUtils.isEmpty(sup)) {

			intent.putExtra("Key_Supc", sup);
		}

		intent.putExtra("product_result", result);
		// With a fragment, the result comes back to that fragment under request code 212; without
		// one, the screen starts from context and no result is delivered.
		if (catalogFragment != null) {
			catalogFragment.startActivityForResult(intent, 212);
		} else {
			context.startActivity(intent);
		}

	}

	private void saveHistoryCount(int count) {

		// Nothing is tracked when the adapter was built with an empty or null supc; the count is
		// sent as a string, for example 7 becomes "7".
		if (!TextUtils.isEmpty(supc)) {

			CatalogTracker.trackListingStatusSerpLanding(supc, "" + count);

		}

	}

	@Override
	public int countItems(GetProductAdditionHistoryResponse response) {
		if (response == null || response.getPayload() == null)
			return 0;
		Logger.debug("parse response:- " + response.getPayload().getResults());
		return response.getPayload().getTotalResults();
	}

	@Override
	protected ApiRequest buildRequest(int page, int size,
			ResponseCallback<GetProductAdditionHistoryResponse> success,
			boolean clearCache) {
		// The category label stays null until setCategory supplies one, and the tag is null when
		// no fragment is set.
		ProductAdditionHistory.Builder builder = new ProductAdditionHistory.Builder();
		builder.setTag(catalogFragment);
		builder.setPage(page);
		builder.setSupc(supc);
		builder.setTitle(sourceKey);
		builder.setFilterKey(categoryLabel);
		builder.setPageSize(size);
		builder.setListener(success);
		return builder.build();
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder,
			GetProductAdditionHistoryResponse.Payload.Results item, int position) {

		try {

			// The cast relies on createItemViewHolder making every holder; any exception partway,
			// such as from a null image URL map, is caught and leaves the row partly bound.
			ListingViewHolder viewHolder = (ListingViewHolder) holder;
			// Kept on the holder so onClick can open this row's details.
			viewHolder.result = item;
			viewHolder.productName.setText(AppUtils.valueOrNotApplicable(
					context, item.getProductName()));
			String attributeList = CatalogHelper.joinAttributeValues(item
					.getAttributeList());
			// INVISIBLE rather than GONE keeps the attribute line's space, so the row height stays
			// steady.
			if (TextUtils.isEmpty(attributeList)) {
				viewHolder.productAttr.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.productAttr.setVisibility(View.VISIBLE);
				viewHolder.productAttr.setText(attributeList);
			}
			viewHolder.quantity.setText(AppUtils.formatInteger(context,
					item.getInventory()));
			viewHolder.sellingPrice.setText(AppUtils.formatCurrency(context,
					item.getSellingPrice() != null ? item.getSellingPrice()
							+ "" : "", false));
			if (TextUtils.isEmpty(item.getStatus())) {
				viewHolder.statusText.setVisibility(View.GONE);
			} else {
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusText.setText(AppUtils.valueOrNotApplicable(
						context, CatalogHelper.capitalizeFirst(item
								.getStatus())));
				// The badge background comes from the raw status, while its text is the
				// capitalized form.
				viewHolder.statusText.setBackgroundResource(CatalogHelper
						.getStatusTextColor(item.getStatus()));
			}

			String date = DateFormatter.formatDate(context, item
					.getCreated());
			viewHolder.createdOn.setText(String.format(" %s",
					AppUtils.valueOrNotApplicable(context, date)));

			String imgUrl = item.getImgUrlMap().getLarge();
			// Placeholder and error images are set before loading, so a recycled row never shows
			// the previous item's image.
			viewHolder.productImage
					.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
			viewHolder.productImage
					.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
			viewHolder.productImage.loadImage(
					context, imgUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected List<GetProductAdditionHistoryResponse.Payload.Results> extractItems(
			GetProductAdditionHistoryResponse response) {

		if (response == null) {
			return null;
		}

		if (response.isSuccessful()) {

			// Tab counts update only on refresh, so loading later pages does not touch the
			// fragment's tab.
			if (catalogFragment != null && isRefreshing()) {

				catalogFragment.setTabCount(
						"LISTING STATUS", countItems(response));
				catalogFragment.onTabLoaded("LISTING STATUS");

			} else if (catalogFragment == null && (isRefreshing())
					&& (firstLoad)) {

				// Called only when there is no fragment, so the two count paths never both run for
				// one response.
				saveHistoryCount(countItems(response));
				firstLoad = false;
			}

			// Returns just this page's items; the base adapter gets the total from countItems.
			return response.getPayload().getResults();
		} else {

			// A failed response returns null, and the OTP screen opens only while the fragment is
			// showing the LISTING STATUS category, so background loads on other tabs open nothing.
			if (catalogFragment != null
					&& "LISTING STATUS"
							.equalsIgnoreCase(catalogFragment.getCurrentCategory())) {

				OtpLauncher
						.launchOtpActivityFromFragment(catalogFragment, context, response,
								catalogFragment.getString(R.string.nav_catalog));
			}
		}

		return null;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.listing_card_item, parent, false);
		return new ListingViewHolder(view);
	}

	@Override
	protected int getItemsPluralRes() {
		return R.plurals.showing_products;
	}

	/**
	 * Load errors go to the host activity, which this line requires to be a HomeActivity.
	 */
	@Override
	protected void onLoadError(VolleyError volleyError) {
		((HomeActivity) context).handleVolleyError(volleyError);

	}

	private class ListingViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {

		final GlideImageView productImage;
		final AppFontTextView productName;
		final AppFontTextView productAttr;
		final AppFontTextView quantity;
		final AppFontTextView sellingPrice;
		final AppFontTextView createdOn;
		final AppFontTextView statusText;
		private GetProductAdditionHistoryResponse.Payload.Results result;

		ListingViewHolder(View itemView) {
			super(itemView);
			productImage = (GlideImageView) itemView
					.findViewById(R.id.prodIcon);
			productName = (AppFontTextView) itemView
					.findViewById(R.id.tv_prod_name);
			productAttr = (AppFontTextView) itemView
					.findViewById(R.id.tv_prod_attr);
			quantity = (AppFontTextView) itemView
					.findViewById(R.id.input_prod_qty_val);
			sellingPrice = (AppFontTextView) itemView
					.findViewById(R.id.input_prod_selling_price_val);
			createdOn = (AppFontTextView) itemView
					.findViewById(R.id.input_prod_created_on_val);
			statusText = (AppFontTextView) itemView
					.findViewById(R.id.input_prod_status);
			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View view) {
			// Without permission the list shows its retry view and the row opens nothing; with
			// permission any retry view is hidden before opening.
			if (PermissionHelper.isPermissionGranted(context)) {
				if (recyclerView != null) {
					recyclerView.hideRetry();
				}
				// The result is null until bindItem has run for this holder.
				if (result != null) {
					openListingDetails(result);
				}

			} else {
				if (recyclerView != null) {
					recyclerView.showRetry();
				}

			}

		}
	}
}
