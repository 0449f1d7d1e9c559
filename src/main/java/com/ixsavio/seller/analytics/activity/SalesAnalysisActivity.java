/*
 * Shows ConversionAnalyticsFragment2 as the single pane of this screen, and sets a fixed "Sales
 * Analysis" subtitle on the action bar once the base class finishes onCreate.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.analytics.fragment.ConversionAnalyticsFragment2;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class SalesAnalysisActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarSubtitle("Sales Analysis");
    }

    @Override
    public Fragment createFragment() {
        return new ConversionAnalyticsFragment2();
    }
}
