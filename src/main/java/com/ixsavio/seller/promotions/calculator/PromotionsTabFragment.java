/*
 * Hosts two PromotionListFragment pages, all (tab 0) and accepted (tab 1), in a view pager and
 * keeps the filter for the all tab. The filter menu item opens PromotionsFilterActivity with
 * request 43234; its result updates filterState and filterApplied and is pushed to the all
 * fragment through applyFilter. Changing pages resets the filter, reapplies it to both pages and
 * reports the cached item count of the new tab to PromotionTracker. Detail-screen results (2149),
 * which a child starts through this fragment, are forwarded back to the all fragment. When the
 * chpromo flag reads true, a two-step coach mark walks through both tabs.
 */
package com.ixsavio.seller.promotions.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.promotions.util.PromotionTracker;
import com.ixsavio.seller.promotions.activity.PromotionsFilterActivity;
import com.ixsavio.seller.tracking.TrackingUtils;

import com.google.android.material.tabs.TabLayout;

public class PromotionsTabFragment extends BaseTabFragment {
    /**
     * Loaded in createPagerAdapter and read by the pager adapter's getCount and getPageTitle, so
     * it must be set before the adapter is used.
     */
    String[] tabTitles;
    private Activity activity;
    private PromotionListFragment allFragment;
    private PromotionListFragment acceptedFragment;
    /**
     * Last count reported for each tab by onTabCountChanged; it stays null until that tab reports,
     * and then onPageSelected tracks nothing.
     */
    private final Integer[] tabCounts = new Integer[2];

    /**
     * Filter of the all tab; the accepted tab is given the fixed ACCEPTED status instead.
     */
    private boolean filterApplied;
    private String filterState;

    /**
     * ALL with no filter applied is the unfiltered state. It is used on create, on every page
     * change and when the filter screen returns without a filter.
     */
    private void resetFilter() {
        filterApplied = false;
        filterState = "ALL";
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        // Tab mode is set to fixed only for two or three titles; other lengths keep the layout's
        // default mode.
        tabTitles = getResources().getStringArray(R.array.promotions_tab_titles);
        if (tabTitles != null) {
            if (tabTitles.length == 2 || tabTitles.length == 3) {
                setupTabLayout();
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Switching tabs discards any filter: the all page goes back to ALL and the
                // accepted page to ACCEPTED, and invalidateOptionsMenu rebuilds the menu.
                resetFilter();

                activity.invalidateOptionsMenu();

                if (allFragment != null) {
                    allFragment.applyFilter(filterState, filterApplied);
                }
                if (acceptedFragment != null) {
                    acceptedFragment.applyFilter("ACCEPTED", false);
                }


                // report the known count of the selected tab
                Integer count = tabCounts[position];
                // Example: if tab 1 reported 7 while tab 0 was shown, swiping to tab 1 tracks the
                // accepted landing with 7.
                if (count != null) {
                    notifyTabState(position, count);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Uses the child fragment manager, so the pages are children of this fragment and their
        // getParentFragment() returns it.
        return new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.promotions_title));
        initTabs();

        // Held for the invalidateOptionsMenu calls in the page listener and in onActivityResult.
        activity = getActivity();

        //Coach Mark Overlay
        if(TrackingUtils.readFlag(getActivity(), "chpromo", true)) {
            showTutorial();
            TrackingUtils.trackScreen(this, null);
        }
    }

    // match activity result only of 'all' fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 43234 comes from the filter menu item. Example: a result with
        // KEY_FILTER_APPLIED_PROMOTIONS false resets to ALL whatever KEY_FILTER_STATE_PROMOTIONS
        // holds; true with a value stores that value and rebuilds the menu.
        if (requestCode == 43234
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String filterValue = bundle
                        .getString("KEY_FILTER_STATE_PROMOTIONS",
                                "ALL");
                boolean isFilterApplied = bundle.getBoolean(
                        "KEY_FILTER_APPLIED_PROMOTIONS", false);

                filterApplied = isFilterApplied;

                if (isFilterApplied) {
                    filterState = filterValue;
                    activity.invalidateOptionsMenu();
                } else {
                    resetFilter();
                }
                // After the host is recreated the pager restores the all tab without getItem, so
                // the reference is looked up under the pager's tag for page 0.
                if (allFragment == null) {
                    allFragment = (PromotionListFragment) getChildFragmentManager()
                            .findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
                }
                if (allFragment != null) {
                    allFragment.applyFilter(filterState, filterApplied);
                }
            }
        } else if (requestCode == 2149
                && resultCode == Activity.RESULT_OK) {
            // Only the all tab's fragment receives detail results, and only while tab 0 is shown;
            // the accepted tab is not reloaded here.
            if (allFragment != null && getCurrentTabIndex() == 0) {
                allFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Sets filterState to ALL rather than null before the pager first calls getItem.
        resetFilter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first stops menu_promotions items from being added again each time the menu is
        // rebuilt.
        menu.clear();
        menuInflater.inflate(R.menu.menu_promotions, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_promotions_filter) {
            Intent intent = new Intent(getActivity(), PromotionsFilterActivity.class);
            // The current filter is sent so the filter screen starts from it; the result comes
            // back to onActivityResult above.
            intent.putExtra("KEY_FILTER_STATE_PROMOTIONS", filterState);
            intent.putExtra("KEY_FILTER_APPLIED_PROMOTIONS", filterApplied);
            startActivityForResult(intent, 43234);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);


    }

    private void setupTabLayout() {
        if (tabLayout != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    private void initTabs() {
        viewPager.setCurrentItem(0);
    }

    private void notifyTabState(int tabNumber, int count) {
        switch (tabNumber) {
            case 0:
                PromotionTracker.trackAllLanding(count);
                break;
            case 1:
                PromotionTracker.trackAcceptedLanding(count);
                break;
        }
    }

    @Override
    public void onTabSelected(int tab) {
    }

    /**
     * Each call stores the new fragment, so the field holds the most recently created page, which
     * is the one applyFilter is later called on.
     */
    private PromotionListFragment createAcceptedFragment(String filter) {
        acceptedFragment = PromotionListFragment.newInstance(
                filter, filterApplied, 1);
        return acceptedFragment;
    }

    private PromotionListFragment createAllFragment(String filter) {
        allFragment = PromotionListFragment.newInstance(
                filter, filterApplied, 0);
        return allFragment;
    }

    /*
     * Supplies the Fragment and title for each tab page.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Any position other than 0 yields an accepted-status page.
                    return createAllFragment(filterState);
                case 1:
                default:
                    return createAcceptedFragment("ACCEPTED");
            }
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so three titles give a third page, which
            // also gets an accepted-status page.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // stores the count of a tab and reports it when that tab is the current one
    public void onTabCountChanged(int tabNo , int tabCount){
        // Counts for tab numbers other than 0 and 1 are ignored.
        if(tabNo == 0  || tabNo == 1){
            if(tabNo == getCurrentTabIndex()){
                notifyTabState( tabNo , tabCount);
            }
            tabCounts[tabNo]=tabCount;
        }
    }

    //Method to set tooltip overlay
    void showTutorial() {
        ViewTarget target = new ViewTarget(getTabView(0));

        ShowcaseView.Builder fBuilder = new ShowcaseView.Builder(getActivity());
        fBuilder.withMaterialShowcase();
        fBuilder.blockAllTouches();
        fBuilder.setTarget(target);
        fBuilder.setContentText(R.string.ch_promotions_all);
        fBuilder.setContentTitle(R.string.ch_promotions_all_title);
        fBuilder.setStyle(R.style.sv_background);

        final ShowcaseView showcase = fBuilder.build();
        showcase.show();
        showcaseView = showcase;

        // The first button press moves the showcase and the pager to tab 1 and shows a got-it
        // button; the second press hides it. isAdded stops presses after the fragment has left its
        // activity, when getString would throw.
        showcase.overrideButtonClick(new View.OnClickListener() {
            int clickCount = 0;

            @Override
            public void onClick(View v) {

                if (!isAdded()) return;

                if (++clickCount == 1) {
                    showcase.setShowcase(new ViewTarget(getTabView(1)), false);
                    showcase.setContentTitle(getString(R.string.ch_promotions_accepted_title));
                    showcase.setContentText(getString(R.string.ch_promotions_accepted));
                    showcase.setButtonText(getString(R.string.ch_got_it));
                    viewPager.setCurrentItem(1);
                } else if (clickCount == 2) {
                    showcase.hide();
                }
            }
        });

    }
}
