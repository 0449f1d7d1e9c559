/*
 * Hosts TrackListingFilterFragment as the single pane of a filter screen, opening it with popup
 * animations, a back-arrow menu icon and the filters title, while the fragment supplies the
 * content and the result.
 */
package com.ixsavio.seller.catalog.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class TrackListingFilterActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
        setupActionBar();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setTitle(R.string.str_filters);
    }

    @Override
    public Fragment createFragment() {
        return new TrackListingFilterFragment();
    }

}
