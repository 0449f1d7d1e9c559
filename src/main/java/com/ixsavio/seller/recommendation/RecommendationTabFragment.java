/*
 * Hosts a tab pager of recommendation categories and keeps a horizontal SuperRecyclerView,
 * supplied from outside, in step with the selected tab. onCreate loads the tab titles and the name
 * of the hosting activity from the arguments. onActivityCreated installs the pager, hides it for
 * SearchActivity and loads the first tab. Each page selection maps the tab title to a
 * RecommendationFlag and attaches a new dashboard adapter to the recycler passed in through
 * setRecyclerView.
 */
package com.ixsavio.seller.recommendation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.network.api.RecommendationsAPI.RecommendationFlag;
import com.ixsavio.seller.recommendations.DashboardRecommendationsAdapter;
import com.ixsavio.seller.recommendations.LeafAssortmentDashboardAdapter;
import com.ixsavio.seller.recommendations.RecommendationTabsAdapter;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;

public class RecommendationTabFragment extends BaseTabFragment {

	/**
	 * Set only through setRecyclerView; while it is null, a tab change updates only the flag.
	 */
	private SuperRecyclerView recyclerView;
	private DashboardRecommendationsAdapter listAdapter;
	private ArrayList<String> tabTitles = new ArrayList<>();
	private RecommendationFlag recommendationFlag;
	private LeafAssortmentDashboardAdapter variationAdapter;
	/**
	 * Compared with "SearchActivity" in onActivityCreated and passed to the pager adapter and to
	 * every dashboard adapter.
	 */
	private String baseActivity;


	@Override
	protected FragmentPagerAdapter createPagerAdapter() {
		return new RecommendationTabsAdapter(getChildFragmentManager(), tabTitles, baseActivity);
	}

	public void loadArguments() {
		Bundle bundle = getArguments();
		// Arguments are required: a null bundle throws here, and a missing base_activity_str makes
		// the equalsIgnoreCase call in onActivityCreated throw.
		tabTitles = bundle.getStringArrayList("LIST");
		baseActivity = bundle.getString("base_activity_str");
	}

	public void setRecyclerView(SuperRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewPager.setAdapter(createPagerAdapter());
		if(baseActivity.equalsIgnoreCase("SearchActivity")){
			tabStrip.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}else {
			tabStrip.setViewPager(viewPager);
			int padding = AppUtils.dpToPx(0.0, getContext());
			tabStrip.setTabPaddingLeftRight(padding);

		}


		// The strip's background color is set in both branches, even when the strip is hidden.
		tabStrip.setBackgroundColor(ContextCompat.getColor(
				getActivity(), R.color.variant_btn));

		Logger.debug("TabFragment currentPosition:  " + currentPosition);
		viewPager.setCurrentItem(currentPosition);
		// The listener is added after setCurrentItem, so that jump does not call updateForPage.
		// The explicit call below loads data for the first title, which needs tabTitles to hold at
		// least one entry.
		viewPager.addOnPageChangeListener(pageChangeListener);
		updateForPage(0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadArguments();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			updateForPage(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	};

	/**
	 * Titles are matched ignoring case. A title that matches none keeps the previous flag, so an
	 * unknown tab selected after Top Trending loads trending data again.
	 */
	void updateForPage(int position) {
		String tabForSelectedPosition = tabTitles.get(position);
		if ("Best Selling".equalsIgnoreCase(tabForSelectedPosition)) {
			recommendationFlag = RecommendationFlag.FOR_BEST_SELLING;

		} else if ("Top Trending".equalsIgnoreCase(tabForSelectedPosition)) {
			recommendationFlag = RecommendationFlag.FOR_TOP_TRENDING;

		} else if ("Must-Add Stock".equalsIgnoreCase(tabForSelectedPosition)) {
			recommendationFlag = RecommendationFlag.FOR_MUST_ADD_STOCK;

		} else if ("Recent Additions".equalsIgnoreCase(tabForSelectedPosition)) {
			recommendationFlag = RecommendationFlag.FOR_RECENTLY_ADDED;

		}else if ("Game Changers".equalsIgnoreCase(tabForSelectedPosition)) {
			recommendationFlag = RecommendationFlag.FOR_PROD_VARIATION_NEEDED;
		}
		if (recyclerView != null) {
			// A new adapter is built on every selection, so selecting a tab replaces the adapter
			// attached for the previous one.
			if(recommendationFlag == RecommendationFlag.FOR_PROD_VARIATION_NEEDED){
				variationAdapter = new LeafAssortmentDashboardAdapter(getContext(), recyclerView, recommendationFlag,baseActivity);
				variationAdapter.setPageSize(40);
				recyclerView.attachAdapter(variationAdapter,
						new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
			}else{
				listAdapter = new DashboardRecommendationsAdapter(getActivity(),
						recyclerView, recommendationFlag,baseActivity);
				listAdapter.setPageSize(40);
				recyclerView.attachAdapter(listAdapter,
						new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
			}
			recyclerView.refresh();
		}
		Log.d("Payment", "position is " + position);

	}

	@Override
	public void onTabSelected(int position) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recommendation_dashboard_tab_layout;
	}

}
