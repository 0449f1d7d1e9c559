/*
 * Lets the user toggle two fulfilment options, SD+ and non-SD+, and reports each change through
 * FilterListener. The choice lives in two booleans rather than in the checkboxes' own state, and
 * each checkbox shows it through its right-hand drawable. Initial values come from the arguments
 * in onCreate and views are bound in onViewCreated. onActivityCreated then attaches click
 * handling, draws both boxes, applies the enabled flag and reports the starting state once.
 * resetFilters touches the views, so it needs onViewCreated to have run, while clearState only
 * changes the fields.
 */
package com.ixsavio.seller.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.client.android.R;
import com.ixsavio.uimodule.views.AppFontCheckBox;

public class FulfilmentFilterFragment extends Fragment implements View.OnClickListener {
    private AppFontCheckBox sdPlusCheckBox;
    private AppFontCheckBox nonSdPlusCheckBox;
    /**
     * These flags hold the selection. onClick toggles them, and the drawing and notifying code
     * reads them.
     */
    private boolean sdPlusChecked;
    private boolean nonSdPlusChecked;
    /**
     * Defaults to false, so both boxes are disabled in onActivityCreated unless
     * setCheckboxesEnabled(true) or clearState ran before it.
     */
    private boolean checkboxesEnabled;
    private FilterListener filterListener;

    /**
     * Missing keys read as false; with no arguments the fields keep their current values.
     */
    private void readArguments() {
        if(getArguments() != null) {
            sdPlusChecked = getArguments().getBoolean("SD_PLUS_FM", false);
            nonSdPlusChecked = getArguments().getBoolean("NON_SD_PLUS_FM", false);
        }
    }

    /**
     * Changes only the fields; the views stay as drawn until resetFilters or onActivityCreated
     * redraws them.
     */
    public void clearState() {
        sdPlusChecked = false;
        nonSdPlusChecked = false;
        checkboxesEnabled = true;
    }

    /**
     * clearState has just set both flags to false, so both drawables resolve to the unselected
     * image. Unlike onClick, this makes no listener call.
     */
    public void resetFilters() {
        clearState();
        sdPlusCheckBox.setEnabled(true);
        nonSdPlusCheckBox.setEnabled(true);
        sdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                sdPlusChecked ?
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                null);
        nonSdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                nonSdPlusChecked ?
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                null);
    }

    /**
     * Takes effect at the next onActivityCreated; boxes already on screen are not updated here.
     */
    public void setCheckboxesEnabled(boolean checked) {
        this.checkboxesEnabled = checked;
    }

    /**
     * Set this before onActivityCreated to receive the initial state as well as later changes.
     */
    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    public interface FilterListener {
        void onFulfilmentChanged(boolean sdPlus, boolean nonSdPlus);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sdPlusCheckBox.setOnClickListener(this);
        nonSdPlusCheckBox.setOnClickListener(this);
        sdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                sdPlusChecked ?
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                null);
        nonSdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                nonSdPlusChecked ?
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                        ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                null);
        sdPlusCheckBox.setEnabled(checkboxesEnabled);
        nonSdPlusCheckBox.setEnabled(checkboxesEnabled);
        if(filterListener != null) {
            filterListener.onFulfilmentChanged(sdPlusChecked, nonSdPlusChecked);
        }
    }

    @Override
    public void onClick(View view) {
        // Each click flips the matching flag and redraws only that box; the checkbox's own checked
        // value is not read.
        switch (view.getId()) {
            case com.ixsavio.seller.R.id.chkSDPlus:
                sdPlusChecked = !sdPlusChecked;
                sdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        sdPlusChecked ?
                                ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                                ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                        null);
                break;
            case com.ixsavio.seller.R.id.chkNonSDPlus:
                nonSdPlusChecked = !nonSdPlusChecked;
                nonSdPlusCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        nonSdPlusChecked ?
                                ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_selected_filter) :
                                ContextCompat.getDrawable(getActivity(), R.drawable.checkbox_filter),
                        null);
                break;
        }
        // The listener always gets both current flags, not only the one that changed.
        if(filterListener != null) {
            filterListener.onFulfilmentChanged(sdPlusChecked, nonSdPlusChecked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and view ids come from the app's R class, while the imported R class supplies
        // the checkbox drawables.
        return inflater.inflate(com.ixsavio.seller.R.layout.catalog_fulfilment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sdPlusCheckBox = (AppFontCheckBox) view.findViewById(com.ixsavio.seller.R.id.chkSDPlus);
        nonSdPlusCheckBox = (AppFontCheckBox) view.findViewById(com.ixsavio.seller.R.id.chkNonSDPlus);
    }
}
