/*
 * Hosts the add-funds fragment on a single-pane screen and reports how the user left it. onCreate
 * reads the SOURCE extra, using ADS_LISTING when it or the extras are missing, and passes
 * notification launches to handleNotification. The fragment calls showCloseIcon once funds are
 * added. onBackPressed then picks a tracker event from fundsAdded and returns RESULT_OK for the
 * ADS_LISTING source.
 */
package com.ixsavio.seller.ads.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.ads.fragment.AddFundsFragment;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * Activity to hold an instance of {@link AddFundsFragment}.
 */
public class AdsAddFundsActivity extends SinglePaneActivity {

    /**
     * Null until readSourceExtra runs at the end of onCreate; onBackPressed calls equalsIgnoreCase
     * on it, so it must be read first.
     */
    private String sourceScreen;
    private boolean fundsAdded;

    private void readSourceExtra() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            sourceScreen = extras.getString("SOURCE", "ADS_LISTING");

            if (extras.getBoolean("key_is_notification", false)) {
                handleNotification(extras);
            }

        } else {
            sourceScreen = "ADS_LISTING";
        }
    }

    @Override
    public void onBackPressed() {
        if (sourceScreen.equalsIgnoreCase("ADS_LISTING")) {
            if (!fundsAdded) {
                AdsTracker.trackAddFundsBack();
            } else {
                AdsTracker.trackAddFundsCross();
            }

            setResult(RESULT_OK);
        } else if (sourceScreen.equalsIgnoreCase("ADS_CREATE")) {
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        readSourceExtra();
    }

    @Override
    public Fragment createFragment() {
        return new AddFundsFragment();
    }

    public void showCloseIcon() {
        setMenuIconState(MaterialMenuDrawable.IconState.X);
        fundsAdded = true;
    }
}
