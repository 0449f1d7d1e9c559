/*
 * Shows the category selection fragment on a single-pane screen with a back arrow as its menu
 * icon; createFragment returns a new fragment instance on each call.
 */
package com.ixsavio.seller.ads.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.ads.fragment.SelectCategoryFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class AdsCategoryActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new SelectCategoryFragment();
    }

}
