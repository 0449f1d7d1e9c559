/*
 * Shows the order tracking screen by hosting TrackOrderFragment, with the launching intent's
 * extras as its arguments.
 */
package com.ixsavio.seller.order.activity;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.order.fragment.TrackOrderFragment;

/**
 * Single pane host for TrackOrderFragment; the intent extras are its arguments.
 */
public class TrackOrderActivity extends SinglePaneActivity {

    @Override
    protected Fragment createFragment() {
        TrackOrderFragment fragment = new TrackOrderFragment();
        // The fragment finds the order to track only in these copied extras.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
