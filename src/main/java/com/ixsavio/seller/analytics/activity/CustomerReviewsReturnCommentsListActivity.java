/*
 * Opens a CustomerReviewsFragment as the single pane and gives it a copy of the launching intent's
 * extras, so flags such as "is_from_customer_review_key" reach it; the title is set once the base
 * class has built the layout and toolbar.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.fragment.CustomerReviewsFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * All customer reviews ("is_from_customer_review_key" true) or return comments, in a
 * CustomerReviewsFragment that gets this screen's extras.
 */
public class CustomerReviewsReturnCommentsListActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.analytics_customer_reviews_title);
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new CustomerReviewsFragment();
        // The arguments are always set here, even to an empty Bundle, so SinglePaneActivity's own
        // copying of extras never applies to this fragment.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
