/*
 * Lists the variants of a product group passed in through the launching intent and marks each
 * variant the seller adds from a screen started for result. The adapter gets the group information
 * and the selected positions list. Each result with request code 211 and RESULT_OK appends the
 * clicked position to that list, marks the adapter's selected card as added and hands the adapter
 * the uploaded product and its price breakup. The references are dropped in onDestroy.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;
import com.ixsavio.seller.adapter.VariantsAdapter2;

import java.util.ArrayList;

public class ProductVariantActivity extends BaseActivity {
    private GetProductGroupInformationResponse productGroupInfo;
    private RecyclerView variantList;
    private VariantsAdapter2 variantAdapter;
    private UploadProduct uploadedProduct;
    private SEPPriceBreakupResponse priceBreakup;
    /**
     * Positions of variants already added; a result without clicked_position appends -1.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

    private void clearState() {
        uploadedProduct = null;
        productGroupInfo = null;
        priceBreakup = null;
        variantAdapter = null;
        variantList = null;
    }

    private void setupRecyclerView() {
        variantList = (RecyclerView) findViewById(R.id.rvProdVariant);
        variantAdapter = new VariantsAdapter2(this,
                productGroupInfo, selectedPositions);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        variantList.setLayoutManager(llm);
        variantList.setAdapter(variantAdapter);
    }

    /**
     * Disables the selected card, hides its add label and shows the tick, then gives the adapter
     * the upload data; any exception is printed and the screen carries on, and nothing happens
     * before the adapter exists.
     */
    private void markVariantAdded(UploadProduct uploadedProduct) {
        if (variantAdapter != null) {
            try {
                View container = variantAdapter.getSelectedView();
                if (container != null) {
                    container.findViewById(R.id.llProductVariantCard).setEnabled(false);
                    container.findViewById(R.id.tvAdd).setVisibility(View.INVISIBLE);
                    container.findViewById(R.id.ivTick).setVisibility(View.VISIBLE);
                }
                variantAdapter.setUploadData(uploadedProduct, priceBreakup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 211 &&
                resultCode == RESULT_OK) {
            uploadedProduct = (UploadProduct) data.
                    getSerializableExtra
                            ("prev_added_prod");
            priceBreakup = (SEPPriceBreakupResponse) data.
                    getSerializableExtra
                            ("price_breakup");
            selectedPositions.add(data.getIntExtra("clicked_position", -1));

            markVariantAdded(uploadedProduct);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_variant);

        setupActionBar();
        getSupportActionBar().setSubtitle("Select a Variant");
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        productGroupInfo = (GetProductGroupInformationResponse) getIntent()
                .getSerializableExtra("add_prod_response");
        setupRecyclerView();
        // Needs a payload, body and variant list in the extra; it logs the number of variants.
        ProductAnalyticsTracker.trackMultiVariantLanding(productGroupInfo.getPayload().getBody().getVariants().size());
    }

    @Override
    protected void onDestroy() {
        // Drops the references before the base class tears the activity down.
        clearState();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
