/*
 * Backs a paged catalog product list for one category tab. buildRequest turns the adapter's
 * keyword, filter and sort fields into a catalog list request. extractItems and countItems read
 * each reply, and bindItem fills one card per product. Card clicks open product detail or
 * add-variant, toggle favourites, show quality-score help, or start the ads flow. In the ads flow,
 * a sign-up or login callback gets an account id, stores it in preferences and passes it to a
 * campaign-exists check, which either asks the seller in a dialog or opens the add-funds screen.
 * setCatalogFragment must run before any reply or ads click, because those paths call the catalog
 * fragment without a null check.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.fragments.CatalogListFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.FavoritesDao;
import com.ixsavio.seller.catalog.model.FavoritesModel;
import com.ixsavio.seller.catalog.model.SelectableOption;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsCampaignExistsApi;
import com.ixsavio.seller.network.api.AdsSellerLogin;
import com.ixsavio.seller.network.api.AdsSellerSignUpApi;
import com.ixsavio.seller.network.api.GetCatalogListCall;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest;
import com.ixsavio.seller.network.model.response.AdsCheckIfCampaignExistsResponse;
import com.ixsavio.seller.network.model.response.AdsSellerInfoLoginResponse;
import com.ixsavio.seller.network.model.response.AdsSellerSignUpResponse;
import com.ixsavio.seller.network.model.response.GetCataloglistResponse;
import com.ixsavio.seller.pricing.PricingConfig;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import app.ui.util.TextHelper;

import java.text.NumberFormat;
import java.util.List;

/**
 * Implements the dialog button callback itself, so the start-ad dialog built in campaignListener
 * can pass this adapter to both onPositive and onNegative.
 */
public class CatalogListAdapter extends NetworkListAdapter<GetCataloglistResponse, GetCataloglistResponse.Payload.CatalogProduct> implements MaterialDialog.SingleButtonCallback {
    private final Context context;
    private final SuperRecyclerView recyclerView;
    /**
     * Tab key compared against STOCKOUT, INACTIVE and the other tab keys. It must be non-null,
     * because the constructor and resetSortOption call equalsIgnoreCase on it.
     */
    private final String categoryType;
    private String searchKeyword;
    /**
     * Sent with every page request. resetFilters sets it to null, so requests carry no filter
     * object until applyFilters or setAppliedFilters supplies one.
     */
    private GetCatalogListRequest.AppliedFilters appliedFilters;
    private FavoritesDao favoritesDao;
    private String sellerCode;
    /**
     * Sort key sent as sortBy. The constructor and resetSortOption switch it to
     * INVENTORY_UPDATE_TIME for the STOCKOUT tab.
     */
    private String sortOption = "INVENTORY_SOLD";
    /**
     * Handed to the request builder's ascending setter. applySortOption takes it from the parsed
     * option's enabled flag.
     */
    private boolean sortDescending = false;
    /**
     * These two flags go to onlyFiltered and includeDetails in buildRequest, and countItems checks
     * whether exactly one of them is set.
     */
    private boolean filterByStock;
    private boolean filterByPrice;
    /**
     * Used as the owner tag for network requests and image loads, and checked with isAdded at the
     * start of every ads callback.
     */
    private CatalogListFragment hostFragment;
    /**
     * This and the next two selection fields are recorded by card clicks and read back through
     * getSelectedView, getSelectedPosition and getSelectedProduct.
     */
    private View selectedView;
    /**
     * Supplied by setCatalogFragment. It drives progress display, tab counts, the current-category
     * check and the launches that return a result.
     */
    private CatalogFragment catalogFragment;
    /**
     * Adapter position counted with the header row, so removeSelectedProduct subtracts one to
     * reach the items index.
     */
    private int selectedPosition;
    private GetCataloglistResponse.Payload.CatalogProduct selectedProduct;
    /**
     * Zero means no ads account is known yet. checkAdsAccount reads the stored value and starts
     * sign-up when it is zero.
     */
    private Long accountId = 0L;
    /**
     * Supc of the product whose advertise button was last tapped. It is sent as prod_supc to the
     * add-funds confirmation screen.
     */
    private String selectedSupc = "";


    /**
     * First step of the ads chain when no account id is stored. A reply with code 200, status OK
     * and data stores the returned account id (zero when it is absent) and moves on to the
     * campaign check. Code 515 switches to seller login instead. Any other reply hides the
     * progress and shows a generic error toast. The success and 515 paths leave the progress
     * showing, and a later callback hides it.
     */
    private ResponseCallback<AdsSellerSignUpResponse> signUpListener = new ResponseCallback<AdsSellerSignUpResponse>() {
        @Override
        public void onResponse(AdsSellerSignUpResponse response) {
            // When the fragment is no longer added or there is no context, the callback returns
            // before any progress, toast or request work.
            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }

            if (response != null) {

                if (response.getCode().equalsIgnoreCase("200") && response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {

                    if (response.getData().getAccountId() != null)
                        accountId = response.getData().getAccountId();
                    else
                        accountId = 0l;

                    // Persisting the id lets the next checkAdsAccount call skip sign-up and go
                    // straight to the campaign check.
                    PrefManager.putLong("ads_account_id", accountId);

                    AdsCampaignExistsApi.AdsCampaignExistsBuilder builder = new AdsCampaignExistsApi.AdsCampaignExistsBuilder();
                    builder.setOwner(hostFragment);
                    builder.setAccountId(accountId);
                    builder.setListener(campaignListener);
                    builder.build().execute();

                } else if (response.getCode().equalsIgnoreCase("515")) {
                    // Login's listener then follows the same store-and-check steps as a successful
                    // sign-up.
                    AdsSellerLogin.Builder builder = new AdsSellerLogin.Builder();
                    builder.setTag(hostFragment);
                    builder.setListener(loginListener);
                    builder.build().execute();
                } else {
                    catalogFragment.hideProgress();
                    TextHelper.showShortToast(context, context.getString(R.string.oops));
                }
            } else {
                catalogFragment.hideProgress();
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }
        }

        // Hides the progress. Only a NoConnectionError shows a toast; other errors end the chain
        // with no message.
        @Override
        public void onErrorResponse(VolleyError error) {

            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }

            catalogFragment.hideProgress();


            if (error instanceof NoConnectionError) {
                TextHelper.showShortToast(context, context.getString(R.string.no_network));
            }


        }
    };
    /**
     * Reached only from a 515 sign-up reply. A reply with code 200, status OK and data gives the
     * account id (zero when absent), which is stored and used for the campaign check. Any other
     * reply hides the progress and shows a generic error toast.
     */
    private ResponseCallback<AdsSellerInfoLoginResponse> loginListener = new ResponseCallback<AdsSellerInfoLoginResponse>() {
        @Override
        public void onResponse(AdsSellerInfoLoginResponse response) {
            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }

            if (response != null) {

                if (response.getCode().equalsIgnoreCase("200") && response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {

                    accountId = response.getData().getAccountId();

                    if (response.getData().getAccountId() != null)
                        accountId = response.getData().getAccountId();
                    else
                        accountId = 0l;

                    PrefManager.putLong("ads_account_id", accountId);

                    AdsCampaignExistsApi.AdsCampaignExistsBuilder builder = new AdsCampaignExistsApi.AdsCampaignExistsBuilder();
                    builder.setOwner(hostFragment);
                    builder.setAccountId(accountId);
                    builder.setListener(campaignListener);
                    builder.build().execute();

                } else {
                    catalogFragment.hideProgress();
                    TextHelper.showShortToast(context, context.getString(R.string.oops));
                }
            } else {
                catalogFragment.hideProgress();
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }

        }

        // Same handling as the sign-up error path: the progress is hidden, and a toast appears
        // only for a missing connection.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }

            catalogFragment.hideProgress();

            if (error instanceof NoConnectionError) {
                TextHelper.showShortToast(context, context.getString(R.string.no_network));
            }


        }
    };

    /**
     * Last step of the ads chain; once the guard passes, it hides the progress first. A 200 reply
     * whose data flag is false asks in a dialog whether to start an ad. A true flag opens the
     * add-funds confirmation directly. Non-200 codes show a generic error toast.
     */
    private ResponseCallback<AdsCheckIfCampaignExistsResponse> campaignListener = new ResponseCallback<AdsCheckIfCampaignExistsResponse>() {
        @Override
        public void onResponse(AdsCheckIfCampaignExistsResponse response) {
            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }
            catalogFragment.hideProgress();

            if (response != null) {


                if (response.getCode().equalsIgnoreCase("200")) {

                    if (!response.getData()) {

                        new MaterialDialog.Builder(context)
                                .title(R.string.start_ad)
                                .content(R.string.start_ad_content)
                                .positiveColor(ContextCompat.getColor(context, R.color.theme_blue))
                                .negativeColor(ContextCompat.getColor(context, R.color.dark_gray))
                                .positiveText(R.string.yes)
                                .negativeText(R.string.no)
                                .onPositive(CatalogListAdapter.this)
                                .onNegative(CatalogListAdapter.this)
                                .build()
                                .show();
                    } else {
                        // The supc goes inside a nested bundle stored under
                        // create_campaign_bundle_key, not as a direct extra. The dialog's positive
                        // button builds the same intent.
                        Intent intent = new Intent(context, AdsAddFundsConfirmationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("prod_supc", selectedSupc);
                        intent.putExtra("create_campaign_bundle_key", bundle);
                        // Launching through the catalog fragment delivers the result for request
                        // code 2163 to that fragment's onActivityResult.
                        catalogFragment.startActivityForResult(intent, 2163);

                    }
                } else {
                    TextHelper.showShortToast(context, context.getString(R.string.oops));
                }
            }
        }

        // Unlike the sign-up and login error callbacks, any error other than a lost connection
        // still shows the generic error toast here.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (hostFragment == null || !hostFragment.isAdded() || context == null) {
                return;
            }

            catalogFragment.hideProgress();

            if (error instanceof NoConnectionError) {
                TextHelper.showShortToast(context, context.getString(R.string.no_network));
            } else {
                TextHelper.showShortToast(context, context.getString(R.string.oops));
            }

        }
    };

    /**
     * Asks the base adapter for a header and an add-product action button. It starts with an empty
     * filter object, both filter flags false, and a sort key that depends on the tab.
     */
    public CatalogListAdapter(Context context, SuperRecyclerView recyclerView, String categoryType, String searchKeyword, FavoritesDao favoritesDao, String sellerCode, CatalogListFragment hostFragment) {
        super(context, recyclerView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.searchKeyword = searchKeyword;
        setShowHeader(true);
        setActionButton(true, context.getString(R.string.add_product), null);
        this.categoryType = categoryType;
        this.appliedFilters = new GetCatalogListRequest.AppliedFilters();
        this.favoritesDao = favoritesDao;
        this.sellerCode = sellerCode;
        this.hostFragment = hostFragment;
        this.filterByStock = false;
        this.filterByPrice = false;
        // Example: a STOCKOUT tab starts sorted by INVENTORY_UPDATE_TIME, and every other tab
        // keeps INVENTORY_SOLD. resetSortOption repeats this choice.
        if (categoryType.equalsIgnoreCase("STOCKOUT")) {
            this.sortOption = "INVENTORY_UPDATE_TIME";
        }
    }

    /**
     * Entry to the ads chain from the advertise button. It shows progress, then reads the stored
     * account id. Zero starts sign-up through signUpListener. Any other value is copied into the
     * field and goes straight to the campaign check, whose callback hides the progress again.
     */
    private void checkAdsAccount() {
        AdsTracker.trackPdpAdvertise();
        catalogFragment.showProgress();
        Long accountId = PrefManager.getLong("ads_account_id", 0l);

        if (accountId == 0l) {
            AdsSellerSignUpApi.AdsSellerSignUpBuilder builder = new AdsSellerSignUpApi.AdsSellerSignUpBuilder();
            builder.tag(hostFragment);
            builder.listener(signUpListener);
            builder.build().execute();

        } else {
            this.accountId = accountId;
            AdsCampaignExistsApi.AdsCampaignExistsBuilder builder = new AdsCampaignExistsApi.AdsCampaignExistsBuilder();
            builder.setOwner(hostFragment);
            builder.setAccountId(this.accountId);
            builder.setListener(campaignListener);
            builder.build().execute();
        }
    }

    /**
     * Sends the favourite-toggle event for the given tab, and tab keys not listed send nothing.
     * The tab must be non-null, since a switch on a null String throws NullPointerException.
     */
    private void trackTabSelection(String tab) {

        switch (tab) {

            case "STOCKOUT":
                CatalogTracker.trackOosFavouriteToggle();

                break;

            case "INSTOCK":
                CatalogTracker.trackInStockFavouriteToggle();
                break;

            case "INACTIVE":
                CatalogTracker.trackInactiveFavouriteToggle();
                break;

            case "FAVOURITES":
                CatalogTracker.trackFavouriteToggle();
                break;
        }

    }

    /**
     * Joins the values of at most the first two attributes with commas, then drops the trailing
     * comma. Example: values Red, XL, Cotton give "Red,XL". A null or empty list gives an empty
     * string, which bindItem treats as no attributes.
     */
    private String joinAttributeValues(final List<GetCataloglistResponse.Payload.CatalogProduct.Attributes> attributesList) {
        final StringBuilder attributeValues = new StringBuilder();
        if (attributesList != null) {
            for (int i = 0; i < attributesList.size() && i < 2; i++) {
                attributeValues.append(attributesList.get(i).getValue()).append(",");
            }
            // Deleting only when something was appended matters: deleteCharAt on an empty builder
            // would be asked for index -1 and throw.
            if (!TextUtils.isEmpty(attributeValues)) {
                attributeValues.deleteCharAt(attributeValues.length() - 1);
            }
        }
        return attributeValues.toString();
    }

    /**
     * Called on every bind, so a recycled holder shows the favourite state that the DAO holds for
     * this seller and supc, both as the checked flag and as the icon.
     */
    private void updateFavouriteCheckbox(final AppFontCheckBox checkBox, final FavoritesModel favoritesModel) {
        checkBox.setChecked(favoritesDao.isFavorite(favoritesModel));
        if (favoritesDao.isFavorite(favoritesModel)) {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_checked, 0, 0, 0);
        } else {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_unchecked, 0, 0, 0);
        }
    }

    /**
     * Builds one page request from the adapter's current fields, so filter and sort changes apply
     * from the next page or refresh. The tab key goes to searchTerm and the keyword to query. When
     * currIndex is 10 or more, CatalogHelper.applyStatusFilter runs for the tab first. For
     * example, index 0 skips it and index 10 runs it.
     */
    @Override
    protected ApiRequest buildRequest(int currIndex, int pageSize, ResponseCallback<GetCataloglistResponse> listener, boolean reverse) {
        if (currIndex >= 10) {
            CatalogHelper.applyStatusFilter(categoryType);
        }

        Logger.debug("curr index : " + currIndex);
        final GetCatalogListCall.GetCatalogListBuilder builder = new GetCatalogListCall.GetCatalogListBuilder();
        builder.tag(hostFragment);
        builder.page(currIndex);
        builder.query(searchKeyword);
        builder.appliedFilters(appliedFilters);
        builder.searchTerm(categoryType);
        builder.onlyFiltered(filterByStock);
        builder.includeDetails(filterByPrice);
        builder.stockAvailable(true);
        builder.sortBy(sortOption);
        builder.ascending(sortDescending);
        builder.listener(listener);
        return builder.build();
    }

    /**
     * Returns null for a null reply or any unsuccessful reply. On success it updates the tab count
     * through countItems, which also toggles the header, then hands back the product list.
     */
    @Override
    protected List<GetCataloglistResponse.Payload.CatalogProduct> extractItems(GetCataloglistResponse response) {
        if (response == null) {
            return null;
        }
        if (response.isSuccessful() && response.getPayload() != null) {
            catalogFragment.setTabCount(categoryType, countItems(response));
            return response.getPayload().getCatalogProduct();
        } else {
            // The failed reply reaches the OTP launcher only when this adapter's tab matches
            // catalogFragment.getCurrentCategory(), so adapters for other tabs skip it.
            if (categoryType != null && categoryType.equalsIgnoreCase(catalogFragment.getCurrentCategory())) {
                OtpLauncher.launchOtpActivityFromFragment(catalogFragment, context, response, context.getString(R.string.nav_catalog));
            }
            return null;
        }
    }

    /**
     * Has the side effect of showing or hiding the header. When exactly one filter flag is set and
     * the page has a product list, the header is hidden and the count comes from the page. Fewer
     * than 10 products gives that size; otherwise it returns Integer.MAX_VALUE. In every other
     * case the header is shown and totalCount is returned. Example: stock filter only with 7
     * products returns 7, with 10 products Integer.MAX_VALUE, and both flags with totalCount 250
     * return 250. A null reply or payload returns 0.
     */
    @Override
    public int countItems(GetCataloglistResponse response) {

        if (response != null && response.getPayload() != null) {
            Logger.debug("parse response:- " + response.getPayload().getCatalogProduct());
            int totalProducts = response.getPayload().getTotalCount();
            boolean applyFilter = filterByStock ^ filterByPrice;
            if (applyFilter && response.getPayload().getCatalogProduct() != null) {
                setShowHeader(false);
                if (response.getPayload().getCatalogProduct().size() < 10) {
                    return response.getPayload().getCatalogProduct().size();
                }
                return Integer.MAX_VALUE;
            }
            setShowHeader(true);
            return totalProducts;
        }

        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public GetCataloglistResponse.Payload.CatalogProduct getSelectedProduct() {
        return selectedProduct;
    }

    public View getSelectedView() {
        return selectedView;
    }

    /**
     * Replaces the filters without cancelling or refreshing, so the change applies from the next
     * request built.
     */
    public void setAppliedFilters(GetCatalogListRequest.AppliedFilters appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    /**
     * Inflates one product card. The holder wires its click listeners once, when it is created.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_card_item, parent, false);
        return new CatalogViewHolder(view);
    }

    /**
     * Fills one card from a product. The whole body runs inside a try block that prints and
     * swallows any exception, so a failing step leaves the later views with whatever values they
     * had before.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, GetCataloglistResponse.Payload.CatalogProduct product, int position) {
        try {
            final CatalogViewHolder viewHolder = (CatalogViewHolder) holder;

            // Rebuilt on every bind and stored in the holder, so favourite clicks act on the
            // seller code and supc of the product now shown.
            final FavoritesModel favouritesModel = new FavoritesModel();
            favouritesModel.setSellerCode(sellerCode);
            favouritesModel.setSupc(product.getSupc());
            updateFavouriteCheckbox(viewHolder.favouriteCheckBox, favouritesModel);

            viewHolder.product = product;
            viewHolder.favouriteModel = favouritesModel;

            viewHolder.productName.setText(AppUtils.valueOrNotApplicable(context, product.getProductName()));

            final String itemAttributeText = joinAttributeValues(product.getAttributes());

            // The competitive-price row appears only when the product has a message and
            // PricingConfig.enabled is set. Otherwise the row and its dotted divider are hidden,
            // so recycled cards drop an earlier row.
            String competitivePriceMsg = product.getCompetitivePriceMsg();
            if (!TextUtils.isEmpty(competitivePriceMsg) && PricingConfig.enabled) {

                viewHolder.errorMessage.setText(competitivePriceMsg);
                viewHolder.competitivePriceError.setText(
                        context.getString(R.string.catalog_competitive_price, AppUtils.valueOrNotApplicable(context, AppUtils.formatCurrency(context,
                                product.getCompetitivePrice(), false)))
                );
                viewHolder.competitivePriceLayout.setVisibility(View.VISIBLE);
                viewHolder.dottedDivider.setVisibility(View.VISIBLE);

            } else {

                viewHolder.competitivePriceLayout.setVisibility(View.GONE);
                viewHolder.dottedDivider.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the attribute line's space in the layout, unlike the SKU row below,
            // which GONE removes entirely.
            if (TextUtils.isEmpty(itemAttributeText)) {
                viewHolder.productAttributes.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.productAttributes.setVisibility(View.VISIBLE);
                viewHolder.productAttributes.setText(itemAttributeText);
            }

            // The SKU row shows only when a seller SKU is present.
            if (product != null && product.getSellerSku() != null) {
                viewHolder.skuLayout.setVisibility(View.VISIBLE);
                viewHolder.skuValue.setText(product.getSellerSku());
            } else {
                viewHolder.skuLayout.setVisibility(View.GONE);
            }

            // Add variant is enabled only when allVariantsSold is explicitly false. A true or null
            // value disables it.
            if (product != null && product.getAllVariantsSold() != null) {

                if (product.getAllVariantsSold()) {

                    viewHolder.addVariantButton.setEnabled(false);
                } else {

                    viewHolder.addVariantButton.setEnabled(true);

                }
            } else {
                viewHolder.addVariantButton.setEnabled(false);
            }


            // Missing quantity or price values go through valueOrNotApplicable, and the price is
            // formatted as currency first.
            viewHolder.quantityValue.setText(AppUtils.valueOrNotApplicable(context, product.getAvailableInventory()));
            viewHolder.sellingPriceValue.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatCurrency(context,
                    product.getSellingPrice(), false)));
            // The large image URL loads through the host fragment, with default_img used as both
            // the placeholder and the error image.
            final String productImageUrl = product.getImgUrlMap().getLarge();

            viewHolder.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            viewHolder.productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            viewHolder.productImage.loadImage(hostFragment, productImageUrl);

            // Ads views are reset to hidden before the tab checks. INACTIVE and STOCKOUT cards
            // therefore never show ads controls, and neither do cards whose ads lookup returned a
            // failure message.
            viewHolder.adsLayout.setVisibility(View.GONE);
            viewHolder.addVariantSeparator.setVisibility(View.GONE);
            viewHolder.viewSeparator.setVisibility(View.VISIBLE);
            if (categoryType != null && categoryType.equalsIgnoreCase("INACTIVE")) {
                viewHolder.updateLayout.setVisibility(View.GONE);
            } else if (categoryType != null && categoryType.equalsIgnoreCase("STOCKOUT")) {
                viewHolder.updateLayout.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(product.getFailToGetAdvertiseDetails())) {


                    // adCreated true shows the running-ad label and false shows the advertise
                    // button. Both show the ads row and its separators, then continue to the score
                    // block.
                    if (product.getAdCreated() != null) {
                        if (product.getAdCreated()) {

                            viewHolder.adsLayout.setVisibility(View.VISIBLE);
                            viewHolder.viewSeparator.setVisibility(View.VISIBLE);
                            viewHolder.addVariantSeparator.setVisibility(View.VISIBLE);
                            viewHolder.adRunningText.setVisibility(View.VISIBLE);
                            viewHolder.advertiseButton.setVisibility(View.GONE);
                        } else {


                            viewHolder.adsLayout.setVisibility(View.VISIBLE);
                            viewHolder.viewSeparator.setVisibility(View.VISIBLE);
                            viewHolder.addVariantSeparator.setVisibility(View.VISIBLE);
                            viewHolder.adRunningText.setVisibility(View.GONE);
                            viewHolder.advertiseButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null adCreated value hides the score views and returns here, before
                        // the quality score block below runs for this card.
                        viewHolder.scoreLayout.setVisibility(View.GONE);
                        viewHolder.divider.setVisibility(View.GONE);
                        viewHolder.divider1.setVisibility(View.GONE);
                        return;
                    }

                }
            }
            // Score views start hidden and are shown only when the product has recommendations. An
            // exception inside this inner try leaves them hidden without stopping the outer bind.
            viewHolder.scoreLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.divider1.setVisibility(View.GONE);
            try {
                if (product.getQualityScore() != null && product.getQualityScore().getRecomendation() != null && product.getQualityScore().getRecomendation().size() > 0) {
                    // At most two fraction digits are kept, so 6.456 shows as 6.46 in an English
                    // locale.
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setMaximumFractionDigits(2);
                    Double totalQualityScore = product.getQualityScore().getTotalScore();
                    // Colour bands: above 7.0 is green, strictly between 4.0 and 7.0 gets the
                    // plain background, and anything else is red. Example: 8.2 is green and 5.5
                    // plain, while exactly 7.0 and exactly 4.0 both fall to red.
                    if (totalQualityScore > 7.0) {
                        viewHolder.qualityScore.setBackgroundResource(R.drawable.listing_bg_green);
                    } else if (totalQualityScore > 4.0 && totalQualityScore < 7.0) {
                        viewHolder.qualityScore.setBackgroundResource(R.drawable.listing_bg);
                    } else {
                        viewHolder.qualityScore.setBackgroundResource(R.drawable.listing_bg_red);
                    }
                    viewHolder.qualityScore.setText(formatter.format(totalQualityScore));
                    // The scale follows a slash, e.g. "/10" for a scale of 10.
                    viewHolder.qualityScoreScale.setText("/" + product.getQualityScore().getScale());
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.divider1.setVisibility(View.VISIBLE);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadError(VolleyError error) {
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_products;
    }

    /**
     * selectedPosition counts the header row, so the product sits at items index selectedPosition
     * - 1; for example, position 3 removes items[2]. Position 0, which is the header, and
     * positions past the list end change nothing. The range notification starts one row before the
     * removed position.
     */
    public void removeSelectedProduct() {
        if (selectedPosition > 0 && selectedPosition <= items.size()) {
            notifyItemRemoved(selectedPosition);
            notifyItemRangeChanged(selectedPosition - 1, items.size());
            items.remove(selectedPosition - 1);
        }
    }

    /**
     * Clears the filter object and both flags without cancelling or refreshing. The cleared state
     * is used by the next request built.
     */
    public void resetFilters() {
        this.appliedFilters = null;
        this.filterByStock = false;
        this.filterByPrice = false;
    }

    /**
     * Returns to the tab's default sort key and clears sortDescending, using the same STOCKOUT
     * rule as the constructor.
     */
    public void resetSortOption() {
        if (categoryType.equalsIgnoreCase("STOCKOUT")) {
            this.sortOption = "INVENTORY_UPDATE_TIME";
        } else {
            this.sortOption = "INVENTORY_SOLD";
        }
        this.sortDescending = false;
    }

    /**
     * Stores the filters and both flags, then cancels the running request and refreshes the list
     * so loading restarts with the new values.
     */
    public void applyFilters(GetCatalogListRequest.AppliedFilters filters, boolean filterByStock, boolean filterByPrice) {
        this.appliedFilters = filters;
        this.filterByStock = filterByStock;
        this.filterByPrice = filterByPrice;
        cancelRequest();
        recyclerView.refresh();
    }

    public void setCatalogFragment(CatalogFragment catalogFragment) {
        this.catalogFragment = catalogFragment;
    }

    /**
     * CatalogHelper.parseSortOption maps the option string to a label, used as the sort key, and
     * an enabled flag, stored as sortDescending. The same cancel-and-refresh as applyFilters
     * follows.
     */
    public void applySortOption(String option) {
        final SelectableOption selectedOption = CatalogHelper.parseSortOption(option);
        sortOption = selectedOption.getLabel();
        sortDescending = selectedOption.isEnabled();
        cancelRequest();
        recyclerView.refresh();
    }

    /**
     * Handles the start-ad dialog's buttons. Positive repeats the add-funds launch used when a
     * campaign already exists, with request code 2163 and selectedSupc. Negative only tracks and
     * dismisses.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        switch (which) {
            case POSITIVE:
                AdsTracker.trackStartAdYes();
                dialog.dismiss();
                Intent intent = new Intent(context, AdsAddFundsConfirmationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("prod_supc", selectedSupc);
                intent.putExtra("create_campaign_bundle_key", bundle);
                catalogFragment.startActivityForResult(intent, 2163);
                break;
            case NEGATIVE:
                AdsTracker.trackStartAdNo();
                dialog.dismiss();
                break;
        }
    }

    /**
     * Holds one card's views plus the product and favourite model from its last bind. The click
     * handler reads those two, so they always describe the product the card currently shows.
     */
    private class CatalogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final GlideImageView productImage;
        final AppFontTextView productName;
        final AppFontTextView productAttributes;
        final AppFontTextView skuValue;
        final View skuLayout;
        final AppFontCheckBox favouriteCheckBox;
        final AppFontTextView sellingPriceValue;

        final AppFontTextView competitivePriceError;
        final AppFontTextView errorMessage;
        final View competitivePriceLayout;
        private View scoreLayout;
        private View dottedDivider, divider, divider1;
        private AppFontTextView qualityScore, qualityScoreScale;
        final View viewSeparator;
        final View addVariantSeparator;
        final View adsLayout;
        final View adRunningText;
        final AppFontButton advertiseButton;
        final AppFontButton addVariantButton;
        final AppFontTextView quantityValue;
        final View updateLayout;
        private GetCataloglistResponse.Payload.CatalogProduct product;
        private FavoritesModel favouriteModel;

        CatalogViewHolder(View view) {
            super(view);
            productImage = (GlideImageView) view.findViewById(R.id.prodIcon);
            productName = (AppFontTextView) view.findViewById(R.id.tv_prod_name);
            productAttributes = (AppFontTextView) view.findViewById(R.id.tv_prod_attr);
            skuValue = (AppFontTextView) view.findViewById(R.id.tv_sku_value);
            skuLayout = view.findViewById(R.id.sku_relative);
            favouriteCheckBox = (AppFontCheckBox) view.findViewById(R.id.cbFavouriteListing);
            competitivePriceError = (AppFontTextView) view.findViewById(R.id.error_competitive_price);
            errorMessage = (AppFontTextView) view.findViewById(R.id.errorMessage);
            view.findViewById(R.id.alertRed);
            competitivePriceLayout = view.findViewById(R.id.rl_cp_higher_error);
            dottedDivider = view.findViewById(R.id.viewDottedDivider);
            viewSeparator = view.findViewById(R.id.view_separator);
            addVariantSeparator = view.findViewById(R.id.add_var_separator);
            adsLayout = view.findViewById(R.id.rlAds);
            adRunningText = view.findViewById(R.id.ad_is_running_textview);
            advertiseButton = (AppFontButton) view.findViewById(R.id.advertise_this_textview);
            addVariantButton = (AppFontButton) view.findViewById(R.id.btn_add_var);
            quantityValue = (AppFontTextView) view.findViewById(R.id.input_prod_qty_val);
            updateLayout = view.findViewById(R.id.ll_update);
            scoreLayout = view.findViewById(R.id.listing_score_ll);
            divider = view.findViewById(R.id.divider);
            divider1 = view.findViewById(R.id.divider1);
            qualityScore = (AppFontTextView) view.findViewById(R.id.qualityScore);
            qualityScoreScale = (AppFontTextView) view.findViewById(R.id.qualityScoreScale);

            sellingPriceValue = (AppFontTextView) view.findViewById(R.id.input_prod_selling_price_val);


            // Listeners are set once here rather than in bindItem. onClick reads product and
            // favouriteModel, which bindItem refreshes on each bind.
            view.findViewById(R.id.tv_update).setOnClickListener(this);
            addVariantButton.setOnClickListener(this);
            favouriteCheckBox.setOnClickListener(this);
            adRunningText.setOnClickListener(this);
            advertiseButton.setOnClickListener(this);
            scoreLayout.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        /**
         * The default branch is written first, but as in any Java switch it runs only when no case
         * label matches the clicked view's id.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default: {
                    // Any other click (update button or the card itself) opens the product detail
                    if (PermissionHelper.isPermissionGranted(context)) {
                        selectedView = itemView;
                        selectedPosition = getAdapterPosition();
                        if (recyclerView != null) {
                            recyclerView.hideRetry();
                        }
                        selectedProduct = product;
                        if (product != null) {
                            openProductDetail(product);
                        }
                        break;
                    } else {
                        if (recyclerView != null) {
                            recyclerView.showRetry();
                        }
                        break;
                    }
                }

                // Same permission gate as opening a card, but this path records only the view and
                // position, not selectedProduct.
                case R.id.btn_add_var: {
                    if (PermissionHelper.isPermissionGranted(context)) {
                        selectedView = itemView;
                        selectedPosition = getAdapterPosition();
                        if (recyclerView != null) {
                            recyclerView.hideRetry();
                        }
                        if (product != null) {
                            openAddVariant(product);
                        }
                        break;
                    } else {
                        if (recyclerView != null) {
                            recyclerView.showRetry();
                        }
                        break;
                    }
                }
                // Tracks the toggle for the tab, then brings the icon and the DAO in line with the
                // checkbox's checked state as it stands when the click arrives. The isFavorite
                // checks stop a repeated tap from adding or removing the same entry twice.
                case R.id.cbFavouriteListing: {
                    trackTabSelection(categoryType);
                    final AppFontCheckBox checkBox = (AppFontCheckBox) v;
                    if (favouriteModel != null) {
                        if (checkBox.isChecked()) {
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_checked, 0, 0, 0);
                            if (!favoritesDao.isFavorite(favouriteModel)) {
                                favoritesDao.addFavorite(favouriteModel);
                            }
                        } else {
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_unchecked, 0, 0, 0);
                            if (favoritesDao.isFavorite(favouriteModel)) {
                                favoritesDao.removeFavorite(favouriteModel);
                            }
                        }
                    }
                }
                break;
                // Records the position, product and supc before starting the ads chain. A null
                // supc leaves selectedSupc at the value from an earlier advertise tap.
                case R.id.advertise_this_textview:
                    selectedPosition = getAdapterPosition();
                    if (product != null) {
                        selectedProduct = product;
                        if (product.getSupc() != null) {
                            selectedSupc = product.getSupc();
                        }
                    }
                    checkAdsAccount();
                    break;

                case R.id.ad_is_running_textview:
                    openAdsHome();
                    break;

                // Opens the recommendations dialog only when the list is non-empty. The cast
                // requires the adapter's context to be a BaseActivity.
                case R.id.listing_score_ll:
                    if (product.getQualityScore() != null && product.getQualityScore().getRecomendation() != null && product.getQualityScore().getRecomendation().size() > 0) {
                        CatalogHelper.showQualityScoreDialog(((BaseActivity) context), product.getQualityScore().getRecomendation());
                    }
                    break;
            }
        }
    }

    /**
     * Like openProductDetail, this launches through the catalog fragment with request code 212
     * when it is set. Otherwise it falls back to a plain startActivity on the context, which
     * returns no result.
     */
    private void openAddVariant(GetCataloglistResponse.Payload.CatalogProduct product) {
        final Intent intent = new Intent(context, AddProductDetailsActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("Key_Supc", product.getSupc());
        intent.putExtras(bundle);
        if (catalogFragment != null) {
            catalogFragment.startActivityForResult(intent, 212);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and clears the activities above
     * it. The adshome flag travels in the extras.
     */
    private void openAdsHome() {
        AdsTracker.trackInStockPdpAdsCreated();
        final Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("adshome", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Passes the tab, selling price and inventory to CatalogHelper.applyStatusValue before
     * launching. The supc extra is added only when non-empty, while CategoryType is always sent.
     */
    private void openProductDetail(GetCataloglistResponse.Payload.CatalogProduct product) {
        CatalogHelper.applyStatusValue(categoryType, product.getSellingPrice(), product.getAvailableInventory());

        final Intent intent = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        String supc = product.getSupc();
        if (!TextUtils.isEmpty(supc)) {
            bundle.putString("Key_Supc", supc);
        }
        bundle.putString("CategoryType", categoryType);
        intent.putExtras(bundle);
        if (catalogFragment != null) {
            catalogFragment.startActivityForResult(intent, 212);
        } else {
            context.startActivity(intent);
        }
    }
}
