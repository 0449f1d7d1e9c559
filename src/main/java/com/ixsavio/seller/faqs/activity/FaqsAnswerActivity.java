/*
 * Hosts FaqsAnswerFragment as the single fragment of a SinglePaneActivity. On creation it sets up
 * the menu drawable and then switches its icon to the arrow state, calling initMenuDrawable before
 * setMenuIconState.
 */
package com.ixsavio.seller.faqs.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.faqs.FaqsAnswerFragment;

public class FaqsAnswerActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new FaqsAnswerFragment();
    }

}
