/*
 * Shows a summary list of manifested entries passed in through the intent. onCreate sets up the
 * toolbar with a close icon and copies the manifested_map extra into manifestedMap. It then
 * reports the map's size to analytics, and only after that builds the adapter over the map.
 * Tapping the close icon returns RESULT_OK with an empty intent.
 */
package com.ixsavio.seller.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.omniture.OrderOmnitureUtil;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.order.adapter.ManifestedSummaryAdapter;

import java.util.HashMap;
import java.util.Map;

public class ManifestedSummaryActivity extends BaseActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Entries keyed by string. This instance is handed to the adapter in setupAdapter and refilled
     * by loadManifestedData.
     */
    HashMap<String, CaptureActivity.ManifestIdVal>  manifestedMap = new HashMap<String, CaptureActivity.ManifestIdVal>();

    RecyclerView recyclerView;

    private ManifestedSummaryAdapter adapter;

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManifestedSummaryAdapter(this, manifestedMap, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_summary);

        toolbar = (Toolbar) findViewById(R.id.toolbar_summary);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(com.google.zxing.client.android.R.drawable.smallcross);

        actionBar.setTitle("Manifest Summary");


        // Loading runs before setupAdapter, so the map already holds the intent's entries when it
        // reaches the adapter.
        loadManifestedData();

        setupAdapter();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                Intent intent = new Intent();

                // Closing reports RESULT_OK with no extras, so the caller sees only the result
                // code.
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void loadManifestedData() {
        Intent intent = getIntent();
        // Clearing first makes a repeated call replace entries rather than merge them. A missing
        // extra leaves the map empty and sends no analytics event.
        manifestedMap.clear();
        if (intent != null && intent.getSerializableExtra("manifested_map") != null) {
            manifestedMap.putAll((Map<String, CaptureActivity.ManifestIdVal>)intent.getSerializableExtra("manifested_map"));
            // Sends the number of keys after copying. For example, an extra holding three entries
            // reports 3.
            OrderOmnitureUtil.OrderFulfillmentPrintedScanSummary(manifestedMap.size());
        }
    }
}
