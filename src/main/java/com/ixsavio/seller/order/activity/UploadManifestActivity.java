/*
 * Hosts UploadManifestFragment with the launching intent's extras. It also opens a time picker
 * whose chosen time goes straight back to that fragment as its listener.
 */
package com.ixsavio.seller.order.activity;

import android.app.TimePickerDialog;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.order.fragment.UploadManifestFragment;

/**
 * Single pane host for UploadManifestFragment (pickup proof of a manifest); owns its time picker.
 */
public class UploadManifestActivity extends SinglePaneActivity {

    /**
     * Set only in createFragment. showTimePicker relies on it, so the picker must not be opened
     * before the fragment exists.
     */
    private UploadManifestFragment uploadFragment;

    @Override
    protected Fragment createFragment() {
        uploadFragment = new UploadManifestFragment();
        uploadFragment.setArguments(getIntent().getExtras());
        return uploadFragment;
    }

    /**
     * The dialog starts at the given hour and minute in 12-hour mode (false). The fragment's
     * time-set callback receives the choice.
     */
    public void showTimePicker(int hour, int minute) {
        new TimePickerDialog(this, uploadFragment, hour, minute, false).show();
    }
}
