/*
 * Shows announcements inside a single container view and picks the screen from the launching
 * intent. With no extras it shows the list fragment. With any extras it passes the whole extras
 * bundle to the web detail fragment as its arguments. The same choice runs on first creation and
 * on each new intent, and each time it replaces whatever fragment is in the container, under one
 * shared tag.
 */
package com.ixsavio.seller.announcement.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixsavio.seller.R;
import com.ixsavio.seller.announcement.view.AnnouncementFragment;
import com.ixsavio.seller.announcement.view.AnnouncementWebFragment;
import com.ixsavio.seller.base.activity.BaseActivity;

public class AnnouncementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        showInitialFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent first, because showInitialFragment reads getIntent(); without this
        // it would still see the old extras.
        setIntent(intent);
        showInitialFragment();
    }

    private void showInitialFragment() {
        // An intent whose extras bundle is empty but not null still takes the detail branch.
        Bundle args = getIntent().getExtras();
        if(args == null){
            showAnnouncementList();
        }else {
            showAnnouncementDetail(args);
        }
    }

    private void showAnnouncementList() {

        FragmentManager fragmentMgr = getSupportFragmentManager();
        Fragment announcementFragment = new AnnouncementFragment();
        FragmentTransaction fragmentTransaction = fragmentMgr.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_nav_container, announcementFragment, "tag_announcement");
        fragmentTransaction.commit();
    }

    private void showAnnouncementDetail(Bundle args) {
        AnnouncementWebFragment fragment = new AnnouncementWebFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_nav_container, fragment, "tag_announcement");
        if(args == null) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction .commit();

    }


}
