/*
 * Single-pane activity whose createFragment returns null, so it supplies no content fragment;
 * onCreate adds nothing to the base class's setup.
 */
package com.ixsavio.seller.notification.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;

public class AggregateNotificationCompetitiveActivity extends SinglePaneActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment createFragment() {
        return null;
    }
}
