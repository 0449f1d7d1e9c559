/*
 * Shows catalog search results for a query passed in the arguments and lets the seller narrow them
 * by brand and category. On creation the fragment builds the filter collections. On view creation
 * it binds the result list and its empty state and turns the launch arguments into an adapter.
 * Once the activity exists, the adapter is attached and a first-page request fetches filter
 * metadata, which fills both the original and the working filter sets. The filter screen's result
 * replaces the working sets and becomes applied filters on the adapter, and each filter-state
 * change invalidates the menu so the filter icon is recomputed.
 */
package com.ixsavio.seller.catalog.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.activity.CatalogFilterActivity;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SearchProductCatalogApi;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest1;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse.Payload.MetadataSRO;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.adapter.SearchProductAdapter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CatalogSearchResultFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Can be replaced several times in readArguments; the last instance built there is the one
	 * attachAdapter attaches and applyFilters updates.
	 */
	private SearchProductAdapter adapter;
	
	private String searchQuery;
	private SuperRecyclerView catalogRecyclerView;
	private ImageView clearButton;
	private LinearLayout searchBarLayout;
	private AppFontButton emptyActionButton;
	private ImageView emptyIcon;
	private AppFontTextView emptyText, searchedText, emptyTitle;
	/**
	 * Cleared when fetchCatalog sends a request and set again only after a successful response
	 * with a payload; onPrepareOptionsMenu uses it to enable or disable the filter item.
	 */
	private boolean filterEnabled = true;
	/**
	 * Set from the filter screen's "is_filtered" extra; it chooses between the applied and the
	 * plain filter icon.
	 */
	private boolean filterApplied = false;
	private SearchType searchType;
	/**
	 * Working brand selection, sent to the filter screen as BrandList and replaced by what it
	 * returns.
	 */
	private ArrayList<Brand> brands;
	/**
	 * Unselected brands from the latest search metadata, sent to the filter screen as
	 * OrigBrandList and used to refill brands when that is empty.
	 */
	private ArrayList<Brand> originalBrands;
	/**
	 * Working category selection; onCreate makes it a LinkedHashMap, so categories keep the order
	 * they were inserted in.
	 */
	private HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap;
	/**
	 * Unselected categories from the latest metadata, sent as OrigCategoryMap and used to refill
	 * categoryMap when that is empty.
	 */
	private HashMap<CategoryLabel, ArrayList<SubCategory>> originalCategoryMap;

	/**
	 * Taken from the last filter result and passed back into the next filter screen launch under
	 * the same extra key.
	 */
	private String parentFilterType = "";
	/**
	 * When it matches the action_search string, ignoring case, the filter menu item is hidden.
	 */
	private String actionSearch = "";


	/**
	 * Receives the response to fetchCatalog's request. On success with a payload it rebuilds the
	 * filter sets, re-enables the filter item and invalidates the menu so onPrepareOptionsMenu
	 * runs again. Transport errors and unsuccessful responses leave filterEnabled false.
	 */
	private final ResponseCallback<SearchProductCatalogResponse> productListener = new ResponseCallback<SearchProductCatalogResponse>() {

		@Override
		public void onResponse(SearchProductCatalogResponse response) {

			if (response != null && response.isSuccessful() && response.getPayload() != null) {	
				Logger.debug("Filter payload Response received " + response.getPayload());
				CatalogSearchResultFragment.this.populateFilterMetadata(response.getPayload().getMetadataSRO());
				filterEnabled = true;
				if (getActivity() != null) {
					getActivity().invalidateOptionsMenu();
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/**
	 * Set as the adapter's response listener. Successful responses are only logged, an
	 * unsuccessful one shows its error message, and among transport failures only a Volley
	 * ServerError produces a toast.
	 */
	private final ResponseCallback<SearchProductCatalogResponse> errorListener = new ResponseCallback<SearchProductCatalogResponse>() {

		@Override
		public void onResponse(SearchProductCatalogResponse response) {
			if (response != null && response.isSuccessful()) {
				if (response.getPayload() != null) {
					Logger.debug(" payload Response received " + response.getPayload());
					Logger.debug("Response received, data " + response.getPayload().getCatalogProducts());
				}
			} else if (response != null) {
				showToast(response.getErrorMessage());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// An exception thrown while showing the toast is printed rather than propagated out of
			// the network callback.
			try {
				if (error instanceof ServerError) {
					showToast(error.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Asks for page 0 with 10 items, no applied filters and includeAll false for the current
	 * query, tagged with this fragment. Only the filter metadata of the response is used here,
	 * through productListener.
	 */
	private boolean fetchCatalog() {
		// Cleared before sending so that the next menu preparation greys out the filter item until
		// productListener sets it again.
		filterEnabled = false;

		SearchProductCatalogApi.Builder builder = new SearchProductCatalogApi.Builder();
		builder.setSearchText(searchQuery);
		builder.setTag(this);
		builder.setPageNumber(0);
		builder.setIncludeAll(false);
		builder.setAppliedFilters(null);
		builder.setPageSize(10);
		builder.setListener(productListener);
		SearchProductCatalogApi getCatalog = builder.build();
		getCatalog.execute();

		return false;
	}

	/**
	 * Drops the adapter and all four filter collections when the fragment is destroyed, so none of
	 * them may be used after onDestroy.
	 */
	private void clearData() {
		adapter = null;
		categoryMap = null;
		originalBrands = null;
		originalCategoryMap = null;
		brands = null;
	}
	
	/**
	 * Builds an adapter over the given subcategory names only when the list has at least one
	 * entry; a null or empty list keeps the current adapter.
	 */
	private void showSubCategoryList(ArrayList<String> subCategoriesList) {
		if (subCategoriesList != null && subCategoriesList.size() > 0) {
			adapter = new SearchProductAdapter(getActivity(), catalogRecyclerView, subCategoriesList, this);
		}
	}

	// Rebuilds the original and current brand/category filter sets from the search metadata
	private void populateFilterMetadata(MetadataSRO metadata) {
		ArrayList<Brand> brandItems = new ArrayList<Brand>();
		ArrayList<SubCategory> subcats = new ArrayList<SubCategory>();
		// A null metadata leaves all four collections as they were.
		if (metadata != null) {
			originalBrands.clear();
			List<MetadataSRO.Categories> categories = metadata.getCategories();

			List<MetadataSRO.Brand> brandList = metadata.getBrands();
			// Each metadata brand becomes an unselected Brand carrying its id, name and count; for
			// example, three brands in the metadata give three entries in both originalBrands and
			// brands.
			for (MetadataSRO.Brand b : brandList) {
				originalBrands.add(new Brand(b.getId(), b.getName(), b.getCount(), false));
			}
			brands.clear();
			// addAll copies references, so brands and originalBrands share the same Brand objects
			// until applyFilterResult replaces the working list.
			brands.addAll(originalBrands);
			originalCategoryMap.clear();

			for (MetadataSRO.Categories c : categories) {
				List<MetadataSRO.Categories.SubCategory> subCategoryList = c.getSubCategories();

				List<SubCategory> subCatList = new ArrayList<SubCategory>();
				for (MetadataSRO.Categories.SubCategory s : subCategoryList) {
					subCatList.add(new SubCategory(s.getId(), s.getName(), s.getCount(), false));
				}

				// The value list was created as an ArrayList just above, so the cast holds; each
				// key is a new, unselected CategoryLabel.
				originalCategoryMap.put(new CategoryLabel(c.getId(), c.getName(), c.getCount(), false), (ArrayList<SubCategory>)subCatList);
			}

			categoryMap.clear();
			// putAll copies references, so categoryMap and originalCategoryMap share the same
			// SubCategory lists.
			categoryMap.putAll(originalCategoryMap);

		}
	}

	/**
	 * Must run after bindViews because notification searches write to the empty-state views and
	 * the search bar. It reads the query, search type and launch action. For notification searches
	 * the empty state shows the zero-search texts, a subcategory list hides the search bar and
	 * switches the adapter to that list, and a non-empty brandName becomes the query with a fresh
	 * adapter.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		adapter = new SearchProductAdapter(getActivity(), catalogRecyclerView, searchQuery, this);
		if (args != null) {
			searchQuery = args.getString("Extra_Search");
			searchType = (SearchType) args.getSerializable("search_from_key");
			actionSearch = args.getString("Action_Search");
			// Invalidating the menu lets onPrepareOptionsMenu hide the filter item for this launch
			// action.
			if(getString(R.string.action_search).equalsIgnoreCase(actionSearch)){
				getActivity().invalidateOptionsMenu();
			}

			adapter = new SearchProductAdapter(getActivity(), catalogRecyclerView, searchQuery, this);
			adapter.setSearchType(searchType);
			if (SearchType.NOTIFICATION == searchType) {
				emptyIcon.setImageResource(R.drawable.zero_search);
				emptyTitle.setText(R.string.string_zero_catalog_search_result_head);
				emptyText.setText(R.string.string_zero_catalog_search_result);
				// The subcategory list is handled first and brandName after it, so when both are
				// given the brand adapter replaces the subcategory adapter.
				ArrayList<String> subCategoriesList = args.getStringArrayList("supclist");
				String brandName = args.getString("brandName");
				if (subCategoriesList != null) {
					searchBarLayout.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					showSubCategoryList(subCategoriesList);
				}
				if (!TextUtils.isEmpty(brandName)) {
					searchQuery = brandName;
					adapter = new SearchProductAdapter(getActivity(), catalogRecyclerView, searchQuery, this);
				}
			}

		}

	}

	/**
	 * The empty-state views are looked up inside the recycler view's empty view, so
	 * catalogRecyclerView must be found first. Clicks on the clear icon and on the searched text
	 * go to onClick.
	 */
	private void bindViews(View view) {
		catalogRecyclerView = (SuperRecyclerView) view.findViewById(R.id.catalogRecyclerView);
		searchedText = (AppFontTextView) view.findViewById(R.id.tv_searched_text);
		clearButton = (ImageView) view.findViewById(R.id.cross_image);
		emptyIcon = (ImageView) catalogRecyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
		emptyText = (AppFontTextView) catalogRecyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog);
		emptyTitle = (AppFontTextView) catalogRecyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_head);
		emptyActionButton = (AppFontButton) catalogRecyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
		searchBarLayout = (LinearLayout) view.findViewById(R.id.llSearchBar);
		emptyTitle.setTypeface(TextHelper.getRegularFont(getActivity()));
		clearButton.setOnClickListener(this);
		searchedText.setOnClickListener(this);
	}

	private boolean isFilterApplied() {
		return filterApplied;
	}

	/**
	 * Runs from onActivityCreated, after readArguments has chosen the final adapter; the adapter's
	 * responses are routed to errorListener.
	 */
	private void attachAdapter() {
		adapter.attachFragment((CatalogSearchResultFragment) getParentFragment());
		catalogRecyclerView.attachAdapter(adapter, getContext());
		adapter.setResponseListener(errorListener);
	}

	/**
	 * Puts the query in the search bar. With an empty query only the empty title is made visible.
	 * Otherwise the zero-search texts are set, and the action button reopens search with whatever
	 * text the bar shows when it is tapped.
	 */
	private void setupEmptyState() {
		searchedText.setText(searchQuery);
		if (TextUtils.isEmpty(searchQuery)) {
			showEmptyTitle();
		} else {
			emptyIcon.setImageResource(R.drawable.zero_search);
			emptyTitle.setText(R.string.string_zero_catalog_search_result_head);
			emptyText.setText(R.string.string_zero_catalog_search_result);
			emptyActionButton.setText(R.string.zero_try_again);
			emptyActionButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((SearchActivity)getActivity()).replaceSearchFragment(searchedText.getText().toString());
				}
			});
		}
	}

	/**
	 * Invalidating the menu makes onPrepareOptionsMenu swap the filter icon; nothing is
	 * invalidated while detached from an activity.
	 */
	private void setFilterApplied(boolean filterApplied) {
		this.filterApplied = filterApplied;
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Replaces the working brands and categories with the lists returned by the filter screen.
	 * Clearing first means the result replaces the previous selection rather than merging with it.
	 * It records whether filtering is active, then lets CatalogHelper turn the selections into
	 * AppliedFilters for the adapter.
	 */
	private void applyFilterResult(Intent data) {
		brands.clear();
		categoryMap.clear();

		brands.addAll(data.<Brand>getParcelableArrayListExtra("BrandList"));
		// noinspection unchecked
		categoryMap.putAll((HashMap<CategoryLabel, ArrayList<SubCategory>>) data.getSerializableExtra("CategoryMap"));
		if(data != null && data.getBooleanExtra("is_filtered",false)){
			setFilterApplied(true);
		}else{
			setFilterApplied(false);
		}
		GetCatalogListRequest1.AppliedFilters appliedFilters = CatalogHelper.createCombinedFiltersV1(brands, categoryMap);
		applyFilters(appliedFilters);

	}

	/**
	 * Does nothing while there is no adapter. Non-null filters also switch the empty state to the
	 * zero-filter texts; null filters leave the empty-state texts as they were.
	 */
	private void applyFilters(GetCatalogListRequest1.AppliedFilters filters) {
		if (adapter != null) {
			adapter.setAppliedFilters(filters);
			if (filters != null) {
				emptyIcon.setImageResource(R.drawable.zero_filter);
				emptyTitle.setText(R.string.string_zero_catalog_filter_head);
				emptyText.setText(R.string.string_zero_catalog_filter);
			}
		}
	}

	private void showEmptyTitle() {
		emptyTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs after onCreateView, so the adapter attached here is the one readArguments settled on;
	 * fetchCatalog then requests the filter metadata.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		attachAdapter();
		catalogRecyclerView.refresh();

		fetchCatalog();
	}

	/**
	 * Code 211 is the filter screen started from onOptionsItemSelected; a cancelled result or
	 * missing data leaves the filters unchanged. For 1113, RESULT_OK clears the adapter's data and
	 * fetches again, and any other result finishes the host activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 211:
			if (resultCode == Activity.RESULT_OK) {
				if(data == null)
					break;
				parentFilterType = data.getStringExtra("parent filter type");
				applyFilterResult(data);
			}
			break;
		case 1113:
			if (resultCode == Activity.RESULT_OK) {
				if (adapter != null) {
					adapter.clearData();
				}
				fetchCatalog();

			} else {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The clear icon empties the text and reopens search with an empty query, while tapping the
	 * searched text reopens search with its text. Both cast the host activity to SearchActivity.
	 */
	@Override
	public void onClick(View view) {
		if (view == clearButton) {
			searchedText.setText("");
			((SearchActivity)getActivity()).replaceSearchFragment("");
		} else if (view == searchedText) {
			((SearchActivity)getActivity()).replaceSearchFragment(searchedText.getText().toString());
		}
	}

	/**
	 * setRetainInstance keeps this instance, and with it the filter collections, across
	 * configuration changes; the menu is requested here so onPrepareOptionsMenu can manage the
	 * filter item.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setRetainInstance(true);
		brands = new ArrayList<Brand>();
		categoryMap = new LinkedHashMap<CategoryLabel, ArrayList<SubCategory>>();
		originalBrands = new ArrayList<Brand>();
		originalCategoryMap = new LinkedHashMap<CategoryLabel, ArrayList<SubCategory>>();

	}

	/**
	 * Clearing first means the menu holds only the items from menu_add_existing.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_add_existing, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * The order matters: the views must be bound before readArguments and setupEmptyState write to
	 * them, and setupEmptyState shows the query that readArguments sets.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_product_detail_tab, container, false);
		bindProgressBar(view);
		bindViews(view);
		readArguments();
		setupEmptyState();

		return view;
	}

	@Override
	public void onDestroy() {
		// The references are dropped before the superclass's onDestroy runs.
		clearData();
		super.onDestroy();
	}

	/**
	 * Before launching the filter screen, an empty working set is refilled from the originals. For
	 * example, if the last filter result had no brands, the full original brand list is sent
	 * again. Categories are converted through CatalogHelper.buildCategoryListMap, and request code
	 * 211 routes the result to onActivityResult.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_filter:
			Intent intent = new Intent(getActivity(), CatalogFilterActivity.class);
			if (brands.size() == 0) {
				brands.addAll(originalBrands);
			}
			if (categoryMap.size() == 0) {
				categoryMap.putAll(originalCategoryMap);
			}
			intent.putParcelableArrayListExtra("BrandList", brands);
			intent.putExtra("CategoryMap", CatalogHelper.buildCategoryListMap(categoryMap));
			intent.putParcelableArrayListExtra("OrigBrandList", originalBrands);
			intent.putExtra("OrigCategoryMap", CatalogHelper.buildCategoryListMap(originalCategoryMap));
			intent.putExtra("parent filter type", parentFilterType);
			intent.putExtra("search_term", searchQuery);
			intent.putExtra("key_filter_source", "src_add_product");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivityForResult(intent, 211);
			return true;

		default:
			return false;
		}
	}

	/**
	 * The filter item is hidden for notification searches or the action_search launch. Otherwise
	 * it is shown, its icon follows filterApplied, and it is enabled only while filterEnabled is
	 * set, that is, from a successful productListener response until the next fetchCatalog.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem filterMenuItem = menu.findItem(R.id.menu_filter);
		if (filterMenuItem != null && getActivity() != null) {
			if (SearchType.NOTIFICATION.equals(searchType)||(getString(R.string.action_search)).equalsIgnoreCase(actionSearch)) {
				filterMenuItem.setVisible(false);
				
			} else {
				filterMenuItem.setVisible(true);
				if (isFilterApplied()) {
					filterMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.filter_applied));
				} else {
					filterMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.filter));
				}

				if (filterEnabled) {
					filterMenuItem.setEnabled(true);
				} else {
					filterMenuItem.setEnabled(false);
				}
			}
		}
		
		super.onPrepareOptionsMenu(menu);
	}
}
