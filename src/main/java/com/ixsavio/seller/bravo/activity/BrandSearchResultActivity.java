/*
 * Shows the brand search screen in a single-pane container under a select-brand subtitle;
 * newIntent stores the given brand type under the "BUNDLE_BRANDS_SRO" key.
 */
package com.ixsavio.seller.bravo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.brand.ui.BrandSearchFragment;

public class BrandSearchResultActivity extends SinglePaneActivity {

    public static Intent newIntent(Context context, Long brandType) {
        Intent intent = new Intent(context, BrandSearchResultActivity.class);
        intent.putExtra("BUNDLE_BRANDS_SRO", brandType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarSubtitle(getString(R.string.toolbar_select_brand_title));
    }

    @Override
    public Fragment createFragment() {
        // Each call returns a new BrandSearchFragment, and this method sets no arguments on it.
        return new BrandSearchFragment();
    }
}
