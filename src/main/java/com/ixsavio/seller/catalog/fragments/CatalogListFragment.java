/*
 * Shows one tab of a seller's catalog, chosen by the "CategoryType" argument (INSTOCK, INACTIVE,
 * STOCKOUT or FAVOURITES), as a SuperRecyclerView list inside a parent CatalogFragment. The
 * lifecycle fixes the order of work: onCreate reads the arguments, onCreateView inflates and binds
 * the views, and onActivityCreated builds both adapters, sets the zero-state texts, applies any
 * notification filters, attaches the adapter for this tab and starts the first load. Zero-state
 * changes and refresh progress go up to the parent and to the ItemCallback tab listener. The
 * parent pushes changes back down through the public refresh, filter and selected-product methods.
 */
package com.ixsavio.seller.catalog.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.zxing.client.android.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.ZeroStateViewChangeListener;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.FavoritesDao;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest;
import com.ixsavio.seller.network.model.response.FavouriteResponse;
import com.ixsavio.seller.network.model.response.GetCataloglistResponse;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.adapter.CatalogListAdapter;
import com.ixsavio.seller.adapter.FavouritesAdapter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class CatalogListFragment extends BaseFragment implements ZeroStateViewChangeListener, View.OnClickListener, NetworkListAdapter.ActionListener {
  private SuperRecyclerView recyclerView;
  private CatalogListAdapter catalogAdapter;
  private FavouritesAdapter favouriteAdapter;
  /**
   * categoryType and searchString come from the fragment arguments; sellerCode is read from
   * preferences in initAdapters, defaulting to "".
   */
  private String categoryType, sellerCode, searchString;
  private FavoritesDao dataHelper;
  private ItemCallback tabListener;
  private ImageView zeroImage;
  private AppFontTextView zeroMessage, zeroTitle;
  private AppFontButton zeroActionButton;
  /**
   * Set through setTabIndex and sent as the tab to launch when onActionClick opens search.
   */
  private int tabIndex;
  private ViewStub fabViewStub;
  private RelativeLayout fabView;

  /**
   * Reached from onActivityCreated only after initAdapters, because applyNotificationFilters does
   * nothing while catalogAdapter is still null. Both the brand and the category lists must be
   * present, or no filter is applied.
   */
  private void readNotificationBundle() {
    Bundle bundle = getArguments().getBundle("key_bundle");
    if (bundle != null && bundle.getBoolean("key_is_notification", false)) {
      ArrayList<String> brandList = bundle.getStringArrayList("BrandList");
      ArrayList<String> categoryList = bundle.getStringArrayList("CATOGORIES_LIST");
      if (brandList != null && categoryList != null) {
        applyNotificationFilters(brandList, categoryList);
      }
    }
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      categoryType = args.getString("CategoryType");
      searchString = args.getString("Search_String");
    }
  }

  /**
   * A non-empty search string takes priority over the tab type, so a searched tab with no results
   * shows the search-result zero state whatever its category.
   */
  private void showZeroState() {
    if (TextUtils.isEmpty(searchString)) {
      showZeroStateForType();
    } else {
      zeroImage.setImageResource(R.drawable.zero_search);
      zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_search_result_head);
      zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_search_result);
      zeroActionButton.setText(com.ixsavio.seller.R.string.zero_try_again);
    }
  }

  /**
   * Runs from onCreateView, before onActivityCreated. The DAO and the zero-state widgets it sets
   * up are used by initAdapters and showZeroState. The zero-state widgets are looked up inside the
   * recycler's empty view, not the fragment root.
   */
  private void bindViews(View view) {
    dataHelper = new FavoritesDao(getActivity());
    recyclerView = (SuperRecyclerView) view.findViewById(com.ixsavio.seller.R.id.catalogRecyclerView);
    fabViewStub = (ViewStub) view.findViewById(com.ixsavio.seller.R.id.fab_view_stub_temp);
    fabView = (RelativeLayout) view.findViewById(com.ixsavio.seller.R.id.temp_fab_view);
    zeroImage = (ImageView) recyclerView.getEmptyView().findViewById(com.ixsavio.seller.R.id.iv_zero_catalog);
    zeroMessage = (AppFontTextView) recyclerView.getEmptyView().findViewById(com.ixsavio.seller.R.id.tv_zero_state_catalog);
    zeroTitle = (AppFontTextView) recyclerView.getEmptyView().findViewById(com.ixsavio.seller.R.id.tv_zero_state_catalog_head);
    zeroActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(com.ixsavio.seller.R.id.tv_zero_state_catalog_action);
    // Sends zero-state button taps to onClick, which passes them to the tab listener.
    // applyNotificationFilters may later replace this listener.
    zeroActionButton.setOnClickListener(this);
  }

  /**
   * Runs after initAdapters has already attached an adapter. It attaches again, this time with the
   * parent CatalogFragment set on the adapter and this fragment's response callback registered.
   * getParentFragment must be a CatalogFragment or the cast throws.
   */
  private void attachAdapter() {
    if (categoryType.equals("FAVOURITES")) {
      favouriteAdapter.setFragment((CatalogFragment) getParentFragment());
      recyclerView.attachAdapter(favouriteAdapter, getContext());
      favouriteAdapter.setResponseListener(favouriteCallback);
    } else {
      catalogAdapter.setCatalogFragment((CatalogFragment) getParentFragment());
      recyclerView.attachAdapter(catalogAdapter, getContext());
      catalogAdapter.setResponseListener(catalogListCallback);
    }
  }

  /**
   * Both adapters are built whatever the tab type, so later calls such as refreshFavourites or
   * applyFilters find a non-null catalogAdapter even on the favourites tab.
   */
  private void initAdapters() {
    sellerCode = PrefManager.getString("sellerCode", "");
    zeroTitle.setTypeface(TextHelper.getMediumFont(getActivity()));
    catalogAdapter = new CatalogListAdapter(getActivity(), recyclerView, categoryType, searchString, dataHelper, sellerCode, this);
    // Lets the catalog adapter call back into onActionClick.
    catalogAdapter.setTabActionListener(this);
    favouriteAdapter = new FavouritesAdapter(getActivity(), recyclerView, categoryType, dataHelper, sellerCode, this);

    if (categoryType.equals("FAVOURITES")) {
      recyclerView.attachAdapter(favouriteAdapter, getContext());
      recyclerView.setZeroStateViewChangeListener(this);
    } else {
      recyclerView.attachAdapter(catalogAdapter,getContext());
      recyclerView.setZeroStateViewChangeListener(this);
    }
  }

  /**
   * Picks the empty-list artwork and text for this tab. A type matching no case leaves the
   * layout's default zero-state content. For INACTIVE and STOCKOUT the choice depends on
   * BadgeCountState: with an active count of 0 the action button is hidden and the add-product FAB
   * is shown instead. With a positive count the button offers to go to the in-stock tab.
   */
  private void showZeroStateForType() {
    switch (categoryType) {
      case "INSTOCK": {
        zeroImage.setImageResource(R.drawable.zero_catalog);
        zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_in_stock_head);
        zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_in_stock);
        zeroActionButton.setVisibility(View.GONE);
        showAddProductFab();
      }
      break;
      case "INACTIVE": {
        // Checked before the active count, so an idle-and-enabled state wins even when the active
        // count is 0.
        if (BadgeCountState.isIdleAndEnabled()) {
          zeroImage.setImageResource(R.drawable.zero_catalog);
          zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_inactive);
          zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_inactive_head);
          zeroActionButton.setText(com.ixsavio.seller.R.string.go_to_instock);
        } else if (BadgeCountState.getActiveCount() == 0) {
          zeroImage.setImageResource(R.drawable.zero_catalog);
          zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_in_stock_head);
          zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_out_of_stock_I_S_E);
          zeroActionButton.setText(com.ixsavio.seller.R.string.add_product);
          zeroActionButton.setVisibility(View.GONE);
          showAddProductFab();
        } else {
          zeroImage.setImageResource(R.drawable.zero_catalog);
          zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_in_stock_head);
          zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_out_of_stock_I_S_E);
          zeroActionButton.setText(com.ixsavio.seller.R.string.go_to_instock);
          // Made visible explicitly because the zero-count branch above hides this button.
          zeroActionButton.setVisibility(View.VISIBLE);
        }
      }
      break;
      case "STOCKOUT": {
        zeroImage.setImageResource(R.drawable.zero_catalog);
        if (BadgeCountState.getActiveCount() > 0) {
          zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_out_of_stock_head);
          zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_out_of_stock);
          zeroActionButton.setText(com.ixsavio.seller.R.string.go_to_instock);
        } else {
          zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_in_stock_head);
          zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_out_of_stock_I_S_E);
          zeroActionButton.setText(com.ixsavio.seller.R.string.add_product);
          zeroActionButton.setVisibility(View.GONE);
          showAddProductFab();
        }
      }
      break;
      case "FAVOURITES": {
        zeroImage.setImageResource(R.drawable.zero_favourite);
        zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_favourites);
        zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_fav_head);
        zeroActionButton.setText(com.ixsavio.seller.R.string.go_to_instock);
      }
      break;
    }
  }

  /**
   * Swaps the zero state to filter messaging and routes the zero-state button to the parent's
   * resetFilters. That overrides both the texts from showZeroState and the click listener from
   * bindViews. If CatalogHelper builds no filter (null), nothing changes.
   */
  private void applyNotificationFilters(ArrayList<String> brandList, ArrayList<String> categoryList) {
    if (catalogAdapter != null) {
      GetCatalogListRequest.AppliedFilters appliedFilters = CatalogHelper.createIdFilters(brandList, categoryList);
      if (appliedFilters != null) {
        catalogAdapter.setAppliedFilters(appliedFilters);
        zeroImage.setImageResource(R.drawable.zero_filter);
        zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter_head);
        zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter);
        zeroActionButton.setText(com.ixsavio.seller.R.string.zero_try_again);
        zeroActionButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ((CatalogFragment) getParentFragment()).resetFilters();
          }
        });
      }
    }
  }

  /**
   * Success responses need no handling here. Errors are shown only for ServerError and only while
   * the fragment is attached, so showToast never runs on a detached fragment.
   */
  private final ResponseCallback<FavouriteResponse> favouriteCallback = new ResponseCallback<FavouriteResponse>() {
    @Override
    public void onResponse(FavouriteResponse result) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      try {
        if (error instanceof ServerError && isAdded()) {
          showToast(error.getMessage());
        }
      } catch (Exception e) {
        // Any exception while showing the error is printed and swallowed, so a failing toast does
        // not end the callback with an exception.
        e.printStackTrace();
      }
    }
  };

  /**
   * Failures reported inside a non-null response, and transport-level ServerErrors, both end as a
   * toast, but only while the fragment is attached.
   */
  private final ResponseCallback<GetCataloglistResponse> catalogListCallback = new ResponseCallback<GetCataloglistResponse>() {
    @Override
    public void onResponse(GetCataloglistResponse response) {
      if(response!=null){
        if (!response.isSuccessful()) {
          // responses handled by the two-factor flow are not shown as errors
          if (isAdded() && !OtpLauncher.requiresOtp(response)) {
            showToast(response.getErrorMessage());
          }
        }
      }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      try {
        if (error instanceof ServerError && isAdded()) {
          showToast(error.getMessage());
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Forwards zero-state changes both to the tab listener, as a status code for this tab's type,
   * and to the parent's refresh indicator. The tab listener may be null here, but the parent must
   * be a CatalogFragment.
   */
  @Override
  public void onZeroStateChanged(boolean refreshing) {
    if (tabListener != null) {
      tabListener.updateTabState(CatalogHelper.statusToCode(categoryType), refreshing);
    }

    ((CatalogFragment) getParentFragment()).setRefreshing(refreshing);
  }

  /**
   * Clears the parent's refreshing indicator once the list refresh is done.
   */
  @Override
  public void onListRefresh() {
    ((CatalogFragment) getParentFragment()).setRefreshing(false);
  }

  /**
   * First dispatches the status action for this tab's type, then opens SearchActivity in
   * add-product mode with request code 210. These are the same extras the FAB uses, except that
   * the tab index comes from the stored tabIndex field.
   */
  @Override
  public void onActionClick() {
    CatalogHelper.dispatchStatusAction(categoryType);
    Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
    searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    searchIntent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
    searchIntent.putExtra("key_search_source", "src_fab");
    searchIntent.putExtra("tab_index_to_launch",tabIndex);
    startActivityForResult(searchIntent, 210);
  }


  /**
   * Drops the references held by this fragment. Afterwards the methods that check catalogAdapter
   * or recyclerView for null do nothing.
   */
  public void clearViews() {
    recyclerView=null;
    catalogAdapter=null;
    favouriteAdapter=null;
    dataHelper=null;
    tabListener = null;
  }

  /**
   * Sends the current zero-state flag to the tab listener. It does nothing before the views exist
   * or after clearViews, but it needs a non-null tabListener whenever recyclerView is set.
   */
  void refreshTabState() {
    if (recyclerView != null) {
      if (recyclerView.isZeroState()) {
        tabListener.updateTabState(CatalogHelper.statusToCode(categoryType), true);
      } else {
        tabListener.updateTabState(CatalogHelper.statusToCode(categoryType), false);
      }
    }
  }


  public void setRefreshEnabled(boolean refreshEnabled) {
    recyclerView.setRefreshEnabled(refreshEnabled);
  }

  public void updateFavourites() {
    if (favouriteAdapter != null) {
      favouriteAdapter.reloadSellerCodes(dataHelper.getSupcsForSeller(sellerCode));
    }
  }

  /**
   * Case-insensitive: both the INSTOCK and STOCKOUT tabs reload; the other tabs ignore the call.
   */
  public void refreshInStock() {
    if (categoryType.equalsIgnoreCase("INSTOCK") || categoryType.equalsIgnoreCase("STOCKOUT"))
      recyclerView.refresh();
  }

  public void refreshInactive() {
    if (categoryType.equalsIgnoreCase("INACTIVE"))
      recyclerView.refresh();
  }

  /**
   * The catalogAdapter check is used as the sign that views are still bound. After clearViews this
   * is a no-op.
   */
  public void refreshCatalog() {
    if (catalogAdapter != null) {
      recyclerView.refresh();
    }
  }

  /**
   * Redraws the catalog rows from the adapter's current data without a network reload. The
   * favourites adapter is not touched.
   */
  public void refreshFavourites() {
    if (catalogAdapter != null) {
      catalogAdapter.notifyDataSetChanged();
    }
  }

  /**
   * The order matters: initAdapters needs the views from onCreateView, the notification filters
   * need catalogAdapter, and the refresh comes last so that the first load runs with the right
   * adapter, callback and filters in place.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initAdapters();
    showZeroState();
    readNotificationBundle();
    attachAdapter();
    // the favourites tab only loads when the seller has saved favourites
    if (categoryType.equalsIgnoreCase("FAVOURITES")) {
      if (categoryType.equalsIgnoreCase("FAVOURITES") && dataHelper.getSupcsForSeller(sellerCode).size() != 0) {
        recyclerView.refresh();
      }
    } else {
      // Every non-favourites tab loads right away.
      recyclerView.refresh();
    }
  }

  @Override
  public void onClick(View v) {
    // Only the zero-state action button is handled, and it needs tabListener to be set by then.
    if (v.getId() == com.ixsavio.seller.R.id.tv_zero_state_catalog_action) {
      tabListener.onZeroStateAction(v);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    View view = inflater.inflate(com.ixsavio.seller.R.layout.fragment_catalog_list, container, false);
    bindViews(view);
    return view;
  }

  /**
   * The parent learns which tab type is going away before the references are released.
   */
  @Override
  public void onDestroy() {

    ((CatalogFragment) getParentFragment()).onTabDestroyed(categoryType);
    clearViews();
    super.onDestroy();
  }

  /**
   * Edits the adapter's selected product in place rather than reloading. Each flag decides whether
   * its field changes. For example, hasPrice true with hasInventory false sets only the selling
   * price and keeps the old inventory. clearCompetitive nulls the competitive-price message.
   */
  public void updateProductDetails(String inventory, boolean hasInventory, String sellingPrice, boolean hasPrice, boolean clearCompetitive) {
    GetCataloglistResponse.Payload.CatalogProduct product = catalogAdapter.getSelectedProduct();
    if (product != null) {
      if (clearCompetitive) {
        product.setCompetitivePriceMsg(null);
      }
      if (hasPrice) {
        product.setSellingPrice(sellingPrice);
      }
      if (hasInventory) {
        product.setAvailableInventory(inventory);
      }

      // A full redraw so the edited row shows the new values.
      catalogAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Sets the favourite checkbox in the currently selected row view. With no selected view, nothing
   * happens.
   */
  public void setFavouriteChecked(boolean favourite) {
    View view = catalogAdapter.getSelectedView();
    if (view != null) {
      AppFontCheckBox cbFavorites = (AppFontCheckBox) view.findViewById(com.ixsavio.seller.R.id.cbFavouriteListing);
      cbFavorites.setChecked(favourite);
      catalogAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Hands the filter to the adapter. Only a non-null filter switches the zero state to filter
   * messaging. A null filter leaves whatever zero-state texts were already shown.
   */
  public void applyFilters(GetCatalogListRequest.AppliedFilters filter, boolean applyOrSort, boolean clear) {
    if (catalogAdapter != null) {
      catalogAdapter.applyFilters(filter, applyOrSort, clear);
      if (filter != null) {
        zeroImage.setImageResource(R.drawable.zero_filter);
        zeroTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter_head);
        zeroMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter);
      }
    }
  }

  public void setTabIndex(int tabIndex){
    this.tabIndex=tabIndex;
  }

  /**
   * Passes the string to the adapter's applySortOption. The searchString field read by
   * showZeroState is not updated here.
   */
  public void setSearchString(String searchString) {
    catalogAdapter.applySortOption(searchString);
  }

  public void setTabListener(ItemCallback tabListener) {
    this.tabListener = tabListener;
  }

  /**
   * Marks the selected product and redraws only its row at the adapter's selected position, not
   * the whole list.
   */
  public void markAdCreated() {
    GetCataloglistResponse.Payload.CatalogProduct product = catalogAdapter.getSelectedProduct();
    if (product != null) {
      product.setAdCreated(true);
      catalogAdapter.notifyItemChanged(catalogAdapter.getSelectedPosition());
    }
  }

  /**
   * Inflates the stubbed FAB and shows its container. It can be reached from several zero-state
   * branches. Its button opens add-product search with request code 210, taking the tab index from
   * the tab listener at click time.
   */
  void showAddProductFab() {
    if (fabViewStub != null) {
      View inflatedView = fabViewStub.inflate();
      fabView.setVisibility(View.VISIBLE);

      inflatedView.findViewById(com.ixsavio.seller.R.id.btnTabActionButton).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
          searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          searchIntent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
          searchIntent.putExtra("key_search_source", "src_fab");
          // Read at click time, so tabListener must still be set when the button is tapped.
          searchIntent.putExtra("tab_index_to_launch",tabListener.getCurrentTabIndex());
          startActivityForResult(searchIntent, 210);
        }
      });
    }

  }



}
