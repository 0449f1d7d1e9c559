/*
 * Supplies an empty page, so a tab strip can have one page per tab while the host draws the
 * results itself.
 */
package com.ixsavio.seller.brand.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Page of a recommendation tab strip. The tab host shows the results in its own list, so the page
 * itself is an empty view.
 */
public class SearchResultsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare View with no layout; it takes the inflater's context.
        return new View(inflater.getContext());
    }
}
