/*
 * Hosts QmsFaqFragment as the single fragment of a SinglePaneActivity. After the base onCreate it
 * initialises the menu drawable and then sets its icon to the arrow state, in that order.
 */
package com.ixsavio.seller.faqs.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.QmsFaqFragment;

public class FaqsSubCategoryActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new QmsFaqFragment();
    }

}
