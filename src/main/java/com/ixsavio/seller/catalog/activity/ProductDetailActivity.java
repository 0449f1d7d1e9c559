/*
 * Loads one product on create, after wiring the views and reading its favourite state from the
 * local DAO. The save button stays disabled until showProduct fills the form from the response.
 * Saving checks that both inputs parse as integers, sends them with the known MRP, and then
 * records only the fields that changed before loading the product again. A favourite toggle writes
 * to the DAO at once. Saves and toggles all add extras to one shared result Intent, and each calls
 * setResult, so the caller sees every change made during the visit.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.helper.FavoritesDao;
import com.ixsavio.seller.catalog.model.FavoritesModel;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ProductDetailsApi;
import com.ixsavio.seller.network.api.SaveProductDetailsApi;
import com.ixsavio.seller.network.model.response.ProductDetailsResponse;
import com.ixsavio.seller.network.model.response.SaveProductDetailsResponse;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

/**
 * Product page for one SUPC ("Key_Supc"): shows the listing with its payout breakup, saves a new
 * selling price and inventory, marks it favourite and opens its ledger. Changes go back to the
 * catalog (request 212) in the result.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the caller did not pass "Key_Supc".
     */
    private String supc;
    /**
     * Null until the first successful fetch. A save click is ignored while it is null, and the
     * ledger opens without name and SKU.
     */
    private ProductDetailsResponse.Payload.Body product;
    /**
     * A single Intent for the whole visit, so extras from earlier saves and toggles stay when
     * later ones add more.
     */
    private final Intent result = new Intent();
    private FavoritesDao favoritesDao;

    private AppFontTextView titleText;
    private AppFontTextView supcText;
    private AppFontTextView mrpText;
    private AppFontEditText priceInput;
    private AppFontEditText inventoryInput;
    private AppFontCheckBox favouriteCheck;
    private LinearLayout breakupList;
    private AppFontButton saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        titleText = (AppFontTextView) findViewById(R.id.tvProductTitle);
        supcText = (AppFontTextView) findViewById(R.id.tvProductSupc);
        mrpText = (AppFontTextView) findViewById(R.id.tvProductMrp);
        priceInput = (AppFontEditText) findViewById(R.id.etSellingPrice);
        inventoryInput = (AppFontEditText) findViewById(R.id.etInventory);
        favouriteCheck = (AppFontCheckBox) findViewById(R.id.cbFavouriteProduct);
        breakupList = (LinearLayout) findViewById(R.id.llPriceBreakup);
        saveButton = (AppFontButton) findViewById(R.id.btnSaveProduct);
        saveButton.setOnClickListener(this);
        favouriteCheck.setOnClickListener(this);
        findViewById(R.id.btnLedger).setOnClickListener(this);
        favoritesDao = new FavoritesDao(this);

        supc = getIntent().getStringExtra("Key_Supc");
        supcText.setText(supc);
        // The favourite box starts from the DAO's stored state, not from the server response.
        favouriteCheck.setChecked(favoritesDao.isFavorite(favourite()));
        fetchDetails();
    }

    /**
     * Builds a fresh model holding only the SUPC and the seller code from PrefManager ("" when
     * unset), used as the key for every DAO call.
     */
    private FavoritesModel favourite() {
        FavoritesModel model = new FavoritesModel();
        model.setSupc(supc);
        model.setSellerCode(PrefManager.getString("sellerCode", ""));
        return model;
    }

    private void fetchDetails() {
        // Disabled during every fetch, including the reload after a save, and enabled again only
        // by showProduct.
        saveButton.setEnabled(false);
        new ProductDetailsApi.ProductDetailsBuilder()
                .setSupc(supc)
                .setTag(this)
                .setListener(detailsListener)
                .build().execute();
    }

    /**
     * Built with the activity and shared by every fetchDetails call.
     */
    private final ResponseCallback<ProductDetailsResponse> detailsListener = new ResponseCallback<ProductDetailsResponse>() {
        @Override
        public void onResponse(ProductDetailsResponse response) {
            // The form is shown only when the response succeeded and has a payload with a body. A
            // null response changes nothing.
            if (response != null && response.isSuccessful() && response.getPayload() != null
                    && response.getPayload().getBody() != null) {
                showProduct(response.getPayload().getBody());
            } else if (response != null) {
                TextHelper.showShortToast(ProductDetailActivity.this, response.getErrorMessage());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showVolleyError(error);
        }
    };

    private void showProduct(ProductDetailsResponse.Payload.Body body) {
        product = body;
        titleText.setText(body.getProductName());
        // Each block is optional. A missing field leaves its input's text and enabled state as
        // they were.
        if (body.getSellingPrice() != null) {
            priceInput.setText(String.valueOf(body.getSellingPrice().getValue()));
            // The server decides, field by field, whether the input may be edited.
            priceInput.setEnabled(!body.getSellingPrice().isEditDisabled());
        }
        if (body.getQuantity() != null) {
            inventoryInput.setText(String.valueOf(body.getQuantity().getValue()));
            inventoryInput.setEnabled(!body.getQuantity().isEditDisabled());
        }
        if (body.getMaxRetailPrice() != null) {
            mrpText.setText(getString(R.string.pdp_mrp, body.getMaxRetailPrice().getValue()));
        }
        // Cleared first, so reloading after a save does not repeat the rows.
        breakupList.removeAllViews();
        if (body.getPriceBreakUp() != null) {
            for (ProductDetailsResponse.Payload.Body.PriceBreakUp row : body.getPriceBreakUp()) {
                TextView line = new TextView(this);
                // A row named "Commission" with value 12 becomes "Commission: 12".
                line.setText(row.getName() + ": " + row.getValue());
                breakupList.addView(line);
            }
        }
        saveButton.setEnabled(true);
    }

    private void saveDetails() {
        // Trimmed before parsing, so " 450 " is accepted.
        String price = priceInput.getText().toString().trim();
        String inventory = inventoryInput.getText().toString().trim();
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(inventory)) {
            TextHelper.showShortToast(this, getString(R.string.pdp_enter_price_inventory));
            return;
        }
        final Integer newPrice;
        final Integer newInventory;
        try {
            // Integer.valueOf rejects "450.5" and any value beyond the int range, and both go to
            // the same toast below. A negative value such as "-5" parses.
            newPrice = Integer.valueOf(price);
            newInventory = Integer.valueOf(inventory);
        } catch (NumberFormatException e) {
            TextHelper.showShortToast(this, getString(R.string.pdp_enter_price_inventory));
            return;
        }
        // Old values are kept as strings. When the server sent none they are "", so any new value
        // counts as a change.
        final String oldPrice = product.getSellingPrice() != null
                ? String.valueOf(product.getSellingPrice().getValue()) : "";
        final String oldInventory = product.getQuantity() != null
                ? String.valueOf(product.getQuantity().getValue()) : "";
        // Blocks a second submit until one of the callbacks runs.
        saveButton.setEnabled(false);
        SaveProductDetailsApi.SaveProductDetailsBuilder builder = new SaveProductDetailsApi.SaveProductDetailsBuilder()
                .setSupc(supc)
                .setSellingPrice(newPrice)
                .setQuantity(newInventory)
                .setOwner(this);
        // MRP is sent only when the loaded product has one.
        if (product.getMaxRetailPrice() != null) {
            builder.setMaxRetailPrice(product.getMaxRetailPrice().getValue());
        }
        builder.setListener(new ResponseCallback<SaveProductDetailsResponse>() {
            @Override
            public void onResponse(SaveProductDetailsResponse response) {
                saveButton.setEnabled(true);
                if (response != null && response.isSuccessful()) {
                    // Compares string forms. With a stored value of 450 and an input of "0450",
                    // both become "450", so no extra is added.
                    if (!oldInventory.equals(String.valueOf(newInventory))) {
                        result.putExtra(CatalogFragment.EXTRA_INVENTORY, String.valueOf(newInventory));
                    }
                    if (!oldPrice.equals(String.valueOf(newPrice))) {
                        result.putExtra(CatalogFragment.EXTRA_SELLING_PRICE, String.valueOf(newPrice));
                    }
                    // Set on every successful save, so the caller gets the result even if the user
                    // leaves straight away.
                    setResult(RESULT_OK, result);
                    TextHelper.showShortToast(ProductDetailActivity.this, getString(R.string.pdp_saved));
                    // Reloads the saved values from the server. This also disables the button
                    // again until they arrive.
                    fetchDetails();
                } else if (response != null) {
                    TextHelper.showShortToast(ProductDetailActivity.this, response.getErrorMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                saveButton.setEnabled(true);
                showVolleyError(error);
            }
        });
        builder.build().execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSaveProduct) {
            if (product != null) {
                saveDetails();
            }
        } else if (v.getId() == R.id.cbFavouriteProduct) {
            // A CheckBox toggles before its click listener runs, so isChecked already shows the
            // new state.
            if (favouriteCheck.isChecked()) {
                favoritesDao.addFavorite(favourite());
            } else {
                favoritesDao.removeFavorite(favourite());
            }
            // Holds the final state, and repeated toggles overwrite it.
            result.putExtra(CatalogFragment.EXTRA_FAVOURITE, favouriteCheck.isChecked());
            setResult(RESULT_OK, result);
        } else if (v.getId() == R.id.btnLedger) {
            Intent intent = new Intent(this, LedgerReportActivity.class);
            intent.putExtra("Key_Supc", supc);
            if (product != null) {
                intent.putExtra("product_name", product.getProductName());
                intent.putExtra("key_sku", product.getSellerSku());
            }
            startActivity(intent);
        }
    }
}
