package com.ixsavio.seller.qms.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.QueryDetailFragment;

/**
 * Hosts QueryDetailFragment for the "QUERY_ID" extra. Once a reply or reopen went through, going
 * back reports RESULT_OK so the caller reloads its list.
 */
public class QueryDetailActivity extends SinglePaneActivity {

    private boolean resultPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new QueryDetailFragment();
    }

    public void setResultPending(boolean resultPending) {
        this.resultPending = resultPending;
    }

    @Override
    public void onBackPressed() {
        if (resultPending) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
