/*
 * Shows one recommendation list as a two-column paged grid and picks its adapter from a flag read
 * from the fragment arguments. onCreate reads the flag. onCreateView binds the empty-state widgets
 * and attaches either a LeafAssortmentGapAdapter (for FOR_PROD_VARIATION_NEEDED) or a
 * RecommendationsAdapter. onActivityCreated refreshes the list and wires the empty-state button.
 * The host later pushes brand and category choices through setData, which sends a built filter to
 * the adapter matching the flag and can turn the empty state into a zero-filter message.
 */
package com.ixsavio.seller.recommendation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.api.RecommendationsAPI.RecommendationFlag;
import com.ixsavio.seller.recommendations.LeafAssortmentGapAdapter;
import com.ixsavio.seller.recommendations.RecommendationsAdapter;
import com.ixsavio.seller.recommendation2.RecommendationAnalytics;
import com.ixsavio.seller.recommendation2.RecommendationUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;

import app.ui.util.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecommendationListFragment extends BaseFragment {

    /**
     * Stays null when the arguments are missing or data_type matches none of the five labels;
     * setupRecycler then takes the RecommendationsAdapter branch with a null flag.
     */
    RecommendationsAPI.RecommendationFlag recommendationFlag;
    private RecommendationsAdapter gridAdapter;
    private LeafAssortmentGapAdapter variationGridAdapter;
    private SuperRecyclerView recyclerView;
    private ImageView emptyIcon;
    private TextView emptyTitle;
    private TextView emptyMessage;
    private AppFontButton emptyButton;
    /**
     * Taken from getActivity() in onCreate; used to build the adapters and to start HomeActivity
     * from the empty-state button.
     */
    private Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has bound recyclerView and setupRecycler has already refreshed it
        // once; this loads it again after the host activity exists.
        recyclerView.refresh();
        showEmptyIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be read here, before onCreateView, because setupRecycler chooses the
        // adapter class from it.
        readFlagFromArguments();
    }

    /**fetch flag at @onCreate*/
    private void readFlagFromArguments() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Matching is exact and case-sensitive, so "best selling" sets no flag;
            // RecommendationTabFragment matches the same labels ignoring case.
            String dataType = bundle.getString("data_type");
            if ("Best Selling".equals(dataType)) {
                recommendationFlag = RecommendationsAPI.RecommendationFlag.FOR_BEST_SELLING;
            } else if ("Top Trending".equals(dataType)) {
                recommendationFlag = RecommendationsAPI.RecommendationFlag.FOR_TOP_TRENDING;
            } else if ("Must-Add Stock".equals(dataType)) {
                recommendationFlag = RecommendationsAPI.RecommendationFlag.FOR_MUST_ADD_STOCK;
            } else if ("Recent Additions".equals(dataType)) {
                recommendationFlag = RecommendationsAPI.RecommendationFlag.FOR_RECENTLY_ADDED;
            } else if ("Game Changers".equals(dataType)) {
                recommendationFlag = RecommendationsAPI.RecommendationFlag.FOR_PROD_VARIATION_NEEDED;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container; the fragment manager attaches the returned view.
        View view = inflater.inflate(com.ixsavio.seller.R.layout.fragment_recommendation_list,
                null, false);
        recyclerView = (SuperRecyclerView) view.findViewById(com.ixsavio.seller.R.id.recommendationRecyclerView);
        // The four empty-state widgets live inside the SuperRecyclerView's empty view, so they are
        // looked up there rather than on the fragment layout; setData later rewrites their
        // content.
        emptyIcon = (ImageView) recyclerView
                .getEmptyView()
                .findViewById(com.ixsavio.seller.R.id.iv_zero_recommendation);
        emptyTitle = (TextView) recyclerView
                .getEmptyView()
                .findViewById(com.ixsavio.seller.R.id.tv_zero_state_recommendation_head);
        emptyMessage = (TextView) recyclerView
                .getEmptyView()
                .findViewById(com.ixsavio.seller.R.id.tv_zero_state_recommendation);
        emptyButton = (AppFontButton) recyclerView
                .getEmptyView()
                .findViewById(com.ixsavio.seller.R.id.tv_zero_state_rec_action);
        // Clears the inner RecyclerView padding; the gaps between cells come from the item
        // decoration added in setupRecycler.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
        setupRecycler();
        return view;
    }

    /**set up Recycler view*/
    private void setupRecycler() {
        // Both branches build the same two-column grid and take the span lookup from the adapter
        // with the same span count of 2; only the adapter class differs.
        if (recommendationFlag == RecommendationFlag.FOR_PROD_VARIATION_NEEDED) {
            variationGridAdapter = new LeafAssortmentGapAdapter(context,
                    recyclerView, recommendationFlag);
            variationGridAdapter.setPageSize(40);
            GridLayoutManager layoutManager = new GridLayoutManager(context,
                    2);
            layoutManager.setSpanSizeLookup(variationGridAdapter.buildSpanSizeLookup(2));
            recyclerView.attachAdapter(variationGridAdapter, layoutManager);
        } else {
            gridAdapter = new RecommendationsAdapter(context, recyclerView, recommendationFlag);
            gridAdapter.setPageSize(40);
            GridLayoutManager layoutManager = new GridLayoutManager(context,
                    2);
            layoutManager.setSpanSizeLookup(gridAdapter.buildSpanSizeLookup(2));
            recyclerView.attachAdapter(gridAdapter, layoutManager);
        }
        // The decoration's span count must match the layout manager's 2 columns; the 1 dp gap is
        // converted to pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2,
                AppUtils.dpToPx(1.0, context), true));
        recyclerView.refresh();
        RecommendationAnalytics.trackProductLanding();

    }

    /*
     * EmptyView Conditional
     */
    private void showEmptyIfNeeded() {
	// Only sets the default button's click handler; the text and visibility of the empty view are
	// left unchanged here.
	if(recyclerView.getEmptyView() != null){
            setEmptyButtonAction();
        }
    }

    private void setEmptyButtonAction() {
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("adshome", true);
                intent.putExtras(b);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing HomeActivity in the
                // task and delivers the adshome extra through onNewIntent instead of creating a
                // second instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    void showEmptyButton() {
        emptyButton.setVisibility(View.VISIBLE);
    }

    public void refreshRecycler() {
        // Does nothing until onCreateView has bound the recycler.
        if(recyclerView != null){
            recyclerView.refresh();
        }
    }

    public void onFilterApplied(ItemCallback callback) {
    }

    public void notifyDataChanged() {
        // The flag check is needed alongside the null check: with the Game Changers flag
        // gridAdapter is never created, and before onCreateView both adapters are null and nothing
        // happens.
        if (variationGridAdapter != null && recommendationFlag == RecommendationFlag.FOR_PROD_VARIATION_NEEDED) {
            variationGridAdapter.notifyDataSetChanged();
        } else if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after onCreateView, because the adapter for the current flag and the empty-state
     * views are used without null checks. For example, with the Game Changers flag the filter
     * built from arrBrand and mapSubCatagory goes only to variationGridAdapter.
     */
    public void setData(ArrayList<Brand> arrBrand, LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> mapSubCatagory,
                        boolean isMap, boolean isEmptyFilter) {


        if (recommendationFlag == RecommendationFlag.FOR_PROD_VARIATION_NEEDED) {
            variationGridAdapter.applyFilter(RecommendationUtils.buildFilter(arrBrand,
                    mapSubCatagory, isMap));
        } else {
            gridAdapter.applyFilter(RecommendationUtils.buildFilter(arrBrand,
                    mapSubCatagory, isMap));
        }
        // An empty filter turns the empty state into a zero-filter message and replaces the
        // HomeActivity click handler. The else branch restores that handler but leaves the
        // zero-filter icon and texts in place.
        if (isEmptyFilter) {
            // The icon comes from the app's R, not the imported zxing R.
            emptyIcon.setImageResource(com.ixsavio.seller.R.drawable.zero_filter);
            emptyTitle.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter_head);
            emptyMessage.setText(com.ixsavio.seller.R.string.string_zero_catalog_filter);
            showEmptyButton();
            emptyButton.setText(com.ixsavio.seller.R.string.zero_try_again);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expects the parent to be a RecommendationsFilterTabFragment; any other
                    // parent makes this cast throw when the button is tapped.
                    RecommendationsFilterTabFragment parentFragment = (RecommendationsFilterTabFragment) getParentFragment();
                    parentFragment.openFilter();
                }
            });
        } else {
            showEmptyIfNeeded();

        }

    }

}
