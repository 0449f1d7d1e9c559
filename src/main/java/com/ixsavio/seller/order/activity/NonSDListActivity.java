/*
 * Builds the bulk selection screen from Intent extras and hands the opening package, an end index,
 * a search key and a filter list to an OrderPackageAdapter that shows the pending packages. The
 * adapter owns the selection in printPackages, and showSelectedCount mirrors its size into the
 * label and the print and email buttons. Clicks send a copy of the selection to moveToPrinted,
 * results for request 1111 go to onItemsUpdate, and onDestroy releases the adapter.
 */
package com.ixsavio.seller.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.adapter.OrderPackageAdapter;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk print screen: the pending packages (list type 1) with a print selection, sent to print or
 * mail through OrderPackageAdapter.moveToPrinted. The outcome returns to OrdersFragment (1234).
 */
public class NonSDListActivity extends BaseActivity implements View.OnClickListener {

    public View progressOverlay;
    public AppFontButton printButton;
    public AppFontButton emailButton;
    public GetOrderPackagesResponse.Payload.Package selectedPackage;
    /**
     * Created in onCreate and used by onClick and onDestroy, so neither of those may run before
     * onCreate has set it.
     */
    public OrderPackageAdapter adapter;
    private AppFontTextView selectedCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_sd_list);
        setupActionBar();
        Intent intent = getIntent();
        selectedPackage = (GetOrderPackagesResponse.Payload.Package) intent.getSerializableExtra("key_package");
        // Defaults to 0 when the extra is absent; the search key is null in that case.
        int endIndex = intent.getIntExtra("KEY_ENDINDEXOFRESPONSE", 0);
        String searchKey = intent.getStringExtra("extra_key_search");

        progressOverlay = findViewById(R.id.progress_overlay);
        printButton = (AppFontButton) findViewById(R.id.btnPrint);
        emailButton = (AppFontButton) findViewById(R.id.btnEmail);
        selectedCountText = (AppFontTextView) findViewById(R.id.tvSelectedCount);
        printButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        setActionBarSubtitle(getString(R.string.add_to_print));

        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.recycler_view);
        adapter = new OrderPackageAdapter(this, new ArrayList<GetOrderPackagesResponse.Payload.Package>(),
                OrdersFragment.ORDER_CATEGORY.PENDING, recyclerView, 1, null, this, endIndex, searchKey);
        // getStringArrayListExtra returns null when no filterlist extra is present, and that null
        // is passed to the adapter as is.
        adapter.setNonSdPlusModes(intent.getStringArrayListExtra("filterlist"));
        // The package that opened this screen starts selected once its details are in.
        if (selectedPackage != null && intent.getBooleanExtra("isPrintSuccess", false)) {
            adapter.printPackages.add(selectedPackage);
        }
        // Runs before the adapter is attached, so the buttons start disabled unless the opening
        // package was preselected; with one preselected package the count shows 1 and both buttons
        // are enabled.
        showSelectedCount(adapter.printPackages);
        recyclerView.attachAdapter(adapter, this);
        recyclerView.refresh();
    }

    public void showSelectedCount(List<GetOrderPackagesResponse.Payload.Package> selected) {
        // A null list counts as zero, which disables both buttons.
        int count = selected == null ? 0 : selected.size();
        // getQuantityString picks the plural form that suits count and fills count into it, so
        // three selected packages give the form for 3 with 3 shown.
        selectedCountText.setText(getResources().getQuantityString(R.plurals.orders_selected, count, count));
        printButton.setEnabled(count > 0);
        emailButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent while no package is selected.
        if (adapter.printPackages.isEmpty()) {
            return;
        }
        // moveToPrinted empties the list it is given, so it gets a copy of the selection.
        String action = v.getId() == R.id.btnEmail ? "MAIL" : "PRINT";
        // Any clicked view other than btnEmail is treated as PRINT, since only the two buttons
        // register this listener.
        adapter.moveToPrinted(action, new ArrayList<GetOrderPackagesResponse.Payload.Package>(adapter.printPackages));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MarkOOSActivity: out-of-stock codes to cancel, or the details result of a package.
        if (requestCode == 1111 && resultCode == RESULT_OK && data != null) {
            String packageReferenceCode = data.getStringExtra("packageReferenceCode");
            // The OOS extra decides the branch: with it, the item reference codes are passed;
            // without it, the details-result flag goes last, defaulting to false when the extra is
            // missing.
            if (data.hasExtra("OOS")) {
                adapter.onItemsUpdate(data.getCharSequenceArrayListExtra("item_ref_code_list"), false,
                        packageReferenceCode, null, null);
            } else {
                adapter.onItemsUpdate(null, false, packageReferenceCode, null,
                        data.getBooleanExtra("add_suborder_success", false));
            }
        }
    }

    @Override
    protected void onDestroy() {
        adapter.releaseResources();
        super.onDestroy();
    }
}
