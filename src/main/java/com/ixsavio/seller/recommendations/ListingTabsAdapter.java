package com.ixsavio.seller.recommendations;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.recommendation.RecommendationListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab adapter that creates a list fragment per data type and keeps weak references to them.
 */
public class ListingTabsAdapter extends FragmentPagerAdapter {

    private ArrayList<String> dataTypes;
    private String searchQuery;
    private RecommendationListFragment currentFragment;
    private HashMap<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
    /**
     * Always passed as an empty string, since nothing else sets it.
     */
    private String searchField="";

    /**
     * searchQuery goes to each fragment's bundle as its search extra.
     */
    public ListingTabsAdapter(Context context,FragmentManager fragmentManager , String searchQuery, ArrayList<String> dataTypes) {
        super(fragmentManager);
        this.dataTypes = dataTypes;
        this.searchQuery = searchQuery;
    }

    @Override
    public int getCount() {
        return dataTypes.size();
    }



    @Override
    public CharSequence getPageTitle(int position) {
        return dataTypes.get(position);
    }

    @Override
    public Fragment getItem(int i) {

        // The fragment reads its data type, search and search field from these arguments.
        currentFragment = new RecommendationListFragment();
        Bundle bundle = new Bundle();

        bundle.putString("data_type", dataTypes.get(i));
        bundle.putString("Extra_Search", searchQuery);
        bundle.putString("key_search_field",searchField);

        currentFragment.setArguments(bundle);
        // A weak reference lets the fragment be collected once the pager drops it; a later call
        // for the same position replaces the entry.
        fragmentRefs.put(i, new WeakReference<Fragment>(currentFragment));
        return currentFragment;
    }

    /**
     * Convenience method to retrieve RecommendationListFragment at position i in the view
     * pager. Note the method will return null if there is no fragment still at position i in
     * the view pager
     */
    public RecommendationListFragment getFragmentAt(int i) {

        // Returns null when no fragment was created at this position or the one made there has
        // been collected.
        if (fragmentRefs.get(i) != null)
            return (RecommendationListFragment) fragmentRefs.get(i).get();
        else
            return null;
    }
}
