/*
 * Shows one histogram model as a single-row list. The adapter and the title are chosen by the
 * model's runtime type. The two factory methods start the screen, and both put the model under the
 * same key.
 */
package com.ixsavio.seller.analytics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.ReturnCatalogHistogramAdapter;
import com.ixsavio.seller.analytics.adapter.SalesCatalogHistogramAdapter;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.db.analyticsschema.ReturnCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;

import java.util.Collections;

/**
 * The SKU picked on a sales or returns analysis search, shown as its analysis row.
 */
public class AnalyticsSearchResultsActivity extends BaseActivity {

    /**
     * A single key for both model types; onCreate tells them apart by type, not by key.
     */
    private static final String KEY_MODEL = "search_result_model";

    /**
     * For a sales model; the extra holds the model itself, not an id.
     */
    public static Intent newIntent(Context context, SalesCatalogHistogramModel model) {
        return new Intent(context, AnalyticsSearchResultsActivity.class).putExtra(KEY_MODEL, model);
    }

    /**
     * For a returns model, under the same key as the sales one.
     */
    public static Intent createIntent(Context context, ReturnCatalogHistogramModel model) {
        return new Intent(context, AnalyticsSearchResultsActivity.class).putExtra(KEY_MODEL, model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_search_results);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read as a plain Parcelable so either model type comes back from the one key.
        Parcelable model = getIntent().getParcelableExtra(KEY_MODEL);
        // The returns type is tested before the sales type.
        if (model instanceof ReturnCatalogHistogramModel) {
            setTitle(R.string.analytics_returns_analysis);
            recyclerView.setAdapter(new ReturnCatalogHistogramAdapter(this,
                    Collections.singletonList((ReturnCatalogHistogramModel) model)));
        } else if (model instanceof SalesCatalogHistogramModel) {
            setTitle(R.string.analytics_sales_analysis);
            recyclerView.setAdapter(new SalesCatalogHistogramAdapter(this,
                    Collections.singletonList((SalesCatalogHistogramModel) model)));
        } else {
            // A missing model fails both instanceof tests, so the screen closes at once.
            finish();
        }
    }
}
