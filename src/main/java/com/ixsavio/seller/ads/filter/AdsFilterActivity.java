/*
 * Shows the ad filter screen as a single pane holding AdsFilterFragment, with a back-arrow menu
 * icon and the filters title, and returns the user's choice to the screen that started it. The
 * fragment calls setFilterResult, which packs every value into the result Intent, sets RESULT_OK
 * and closes the screen.
 */
package com.ixsavio.seller.ads.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class AdsFilterActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);

        initMenuDrawable();

        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setTitle(R.string.str_filters);
    }

    @Override
    public Fragment createFragment() {
        return new AdsFilterFragment();
    }

    /**
     * These key names are the ones AdsFilterFragment.restoreFilters reads from its arguments.
     * putLong unboxes both dates, so they must not be null, and the fragment sends -1 for an unset
     * date.
     */
    public void setFilterResult(Long startDate, Long endDate, int dateRadioId, int statusRadioId, String statusFilter,
            int paymentTypeRadioId, String paymentTypeFilter) {
        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle();
        resultBundle.putLong("filter_start_date", startDate);
        resultBundle.putLong("filter_end_date", endDate);
        resultBundle.putInt("date_radio_button", dateRadioId);
        resultBundle.putInt("status_radio_button", statusRadioId);
        resultBundle.putInt("payment_type_radio_button", paymentTypeRadioId);
        resultBundle.putString("filter_status", statusFilter);
        resultBundle.putString("filter_payment_type", paymentTypeFilter);

        resultIntent.putExtras(resultBundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
