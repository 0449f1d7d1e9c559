/*
 * Hosts RatingImprovementFragment as the single pane of a screen, and sets the toolbar title to
 * the how-to-improve-performance string after the base class has created the activity.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.fragment.RatingImprovementFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class ImprovePerformanceActivity extends SinglePaneActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.analytics_how_to_improve_performance_title);
    }

    @Override
    public Fragment createFragment() {
        return new RatingImprovementFragment();
    }
}
