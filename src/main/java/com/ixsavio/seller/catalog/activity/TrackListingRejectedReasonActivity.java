/*
 * Hosts the rejection reason fragment in a single-pane screen with a back arrow and a rejection
 * reason subtitle.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.catalog.fragments.TrackListingRejectedReasonFragment;

public class TrackListingRejectedReasonActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarSubtitle(getString(R.string.rejection_reason));
    }

    @Override
    public Fragment createFragment() {
        // The fragment gets the launching intent's extras unchanged, so callers must put what it
        // reads there.
        return TrackListingRejectedReasonFragment.newInstance(getIntent()
                .getExtras());
    }
}
