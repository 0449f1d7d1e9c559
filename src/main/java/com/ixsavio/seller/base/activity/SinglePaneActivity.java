/*
 * onCreate sets activity_single_pane, wires the toolbar and progress bar from it, and then adds
 * the subclass's fragment into frame_home, on first creation only.
 */
package com.ixsavio.seller.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;

/**
 * An activity that shows one fragment, made by the subclass, under the toolbar.
 */
public abstract class SinglePaneActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pane);
        setupActionBar();
        initProgressBar();
        // On recreation the fragment manager restores the fragment itself, so adding it here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                // The intent extras become the arguments only when createFragment supplied none.
                if (fragment.getArguments() == null && getIntent().getExtras() != null) {
                    fragment.setArguments(getIntent().getExtras());
                }
                getSupportFragmentManager().beginTransaction().add(R.id.frame_home, fragment).commit();
            }
        }
    }
}
