/*
 * Runs FilterSelectionFragment under a back-arrow title bar and returns its choice to the caller
 * as a RESULT_OK intent.
 */
package com.ixsavio.seller.qms.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.FilterSelectionFragment;

/**
 * Hosts the query date filter (FilterSelectionFragment) and returns the chosen range; -1 for all
 * three values means the filter was cleared.
 */
public class NewFilterFragmentLaunchActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setTitle(R.string.str_filters);
    }

    @Override
    public Fragment createFragment() {
        return new FilterSelectionFragment();
    }

    /**
     * The extras use the same keys that QMSHomeFragment.openFilter sends and onActivityResult
     * reads. finish() runs right after setResult, so the caller receives the result as this screen
     * closes.
     */
    public void finishWithFilter(long startDate, long endDate, long radioButtonId) {
        Intent result = new Intent();
        result.putExtra("filter_start_date", startDate);
        result.putExtra("filter_end_date", endDate);
        result.putExtra("radio_button", radioButtonId);
        setResult(RESULT_OK, result);
        finish();
    }
}
