/*
 * Hosts the campaign-creation fragment in a single-pane screen and hides the toolbar from
 * getToolbar right after the base onCreate has run, which must come first.
 */
package com.ixsavio.seller.cptads;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.cptads.fragments.CreateCPTFragment;

public class CreateCPTActivity extends SinglePaneActivity  {

    @Override
    public Fragment createFragment() {
        return new CreateCPTFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
    }
}
