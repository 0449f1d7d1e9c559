/*
 * Shows the read-only details of one brand request passed in the launching intent, and offers a
 * button that opens a new add-brand screen. onCreate runs in a fixed order: inflate the layout,
 * bind views, set up the toolbar with the bound toolbar view, read the payload, then fill the
 * fields and send a tracking event. Each text value goes through AppUtils.valueOrNotApplicable,
 * and when no payload arrives the fields keep their layout defaults.
 */
package com.ixsavio.seller.bravo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.bravo.utils.BravoTracker;
import com.ixsavio.seller.network.model.response.BrandManagementListingResponse.Payload;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

public class BrandManagementDetailActivity extends BaseActivity implements View.OnClickListener {

    private AppFontTextView brandView;
    private AppFontTextView ticketIdView;
    private AppFontTextView dateSubmittedView;
    private AppFontTextView reasonView;
    private AppFontTextView categoryView;
    private AppFontTextView typeView;
    private AppFontTextView secondaryReasonView;
    private AppFontButton addNewBrandButton;
    private Toolbar toolbar;
    private View reasonContainer;

    /**
     * Brand request read from the "brand_detail_key" extra; when it is null, populateDetails and
     * the tracking call in onCreate do nothing.
     */
    private Payload payload;

    /*
     * read incoming arguments from other callers
     */
    private void readPayload() {
        // getSerializableExtra returns null when the key is missing, and casting null to Payload
        // also yields null.
        payload = (Payload) getIntent().getSerializableExtra("brand_detail_key");
    }

    /*
     * bind views from layout file
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        brandView = (AppFontTextView) findViewById(R.id.value_brand_detail_brand);
        categoryView = (AppFontTextView) findViewById(R.id.value_brand_detail_category);
        ticketIdView = (AppFontTextView) findViewById(R.id.value_brand_detail_ticket_id);
        dateSubmittedView = (AppFontTextView) findViewById(R.id.value_brand_detail_date_submitted);
        typeView = (AppFontTextView) findViewById(R.id.value_brand_detail_type);
        reasonView = (AppFontTextView) findViewById(R.id.value_brand_detail_reason);
        secondaryReasonView = (AppFontTextView) findViewById(R.id.value_brand_detail_secondary_reason);
        addNewBrandButton = (AppFontButton) findViewById(R.id.add_new_brand_button);
        reasonContainer = findViewById(R.id.reasonContainer);
        // findViewById returns null if the layout has no such button, so the click listener is set
        // only when the button exists.
        if (addNewBrandButton != null) {
            addNewBrandButton.setOnClickListener(this);
        }
    }

    /*
     *populate details
     */
    private void populateDetails() {
        if (payload != null) {
            brandView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getBrandName()));
            // Category and subcategory are joined with a right arrow, e.g. "Fashion" and "Shoes"
            // give "Fashion → Shoes".
            categoryView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getCategoryName() + " \u2192 " + payload.getSubCategoryName()));
            dateSubmittedView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, DateFormatter.formatDate(BrandManagementDetailActivity.this, payload.getCreatedTime())));
            if (payload.getCreationType() != null) {
                // Turns an underscore-separated creation type into capitalised words. For example,
                // "SELF_CREATED" splits into "SELF" and "CREATED" and becomes "Self Created ",
                // with a space after every word including the last.
                String mCreationType[] = payload.getCreationType().split("_");
                StringBuilder mCreationTypeBuilder = new StringBuilder("");
                for (int mCtpyeIndex = 0; mCtpyeIndex < mCreationType.length; mCtpyeIndex++) {
                    mCreationTypeBuilder.append(mCreationType[mCtpyeIndex].substring(0, 1).toUpperCase());
                    // A one-letter segment gets no lower-cased remainder, so "A" stays "A".
                    if (mCreationType[mCtpyeIndex].length() > 1) {
                        mCreationTypeBuilder.append(mCreationType[mCtpyeIndex].substring(1, mCreationType[mCtpyeIndex].length()).toLowerCase());
                    }
                    mCreationTypeBuilder.append(" ");
                }
                typeView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, mCreationTypeBuilder.toString()));
            } else {
                // A missing creation type shows the not-applicable string directly instead of
                // going through valueOrNotApplicable.
                typeView.setText(getString(R.string.string_na));
            }
            ticketIdView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getCaseNumber()));
            // Rejection reasons are shown only for REJECTED or REJECTED_CLOSED, matched ignoring
            // case. For any other status, reasonContainer keeps the visibility set in the layout.
            if ("REJECTED".equalsIgnoreCase(payload.getStatus()) || "REJECTED_CLOSED".equalsIgnoreCase(payload.getStatus())) {
                reasonContainer.setVisibility(View.VISIBLE);
                reasonView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getPriamryRejectionReasons()));
                secondaryReasonView.setText(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getSecondaryRejectionReasons()));
            }
        }
    }

    /**
     * open add brand page
     */
    private void openAddBrand() {
        // Opens the add-brand screen with no preselected brand or subcategory; this screen is not
        // finished, so back returns here.
        startActivity(AddNewBrandActivity.newIntent(BrandManagementDetailActivity.this));
    }

    @Override
    public void onClick(View v) {
        // Only the add-brand button is handled, and the click is tracked before the new screen
        // opens.
        if (v.getId() == R.id.add_new_brand_button) {
            BravoTracker.trackAddNewBrandClick();
            openAddBrand();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
        bindViews();
        setupToolbar();
        // The payload is read just before populateDetails, which needs it; the views were already
        // bound and the toolbar set.
        readPayload();
        populateDetails();
        if (payload != null) {
            // Tracks brand name, subcategory name and status, each replaced by the not-applicable
            // text when missing.
            BravoTracker.trackBrandDetails(AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getBrandName()),
                    AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getSubCategoryName()),
                    AppUtils.valueOrNotApplicable(BrandManagementDetailActivity.this, payload.getStatus()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /*
     * setup toolbar
     */
    public void setupToolbar() {
        setSupportActionBar(toolbar);
        // The subtitle carries the screen name and the title is cleared, so only "My Brands" shows
        // in the toolbar.
        getSupportActionBar().setSubtitle("My Brands");
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar's navigation icon behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
