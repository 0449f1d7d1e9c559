/*
 * Hosts a NotificationFragment in a single-pane activity; after the base setup it prepares the
 * material menu drawable and then sets its icon to the X state.
 */
package com.ixsavio.seller.notification.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.notification.ui.NotificationFragment;

public class NotificationActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initMenuDrawable();
        this.setMenuIconState(MaterialMenuDrawable.IconState.X);

    }

    @Override
    public Fragment createFragment() {
        return new NotificationFragment();
    }
}
