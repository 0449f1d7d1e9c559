/*
 * Supplies the tabs of the field-manager change status screen: one tab per title, each a new
 * TrackFmListFragment. Each fragment's arguments carry the shared search query, the order tab
 * index and its own position.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment;
import com.ixsavio.seller.catalog.fragments.TrackFmListFragment;

import java.util.ArrayList;

public class FmChangeStatusPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private ArrayList<String> titles;
    private String searchQuery;
    private int orderTabIndex;

    public FmChangeStatusPagerAdapter(Context context, FragmentManager fm, TrackFmChangeStatusFragment fragment, ArrayList<String> titles, String searchQuery, int orderTabIndex) {
        super(fm);
        this.titles = titles;
        this.searchQuery = searchQuery;
        this.orderTabIndex = orderTabIndex;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps created fragments, so this runs only for a tab whose fragment
        // does not exist yet. data_type is the tab position, e.g. 1 for the second tab.
        Fragment fragment = new TrackFmListFragment();
        Bundle args = new Bundle();
        args.putString("extra_key_search", searchQuery);
        args.putInt("ordertabindex", orderTabIndex);
        args.putInt("data_type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // The tab count follows titles, so titles must be ordered to match the data_type
        // positions.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
