/*
 * Lists the suborders of one package and lets the seller pick some to split off. The package extra
 * is turned into a SplitDataWrapper, and the reference code and fulfilment mode it carries are
 * kept for the split request and for opening details. SplitOrderAdapter reports selection changes
 * back through SelectionListener. updateSelection recomputes canSplit, which controls the menu's
 * split action. A successful split finishes with RESULT_OK. updateSuborders sets the result that
 * carries the remaining suborders but leaves the screen open.
 */
package com.ixsavio.seller.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SplitPackageApi;
import com.ixsavio.seller.network.model.response.SplitPackageResponse;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.adapter.SplitOrderAdapter;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.helper.SelectionListener;
import com.ixsavio.seller.order.helper.SplitDataWrapper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The suborders of a multi-item package ("key_package": an orders-list Package or a manifested
 * PackageDetail) in SplitOrderAdapter. Suborders marked out of stock leave the list, and the list
 * left goes back under "key_suborder_list" (requests 1115 and 1116). Suborders picked with their
 * split toggles go into a package of their own (SPLIT_PACKAGE); the list then reloads.
 */
public class SplitOrderListActivity extends BaseActivity implements SelectionListener {

    /**
     * Holds the selection state that updateSelection and the split request read, so it must exist
     * before any menu callback runs.
     */
    private SplitOrderAdapter adapter;
    private View progressView;
    /**
     * This is passed to the adapter and forwarded to order details. It defaults to PENDING.
     */
    private OrdersFragment.ORDER_CATEGORY category;
    /**
     * This is filled only while converting a recognised package extra, and stays null otherwise.
     */
    private String packageReferenceCode;
    /**
     * Sent as the fulfilment model code of the split request. It is null when the extra was not a
     * recognised package type.
     */
    private String fulfillmentMode;
    /**
     * Read by onCreateOptionsMenu to show or hide the split action. It stays false until
     * updateSelection runs.
     */
    private boolean canSplit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_order_list);
        setupActionBar();
        progressView = findViewById(R.id.progress_overlay);
        // A missing or unreadable category falls back to PENDING, so the subtitle and adapter
        // always have one.
        category = (OrdersFragment.ORDER_CATEGORY) getIntent().getSerializableExtra("order_category");
        if (category == null) {
            category = OrdersFragment.ORDER_CATEGORY.PENDING;
        }
        // This must run before the adapter is built, because it also fills packageReferenceCode
        // and fulfillmentMode as a side effect.
        SplitDataWrapper splitData = toSplitData(getIntent().getSerializableExtra("key_package"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its context. A null split data is passed through when
        // "key_package" is absent.
        adapter = new SplitOrderAdapter(this, splitData, recyclerView, category, false);
        recyclerView.setAdapter(adapter);
        setActionBarSubtitle(getString(category.getTitleResId()));
    }

    /**
     * Converts the "key_package" extra by its runtime type and returns null only when the extra is
     * missing. Split toggles always start off. An unknown type yields an empty suborder list and
     * leaves the reference code and mode null.
     */
    private SplitDataWrapper toSplitData(Serializable extra) {
        if (extra == null) {
            return null;
        }
        SplitDataWrapper data = new SplitDataWrapper();
        data.setSplitSelected(false);
        data.setSplitEnabled(false);
        if (extra instanceof GetOrderPackagesResponse.Payload.Package) {
            GetOrderPackagesResponse.Payload.Package pkg = (GetOrderPackagesResponse.Payload.Package) extra;
            packageReferenceCode = pkg.getPackageReferenceCode();
            fulfillmentMode = pkg.getFulfillmentMode();
            data.setCourierName(pkg.getCourierName());
            // For an orders-list package, the package status is stored as the tracking code.
            data.setTrackingCode(pkg.getOrderPackageStatus());
            data.setSuborders(OrderUtils.convertPackageItems(pkg.getItems()));
        } else if (extra instanceof GetManifestedPackagesResponse.Payload.PackageDetail) {
            GetManifestedPackagesResponse.Payload.PackageDetail pkg = (GetManifestedPackagesResponse.Payload.PackageDetail) extra;
            packageReferenceCode = pkg.getPackageReferenceCode();
            fulfillmentMode = pkg.getFulfilmentModeEnumName();
            // A manifested package takes its tracking code from the intent extra with the exact
            // key "HandoverStatus:", colon included, and gets no courier name.
            data.setTrackingCode(getIntent().getStringExtra("HandoverStatus:"));
            data.setSuborders(OrderUtils.convertManifestedSuborders(pkg.getSuborderList()));
        } else {
            data.setSuborders(new ArrayList<SplitDataWrapper.Suborder>());
        }
        return data;
    }

    @Override
    public void onSelectionChanged(boolean selected, int count) {
        updateSelection(selected, count);
    }

    @Override
    public void onPositionChanged(int position) {
        // Puts the adapter into selection mode starting from the row at this position.
        adapter.enterSelectionMode(position);
    }

    /**
     * The subtitle changes only while selection mode is on. canSplit needs selection mode and a
     * count above 0 and below selected plus unselected. For example, count 2 with 2 selected and 3
     * unselected gives 2 < 5, so the split is allowed. Selecting all 5 gives 5 < 5, which is
     * false.
     */
    public void updateSelection(boolean selectionMode, int count) {
        if (selectionMode) {
            setActionBarSubtitle(getResources().getQuantityString(R.plurals.orders_selected, count, count));
        }
        // A split needs suborders on both sides.
        canSplit = selectionMode && count > 0 && count < adapter.getSelectedCount() + adapter.getUnselectedSuborders().size();
        // This rebuilds the menu so onCreateOptionsMenu applies the new canSplit.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_split_package, menu);
        // The split action is inflated every time and is visible only while canSplit holds.
        menu.findItem(R.id.action_split_package).setVisible(canSplit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, such as home, go to the base activity's handling.
        if (item.getItemId() != R.id.action_split_package)
            return super.onOptionsItemSelected(item);
        OrderTrackingEvents.trackSplitConfirm(adapter.getSelectedCount());
        // The request carries two groups of item reference codes. The selected suborders come
        // first and the rest second, each becoming its own package.
        ArrayList<ArrayList<String>> sellerItems = new ArrayList<>();
        sellerItems.add(itemReferenceCodes(adapter.getSelectedSuborders()));
        sellerItems.add(itemReferenceCodes(adapter.getUnselectedSuborders()));
        // The progress overlay stays visible until one of the two callbacks hides it.
        showProgress();
        // The activity itself is the request tag.
        new SplitPackageApi.SplitPackageBuilder().setSellerItems(sellerItems).setFulfillmentModelCode(fulfillmentMode).setTag(this)
                .setListener(new ResponseCallback<SplitPackageResponse>() {
                    @Override
                    public void onResponse(SplitPackageResponse response) {
                        hideProgress();
                        if (response != null && response.isSuccessful()) {
                            // A split changes the package, so the caller only needs RESULT_OK. No
                            // suborder list is attached.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A null or unsuccessful response keeps the screen open with its
                            // selection so the seller can retry.
                            showShortToast(getString(R.string.oops));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showVolleyError(error);
                    }
                }).build().execute();
        return true;
    }

    /**
     * Keeps the order of the suborders, so the codes line up with the list shown.
     */
    private static ArrayList<String> itemReferenceCodes(ArrayList<SplitDataWrapper.Suborder> suborders) {
        ArrayList<String> codes = new ArrayList<>();
        for (SplitDataWrapper.Suborder suborder : suborders)
            codes.add(suborder.getItemReferenceCode());
        return codes;
    }

    /**
     * This only records the result. The screen stays open, and a later setResult, such as a
     * successful split, replaces this list.
     */
    public void updateSuborders(ArrayList<SplitDataWrapper.Suborder> suborders) {
        Intent result = new Intent();
        result.putExtra("key_suborder_list", suborders);
        setResult(RESULT_OK, result);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Opens one suborder's details. The package and manifest values come from this screen's state
     * and intent, so "manifestId" is null when the caller did not set it.
     */
    public void openOrderDetail(SplitDataWrapper.Suborder suborder) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("siStatusCode", suborder.getSiStatusCode());
        intent.putExtra("subOrderCode", suborder.getSuborderCode());
        intent.putExtra("packageReferenceCode", packageReferenceCode);
        intent.putExtra("order_category", category);
        intent.putExtra("manifestId", getIntent().getStringExtra("manifestId"));
        startActivity(intent);
    }
}
