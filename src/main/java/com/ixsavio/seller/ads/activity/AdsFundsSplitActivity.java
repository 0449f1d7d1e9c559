/*
 * Hosts the funds split fragment and returns the outcome of a wallet payment to the caller. The
 * fragment calls finishWithFundsResult with the status, the amount added, the wallet balance and a
 * failure message. These go into a result bundle with a completed flag, and the activity finishes
 * with RESULT_OK. A back press logs a tracker event and leaves without that bundle.
 */
package com.ixsavio.seller.ads.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.ads.fragment.AdsFundsSplitFragment;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * Activity to hold an instance of {@link AdsFundsSplitFragment}. Returns the FreeCharge
 * transaction result to the caller.
 */
public class AdsFundsSplitActivity extends SinglePaneActivity {

    @Override
    public void onBackPressed() {
        AdsTracker.trackAddFundsConfirmBack();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new AdsFundsSplitFragment();
    }

    public void finishWithFundsResult(boolean status, String amountAdded, String walletBalance, String failureMsg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Set true whatever the status, so the bundle marks a finished transaction even when the
        // payment failed.
        bundle.putBoolean("FREECHARGE_TRANSACTION_COMPLETED", true);
        bundle.putBoolean("FREECHARGE_STATUS", status);
        bundle.putString("FREECHARGE_AMT_ADDED", amountAdded);
        bundle.putString("FREECHARGE_WALLET_BALANCE", walletBalance);
        bundle.putString("FREECHARGE_FAILURE_MSG", failureMsg);

        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }
}
