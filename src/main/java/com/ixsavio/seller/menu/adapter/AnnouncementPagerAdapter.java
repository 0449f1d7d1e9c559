/*
 * Shows each announcement as its own pager page. The pager asks getCount for the page count and
 * getItem for a new AnnouncementFragment. The fragment reads its announcement and position from
 * the argument bundle, and the list is indexed directly by position.
 */
package com.ixsavio.seller.menu.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsavio.seller.dashboard.AnnouncementFragment;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;

import java.util.List;

public class AnnouncementPagerAdapter extends FragmentStatePagerAdapter {
    private final List<AnnouncementResponse.Payload.Announcement> announcements;

    public AnnouncementPagerAdapter(FragmentManager fm, List<AnnouncementResponse.Payload.Announcement> announcements) {
        super(fm);
        this.announcements = announcements;
    }

    @Override
    public int getCount() {
        return announcements.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment. The announcement goes in as a Serializable under
        // "key_announcement" and the index under "position", so the fragment can recreate itself
        // from its arguments alone.
        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_announcement", announcements.get(position));
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
