/*
 * Shows one order's details by hosting OrderDetailsFragment, and passes the launching intent's
 * extras through unchanged as the fragment's arguments.
 */
package com.ixsavio.seller.order.activity;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.order.fragment.OrderDetailsFragment;

/**
 * Single pane host for OrderDetailsFragment; the intent extras are its arguments.
 */
public class OrderDetailActivity extends SinglePaneActivity {

    @Override
    protected Fragment createFragment() {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        // The fragment reads its order keys from these arguments. If the intent has no extras, the
        // arguments are null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
