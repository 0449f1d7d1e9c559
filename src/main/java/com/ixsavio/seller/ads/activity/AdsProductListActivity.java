/*
 * Shows the ads product list fragment under a back-arrow icon with the product list title as
 * subtitle. It logs a detail-back tracker event before the base class handles each back press.
 */
package com.ixsavio.seller.ads.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.fragment.AdsProductListFragment;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class AdsProductListActivity extends SinglePaneActivity {

    @Override
    public void onBackPressed() {
        AdsTracker.trackDetailBack();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarSubtitle(getString(R.string.ads_product_list_title));
    }

    @Override
    public Fragment createFragment() {
        return new AdsProductListFragment();
    }
}
