package com.ixsavio.seller.ads.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.fragment.AdsFilterFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * Activity to hold an instance of {@link AdsFilterFragment}
 */
public class AdsSelectProductsFilterActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called during onCreate, so the pop-up animations replace the default transition used to
        // open this screen.
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setTitle(R.string.str_filters);
    }

    @Override
    public Fragment createFragment() {
        return new AdsFilterFragment();
    }

    public void onFilterReset() {
    }
}
