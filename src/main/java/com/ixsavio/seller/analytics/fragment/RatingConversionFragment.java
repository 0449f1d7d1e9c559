/*
 * Builds a list of per-SKU conversion rows for the signed-in seller, reusing the analytics
 * search-results layout and reading the rows from ConversionAnalyticsModel in one synchronous
 * Sugar ORM query when the view is created.
 */
package com.ixsavio.seller.analytics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.query.Condition;
import com.orm.query.Select;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.ConversionAnalyticsAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.ConversionAnalyticsModel;

/**
 * Visits, buy-box visits, orders and conversion of each SKU, from the stored conversion analytics.
 */
public class RatingConversionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_analytics_search_results, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The rows are read once per view creation, so rows written to the table later show only
        // when the view is made again; the seller code comes from the "sellerCode" preference, as
        // in AnalyticsDataSync.
        recyclerView.setAdapter(new ConversionAnalyticsAdapter(getActivity(),
                Select.from(ConversionAnalyticsModel.class)
                        .where(Condition.prop("seller_code").eq(PrefManager.getString("sellerCode", ""))).list()));
        return root;
    }
}
