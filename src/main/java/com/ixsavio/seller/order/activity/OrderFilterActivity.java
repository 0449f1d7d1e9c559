/*
 * Opens the orders filter as a popup. It hosts FilterFragment with the launching intent's extras
 * as arguments and plays the popup enter and exit animations when the screen opens.
 */
package com.ixsavio.seller.order.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.filter.FilterFragment;

/**
 * Orders filter screen: FilterFragment with the intent extras; its result goes back to
 * OrdersFragment (request 400).
 */
public class OrderFilterActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called right after super.onCreate, so the popup animations replace the default
        // activity transition for this launch.
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    @Override
    protected Fragment createFragment() {
        FilterFragment filterFragment = new FilterFragment();
        // Whatever filter state the caller put in the intent reaches FilterFragment unchanged as
        // its arguments.
        filterFragment.setArguments(getIntent().getExtras());
        return filterFragment;
    }
}
