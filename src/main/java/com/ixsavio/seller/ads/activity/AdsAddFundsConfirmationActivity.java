/*
 * Hosts the add-funds confirmation fragment with a cross as its menu icon. The caller gets
 * RESULT_OK on back only after the fragment has called markResultOk; otherwise this class sets no
 * result.
 */
package com.ixsavio.seller.ads.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.ads.fragment.AddFundsConfirmationFragment;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

/**
 * Activity to hold an instance of {@link AddFundsConfirmationFragment}
 */
public class AdsAddFundsConfirmationActivity extends SinglePaneActivity {

    /**
     * Starts false and nothing here resets it, so one markResultOk call applies to every later
     * back press.
     */
    private boolean resultOk;

    @Override
    public void onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    public Fragment createFragment() {
        return new AddFundsConfirmationFragment();
    }

    /**
     * Makes the next back press report RESULT_OK to the caller.
     */
    public void markResultOk() {
        resultOk = true;
    }
}
