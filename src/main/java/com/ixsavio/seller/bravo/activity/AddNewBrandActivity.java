/*
 * Hosts the add-brand screen in a single-pane container. Callers build the launch intent with
 * newIntent, or with newIntentWithSelection to preselect a brand and subcategory. createFragment
 * passes the intent extras to a new AddNewBrandFragment as its arguments. Back presses go first to
 * an optional listener registered through setBackPressListener.
 */
package com.ixsavio.seller.bravo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.brand.ui.AddNewBrandFragment;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO;

public class AddNewBrandActivity extends SinglePaneActivity {

    /**
     * Null until setBackPressListener is called; while it is null, every back press falls through
     * to the default handling.
     */
    private BackPressListener backPressListener;

    @Override
    public void onBackPressed() {
        // back is passed on unless a listener is set and handled it
        if (backPressListener == null || !backPressListener.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarSubtitle(getString(R.string.bravo_add_brand_toolbar_title));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AddNewBrandActivity.class);
    }

    /**
     * Stores the brand and subcategory under the two keys that createFragment forwards as fragment
     * arguments; newIntent leaves both out.
     */
    public static Intent newIntentWithSelection(Context context, BrandsSRO brand, BrandsSubCategoriesSRO brandCategory) {
        Intent intent = new Intent(context, AddNewBrandActivity.class);
        intent.putExtra("BUNDLE_BRANDS_SRO", brand);
        intent.putExtra("BUNDLE_SUBCATEGORIES_SRO", brandCategory);
        return intent;
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new AddNewBrandFragment();
        // The whole extras bundle becomes the fragment's arguments; with newIntent no extras are
        // put, so getExtras returns null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * Replaces any earlier listener; passing null restores the default back behaviour.
     */
    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * Implement this to intercept back on this screen; returning false lets onBackPressed continue
     * to super.onBackPressed.
     */
    public interface BackPressListener {
        /**
         * if call is handled successfully, return true else false
         */
        boolean handleBackPress();
    }
}
