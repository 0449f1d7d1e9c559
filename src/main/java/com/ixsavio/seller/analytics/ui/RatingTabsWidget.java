/*
 * Shows a table of highest-rated or lowest-rated SKUs read from the local database, switched by a
 * two-tab control. bindViews sets up the RecyclerView and adapter and registers this object as the
 * tab listener. It then loads both lists, tells the zero-state listener whether either list has
 * rows, and shows the high list first. Each later tab change reads the matching list from the
 * database again and hands it to the adapter. highRated is reused for whichever list the last tab
 * change loaded, so after switching to the low tab it holds low-rated rows.
 */
package com.ixsavio.seller.analytics.ui;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.query.Condition;
import com.orm.query.Select;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.TableAnalyticsAdapter;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.analytics.util.AnalyticsZeroStateListener;
import com.ixsavio.seller.db.analyticsschema.RatingHighLowModel;
import com.ixsavio.seller.db.analyticsschema.TableAnalyticsModel;
import com.ixsavio.uimodule.views.GenericSwitchTabs;

import java.util.ArrayList;
import java.util.List;

public class RatingTabsWidget implements GenericSwitchTabs.OnTabChangeListener {

    private List<TableAnalyticsModel> highRated;
    /**
     * Loaded once in bindViews and read only by hasData, so the data check is not affected by
     * highRated being reused for the low tab.
     */
    private List<TableAnalyticsModel> highRatedCopy;
    private List<TableAnalyticsModel> lowRated;
    private RecyclerView tabularRecycler;
    private Context context;
    private TableAnalyticsAdapter adapter;
    private AnalyticsZeroStateListener listener;

    public RatingTabsWidget(Context context) {
        this.context = context;
    }


    /**
     * Null and empty lists both count as no data; one non-empty list is enough to return true.
     */
    private boolean hasData() {
        if (highRatedCopy != null && highRatedCopy.size() > 0) {
            return true;
        } else if (lowRated != null && lowRated.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    private List<TableAnalyticsModel> loadHighSkus() {

        List<TableAnalyticsModel> skusList;
        try {
            // Selects the rows whose record_type column equals HIGH_SKU and wraps each one in a
            // TableAnalyticsModel, keeping the query order.
            List<RatingHighLowModel> rawList = Select.from(RatingHighLowModel.class)
                    .where(Condition.prop("record_type").
                            eq(RatingHighLowModel.RecordType.HIGH_SKU)).list();

            skusList = new ArrayList<TableAnalyticsModel>(rawList.size());

            for (RatingHighLowModel skuColumn : rawList) {
                TableAnalyticsModel skusModel = new TableAnalyticsModel(skuColumn);
                skusList.add(skusModel);
            }

        } catch (SQLiteException e) {
            // A SQLiteException from the query yields an empty list, so the caller gets an empty
            // table instead of an exception.
            skusList = new ArrayList<TableAnalyticsModel>();
        }

        return skusList;
    }

    private List<TableAnalyticsModel> loadLowSkus() {

        List<TableAnalyticsModel> skusList;
        try {
            // Same query and fallback as loadHighSkus, filtered on LOW_SKU instead.
            List<RatingHighLowModel> rawList = Select.from(RatingHighLowModel.class)
                    .where(Condition.prop("record_type").
                            eq(RatingHighLowModel.RecordType.LOW_SKU)).list();

            skusList = new ArrayList<TableAnalyticsModel>(rawList.size());

            for (RatingHighLowModel skuColumn : rawList) {
                TableAnalyticsModel skusModel = new TableAnalyticsModel(skuColumn);
                skusList.add(skusModel);
            }

        } catch (SQLiteException e) {
            skusList = new ArrayList<TableAnalyticsModel>();
        }

        return skusList;
    }

    @Override
    public void onTabChanged(String prevTabName, String currentTabName) {
        // Tab names are compared, ignoring case, with the localized tab labels. A name that
        // matches neither label leaves the table unchanged.
        if (currentTabName.equalsIgnoreCase(context.getString(R.string.highest_rated))) {
            highRated = loadHighSkus();
            showItems(highRated);
            AnalyticsTracker.trackRatingHighestRated();
        } else if (currentTabName.equalsIgnoreCase(context.getString(R.string.lowest_rated))) {
            AnalyticsTracker.trackRatingLowestRated();
            highRated = loadLowSkus();
            showItems(highRated);
        }
    }

    public void bindViews(View rootView, AnalyticsZeroStateListener zeroStateListener) {
        View ratingMainView = rootView.findViewById(R.id.rating_analytics_main_relative);
        tabularRecycler = (RecyclerView) rootView.findViewById(R.id.tabular_recycler);
        tabularRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        tabularRecycler.setNestedScrollingEnabled(false);
        adapter = new TableAnalyticsAdapter(context, tabularRecycler, true);
        tabularRecycler.setAdapter(adapter);
        GenericSwitchTabs tabs = (GenericSwitchTabs) rootView.findViewById(R.id.gen_tabs);
        tabs.setOnTabChangeListener(this);
        this.listener = zeroStateListener;

        // Runs after the adapter is created, because showItems below writes into it. highRated and
        // highRatedCopy come from separate queries, so they are distinct lists.
        highRated = loadHighSkus();
        highRatedCopy = loadHighSkus();
        lowRated = loadLowSkus();


        if (hasData()) {
            ratingMainView.setVisibility(View.VISIBLE);
            listener.onZeroStateChanged(this, true);
            showItems(highRated);
        } else {
            // With no rows, the main view keeps its layout visibility and only the listener is
            // told.
            listener.onZeroStateChanged(this, false);
        }
    }

    public void showItems(List<TableAnalyticsModel> items) {
        adapter.setRows(items);
    }


}
