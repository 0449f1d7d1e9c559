/*
 * Hosts ReturnAnalyticsFragment as the only pane of the screen, and sets the toolbar title to the
 * returns analysis string after the base class has created the activity.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.fragment.ReturnAnalyticsFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class ReturnsAnalysisActivity extends SinglePaneActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.analytics_returns_analysis);
    }

    @Override
    public Fragment createFragment() {
        return new ReturnAnalyticsFragment();
    }
}
