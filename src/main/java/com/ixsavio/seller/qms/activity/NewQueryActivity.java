/*
 * Shows NewQueryFragment under a back-arrow title bar.
 */
package com.ixsavio.seller.qms.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.NewQueryFragment;

/**
 * Hosts NewQueryFragment for a new query, a reply or a reopen; the flow and prefilled values come
 * with the intent extras.
 */
public class NewQueryActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        // The whole extras bundle is handed over unchanged, so the keys the caller set become the
        // fragment's input; with no extras it receives null.
        return NewQueryFragment.newInstance(getIntent().getExtras());
    }
}
