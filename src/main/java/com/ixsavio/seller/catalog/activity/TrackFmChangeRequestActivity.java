/*
 * Hosts the change-status tracking fragment in a single-pane screen with its toolbar hidden,
 * creating the fragment with the first tab selected and an empty search string.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment;

public class TrackFmChangeRequestActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new TrackFmChangeStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index_to_launch", 0);
        bundle.putString("Extra_Search", "");
        fragment.setArguments(bundle);
        return fragment;
    }
}
