/*
 * Lists every return reason in a vertical RecyclerView, reusing the search results layout for its
 * recycler_view.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.ReturnReasonAdapter;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonChartResponse;

import java.util.ArrayList;

/**
 * All return reasons of the return reasons chart, handed over under "subcategories_list_key".
 */
public class AnalyticsReturnReasonDetailActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_search_results);
        setTitle(R.string.analytics_return_reasons_title);
        // Read as a Serializable extra, so the sender must put an ArrayList under this key. The
        // cast is unchecked, and a missing extra hands null to the adapter.
        ArrayList<ReturnReasonChartResponse.Payload> payloads =
                (ArrayList<ReturnReasonChartResponse.Payload>) getIntent().getSerializableExtra("subcategories_list_key");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list exactly as it came in the intent.
        recyclerView.setAdapter(new ReturnReasonAdapter(this, payloads));
    }
}
