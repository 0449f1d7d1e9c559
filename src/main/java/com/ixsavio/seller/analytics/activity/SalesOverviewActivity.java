/*
 * Shows SalesOverViewFragment as the single pane of the screen; onCreate adds nothing beyond the
 * base class, so no title or subtitle is set here.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.analytics.fragment.SalesOverViewFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class SalesOverviewActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment createFragment() {
        return new SalesOverViewFragment();
    }
}
