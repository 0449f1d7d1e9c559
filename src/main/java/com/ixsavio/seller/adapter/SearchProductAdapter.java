/*
 * Loads pages of product catalog search results into a list and sends taps on a row to the
 * add-product screens. The base list adapter asks buildRequest for each page, passes each response
 * through extractItems and countItems, and binds each product with bindItem. bindItem stores the
 * product and its position in view tags, and the click handlers in ProductViewHolder read them
 * back. A tap opens the details screen by supc. A long press fetches group information, and
 * groupInfoCallback then picks a screen by variant count.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2;
import com.ixsavio.seller.catalog.activity.ProductVariantActivity;
import com.ixsavio.seller.catalog.fragments.CatalogSearchResultFragment;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SearchProductCatalogApi;
import com.ixsavio.seller.network.api.ProductGroupInfoApi;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest1.AppliedFilters;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse.Payload.ProductList;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends
		NetworkListAdapter<SearchProductCatalogResponse, SearchProductCatalogResponse.Payload.ProductList> {


	/**
	 * Last holder passed to bindItem; it is reassigned on every bind.
	 */
	private ProductViewHolder holder;
	private final CatalogSearchResultFragment fragment;
	private SearchType searchType;
	private Context context;
	private SuperRecyclerView recyclerView;
	/**
	 * Search texts used in variant mode; each one becomes its own catalog search request for the
	 * same page.
	 */
	private ArrayList<String> variantIds = new ArrayList<>();
	private String supc;
	/**
	 * Chooses the request path in buildRequest, and decides in countItems whether items already
	 * loaded are added to the total.
	 */
	private boolean variantMode;
	/**
	 * Running list of catalog products taken from successful responses in extractItems.
	 */
	private List<ProductList> products = new ArrayList<>();
	/**
	 * Position of the last row opened by a tap, read back from the attribute view's tag; it stays
	 * -1 until a tap.
	 */
	private int selectedPosition = -1;
	private Boolean firstLoad=true;
	private AppliedFilters appliedFilters;
	/**
	 * Alert text for disabled rows, keyed by adapter position; bindItem prefers it over the plain
	 * disable reason, and a first-page request empties it.
	 */
	private ArrayMap<Integer, SpannableString> spannedCache;
	private String searchString;
	/**
	 * True until the first successful response has been logged as a results landing; after that it
	 * stays false for this adapter.
	 */
	private boolean resultsPending=true;

	/**
	 * Free-text constructor; variantMode stays false, so each page is one request for searchKey.
	 */
	public SearchProductAdapter(Context context, SuperRecyclerView superRecyclerView, String searchKey, CatalogSearchResultFragment fragment) {
		super(context, superRecyclerView);
		this.context = context;
		this.recyclerView = superRecyclerView;
		this.searchString = searchKey;
		variantMode = false;
		this.setShowHeader(true);
		appliedFilters = new AppliedFilters();
		this.fragment = fragment;
		spannedCache = new ArrayMap<>();
	}

	/**
	 * Variant constructor: every id in variantIds is searched as text for each page, and the list
	 * is kept by reference.
	 */
	public SearchProductAdapter(Context context, SuperRecyclerView superRecyclerView, ArrayList<String> variantIds, CatalogSearchResultFragment fragment) {
		super(context, superRecyclerView);
		this.context = context;
		this.recyclerView = superRecyclerView;
		this.variantIds = variantIds;
		variantMode = true;
		this.setShowHeader(true);
		appliedFilters = new AppliedFilters();
		this.fragment = fragment;
		spannedCache = new ArrayMap<>();
	}


	public void attachFragment(CatalogSearchResultFragment fragment){
	}


	/**
	 * Row views for one product; its listeners act on whatever product and position bindItem last
	 * stored in the row's tags.
	 */
	public class ProductViewHolder extends RecyclerView.ViewHolder {
		final GlideImageView icon;
		final AppFontTextView nameView;
		final AppFontTextView attrView;
		final AppFontTextView alertView;
		final AppFontTextView updateView;
		final AppFontTextView competitiveView;
		final LinearLayout rowLayout;
		final LinearLayout invalidLayout;

		ProductViewHolder(View rowView) {
			super(rowView);
			rowLayout = (LinearLayout) rowView.findViewById(R.id.row_item);
			icon = (GlideImageView) rowView.findViewById(R.id.prodIcon);
			nameView = (AppFontTextView) rowView.findViewById(R.id.tv_prod_name);
			attrView = (AppFontTextView) rowView.findViewById(R.id.tv_prod_attr);
			invalidLayout = (LinearLayout) rowView.findViewById(R.id.layNotValid);
			alertView = (AppFontTextView) rowView.findViewById(R.id.txtvOnHoldAlert);
			updateView = (AppFontTextView) rowView.findViewById(R.id.tv_update);
			updateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Without the permission, no screen opens and the list shows its retry view
					// instead.
					if (PermissionHelper.isPermissionGranted(context)) {
						if (recyclerView != null) recyclerView.hideRetry();
						SearchProductCatalogResponse.Payload.ProductList product = (SearchProductCatalogResponse.Payload.ProductList) updateView.getTag();
						supc = product.getSupc();
						// attrView's tag holds the row position that bindItem sets at the end of
						// binding.
						selectedPosition = (int) attrView.getTag();
						Intent i = new Intent(context, AddProductDetailsActivity2.class);
						Bundle bundle = new Bundle();
						// The details screen receives only the supc, under Key_Supc.
						bundle.putString("Key_Supc", supc);
						i.putExtras(bundle);
						context.startActivity(i);
					} else {
						if (recyclerView != null) recyclerView.showRetry();
					}

				}
			});
			competitiveView = (AppFontTextView) rowView.findViewById(R.id.Competitive_value);
			rowLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (PermissionHelper.isPermissionGranted(context)) {
						if (recyclerView != null) recyclerView.hideRetry();
						SearchProductCatalogResponse.Payload.ProductList product = (SearchProductCatalogResponse.Payload.ProductList) rowLayout.getTag();
						// Disabled rows still run the permission branch but open nothing. A null
						// getDisable here counts as enabled.
						if (!Boolean.TRUE.equals(product.getDisable())) {
							supc = product.getSupc();
							selectedPosition = (int) attrView.getTag();
							Intent i = new Intent(context, AddProductDetailsActivity2.class);
							Bundle bundle = new Bundle();
							bundle.putString("Key_Supc", supc);
							i.putExtras(bundle);
							context.startActivity(i);
						}
					} else {
						if (recyclerView != null) recyclerView.showRetry();
					}
				}
			});
			// A long press opens the single-form add (variant picker or details) through the
			// product's group information.
			rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					SearchProductCatalogResponse.Payload.ProductList product = (SearchProductCatalogResponse.Payload.ProductList) rowLayout.getTag();
					if (product == null || Boolean.TRUE.equals(product.getDisable())) {
						return false;
					}
					// Progress stays visible until groupInfoCallback calls showRecycler; returning
					// true consumes the long press, so no tap follows it.
					if (recyclerView != null) recyclerView.showProgress();
					new ProductGroupInfoApi.ProductGroupInfoBuilder().setSupc(product.getSupc()).setOwner(fragment)
							.setListener(groupInfoCallback).build().execute();
					return true;
				}
			});
		}
	}


	/**
	 * Joins the values of at most the first two attributes with commas and drops the trailing
	 * comma: for Red, XL, Cotton the loop builds "Red,XL," and the result is "Red,XL". A null list
	 * gives an empty string, which bindItem treats as no attributes.
	 */
	public String joinAttributes(List<ProductList.Attributes> list) {
		StringBuilder stringBuilder = new StringBuilder();
		if (list != null) {
			for (int ind = 0; ind < list.size()&&ind<2; ind++)
			{
				stringBuilder.append(list.get(ind).getValue() + ",");
			}
			if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.length() > 1) {
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
		}
		return stringBuilder.toString();
	}


	@Override
	protected ApiRequest buildRequest(int pageNum, int limit, ResponseCallback<SearchProductCatalogResponse> cb, boolean refresh) {
		Logger.debug("jordan getLoadMoreRequest, search string " + searchString);
		Logger.debug("curr index : " + pageNum);
		// A first-page request resets the cached alert texts, because their positions belonged to
		// the earlier results.
		if(pageNum==0) {
			spannedCache.clear();
		}
		// Requests for page 10 or later are reported through trackSerpPagination.
		if(pageNum>=10) {
			ProductAnalyticsTracker.trackSerpPagination();
		}
		if (variantMode) {
			// All variants but the last are fired directly; the last request is returned to the caller
			if (variantIds != null && variantIds.size() > 1) {
				// With ids A, B and C, the loop runs for i = 0 and 1 and executes A and B at once.
				// C is built below and returned for the base adapter to run. All three share cb,
				// so each response reaches it separately.
				for (int i = 0; i <= variantIds.size() - 2; i++) {


					String key = variantIds.get(i);
					SearchProductCatalogApi.Builder builder = new SearchProductCatalogApi.Builder();
					builder.setTag(fragment);
					builder.setPageNumber(pageNum);
					builder.setSearchText(key);
					builder.setAppliedFilters(appliedFilters);
					builder.setIncludeAll(true);
					builder.setListener(cb);
					builder.build().execute();
				}
			}
			// When there is a single id, this is the only request.
			String key = variantIds.get(variantIds.size() - 1);
			SearchProductCatalogApi.Builder builder = new SearchProductCatalogApi.Builder();
			builder.setTag(fragment);
			builder.setPageNumber(pageNum);
			builder.setSearchText(key);
			builder.setAppliedFilters(appliedFilters);
			builder.setIncludeAll(true);
			builder.setListener(cb);
			return builder.build();

		} else {
			// Plain search: one request for searchString with the current filters.
			SearchProductCatalogApi.Builder builder = new SearchProductCatalogApi.Builder();
			builder.setTag(fragment);
			builder.setPageNumber(pageNum);
			builder.setSearchText(searchString);
			builder.setAppliedFilters(appliedFilters);
			builder.setIncludeAll(true);
			builder.setListener(cb);
			return builder.build();
		}
	}

	@Override
	public int countItems(SearchProductCatalogResponse response) {
		Logger.debug("getResponseItemCount");
		int v = 0;
		if (response != null&&response.getPayload() != null)
		{
			if(response.getPayload().getCatalogProducts() != null)
			{
				Logger.debug("parse response:- " + response.getPayload().getCatalogProducts());
				if (SearchType.RECOMMENDATIONS.equals(searchType)) {
					v = response.getPayload().getCatalogProducts().size();
				} else {
					v = response.getPayload().getCount();
				}
			}
			if (variantMode) {
				if(this.items != null && !this.isRefreshing()) {
					v = v + this.items.size();
				}
			}
		}
		return v;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, ProductList modelData, int position) {

		// Any exception while binding is printed, and the rest of that row's setup is skipped.
		try {
			ProductViewHolder productHolder = (ProductViewHolder) holder;
			Logger.debug("onBindSearchViewHolder called for position " + position);
			this.holder = productHolder;
			if (modelData.getProductName() != null && !modelData.getProductName().isEmpty()) {
				productHolder.nameView.setText(modelData.getProductName() + "");
			} else {
				productHolder.nameView.setText("N/A");
			}
			// The click handlers read the product back from these tags.
			productHolder.rowLayout.setTag(modelData);
			productHolder.updateView.setTag(modelData);

			String attrs = joinAttributes(modelData.getAttributes());
			// INVISIBLE rather than GONE keeps the attribute line's space in the layout.
			if (TextUtils.isEmpty(attrs)) {
				productHolder.attrView.setVisibility(View.INVISIBLE);
			} else {
				productHolder.attrView.setVisibility(View.VISIBLE);
				productHolder.attrView.setText(attrs + "");
			}

			if (modelData.getCompetitivePrice() != null) {
				productHolder.competitiveView.setText(AppUtils.formatCurrency(context,modelData.getCompetitivePrice() + "", false));
			} else {
				productHolder.competitiveView.setText("N/A");

			}
			if (modelData.getImgUrlMap() != null) {

				// Only the "large" entry of the image map is loaded.
				String imageUri = modelData.getImgUrlMap().get("large");
				Logger.debug("imageURI = " + imageUri);

				productHolder.icon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
				productHolder.icon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
				productHolder.icon.loadImage(fragment, imageUri);
			}

			LinearLayout alertWrapper = productHolder.invalidLayout;
			AppFontTextView txtvOnHoldAlert = productHolder.alertView;
			// Disabled rows hide the update action and show the alert. A cached spanned text gets
			// LinkMovementMethod so its links respond to taps; otherwise the disable reason, or a
			// not-applicable value, is shown.
			if (modelData.getDisable() != null && modelData.getDisable()) {
				productHolder.invalidLayout.setVisibility(View.VISIBLE);
				productHolder.updateView.setVisibility(View.GONE);
				if(spannedCache.containsKey(position)) {
					productHolder.alertView.setMovementMethod(LinkMovementMethod.getInstance());
					productHolder.alertView.setText(spannedCache.get(position));
				} else {
					productHolder.alertView.setText(AppUtils.valueOrNotApplicable(context, modelData.getDisableReason()));
				}

			} else {
				productHolder.updateView.setVisibility(View.VISIBLE);
				productHolder.invalidLayout.setVisibility(View.GONE);
			}
			productHolder.attrView.setTag(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected List<ProductList> extractItems(SearchProductCatalogResponse model) {
		Logger.debug("jordan parseNetworkResponse");
		if (model == null) {
			TextHelper.showShortToast(context, "" + context.getString(R.string.oops));
			return null;
		} else if(model.getPayload()==null && !model.isSuccessful()) {
			OtpLauncher.launchOtpActivityFromFragment(fragment, context, model, context.getString(R.string.nav_catalog));
			return null;
		} else if ((model.getPayload() != null) && model.isSuccessful()) {
			// Items are appended to products; the clear-and-replace branch runs only when
			// firstLoad is false, and it sets firstLoad back to true.
			if (!firstLoad) {
				products.clear();
				if (model.getPayload().getCatalogProducts() != null)
					products.addAll(model.getPayload().getCatalogProducts());
				firstLoad=true;
			} else if (model.getPayload().getCatalogProducts() != null) {
				products.addAll(model.getPayload().getCatalogProducts());
			}
			// The landing event records the total count from the first successful response only.
			if(resultsPending) {
				ProductAnalyticsTracker.trackSerpLanding(model.getPayload().getCount());
				resultsPending=false;
			}
			return model.getPayload().getCatalogProducts();
		} else {
			TextHelper.showShortToast(context, "" + model.getErrorMessage());
			return null;
		}
	}

	@Override
	protected void onLoadError(VolleyError the) {
		if (the instanceof ServerError) {
			TextHelper.showShortToast(context, context.getString(R.string.oops));
		}
	}

	/**
	 * Stores the filters for every later buildRequest, cancels the current request and asks the
	 * list to refresh.
	 */
	public void setAppliedFilters(AppliedFilters filters) {
		this.appliedFilters = filters;
		cancelRequest();
		recyclerView.refresh();
	}

	@Override
	protected int getItemsPluralRes() {
		Logger.debug("jordan getCountHeader");
		return R.plurals.showing_products;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_product_card_item, parent, false);
		return new ProductViewHolder(rowView);
	}

	/**
	 * In this adapter, only RECOMMENDATIONS changes behaviour, and only in countItems.
	 */
	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}


	/**
	 * Handles the result of the long-press group lookup and does nothing once the fragment is
	 * detached. Otherwise it restores the list hidden by showProgress. It then opens
	 * AddProductDetailsActivity for a single variant or ProductVariantActivity for several,
	 * passing the whole response as add_prod_response.
	 */
	private final ResponseCallback<GetProductGroupInformationResponse> groupInfoCallback = new ResponseCallback<GetProductGroupInformationResponse>() {
		@Override
		public void onResponse(GetProductGroupInformationResponse getProductGroupInformationResponse) {
			if (fragment == null || !fragment.isAdded()) {
				return;
			}

			recyclerView.showRecycler();
			if (getProductGroupInformationResponse.getPayload() != null && getProductGroupInformationResponse.isSuccessful()) {
				// A missing body, or a null or empty variant list, stops here with a toast.
				if(getProductGroupInformationResponse.getPayload().getBody() == null || (getProductGroupInformationResponse.getPayload().getBody().getVariants() == null || getProductGroupInformationResponse.getPayload().getBody().getVariants().size() == 0)) {
					TextHelper.showShortToast(context, "No Variants found");
					return;
				}

				// The metric call is best effort; any exception from it is ignored, so navigation
				// still happens.
				try {
					TrackMetricApi.create("AddProduct : Attempted", getProductGroupInformationResponse.getPayload().getBody().getSupc(), null, null).execute();

				} catch (Exception e) {

				}


				if(getProductGroupInformationResponse.getPayload().getBody().getVariants().size() == 1) {
					Intent i = new Intent(context, AddProductDetailsActivity.class);
					// from_search_listing is true only on the single-variant path.
					i.putExtra("from_search_listing", true);
					i.putExtra("add_prod_response", getProductGroupInformationResponse);

					context.startActivity(i);

				} else {
					Intent i = new Intent(context, ProductVariantActivity.class);
					i.putExtra("from_search_listing", false);
					i.putExtra("add_prod_response", getProductGroupInformationResponse);
					context.startActivity(i);
				}
			} else {
				TextHelper.showShortToast(context, getProductGroupInformationResponse.getErrorMessage() + "");
			}

			return;
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

			// On failure, the fragment's progress is hidden, and only a ServerError message is
			// shown as a toast.
			if (fragment == null || !fragment.isAdded()) {
				return;
			}

			fragment.hideProgress();
			if (volleyError instanceof ServerError) {
				TextHelper.showShortToast(context, volleyError.getMessage());
			}
		}
	};
}
