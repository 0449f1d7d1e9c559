/*
 * Sets the performance title, and hands the intent's extras, such as "source", to the
 * PerformanceFragment it creates.
 */
package com.ixsavio.seller.performance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * The seller performance screen opened from the dashboard and from notifications ("source"
 * extra); hosts a PerformanceFragment.
 */
public class SellerPerformanceActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_performance);
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new PerformanceFragment();
        // All intent extras are passed on as arguments; with no extras the arguments are null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
