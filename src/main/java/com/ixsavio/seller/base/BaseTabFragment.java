/*
 * onCreateView inflates getLayoutId(), which must hold a ViewPager with id pager, and picks up
 * whichever tab view the layout has. onActivityCreated then sets the subclass's adapter on the
 * pager, links the tab views to it and starts passing page changes to onTabSelected. Subclasses
 * can read the pager and the tab views from the protected fields once the view exists.
 */
package com.ixsavio.seller.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.PagerSlidingTabStrip;

/**
 * A {@link ToolbarFragment} whose content is a pager of tabs. The subclass makes the pager's
 * adapter and hears which tab is selected; the tabs show in a TabLayout ("tabs") or a sliding tab
 * strip ("sliding_tabs"), whichever the layout holds.
 */
public abstract class BaseTabFragment extends ToolbarFragment {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected PagerSlidingTabStrip tabStrip;
    /**
     * Updated only by onPageSelected, so it stays 0 until the user first changes page;
     * getCurrentTabIndex reads the pager instead.
     */
    protected int currentPosition;

    protected abstract PagerAdapter createPagerAdapter();

    protected int getLayoutId() {
        return R.layout.fragment_base_tab;
    }

    /** Marks the tabs that need the seller's attention; the plain tab strip has no badges. */
    protected void setSubtabBadge() {
    }

    /** Called when the user moves to another tab. */
    public void onTabSelected(int position) {
    }

    public int getCurrentTabIndex() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /** The view of the tab at position, such as for a coach mark to point at. */
    public View getTabView(int position) {
        // A TabLayout's first child is the container of the tab views, so its child at position is
        // that tab; with no TabLayout the whole tab strip is returned, and that may be null.
        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            return ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position);
        }
        return tabStrip;
    }

    /** Replaces the title of the tab at position, such as to show a count. */
    public void setTabTitle(int position, String title) {
        if (tabLayout != null && tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        View tabs = view.findViewById(R.id.tabs);
        // instanceof is also false for a missing view, so a layout without "tabs" or
        // "sliding_tabs" leaves that field null.
        if (tabs instanceof TabLayout) {
            tabLayout = (TabLayout) tabs;
        }
        View strip = view.findViewById(R.id.sliding_tabs);
        if (strip instanceof PagerSlidingTabStrip) {
            tabStrip = (PagerSlidingTabStrip) strip;
        }
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before the tab views are linked, so the tabs take their titles from
        // it.
        viewPager.setAdapter(createPagerAdapter());
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        if (tabStrip != null) {
            tabStrip.setViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                onTabSelected(position);
            }
        });
    }
}
