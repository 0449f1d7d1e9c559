/*
 * Shows the missed-pickup report screen by hosting ReportMissPickupFragment, with the launching
 * intent's extras as its arguments.
 */
package com.ixsavio.seller.order.activity;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.order.fragment.ReportMissPickupFragment;

/**
 * Single pane host for ReportMissPickupFragment (a missed pickup of one manifest).
 */
public class ReportMissManifest extends SinglePaneActivity {

    @Override
    protected Fragment createFragment() {
        ReportMissPickupFragment fragment = new ReportMissPickupFragment();
        // The manifest the report is about reaches the fragment only through these copied extras.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
