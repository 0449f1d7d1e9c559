/*
 * Pager adapter whose every page is a new SearchResultsFragment titled from titles; when source is
 * SearchActivity, only one page is shown.
 */
package com.ixsavio.seller.recommendations;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.brand.ui.SearchResultsFragment;

import java.util.ArrayList;

public class RecommendationTabsAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles;
    String source;
    
    

    public RecommendationTabsAdapter(FragmentManager fm , ArrayList<String> titles, String source){
        super(fm);
        this.titles = titles;
        this.source  = source;

    }
    @Override
    public int getCount() {
        // Compared ignoring case; source must be non-null, and titles still needs an entry for
        // page 0's title.
        if(source.equalsIgnoreCase("SearchActivity"))
        {
            return  1;
        }
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
            return titles.get(position);
    }
    @Override
    public Fragment getItem(int position) {
        // position is ignored, so each page gets an identical fresh fragment.
        return new SearchResultsFragment();
    }
}
