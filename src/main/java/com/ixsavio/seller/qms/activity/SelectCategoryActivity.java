/*
 * Single-pane host of CategoryFragment for the first step of raising a query.
 */
package com.ixsavio.seller.qms.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.CategoryFragment;

/**
 * First step of raising a query: CategoryFragment, which opens the sub-category FAQ step in the
 * same frame.
 */
public class SelectCategoryActivity extends SinglePaneActivity {

    /**
     * Kept so back presses can reach the fragment; it is set only when createFragment runs.
     */
    private CategoryFragment categoryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        categoryFragment = new CategoryFragment();
        return categoryFragment;
    }

    @Override
    public void onBackPressed() {
        // The sub-category is refreshed only when a step sits on the back stack above the category
        // list, and before super pops that step.
        if (categoryFragment != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            categoryFragment.refreshSubCategory();
        }
        super.onBackPressed();
    }
}
