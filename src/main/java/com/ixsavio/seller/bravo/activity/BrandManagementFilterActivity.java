/*
 * Lets the user pick one of three brand status filters (pending, approved, rejected) and returns
 * the choice to the caller. The current filter arrives in the "filter_status_result" extra and is
 * shown on start. statusFilter then follows taps on rows, radios or Clear. Apply sends it back
 * with RESULT_OK under the same key, while back or the up arrow report RESULT_CANCELED. The radios
 * and labels lists let selectFilter and resetFilters update every pair in one pass.
 */
package com.ixsavio.seller.bravo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.bravo.utils.IBrandConstants.StatusFilter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class BrandManagementFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The selected filter; null means no filter, which is what Clear sets and what Apply then
     * returns.
     */
    private StatusFilter statusFilter;

    private View pendingRow;
    private View approvedRow;
    private View rejectedRow;

    private AppFontButton applyButton;
    private AppFontButton clearButton;

    private ArrayList<AppFontRadioButton> radios;
    private ArrayList<AppFontTextView> labels;

    private AppFontTextView approvedLabel;
    private AppFontTextView closedLabel;
    private AppFontTextView pendingLabel;

    private AppFontRadioButton approvedRadio;
    private AppFontRadioButton rejectedRadio;
    private AppFontRadioButton pendingRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_management_filter);

        // Read before bindViews, because bindViews ends with selectInitialFilter, which shows this
        // value.
        readStatusFilter();
        bindViews();
        setupActionBar();
        setActionBarSubtitle(getString(R.string.str_filters));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as back, so it also reports RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Cancelling returns the launching intent as result data, so the caller gets back the
        // filter extra it sent.
        setResult(RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }

    /**
     * Check for incoming parameter
     */
    private void readStatusFilter() {
        if (getIntent() != null) {
            // A missing extra leaves statusFilter null, so no radio starts checked.
            statusFilter = (StatusFilter) getIntent().getSerializableExtra("filter_status_result");
        }
    }

    /**
     * bind views
     */
    private void bindViews() {
        pendingRow = findViewById(R.id.filter_pending);
        approvedRow = findViewById(R.id.filter_approved);
        rejectedRow = findViewById(R.id.filter_rejected);

        applyButton = (AppFontButton) findViewById(R.id.btnApply);
        clearButton = (AppFontButton) findViewById(R.id.btnClear);

        approvedLabel = (AppFontTextView) findViewById(R.id.tvFilterApproved);
        closedLabel = (AppFontTextView) findViewById(R.id.tvFilterClosed);
        pendingLabel = (AppFontTextView) findViewById(R.id.tvFilterPending);

        approvedRadio = (AppFontRadioButton) findViewById(R.id.rbFilterApproved);
        rejectedRadio = (AppFontRadioButton) findViewById(R.id.rbFilterRejected);
        pendingRadio = (AppFontRadioButton) findViewById(R.id.rbFilterPending);

        // The rejected radio pairs with closedLabel; selectFilter is always called with these
        // pairs.
        radios = new ArrayList<AppFontRadioButton>();
        radios.add(pendingRadio);
        radios.add(approvedRadio);
        radios.add(rejectedRadio);

        labels = new ArrayList<AppFontTextView>();
        labels.add(pendingLabel);
        labels.add(approvedLabel);
        labels.add(closedLabel);

        // Both a radio and its surrounding row react to taps, and onClick treats the two ids the
        // same way.
        approvedRadio.setOnClickListener(this);
        rejectedRadio.setOnClickListener(this);
        pendingRadio.setOnClickListener(this);

        pendingRow.setOnClickListener(this);
        approvedRow.setOnClickListener(this);
        rejectedRow.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        selectInitialFilter();
    }

    /*
     * if any filter is already selected show it in the radio box
     */
    private void selectInitialFilter() {
        // A null filter matches none of the branches, leaving every radio unchecked and every
        // label in its layout colour.
        if (StatusFilter.REJECTED.equals(statusFilter)) {
            selectFilter(closedLabel, rejectedRadio);
        } else if (StatusFilter.APPRVOED.equals(statusFilter)) {
            selectFilter(approvedLabel, approvedRadio);
        } else if (StatusFilter.PENDING.equals(statusFilter)) {
            selectFilter(pendingLabel, pendingRadio);
        }
    }

    /*
     * select any filter
     */
    private void selectFilter(AppFontTextView textView, AppFontRadioButton radioButton) {
        // Only the given label gets the selected colour; every other label goes back to dark grey.
        for (AppFontTextView target : labels) {
            if (target.equals(textView)) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_filter_category_selected));
            } else {
                target.setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey));
            }
        }

        // Each radio other than the chosen one is explicitly unchecked, so at most one stays
        // checked.
        for (AppFontRadioButton target : radios) {
            if (target.equals(radioButton)) {
                radioButton.setChecked(true);
            } else {
                target.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbFilterApproved:
            case R.id.filter_approved:
                selectFilter(approvedLabel, approvedRadio);
                statusFilter = StatusFilter.APPRVOED;
                break;
            case R.id.rbFilterRejected:
            case R.id.filter_rejected:
                selectFilter(closedLabel, rejectedRadio);
                statusFilter = StatusFilter.REJECTED;
                break;
            case R.id.rbFilterPending:
            case R.id.filter_pending:
                selectFilter(pendingLabel, pendingRadio);
                statusFilter = StatusFilter.PENDING;
                break;
            case R.id.btnApply:
                // A fresh intent carries only the chosen filter, which may be null after Clear.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("filter_status_result", statusFilter);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btnClear:
                // Clear resets only the screen and the field; the caller sees the change only once
                // Apply is tapped.
                statusFilter = null;
                resetFilters();
                break;
            default:
                break;
        }
    }

    /*
     * clear all filters
     */
    private void resetFilters() {
        // Unlike selectFilter, every label goes grey and every radio is unchecked, with none
        // highlighted.
        for (AppFontTextView tv : labels) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey));
        }

        for (AppFontRadioButton radio : radios) {
            radio.setChecked(false);
        }
    }

}
