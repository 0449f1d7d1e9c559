/*
 * Shows a seller's favourite products as a paged list of catalog cards. buildRequest copies the
 * seller's saved product codes from the favourites store into a favourites API request.
 * extractItems turns the response into rows, updating the fragment's tab count on success or
 * passing a failure to the OTP launcher, and bindItem fills each card. bindItem tags the product
 * onto card views so the click handlers can read it back and open detail or add-variant screens;
 * the favourite checkbox writes straight to the store. setFragment must be called before a
 * response arrives, because extractItems uses the fragment without a null check.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.fragments.CatalogListFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.FavoritesDao;
import com.ixsavio.seller.catalog.model.FavoritesModel;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FavoritesApi;
import com.ixsavio.seller.network.model.response.FavouriteResponse;
import com.ixsavio.seller.pricing.PricingConfig;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class FavouritesAdapter extends NetworkListAdapter<FavouriteResponse, FavouriteResponse.Payload.ProductSRO> {

    private String sellerCode;
    /**
     * Set only through setFragment; while null, screens open from the context and no activity
     * result comes back.
     */
    private CatalogFragment fragment;
    private final String categoryType;
    private SuperRecyclerView recyclerView;
    private Context context;
    private CatalogListFragment listener;

    /**
     * Product codes sent with the latest request; extractItems checks it to tell an empty
     * favourites list apart from a real failure.
     */
    private ArrayList<String> supcList;

    /**
     * Root or row view of the card last clicked for add-variant or detail.
     */
    private View selectedView;

    private FavoritesDao favouritesHelper;

    /**
     * The fragment is not taken here, so setFragment has to follow construction before the first
     * load completes.
     */
    public FavouritesAdapter(Context context, SuperRecyclerView recyclerView, String categoryType, FavoritesDao favouritesHelper, String sellerCode, CatalogListFragment listener) {
        super(context, recyclerView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.categoryType = categoryType;
        setShowHeader(true);
        this.listener = listener;
        this.sellerCode = sellerCode;
        this.favouritesHelper = favouritesHelper;
    }


    // Joins at most the first two attribute values, separated by commas.
    private String joinAttributes(List<FavouriteResponse.Payload.ProductSRO.Body.AttributeSROList> attributeSROs) {
        // Example: values Red, XL, Cotton give "Red,XL," and then "Red,XL" once the trailing comma
        // is removed; a null or empty list gives an empty string.
        StringBuilder temp = new StringBuilder();
        if (attributeSROs != null) {
            for (int i = 0; (i < attributeSROs.size()) && (i < 2); i++) {
                temp.append(attributeSROs.get(i).getValue()).append(",");
            }
            if (!TextUtils.isEmpty(temp)) {
                temp.deleteCharAt(temp.length() - 1);
            }
        }

        return temp.toString();
    }

    private void updateFavouriteCheckBox(AppFontCheckBox checkBox, FavoritesModel model) {
        // Both the checked state and the heart drawable come from the store, not from the view's
        // previous state, so a recycled card shows the right state for its new product.
        checkBox.setChecked(favouritesHelper.isFavorite(model));
        if (favouritesHelper.isFavorite(model)) {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_checked, 0, 0, 0);
        } else {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_unchecked, 0, 0, 0);
        }
    }

    /**
     * Uses request code 212 when a fragment is set, so the fragment receives the result; without
     * one the activity starts with no result.
     */
    private void openAddProductDetails(FavouriteResponse.Payload.ProductSRO data) {
        Intent product = new Intent(context, AddProductDetailsActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("Key_Supc", data.getBody().getSupc());
        product.putExtras(bundle);
        if(fragment!=null) {
            fragment.startActivityForResult(product, 212);
        } else {
            context.startActivity(product);
        }
    }

    private void openProductDetail(FavouriteResponse.Payload.ProductSRO data) {
        Intent product = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        String temp = data.getBody().getSupc();
        // The product code is added only when non-empty, while the category type is always passed.
        if (!TextUtils.isEmpty(temp))
            bundle.putString("Key_Supc", temp);
        bundle.putString("CategoryType", categoryType);
        product.putExtras(bundle);
        if(fragment!=null) {
            fragment.startActivityForResult(product, 212);
        } else {
            context.startActivity(product);
        }
    }

    @Override
    protected ApiRequest buildRequest(int nextPage, int pageSize, ResponseCallback<FavouriteResponse> delegate, boolean forceRefresh) {
        // From page index 10 upward, applyStatusFilter is called with this adapter's category type
        // before the request is built; lower pages skip it.
        if (nextPage >= 10)
            CatalogHelper.applyStatusFilter(categoryType);


        // Rebuilt from the store on every request, so a list set by reloadSellerCodes is replaced
        // by the store's current codes at the next load.
        supcList = new ArrayList<>();
        supcList.addAll(favouritesHelper.getSupcsForSeller(sellerCode));

        FavoritesApi.FavoritesApiBuilder builder = new FavoritesApi.FavoritesApiBuilder();
        // Tagging the request with the list fragment groups it under that tag.
        builder.tag(listener);
        builder.supcList(supcList);
        builder.listener(delegate);
        return builder.build();
    }

    @Override
    public int countItems(FavouriteResponse response) {
        // Returns 0 whenever the response, its payload or its product list is missing, so callers
        // can use the count without null checks.
        if (response != null && response.getPayload() != null && response.getPayload().getProductSROs() != null)
            return response.getPayload().getProductSROs().size();
        else
            return 0;
    }

    /**
     * Load errors get no handling in this adapter.
     */
    @Override
    protected void onLoadError(VolleyError error) {

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is
        // passed only so the layout params resolve.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_card_item, parent, false);
        return new FavouriteViewHolder(rootView);
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_products;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, FavouriteResponse.Payload.ProductSRO data, int position) {
        // Any exception while binding is printed and swallowed, so a recycled card can keep some
        // values from its previous product.
        try {
            if (data != null && data.getBody() != null) {
                FavouriteViewHolder viewHolder = (FavouriteViewHolder) holder;
                // The product is stored as a tag so the update and row click handlers can recover
                // it without a position lookup.
                viewHolder.updateView.setTag(data);
                viewHolder.rowLayout.setTag(data);
                int quantity = data.getBody().getAvailableInventory();

                boolean live = data.getBody().getLive();
                String tempAttrVal = joinAttributes(data.getBody().getAttributeSROList());
                // Three states: not live shows the inactive label and hides the update controls;
                // live with zero stock shows out of stock in the error colour; otherwise the count
                // appears in green, e.g. 5 is shown as "5".
                if (!live) {
                    viewHolder.quantityValue.setVisibility(View.INVISIBLE);
                    viewHolder.quantityLabel.setText(context.getString(R.string.favourites_inactive));
                    viewHolder.quantityLabel.setTextColor(ContextCompat.getColor(context, R.color.md_edittext_error));
                    viewHolder.updateLayout.setVisibility(View.GONE);
                    viewHolder.separatorView.setVisibility(View.GONE);
                } else if (quantity == 0) {
                    viewHolder.quantityValue.setVisibility(View.INVISIBLE);
                    viewHolder.quantityLabel.setText(context.getString(R.string.favourites_out_of_stock));
                    viewHolder.quantityLabel.setTextColor(ContextCompat.getColor(context, R.color.md_edittext_error));
                    viewHolder.updateLayout.setVisibility(View.VISIBLE);
                    viewHolder.separatorView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.quantityValue.setVisibility(View.VISIBLE);
                    viewHolder.quantityLabel.setText(context.getString(R.string.favourites_quantity));
                    viewHolder.quantityValue.setText("" + quantity);
                    viewHolder.quantityValue.setTextColor(ContextCompat.getColor(context, R.color.text_light_green));
                    viewHolder.updateLayout.setVisibility(View.VISIBLE);
                    viewHolder.separatorView.setVisibility(View.VISIBLE);
                }

                // The competitive price block appears only when the message is non-empty and
                // PricingConfig.enabled is on; otherwise the block and its divider are removed
                // from the layout.
                if (!TextUtils.isEmpty(data.getBody().getCompetitivePriceMsg()) && PricingConfig.enabled) {
                    viewHolder.errorMessage.setText(data.getBody().getCompetitivePriceMsg());
                    viewHolder.competitivePriceError.setText("Competitive Price : " + AppUtils.valueOrNotApplicable(context,
                            AppUtils.formatCurrency(context, data.getBody().getCompetitivePrice(), false)));
                    viewHolder.competitivePriceErrorLayout.setVisibility(View.VISIBLE);
                    viewHolder.dottedDivider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.competitivePriceErrorLayout.setVisibility(View.GONE);
                    viewHolder.dottedDivider.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(tempAttrVal)) {
                    // INVISIBLE keeps the attribute line's space, so cards without attributes keep
                    // the same height.
                    viewHolder.attributes.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.attributes.setVisibility(View.VISIBLE);
                    viewHolder.attributes.setText(tempAttrVal);
                }

                // Only a null SKU hides the row; an empty string still shows an empty SKU value.
                if (data != null && data.getBody() != null && data.getBody().getSellerSku() != null) {
                    viewHolder.skuLayout.setVisibility(View.VISIBLE);
                    viewHolder.skuValue.setText(data.getBody().getSellerSku());
                } else {
                    viewHolder.skuLayout.setVisibility(View.INVISIBLE);
                }

                // Add-variant is enabled only when getAllVariantsSold is non-null and false; a
                // null value disables it.
                if (data != null && data.getBody() != null && data.getBody().getAllVariantsSold()!=null && !data.getBody().getAllVariantsSold())
                    viewHolder.addVariantButton.setEnabled(true);
                else {
                    viewHolder.addVariantButton.setEnabled(false);
                }

                viewHolder.productName.setText(AppUtils.valueOrNotApplicable(context, data.getBody().getProductName()));
                // A fresh model holding seller code and product code is tagged onto the checkbox
                // each bind, so the toggle handler always acts on the product now shown.
                FavoritesModel favoritesModel= new FavoritesModel();
                favoritesModel.setSellerCode(sellerCode);
                favoritesModel.setSupc(data.getBody().getSupc());
                viewHolder.favouriteCheckBox.setTag(favoritesModel);
                updateFavouriteCheckBox(viewHolder.favouriteCheckBox, favoritesModel);
                viewHolder.sellingPriceValue.setText(AppUtils.valueOrNotApplicable(context, AppUtils.formatCurrency(context, data.getBody().getSellingPrice() + "", false)));
                // If the image URL map is missing, the call throws and the catch above leaves the
                // image unloaded.
                String url = data.getBody().getImgUrlMap().getLarge();
                viewHolder.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
                viewHolder.productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
                viewHolder.productImage.loadImage(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected List<FavouriteResponse.Payload.ProductSRO> extractItems(FavouriteResponse response) {
        // The list becomes visible on every response, reversing the INVISIBLE set by
        // reloadSellerCodes, even when the response is null.
        recyclerView.setVisibility(View.VISIBLE);
        // A null response yields null rather than an empty list.
        if (response == null) return null;

        List<FavouriteResponse.Payload.ProductSRO> items = new ArrayList<FavouriteResponse.Payload.ProductSRO>();

        if (response.isSuccessful()) {
            // Needs setFragment to have been called; a null fragment throws here.
            fragment.setTabCount("FAVOURITES", countItems(response));
            if (countItems(response) > 0)
                items.addAll(response.getPayload().getProductSROs());
        }else {
            // A failure while no codes were sent returns an empty list and skips the OTP step, so
            // an empty favourites list is not escalated.
            if (supcList != null && supcList.size() == 0)
                return items;
            // The OTP screen launches only when this adapter's category matches the fragment's
            // current category, so adapters for other categories do not launch it.
            if (categoryType != null && categoryType.equalsIgnoreCase(fragment.getCurrentCategory())) {
                OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, fragment.getString(R.string.nav_catalog));
            }
        }
        return items;
    }

    /**
     * The given codes replace supcList before the running request is cancelled; the list stays
     * hidden until extractItems shows it again.
     */
    public void reloadSellerCodes(ArrayList<String> sellerCodes) {
        supcList = new ArrayList<>();
        supcList.addAll(sellerCodes);
        cancelRequest();
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.refresh();
    }

    public void setFragment(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Non-static so its click handlers can reach the adapter's context, list, favourites store and
     * open methods.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout rowLayout;
        final GlideImageView productImage;
        final AppFontTextView productName, attributes;
        final AppFontCheckBox favouriteCheckBox;
        final AppFontTextView competitivePriceError;

        final View competitivePriceErrorLayout;
        private View dottedDivider;

        final AppFontTextView errorMessage;
        final View skuLayout;
        final AppFontTextView skuValue;
        final View updateView, separatorView;
        final AppFontTextView quantityValue, quantityLabel;
        final View updateLayout;
        final AppFontButton addVariantButton;

        final AppFontTextView sellingPriceValue;

        FavouriteViewHolder(final View itemView) {
            super(itemView);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.row_item);
            productImage = (GlideImageView) itemView.findViewById(R.id.prodIcon);
            productName = (AppFontTextView) itemView.findViewById(R.id.tv_prod_name);
            attributes = (AppFontTextView) itemView.findViewById(R.id.tv_prod_attr);
            favouriteCheckBox = itemView.findViewById(R.id.cbFavouriteListing);
            competitivePriceError = itemView.findViewById(R.id.error_competitive_price);
            competitivePriceErrorLayout = itemView.findViewById(R.id.rl_cp_higher_error);
            dottedDivider = itemView.findViewById(R.id.viewDottedDivider);
            errorMessage = itemView.findViewById(R.id.errorMessage);
            itemView.findViewById(R.id.alertRed);
            skuValue = (AppFontTextView) itemView.findViewById(R.id.tv_sku_value);
            skuLayout = itemView.findViewById(R.id.sku_relative);
            quantityValue = (AppFontTextView) itemView.findViewById(R.id.input_prod_qty_val);
            quantityLabel = (AppFontTextView) itemView.findViewById(R.id.tvQuantityLabel);
            addVariantButton = itemView.findViewById(R.id.btn_add_var);

            updateLayout = itemView.findViewById(R.id.ll_update);
            separatorView = itemView.findViewById(R.id.view_separator);
            // Hidden only when the card layout contains this separator.
            if(itemView.findViewById(R.id.add_var_separator) != null)
            itemView.findViewById(R.id.add_var_separator).setVisibility(View.GONE);

            updateView = itemView.findViewById(R.id.tv_update);
            // Opens product detail only when PermissionHelper grants it; otherwise the list's
            // retry view is shown instead.
            updateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissionHelper.isPermissionGranted(context)) {
                        if (recyclerView != null)
                            recyclerView.hideRetry();
                        FavouriteResponse.Payload.ProductSRO product = (FavouriteResponse.Payload.ProductSRO) v.getTag();
                        if (product != null)
                            openProductDetail(product);
                    }else {
                        if (recyclerView != null)
                            recyclerView.showRetry();
                    }
                }
            });

            // A CheckBox has already flipped its checked state when onClick runs, so isChecked is
            // the new state; the store is changed only when it disagrees, avoiding a duplicate add
            // or a remove of an absent entry.
            favouriteCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CatalogTracker.trackFavouriteToggle();

                    CheckBox checkBox = (AppFontCheckBox) view;
                    FavoritesModel favoritesModel = (FavoritesModel) checkBox.getTag();
                    if (favoritesModel != null) {
                        if (checkBox.isChecked()) {
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_checked, 0, 0, 0);
                            if (!favouritesHelper.isFavorite(favoritesModel))
                                favouritesHelper.addFavorite(favoritesModel);
                        }
                        else {
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(com.google.zxing.client.android.R.drawable.favourite_unchecked, 0, 0, 0);
                            if (favouritesHelper.isFavorite(favoritesModel))
                                favouritesHelper.removeFavorite(favoritesModel);
                        }
                    }
                }
            });

            addVariantButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PermissionHelper.isPermissionGranted(context)) {
                        // The product is read from the card root's tag, which bindItem does not
                        // set directly.
                        selectedView = itemView;
                        if (recyclerView != null)
                            recyclerView.hideRetry();

                        FavouriteResponse.Payload.ProductSRO product = (FavouriteResponse.Payload.ProductSRO) selectedView.getTag();
                        if (product != null)
                            openAddProductDetails(product);
                    }
                    else {
                        if (recyclerView != null)
                            recyclerView.showRetry();
                    }
                }
            });

            sellingPriceValue = (AppFontTextView) itemView.findViewById(R.id.input_prod_selling_price_val);

            rowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PermissionHelper.isPermissionGranted(context)) {
                        if (recyclerView != null)
                            recyclerView.hideRetry();
                        // The clicked row is remembered as selectedView before its tagged product
                        // opens the detail screen.
                        selectedView = (LinearLayout) v;
                        FavouriteResponse.Payload.ProductSRO product = (FavouriteResponse.Payload.ProductSRO) selectedView.getTag();
                        if (product != null)
                            openProductDetail(product);
                    } else {
                        if (recyclerView != null)
                            recyclerView.showRetry();
                    }
                }
            });
            // Hidden once when the card is created.
            rowLayout.findViewById(R.id.view_separator).setVisibility(View.INVISIBLE);
        }
    }

}
