/*
 * Drives a filter screen where the seller picks a history date range: a preset of the last 15, 30
 * or 90 days, or a custom range chosen in CalendarDialogFragment. Two sets of state are kept.
 * selectedDurationId, startDate and endDate hold what the arguments brought in. checkedDurationId,
 * fromDate and toDate are the working choice, which radio changes, calendar callbacks and Clear
 * All edit. onViewCreated must bind views and set listeners before restoreFilterState, because
 * restoring checks a radio button and so fires onCheckedChanged. Apply hands the working choice to
 * the host PriceAndInventoryFilterActivity, with -1 for any missing date.
 */
package com.ixsavio.seller.catalog.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.catalog.activity.PriceAndInventoryFilterActivity;
import com.ixsavio.seller.qms.fragments.CalendarDialogFragment;
import com.ixsavio.seller.util.DateFormatter;
import androidx.core.content.ContextCompat;
import app.ui.util.TextHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.Date;

public class PriceAndInventoryFilterFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CalendarDialogFragment.CalendarListener {

    private RadioGroup radioGroupDuration;
    private AppFontRadioButton customRadioButton;
    private AppFontButton clearAllButton, applyFilterButton;

    private LinearLayout durationLayout;
    private ArrayList<LinearLayout> durationLayouts;

    private AppFontTextView durationKeyText;
    private ArrayList<AppFontTextView> durationTexts;

    /**
     * The id and dates read from the arguments; 0 and null mean no filter was passed in.
     */
    private int selectedDurationId;
    private Date startDate, endDate;

    /**
     * The working selection, which Apply sends; it starts as a copy of the fields above.
     */
    private Date fromDate, toDate;
    private int checkedDurationId;

    /**
     * Colours the first occurrence of key1 and the last occurrence of key2. lastIndexOf matters
     * when both dates format the same: in "Custom\nX - X" the second span covers the second X
     * instead of the first one again. Both keys must occur in text, because a missing key gives
     * index -1 and setSpan throws.
     */
    private SpannableString buildHighlightedText(String text, String key1, String key2, int color) {

        SpannableString spn = new SpannableString(text);

        int index = text.indexOf(key1);
        int length = key1.length();
        int end = index + length;
        int lastIndex = text.lastIndexOf(key2);
        int lastEnd = key2.length() + lastIndex;

        spn.setSpan(new ForegroundColorSpan(color), index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spn.setSpan(new ForegroundColorSpan(color), lastIndex, lastEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spn;
    }

    /**
     * Loads the committed filter from the arguments. It restores only when start, end and duration
     * id are all non-zero, since getLong and getInt default to 0 here; any other case resets to no
     * filter and removes the tick.
     */
    private void restoreFilterState() {
        Bundle params = getArguments();
        if (params != null) {
            if (params.getLong("PRICE_AND_INVENTORY_FILTER_START_DATE", 0) != 0
                    && params.getLong("PRICE_AND_INVENTORY_FILTER_END_DATE", 0) != 0
                    && params.getInt("PRICE_AND_INVENTORY_FILTER_SELECTED_DURATION_ID", 0) != 0) {
                selectedDurationId = params
                        .getInt("PRICE_AND_INVENTORY_FILTER_SELECTED_DURATION_ID");
                // Checking the button fires onCheckedChanged, which for a preset recomputes
                // fromDate and toDate from the current time; the copies at the end of this method
                // overwrite them with the stored dates.
                radioGroupDuration.check(selectedDurationId);

                startDate = new Date(params
                        .getLong("PRICE_AND_INVENTORY_FILTER_START_DATE"));
                endDate = new Date(
                        params.getLong("PRICE_AND_INVENTORY_FILTER_END_DATE"));

                // Only a custom range gets the two-line label with both dates in grey; preset
                // buttons keep their own text.
                if (R.id.radioButton_custom == selectedDurationId) {
                    String dateRange = "Custom\n" + DateFormatter.formatDate(getContext(), startDate.getTime()) + " - "
                            + DateFormatter.formatDate(getContext(), endDate.getTime());
                    SpannableString ss = buildHighlightedText(dateRange,
                            DateFormatter.formatDate(getContext(), Long.valueOf(startDate.getTime())),
                            DateFormatter.formatDate(getContext(), Long.valueOf( endDate.getTime())), Color.GRAY);
                    customRadioButton.setText(ss);
                }

                // The tick on the Duration tab label marks that a filter is set.
                durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        ContextCompat
                                .getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick),
                        null);
            } else {
                selectedDurationId = 0;
                startDate = null;
                endDate = null;
                durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            selectedDurationId = 0;
            startDate = null;
            endDate = null;
            durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Seeds the working state from the committed values, so Apply without changes returns the
        // same filter.
        checkedDurationId = selectedDurationId;
        fromDate = startDate;
        toDate = endDate;
    }

    /**
     * Each list holds only the single Duration tab, which updateTabStyles walks.
     */
    private void initLists() {
        durationLayouts = new ArrayList<>();
        durationLayouts.add(durationLayout);

        durationTexts = new ArrayList<>();
        durationTexts.add(durationKeyText);
    }

    private void bindViews(View v) {
        radioGroupDuration = v.findViewById(R.id.radioGroup_duration);
        customRadioButton = v.findViewById(R.id.radioButton_custom);

        durationLayout = v.findViewById(R.id.llDuration);
        durationKeyText = v.findViewById(R.id.tvDurationKey);

        clearAllButton = v.findViewById(R.id.button_clear_all);
        applyFilterButton = v.findViewById(R.id.button_apply_filter);
    }

    private void setListeners() {
        clearAllButton.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);

        radioGroupDuration.setOnCheckedChangeListener(this);
        customRadioButton.setOnClickListener(this);
    }

    /**
     * Gives the tab whose id matches tappedText the selected colour and the medium font, and gives
     * its layout a white background; every other tab gets black regular text on the filter
     * background.
     */
    private void updateTabStyles(AppFontTextView tappedText, LinearLayout parentLayout) {

        for (TextView text : durationTexts) {

            if (text.getId() == tappedText.getId()) {
                // make the tapped one look selected
                text.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.color_filter_category_selected));
                text.setTypeface(TextHelper.getMediumFont(getActivity()));
            } else {
                // make rest of the tabs look non selected
                text.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                text.setTypeface(TextHelper.getRegularFont(getActivity()));
            }
        }

        for (LinearLayout currLayout : durationLayouts) {
            if (currLayout.getId() == parentLayout.getId()) {
                currLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                currLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.filter_background));
            }

        }

    }

    @Override
    public void onRangeSelected(Date startDate, Date endDate) {
        // A reversed range keeps the dates and label of a committed custom range.
        if (startDate.compareTo(endDate) > 0) {
            Toast.makeText(getActivity(), "From Date can't exceed To Date",
                    Toast.LENGTH_SHORT).show();
            // The label goes back to plain Custom unless the working choice is the custom range,
            // whose dated label must stay.
            if (checkedDurationId != R.id.radioButton_custom) {
                customRadioButton.setText("Custom");
            }
            // Falls back to the previous working choice. With none, the group is cleared and the
            // dates are nulled after clearCheck, because clearCheck fires onCheckedChanged, which
            // sets toDate.
            if(checkedDurationId != 0){
                radioGroupDuration.check(checkedDurationId);
            }else{
                radioGroupDuration.clearCheck();
                this.fromDate = null;
                this.toDate = null;
            }
        } else {
            this.fromDate = startDate;
            this.toDate = endDate;
            String dateRange = "Custom\n" + DateFormatter.formatDate(getContext(), fromDate.getTime()) + " - " +
                    DateFormatter.formatDate(getContext(), toDate.getTime());
            SpannableString ss = buildHighlightedText(dateRange,
                    DateFormatter.formatDate(getContext(), Long.valueOf(fromDate.getTime())),
                    DateFormatter.formatDate(getContext(), Long.valueOf( toDate.getTime())), Color.GRAY);
            customRadioButton.setText(ss);
            // If this changes the check state, onCheckedChanged runs and resets toDate to a minute
            // before now.
            customRadioButton.setChecked(true);
            // Marks the custom range as the working choice, so reopening the calendar keeps these
            // dates and pre-fills them.
            checkedDurationId = R.id.radioButton_custom;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.getId() != R.id.radioGroup_duration) {
            return;
        }

        // After clearCheck the id is -1, for which no button is found, so only toDate is touched.
        RadioButton selectedButton = radioGroup.findViewById(checkedId);
        // The end is always one minute (60000 ms) before now, and it is set even when no preset is
        // picked. That is why callers that clear the group null the dates afterwards.
        toDate = new Date(new Date().getTime() - 60000);

        if (null != selectedButton && selectedButton.isChecked()) {
            switch (checkedId) {
                // Each preset steps back N whole days from toDate, then passes the result through
                // DateFormatter.getStartOfDay. For 15 days that is 15 × 86,400,000 = 1,296,000,000
                // ms. The L suffix keeps the product long, since 90 days (7,776,000,000 ms) would
                // overflow an int.
                case R.id.radioButton_last15days:
                    fromDate = new Date(toDate.getTime() - 15L * 24 * 60 * 60
                            * 1000);
                    fromDate = new Date(DateFormatter.getStartOfDay(Long.valueOf(fromDate.getTime())));
                    checkedDurationId = checkedId;
                    break;

                case R.id.radioButton_last30days:
                    fromDate = new Date(toDate.getTime() - 30L * 24 * 60 * 60
                            * 1000);
                    fromDate = new Date(DateFormatter.getStartOfDay(Long.valueOf(fromDate.getTime())));
                    checkedDurationId = checkedId;
                    break;

                case R.id.radioButton_last90days:
                    fromDate = new Date(toDate.getTime() - 90L * 24 * 60 * 60
                            * 1000);
                    fromDate = new Date(DateFormatter.getStartOfDay(Long.valueOf(fromDate.getTime())));
                    checkedDurationId = checkedId;
                    break;
                // The custom button lands here; its dates come from the calendar callbacks
                // instead.
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View clickedView) {

        switch (clickedView.getId()) {
            case R.id.button_clear_all:
                // clearCheck fires onCheckedChanged, which sets toDate, so the dates are nulled
                // after it.
                radioGroupDuration.clearCheck();
                checkedDurationId = 0;
                fromDate = null;
                toDate = null;
                durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
                // A view's findViewById matches its own id, so this is customRadioButton itself.
                RadioButton customButton = customRadioButton
                        .findViewById(R.id.radioButton_custom);
                customButton.setText("Custom");
                break;

            // Null dates go out as -1. The host activity must be a
            // PriceAndInventoryFilterActivity, or the cast throws.
            case R.id.button_apply_filter:
                ((PriceAndInventoryFilterActivity) getActivity()).returnFilterResult(fromDate == null ? -1 : fromDate.getTime(), toDate == null ? -1 : toDate.getTime(), checkedDurationId);
                break;

            case R.id.radioButton_custom:
                if (checkedDurationId != R.id.radioButton_custom) {
                    fromDate = null;
                    toDate = null;
                }

                // This fragment receives the dialog's onRangeSelected and onCalendarDismissed
                // callbacks.
                CalendarDialogFragment calendarFragment = new CalendarDialogFragment();
                calendarFragment.setCalendarListener(PriceAndInventoryFilterFragment.this);
                // Only a held custom range pre-fills the calendar, through FROM_DATE and TO_DATE.
                if (fromDate != null && toDate != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("FROM_DATE", fromDate == null ? 0
                            : fromDate.getTime());
                    bundle.putLong("TO_DATE", toDate == null ? 0 : toDate
                            .getTime());
                    calendarFragment.setArguments(bundle);
                }

                // The dates are cleared before the dialog opens unless a custom range is already
                // chosen. If it is dismissed without a range, onCalendarDismissed only restores the
                // radio button, and the custom range stays as it was.
                if (checkedDurationId != R.id.radioButton_custom) {
                    fromDate = null;
                    toDate = null;
                }
                calendarFragment.show(getFragmentManager(), "Launch Calendar please");
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.price_inventory_filter, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initLists();
        setListeners();
        // Styles the only tab as selected before restoreFilterState adds or removes its tick.
        updateTabStyles(durationKeyText, durationLayout);
        restoreFilterState();

    }

    @Override
    public void onCalendarDismissed() {
        // radioGroupDuration is null until bindViews runs. Otherwise the group goes back to the
        // working choice, or is cleared when there is none.
        if (radioGroupDuration != null) {
            if(checkedDurationId != 0){
                radioGroupDuration.check(checkedDurationId);
            }else{
                radioGroupDuration.clearCheck();
            }
        }
    }
}
