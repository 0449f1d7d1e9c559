/*
 * Opens one of two instant-delivery screens, chosen by the boolean extra "isTrackCourier". Both
 * fragments get the same intent extras as arguments.
 */
package com.ixsavio.seller.order.activity;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.order.fragment.OtpDispatchFragment;
import com.ixsavio.seller.order.fragment.TrackCourierFragment;

/**
 * Instant-delivery package status: the courier tracking page ("isTrackCourier" with "url"), or
 * mark dispatch with the OTP ("fulfillmentMode", "packageReferenceCode").
 */
public class SDIOrderStatusActivity extends SinglePaneActivity {

    @Override
    protected Fragment createFragment() {
        // A missing or false "isTrackCourier" opens OtpDispatchFragment. So a caller must set it
        // to true explicitly to get TrackCourierFragment.
        Fragment fragment = getIntent().getBooleanExtra("isTrackCourier", false)
                ? new TrackCourierFragment() : new OtpDispatchFragment();
        // The full extras go to whichever fragment was chosen, so "url" and the dispatch keys can
        // travel together harmlessly.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
