/*
 * Hosts FaqsListingFragment as the only content of a SinglePaneActivity. On creation it calls
 * initMenuDrawable and then sets the menu icon to its arrow state, so the toolbar shows an arrow
 * rather than the menu icon.
 */
package com.ixsavio.seller.faqs.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.faqs.FaqsListingFragment;

public class FaqsListActivity extends SinglePaneActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {

        return new FaqsListingFragment();
    }




}
