/*
 * Hosts RatingConversionFragment as the single pane of the screen, and sets the toolbar title to
 * the rating conversion string after the base class has created the activity.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.fragment.RatingConversionFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class RatingConversionAnalyticsActivity extends SinglePaneActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.rating_analytics_toolbar_conversion);
    }

    @Override
    public Fragment createFragment() {
        return new RatingConversionFragment();
    }
}
