/*
 * Builds one checkbox for each brand and each sub-category stored locally under the filter source
 * and the current seller code. Boxes whose names match the lists passed in start ticked. Apply and
 * Clear both end the screen with RESULT_OK. Clear first unticks every box, so it returns two empty
 * lists and is_filtered false. The returned Brand and SubCategory objects are rebuilt from the box
 * text and position only.
 */
package com.ixsavio.seller.analytics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.orm.query.Condition;
import com.orm.query.Select;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.BrandModel;
import com.ixsavio.seller.db.analyticsschema.SubCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand and sub-category filter of the analytics screens. Offers the brands and sub-categories
 * stored for the screen's data ("key_filter_source"), pre-ticks "brand_list_key" /
 * "subcategories_list_key", and returns the ticked ones with "is_filtered".
 */
public class AnalyticsFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept in the order added, so a box's index is its row in the query result; onClick sends that
     * index back as the id.
     */
    private final List<CheckBox> brandBoxes = new ArrayList<>();
    private final List<CheckBox> subCategoryBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_filter);
        setTitle(R.string.analytics_filter_title);
        // May be null. String.valueOf then gives the text "null", and that is what both queries
        // compare against.
        String source = getIntent().getStringExtra("key_filter_source");
        String sellerCode = PrefManager.getString("sellerCode", "");
        // Either list may be missing; the two isSelected helpers treat null as nothing ticked.
        ArrayList<Brand> selectedBrands = getIntent().getParcelableArrayListExtra("brand_list_key");
        ArrayList<SubCategory> selectedSubCategories = getIntent().getParcelableArrayListExtra("subcategories_list_key");

        LinearLayout brandsLayout = (LinearLayout) findViewById(R.id.analytics_filter_brands);
        // Brands are matched on response_type and sub-categories below on response_name; both must
        // equal the source, and both must belong to the same seller code.
        List<BrandModel> brands = Select.from(BrandModel.class)
                .where(Condition.prop("response_type").eq(String.valueOf(source)),
                        Condition.prop("seller_code").eq(sellerCode)).list();
        for (int i = 0; i < brands.size(); i++) {
            String name = brands.get(i).getBrand();
            // Each box is added to the layout and to brandBoxes at once, so the two always stay in
            // the same order.
            brandBoxes.add(addBox(brandsLayout, name, isBrandSelected(selectedBrands, name)));
        }

        LinearLayout subCategoriesLayout = (LinearLayout) findViewById(R.id.analytics_filter_subcategories);
        List<SubCategoryModel> subCategories = Select.from(SubCategoryModel.class)
                .where(Condition.prop("response_name").eq(String.valueOf(source)),
                        Condition.prop("seller_code").eq(sellerCode)).list();
        for (int i = 0; i < subCategories.size(); i++) {
            String name = subCategories.get(i).getSubCategory();
            subCategoryBoxes.add(addBox(subCategoriesLayout, name, isSubCategorySelected(selectedSubCategories, name)));
        }

        findViewById(R.id.analytics_filter_apply).setOnClickListener(this);
        findViewById(R.id.analytics_filter_clear).setOnClickListener(this);
    }

    /**
     * Creates a box with the activity as context and appends it to the end of the given layout.
     */
    private CheckBox addBox(LinearLayout layout, String name, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setText(name);
        box.setChecked(checked);
        layout.addView(box);
        return box;
    }

    /**
     * An exact, case-sensitive name match; a passed-in brand with a null name never matches.
     */
    private static boolean isBrandSelected(List<Brand> selected, String name) {
        if (selected != null) {
            for (Brand brand : selected) {
                if (brand.getBrandName() != null && brand.getBrandName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isSubCategorySelected(List<SubCategory> selected, String name) {
        if (selected != null) {
            for (SubCategory subCategory : selected) {
                // The same rule as for brands, compared against the category label.
                if (subCategory.getmCategoryLabel() != null && subCategory.getmCategoryLabel().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clear then runs the same result-building code as Apply, only after unticking every box.
        if (v.getId() == R.id.analytics_filter_clear) {
            for (CheckBox box : brandBoxes) {
                box.setChecked(false);
            }
            for (CheckBox box : subCategoryBoxes) {
                box.setChecked(false);
            }
        }
        // Walks the boxes by index, so the order of the result follows the order of the query.
        ArrayList<Brand> brands = new ArrayList<>();
        for (int i = 0; i < brandBoxes.size(); i++) {
            if (brandBoxes.get(i).isChecked()) {
                // Only the index and the box text come from the screen; the remaining constructor
                // values are always 0 and true.
                brands.add(new Brand(i, brandBoxes.get(i).getText().toString(), 0, true));
            }
        }
        ArrayList<SubCategory> subCategories = new ArrayList<>();
        for (int i = 0; i < subCategoryBoxes.size(); i++) {
            if (subCategoryBoxes.get(i).isChecked()) {
                subCategories.add(new SubCategory(i, subCategoryBoxes.get(i).getText().toString(), 0, true));
            }
        }
        Intent data = new Intent();
        // True when at least one box in either group is ticked; e.g. one brand and no
        // sub-categories gives true.
        data.putExtra("is_filtered", !brands.isEmpty() || !subCategories.isEmpty());
        data.putParcelableArrayListExtra("brand_list_key", brands);
        data.putParcelableArrayListExtra("subcategories_list_key", subCategories);
        // Both lists are always put, empty when nothing is ticked, so the caller never gets a
        // missing extra from here.
        setResult(RESULT_OK, data);
        finish();
    }
}
