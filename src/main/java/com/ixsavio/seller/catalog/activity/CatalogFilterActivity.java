/*
 * Hosts the category and brand filter fragments in one container and shows one while hiding the
 * other. In fulfilment mode it adds a third fragment and hides both. Both fragments are rebuilt on
 * every onCreate from the intent's lists, after any fragments the system restored have been
 * removed. All four buttons share onClick. Its fulfilment branches are checked first, so in that
 * mode Clear and Apply act only on the two flags, which the fragment's listener keeps in sdPlus
 * and nonSdPlus.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.filter.BrandFilterFragment;
import com.ixsavio.seller.filter.CategoryFilterFragment;
import com.ixsavio.seller.filter.FulfilmentFilterFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Category and brand filter for product search results. Takes "BrandList" and "CategoryMap" and,
 * on apply, returns the same lists with the user's choices ticked, "is_filtered" and the
 * "parent filter type" (the pane last shown). Started from the catalog's tabs with "SD_PLUS_FM" and
 * "NON_SD_PLUS_FM", it shows the fulfilment pane alone and returns those two flags.
 */
public class CatalogFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These strings are also stored in parentFilterType and returned to the caller.
     */
    private static final String TYPE_CATEGORY = "category";
    private static final String TYPE_BRAND = "brand";

    private BrandFilterFragment brandFragment;
    private CategoryFilterFragment categoryFragment;
    /**
     * Starts as the caller's value. showPane overwrites it whenever a pane is shown.
     */
    private String parentFilterType;
    private FulfilmentFilterFragment fulfilmentFragment;
    /**
     * Start false and change only through the fulfilment listener or Clear.
     */
    private boolean sdPlus, nonSdPlus;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_filter);
        parentFilterType = getIntent().getStringExtra("parent filter type");

        // The same Bundle is handed to both fragments.
        Bundle args = new Bundle();
        args.putBoolean("key_show_count", true);
        brandFragment = new BrandFilterFragment();
        brandFragment.setArguments(args);
        // When the extra is missing the fragment keeps its own list.
        ArrayList<Brand> brands = getIntent().getParcelableArrayListExtra("BrandList");
        if (brands != null) {
            brandFragment.setBrands(brands);
        }
        categoryFragment = new CategoryFilterFragment();
        categoryFragment.setArguments(args);
        // The unchecked cast assumes the sender put exactly this HashMap type under "CategoryMap".
        HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> categories =
                (HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>>) getIntent().getSerializableExtra("CategoryMap");
        if (categories != null) {
            categoryFragment.setCategories(categories);
        }
        // After recreation the fragment manager restores the old fragments into the container.
        // Each one is removed with commitNow, so the next lookup sees the one below it, and the
        // loop ends when the container is empty. This leaves only the fresh fragments.
        if (savedInstanceState != null) {
            while (getSupportFragmentManager().findFragmentById(R.id.filter_container) != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(getSupportFragmentManager().findFragmentById(R.id.filter_container))
                        .commitNow();
            }
        }
        // commitNow makes both fragments exist at once, before showFulfilmentPane or showPane
        // hides them. Both stay visible until then.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.filter_container, categoryFragment)
                .add(R.id.filter_container, brandFragment)
                .commitNow();

        findViewById(R.id.btnFilterCategory).setOnClickListener(this);
        findViewById(R.id.btnFilterBrand).setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
        // The mode depends only on whether the key is present, not on its value, so a caller
        // passing false still gets the fulfilment pane.
        if (getIntent().hasExtra("SD_PLUS_FM")) {
            showFulfilmentPane();
        } else {
            // Any value other than "brand", including null, opens the category pane.
            showPane(TYPE_BRAND.equals(parentFilterType) ? TYPE_BRAND : TYPE_CATEGORY);
        }
    }

    private void showFulfilmentPane() {
        fulfilmentFragment = new FulfilmentFilterFragment();
        // Gives the fragment every intent extra, including the two fulfilment flags, as its
        // arguments.
        fulfilmentFragment.setArguments(getIntent().getExtras());
        fulfilmentFragment.setCheckboxesEnabled(true);
        // Keeps the latest choice, which is sent back only when Apply is pressed.
        fulfilmentFragment.setFilterListener((sd, nonSd) -> {
            sdPlus = sd;
            nonSdPlus = nonSd;
        });
        getSupportFragmentManager().beginTransaction().hide(categoryFragment).hide(brandFragment)
                .add(R.id.filter_container, fulfilmentFragment).commitNow();
        // Hides the pane buttons, so the category and brand panes cannot be reached in this mode.
        findViewById(R.id.btnFilterCategory).setVisibility(View.GONE);
        findViewById(R.id.btnFilterBrand).setVisibility(View.GONE);
    }

    private void showPane(String type) {
        parentFilterType = type;
        boolean brand = TYPE_BRAND.equals(type);
        getSupportFragmentManager().beginTransaction()
                .hide(brand ? categoryFragment : brandFragment)
                .show(brand ? brandFragment : categoryFragment)
                .commit();
    }

    /**
     * Returns true at the first selected brand or checked sub-category, and false when nothing is
     * chosen or both lists are empty.
     */
    private boolean isFiltered() {
        for (Brand brand : brandFragment.getBrands()) {
            if (brand.isSelected()) {
                return true;
            }
        }
        for (ArrayList<SubCategory> subCategories : categoryFragment.getCategoryMap().values()) {
            for (SubCategory subCategory : subCategories) {
                if (subCategory.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFilterCategory) {
            showPane(TYPE_CATEGORY);
        } else if (v.getId() == R.id.btnFilterBrand) {
            showPane(TYPE_BRAND);
        } else if (v.getId() == R.id.btnClear && fulfilmentFragment != null) {
            fulfilmentFragment.resetFilters();
            sdPlus = nonSdPlus = false;
        } else if (v.getId() == R.id.btnApply && fulfilmentFragment != null) {
            // The result holds only the two flags. The brand and category lists are not returned
            // in this mode.
            setResult(RESULT_OK, new Intent().putExtra("SD_PLUS_FM", sdPlus).putExtra("NON_SD_PLUS_FM", nonSdPlus));
            finish();
        } else if (v.getId() == R.id.btnClear) {
            brandFragment.clearSelection();
            categoryFragment.clearSelection();
        } else if (v.getId() == R.id.btnApply) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("BrandList", brandFragment.getBrands());
            // Copied into a new HashMap, which is Serializable, so putExtra stores it as a
            // serializable extra.
            data.putExtra("CategoryMap", new HashMap<>(categoryFragment.getCategoryMap()));
            data.putExtra("is_filtered", isFiltered());
            // Always "brand" or "category" here, because the showPane call in onCreate replaced
            // whatever came in.
            data.putExtra("parent filter type", parentFilterType);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
