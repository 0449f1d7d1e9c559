/*
 * Builds a dashboard card that lists recommendation tabs, shown only when a tab-count request
 * reports at least one non-empty category. findOrCreateView reuses or inflates the card and stores
 * it in widgetView, which every later step reads, so it must run first. bindRecommendations hides
 * the card when the recommendations list is empty; otherwise it starts the count request and
 * prepares a hidden sub-header. The asynchronous callback turns the counts into tab labels through
 * buildTabList and, if there are any, shows the card and installs a RecommendationTabFragment; a
 * null response, no tabs or an error leave it hidden.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.RecommendationsTabCountApi;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.network.model.response.RecommendationsTabCountResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.recommendation.RecommendationTabFragment;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendationWidget implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private final Activity activity;
    private final LinearLayout container;
    private final FragmentManager fragmentManager;
    private View widgetView;
    /**
     * Set only when this instance inflates a new card, so hideWidget does nothing for a card that
     * was found by tag.
     */
    private View lastWidgetView = null;
    private final String lastUpdated;
    private static final String RECOMMENDATION_TAB_FRAGMENT_TAG = "RecommendationWidgetTabFragment";


    public RecommendationWidget(Activity activity, LinearLayout parentContainer, FragmentManager fragmentManager, String lastUpdated) {
        this.activity = activity;
        this.lastUpdated = lastUpdated;
        this.container = parentContainer;
        this.fragmentManager = fragmentManager;
    }

    private void loadTabCount(){
        // The card stays hidden while the request is in flight; only a successful response with at
        // least one tab makes it visible.
        widgetView.setVisibility(View.GONE);
        RecommendationsTabCountApi.Builder builder = new RecommendationsTabCountApi.Builder();
        builder.withTag(this);
        builder.withListener(tabCountListener);
        // The stored seller code is what the request receives as its tab name.
        builder.withTabName(PrefManager.getString("sellerCode", ""));
        builder.build().execute();
    }

    /**
     * Runs after the request completes and writes to widgetView, so the card set by
     * findOrCreateView must still be the one to update.
     */
    private ResponseCallback<RecommendationsTabCountResponse> tabCountListener = new ResponseCallback<RecommendationsTabCountResponse>(){

        @Override
        public void onResponse(RecommendationsTabCountResponse response) {
            if(response != null){
                ArrayList<String> tabList = buildTabList(response);
                if(tabList.size() > 0){
                    widgetView.setVisibility(View.VISIBLE);
                    SuperRecyclerView recyclerView = widgetView.findViewById(R.id.recommendationDashboardRecyclerView);
                    // The inner list is drawn flush with the card's edges.
                    recyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
                    RecommendationTabFragment fragment = new RecommendationTabFragment();
                    // The fragment is handed the card's own recycler view, and the "LIST" argument
                    // carries the tab labels in buildTabList's order.
                    fragment.setRecyclerView(recyclerView);
                    Bundle args = new Bundle();
                    args.putStringArrayList("LIST", tabList);
                    args.putString("base_activity_str", "HomeActivity");
                    fragment.setArguments(args);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // The fragment goes into R.id.fragment_container through the activity's
                    // fragment manager, and each successful response replaces the one added before.
                    Fragment previous = fragmentManager.findFragmentByTag(RECOMMENDATION_TAB_FRAGMENT_TAG);
                    if (previous != null) {
                        ft.remove(previous);
                    }
                    ft.add(R.id.fragment_container, fragment, RECOMMENDATION_TAB_FRAGMENT_TAG);
                    // The commit is scheduled rather than run at once, so the fragment attaches
                    // after this callback returns.
                    ft.commit();
                }else{
                    widgetView.setVisibility(View.GONE);
                }
            } else{
                widgetView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            widgetView.setVisibility(View.GONE);
        }
    };

    /**
     * Adds one label per category whose count is above zero, always in the same fixed order. For
     * example, best-selling 3, out-of-stock 0, top-trending 5 and both gap counts 0 give two
     * labels: best selling, then top trending. A null response gives an empty list.
     */
    private ArrayList<String> buildTabList(RecommendationsTabCountResponse response){
        ArrayList<String> list = new ArrayList<>();
        if(response != null){
            if(response.getBestSelling() > 0){
                list.add(activity.getString(R.string.reco_tab_best_selling));
            }
            if(response.getOutOfStock() > 0){
                list.add(activity.getString(R.string.reco_tab_must_add_stock));
            }
            if(response.getTopTrending() > 0){
                list.add(activity.getString(R.string.reco_tab_top_trending));
            }
            if(response.getAssortmentGap() > 0){
                list.add(activity.getString(R.string.reco_tab_recently_added));
            }
            if(response.getLeafAssortmentGap() > 0){
                list.add(activity.getString(R.string.reco_tab_prod_variation_needed));
            }
        }
        return list;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // An analytics event is recorded on every page selection; the other pager callbacks do
        // nothing.
        AnalyticsEvents.trackDashboardTopSellingSwipe();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Find or create view.
     *
     * @param cardTag the card tag
     * @return the view
     */
    public View findOrCreateView(String cardTag) {
        // Looking the card up by tag lets repeated dashboard builds reuse one card instead of
        // adding another. If nothing is found and the activity is null, widgetView becomes null.
        widgetView = this.container.findViewWithTag(cardTag);

        if (widgetView == null) {
            if (this.activity != null) {
                widgetView = this.activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_recommendation, null);
                lastWidgetView = widgetView;
                container.addView(widgetView);
                widgetView.setTag(cardTag);
                // New cards start hidden; only the tab-count callback shows them.
                widgetView.setVisibility(View.GONE);
                widgetView.findViewById(R.id.buttonStartSelling).setOnClickListener(this);
            }
        }

        return widgetView;
    }

    /**
     * Hide widget.
     */
    public void hideWidget(){
        if(lastWidgetView != null){
            lastWidgetView.setVisibility(View.GONE);
        }
    }

    /**
     * Bind recommendations.
     *
     * @param cardView the card view
     * @param config the config
     */
    public void bindRecommendations(View cardView, List<RecommendationsResponse.Payload.Items>recommendations, WidgetConfigResponse.Payload.WidgetConfig config) {
        try {
            // Returns without changing anything when there is no card or activity.
            if (cardView == null || this.activity == null) {
                return;
            }

            if(recommendations == null || recommendations.size() == 0){
                // Hides the passed card, not widgetView, and skips the count request.
                cardView.setVisibility(View.GONE);
                return;
            }

            // Reads widgetView, so findOrCreateView must have run before this call.
            loadTabCount();

            AppFontTextView subHeader = widgetView.findViewById(R.id.txtvSubHeader);
            String subHeaderText = String.format(this.activity.getString(R.string.lastupdated), this.lastUpdated);
            SpannableString ss = AppUtils.makeColorSpan(subHeaderText, this.activity.getString(R.string.last_updated_for_span), this.lastUpdated, R.color.color_label);
            subHeader.setText(ss);
            // The sub-header text is filled in but the line stays hidden.
            subHeader.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any failure is logged, and the card keeps whatever visibility it had.
            Logger.error("", e);
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch(v.getId()){
            case R.id.buttonStartSelling:
                ((HomeActivity)this.activity).onNavItemSelected(this.activity.getString(R.string.nav_recommendations), null);
                break;
            
        }
    }

}
