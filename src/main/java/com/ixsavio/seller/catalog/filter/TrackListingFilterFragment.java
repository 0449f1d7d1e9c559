/*
 * Filter screen with a listing-type tab and a listing-status tab that share one RecyclerView and
 * adapter. On start it reads the previous selection from the launching intent, falling back to
 * defaults, rebuilds the option lists and opens the type tab. Each tab switch rebuilds that tab's
 * list with the option matching the current selection checked, hands it to the adapter with the
 * tab's key, and refreshes tick icons and highlight. The adapter reports taps back through
 * onFilterSelected, and Apply returns both selections plus the passthrough extras as an OK result.
 */
package com.ixsavio.seller.catalog.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.BottomSpacingDecoration;
import app.ui.util.TextHelper;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrackListingFilterFragment extends BaseFragment implements
        android.view.View.OnClickListener,
        FilterSelectionListener {

    private LinearLayout typeLayout;
    private LinearLayout statusLayout;
    private RecyclerView recyclerView;
    private AppFontButton clearAllButton;
    private AppFontButton applyButton;
    /**
     * Key of the open tab, one of the two filter key strings; the adapter gets the same key so
     * taps update the right selection.
     */
    private String currentFilterKey;
    private SubCategoryFilterAdapter adapter;
    private AppFontTextView typeKeyText;
    private AppFontTextView statusKeyText;
    private String parentFilterType;
    private HashMap<String, Boolean> appliedFilters = new HashMap<>();
    /**
     * Matched to options by label, ignoring case, not by id, and returned on Apply.
     */
    private SubCategory selectedType = null;
    private SubCategory selectedStatus = null;
    /**
     * Refilled with fresh objects by resetFilters; the adapter receives lists holding these same
     * objects, so the build methods and taps both change their checked flags.
     */
    private List<SubCategory> statusOptions = new ArrayList<>();
    private List<SubCategory> typeOptions = new ArrayList<>();
    /**
     * Read from the intent and returned unchanged, like parentFilterType and tabIndexToLaunch.
     */
    private boolean isFiltered;
    private int tabIndexToLaunch;

    public TrackListingFilterFragment() {
    }

    /**
     * Selections are stored under the same keys readIntentExtras reads, so passing these extras to
     * the next launch restores them; isApply picks OK or canceled as the result code.
     */
    private void finishWithResult(final boolean isApply) {
        final Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SELECTED_LISTING_TYPE", selectedType);
        bundle.putSerializable("KEY_SELECTED_LISTING_STATUS", selectedStatus);
        i.putExtras(bundle);
        i.putExtra("filter_tab_index_to_launch", tabIndexToLaunch);
        i.putExtra("parent filter type", parentFilterType);
        i.putExtra("is_filtered", isFiltered);
        if (isApply) {
            getActivity().setResult(Activity.RESULT_OK, i);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED, i);
        }
        getActivity().finish();
    }

    private void readIntentExtras() {
        final Intent intent = getActivity().getIntent();
        if (intent != null) {
            intent.getStringExtra("CategoryType");
            parentFilterType = intent.getStringExtra("parent filter type");
            intent.getStringExtra("key_filter_source");
            intent.getStringExtra("search_term");
            isFiltered = intent.getBooleanExtra("is_filtered", false);
            tabIndexToLaunch = intent.getIntExtra("filter_tab_index_to_launch", 0);

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                selectedType = (SubCategory) bundle.getSerializable("KEY_SELECTED_LISTING_TYPE");
                selectedStatus = (SubCategory) bundle.getSerializable("KEY_SELECTED_LISTING_STATUS");

            }
            // With no selection in the intent, status falls back to approved and type to new
            // listing, so both are set once an intent is present.
            if (null == selectedStatus) {
                selectedStatus = defaultStatus(getActivity());
            }

            if (null == selectedType) {
                selectedType = defaultType(getActivity());
            }
        }
    }

    /**
     * Has the same label as the first entry of statusOptions, so list building checks that entry.
     */
    public static SubCategory defaultStatus(Context mContext) {
        return new SubCategory(1, mContext.getString(R.string.tl_approved), -1, true);
    }

    public static SubCategory defaultType(Context mContext) {
        return new SubCategory(1, mContext.getString(R.string.tl_newlisting), -1, true);
    }

    /**
     * Checks the option whose label equals selectedStatus's label and skips a drafts option while
     * the selected type is the existing-listing one. With no match the first entry of
     * statusOptions is checked and becomes selectedStatus, so that list must not be empty.
     * Example: selectedStatus labelled pending checks only the second option; a label matching
     * none checks and selects approved, the first entry after resetFilters.
     */
    private List<SubCategory> buildStatusList() {
        List<SubCategory> result = new ArrayList<>();
       boolean found = false;
        for (SubCategory subCategory : statusOptions) {
            if(subCategory.getmCategoryLabel().equalsIgnoreCase(getString(R.string.tl_drafts)) && selectedType != null && selectedType.getmCategoryLabel().equalsIgnoreCase(getString(R.string.tl_selleexisting)))
                continue;
            if (selectedStatus != null &&
                    subCategory.getmCategoryLabel().equalsIgnoreCase(selectedStatus.getmCategoryLabel())) {
                subCategory.setIsChecked(true);
                found = true;
            } else {
                subCategory.setIsChecked(false);
            }
            result.add(subCategory);
        }
        if(!found) {
            statusOptions.get(0).setIsChecked(true);
            selectedStatus = statusOptions.get(0);
        }
        return result;
    }

    /**
     * Same label matching as buildStatusList over typeOptions, with nothing skipped; with no match
     * the first entry, new listing after resetFilters, is checked and selected.
     */
    private List<SubCategory> buildTypeList() {
        List<SubCategory> result = new ArrayList<>();
        boolean found = false;
        for (SubCategory subCategory : typeOptions) {
            if (selectedType != null &&
                    subCategory.getmCategoryLabel().equalsIgnoreCase(selectedType.getmCategoryLabel())) {
                subCategory.setIsChecked(true);
                found = true;
            } else {
                subCategory.setIsChecked(false);
            }
            result.add(subCategory);
        }
        if(!found) {
            typeOptions.get(0).setIsChecked(true);
            selectedType = typeOptions.get(0);
        }
        return result;
    }


    /**
     * Fixed status options with ids 1 to 3; their initial checked flags are overwritten whenever a
     * list is built.
     */
    public static List<SubCategory> statusOptions(Context mContext) {
        List<SubCategory> statusList = new ArrayList<>();
        statusList.add(new SubCategory(1, mContext.getString(R.string.tl_approved), -1, true));
        statusList.add(new SubCategory(2, mContext.getString(R.string.tl_pending), -1, false));
        statusList.add(new SubCategory(3, mContext.getString(R.string.tl_rejected), -1, false));
        return statusList;
    }

    public static List<SubCategory> typeOptions(Context mContext) {
        List<SubCategory> typeList = new ArrayList<>();
        typeList.add(new SubCategory(1, mContext.getString(R.string.tl_newlisting), -1, true));
        typeList.add(new SubCategory(2, mContext.getString(R.string.tl_selleexisting), -1, false));
        return typeList;
    }

    /**
     * Shares id 1 with the defaults; this class compares labels, so the id does not tell it apart
     * from them.
     */
    public static SubCategory rejectedStatus(Context mContext) {
        return new SubCategory(1, mContext.getString(R.string.tl_rejected), -1, true);
    }

    /**
     * With useDefaults both selections become the defaults, as Clear all needs; without it the
     * intent's selections are kept. Either way the option lists get new objects, dropping flags
     * left by earlier taps.
     */
    private void resetFilters(boolean useDefaults) {
        if (useDefaults) {
            selectedStatus = defaultStatus(getActivity());
            selectedType = defaultType(getActivity());
        }

        typeOptions.clear();
        typeOptions.addAll(typeOptions(getActivity()));

        statusOptions.clear();
        statusOptions.addAll(statusOptions(getActivity()));
    }

    private void bindViews(View view) {
        clearAllButton = (AppFontButton) view.findViewById(R.id.button_clear_all);
        applyButton = (AppFontButton) view.findViewById(R.id.button_apply_filter);
        statusLayout = (LinearLayout) view.findViewById(R.id.llStatus);
        typeLayout = (LinearLayout) view.findViewById(R.id.llType);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(AppUtils.dpToPx(1.0, getActivity())));
        statusKeyText = (AppFontTextView) view.findViewById(R.id.tvStatusKey);
        typeKeyText = (AppFontTextView) view.findViewById(R.id.tvTypeKey);
        // The adapter starts with its own empty list, which updateItems refills on each tab
        // switch.
        List<SubCategory> mSubCategories = new ArrayList<>(0);
        adapter = new SubCategoryFilterAdapter(getActivity(), mSubCategories, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Updates the selected filter's tab highlight.
     */
    private void updateTabHighlight() {
        // An unset key is treated as the status tab.
        if (TextUtils.isEmpty(currentFilterKey)) {
            currentFilterKey = "filter listing status";
        }
        // Clearing both tabs first leaves only the current one highlighted; a key matching neither
        // case leaves both plain.
        resetTabHighlight();
        switch (currentFilterKey) {
            case "filter listing status": {
                statusLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                statusKeyText.setTypeface(TextHelper.getMediumFont(getActivity()));
                statusKeyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_filter_category_selected));
            }
            break;
            case "filter listing type": {
                typeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                typeKeyText.setTypeface(TextHelper.getMediumFont(getActivity()));
                typeKeyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_filter_category_selected));
            }
            break;
        }
    }

    private void resetTabHighlight() {
        typeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        statusLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        typeKeyText.setTypeface(TextHelper.getRegularFont(getActivity()));
        statusKeyText.setTypeface(TextHelper.getRegularFont(getActivity()));
        typeKeyText.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        statusKeyText.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
    }

    private void setClickListeners() {
        clearAllButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    private void showStatusTab() {
        // Built before the tick update because buildStatusList may replace selectedStatus with the
        // first option, and the ticks must reflect that.
        final List<SubCategory> subCategoryList = buildStatusList();
        currentFilterKey = "filter listing status";
        if (adapter != null) {
            adapter.updateItems(subCategoryList, "filter listing status");
        }
        updateTickIndicators();
    }

    private void showTypeTab() {
        final List<SubCategory> subCategoryList = buildTypeList();
        currentFilterKey = "filter listing type";
        if (adapter != null) {
            adapter.updateItems(subCategoryList, "filter listing type");
        }
        updateTickIndicators();
    }

    /**
     * Shows a tick drawable on the right side of each tab that has a selected filter.
     */
    private void updateTickIndicators() {
        // A tab shows the tick whenever its selection is set, whether or not that tab is open.
        if (selectedStatus != null) {
            statusKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter_tick), null);
        } else {
            statusKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
        if (selectedType != null) {
            typeKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getActivity(), com.google.zxing.client.android.R.drawable.filter_tick), null);
        } else {
            typeKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
        // Refreshing the highlight here makes every tab switch update it along with the ticks.
        updateTabHighlight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear_all: {
                // Resets both selections to defaults and rebuilds the open tab's list; the toast
                // then names the default type and status that resetFilters has just set.
                resetFilters(true);
                if ("filter listing status".equalsIgnoreCase(currentFilterKey)) {
                    showStatusTab();
                } else if ("filter listing type".equalsIgnoreCase(currentFilterKey)) {
                    showTypeTab();
                }
                showToast(getString(
                        R.string.tr_defualt_filters,
                        selectedType.getmCategoryLabel(), selectedStatus.getmCategoryLabel()
                ));
            }
            break;
            case R.id.button_apply_filter: {
                Logger.debug("selectedStatus " + selectedStatus + " selectedType " + selectedType);
                // Option taps only change the selection fields; nothing is returned until Apply
                // finishes with an OK result.
                finishWithResult(true);
            }
            break;
            case R.id.llType:
                showTypeTab();

                break;
            case R.id.llStatus:
                showStatusTab();

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_track_listing_filter,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before listeners are set, the intent is read before
        // resetFilters(false) so its selection survives, and performClick runs onClick so the type
        // list shows first. Example: an intent with a pending status and no type opens the type
        // tab with new listing checked, and the status tab shows pending once opened.
        bindViews(view);
        setClickListeners();
        readIntentExtras();
        resetFilters(false);
        typeLayout.performClick();
    }

    @Override
    public void onFilterSelected(SubCategory selectedOption, String filterKey) {
        // Routes the option to the selection named by the key; an unknown key changes nothing.
        if ("filter listing status".equalsIgnoreCase(filterKey)) {
            selectedStatus = selectedOption;

        } else if ("filter listing type".equalsIgnoreCase(filterKey)) {
            selectedType = selectedOption;
        }

    }
}
