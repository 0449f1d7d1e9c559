/*
 * Lets the user pick a date range from preset radio buttons or from a custom range chosen in
 * CalendarDialogFragment, and hands it to the host NewFilterFragmentLaunchActivity on apply.
 * startDate and endDate hold the pending range: presets count back from one minute before now, the
 * calendar sets it through onRangeSelected, and Clear All nulls it. checkedId remembers the last
 * committed choice so that a dismissed or rejected calendar pick can restore the radio check.
 * selectedId is the choice restored from the arguments, and it drives the tick icon and the
 * analytics. Apply sends the start of the first day, the end of the last day and the checked
 * button id, or -1 for all three when no complete range is chosen.
 */
package com.ixsavio.seller.qms.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.qms.activity.NewFilterFragmentLaunchActivity;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import app.ui.util.TextHelper;

import java.util.Date;

public class FilterSelectionFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        CalendarDialogFragment.CalendarListener {

    private LinearLayout durationLayout;
    private RadioGroup durationGroup;
    private AppFontButton clearAllButton;
    private AppFontButton applyButton;
    /**
     * Id of the choice that came in through the arguments; null when none did or after Clear All.
     */
    private Integer selectedId;
    private AppFontTextView durationKeyText;
    private Date startDate;
    private Date endDate;
    private RadioButton customButton;
    /**
     * Last committed choice, or 0 when there is none. The onCheckedChanged parameter of the same
     * name shadows it.
     */
    private int checkedId;

    /**
     * Colours only the two date parts of the label. The end date is found with lastIndexOf so that
     * equal dates still get separate spans: for "Custom\nD - D" the start span covers index 7 and
     * the end span covers index 11.
     */
    private SpannableString buildCustomLabel(String customText, String startDate, String endDate, int color) {
        SpannableString str = new SpannableString(customText);
        int startIndexOfFrom = customText.indexOf(startDate);
        int startIndexOfTo = customText.lastIndexOf(endDate);
        int endIndexOfFrom = startIndexOfFrom + startDate.length();
        int endIndexOfTo = startIndexOfTo + endDate.length();
        str.setSpan(new ForegroundColorSpan(color), startIndexOfFrom, endIndexOfFrom, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new ForegroundColorSpan(color), startIndexOfTo, endIndexOfTo, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    private void restoreState() {
        Bundle args = getArguments();
        // A previous filter is restored only when start, end and radio id are all non-zero;
        // otherwise the range starts empty.
        if (args != null && (args.getLong("filter_start_date") != 0) &&
                (args.getLong("filter_end_date") != 0) &&
                (args.getLong("radio_button") != 0)) {
            int radioId = (int) args.getLong("radio_button");
            selectedId = radioId;
            // This check happens before setListeners runs, so onCheckedChanged does not recompute
            // preset dates from the current time and the restored dates stand.
            durationGroup.check(radioId);
            checkedId = radioId;
            startDate = new Date(args.getLong("filter_start_date"));
            endDate = new Date(args.getLong("filter_end_date"));
            // Only the custom button gets the restored dates written into its label.
            if (R.id.radioButton_custom == args.getLong("radio_button")) {
                String customText = "Custom" + "\n" + DateFormatter.formatDate(getContext(), startDate.getTime()) + " - " +
                        DateFormatter.formatDate(getContext(), endDate.getTime());
                SpannableString str = buildCustomLabel(customText, DateFormatter.formatDate(getContext(), startDate.getTime()),
                        DateFormatter.formatDate(getContext(), endDate.getTime()), Color.GRAY);
                customButton.setText(str);
            }
        } else {
            endDate = null;
            startDate = null;
        }

    }

    private void bindViews(View view) {
        this.durationLayout = view.findViewById(R.id.llDuration);
        this.durationGroup = view.findViewById(R.id.radioGroup_duration);
        this.clearAllButton = view.findViewById(R.id.button_clear_all);
        this.applyButton = view.findViewById(R.id.button_apply_filter);
        this.customButton = view.findViewById(R.id.radioButton_custom);
        this.durationKeyText = view.findViewById(R.id.tvDurationKey);
        durationLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        durationKeyText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
        durationKeyText.setTypeface(TextHelper.getMediumFont(getContext()));

    }

    private void setListeners() {
        this.durationGroup.setOnCheckedChangeListener(this);
        this.clearAllButton.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
        this.customButton.setOnClickListener(this);
        this.durationLayout.setOnClickListener(this);
    }

    private void updateDurationIcon() {
        // The tick follows the restored choice, not the pending one, so it changes only on restore
        // or on Clear All.
        if (selectedId != null && selectedId > 0) {
            Drawable tick = ContextCompat.getDrawable(getContext(), R.drawable.filter_tick);
            durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null, tick, null);
        } else {
            durationKeyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onRangeSelected(Date from, Date to) {
        // Reversed range: the previous committed choice is rechecked, or
        // the check is cleared when checkedId is 0. startDate and endDate keep their previous
        // values.
        if (from.compareTo(to) > 0) {
            Toast.makeText(getActivity(), "From Date can\'t exceed To Date", Toast.LENGTH_SHORT).show();
            // A committed custom range is kept, and so is its label.
            if (checkedId != R.id.radioButton_custom) {
                customButton.setText("Custom");
            }
            if (checkedId != 0) {
                durationGroup.check(checkedId);
            } else {
                durationGroup.clearCheck();
            }
        } else {
            // A valid range commits the dates, the two-line label with greyed dates and checkedId
            // together, so a later dismiss checks custom again.
            startDate = from;
            endDate = to;
            String customText = "Custom" + "\n" + DateFormatter.formatDate(getContext(), startDate.getTime())
                    + " - " + DateFormatter.formatDate(getContext(), endDate.getTime());
            SpannableString str = buildCustomLabel(customText, DateFormatter.formatDate(getContext(), startDate.getTime()),
                    DateFormatter.formatDate(getContext(), endDate.getTime()), Color.GRAY);
            customButton.setText(str);
            customButton.setChecked(true);
            checkedId = R.id.radioButton_custom;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // This runs on every check change, including the -1 sent when the check is cleared.
        // endDate is therefore reset to one minute (1000 × 60 ms) before now even when no case
        // below matches.
        endDate = new Date(new Date().getTime() - 1000 * 60);
        if (button != null && button.isChecked()) {
            // Offsets are in milliseconds: 2592000000 is 30 × 86400000, or 30 days; 7776000000 is
            // 90 days; 1296000000 is 15 days. The custom button has no case here, so its start
            // date comes only from onRangeSelected.
            switch (checkedId) {
                case R.id.radioButton_lastmonth:
                    startDate = new Date(endDate.getTime() - 2592000000L);
                    this.checkedId = checkedId;
                    break;
                case R.id.radioButton_last3months:
                    startDate = new Date(endDate.getTime() - 7776000000L);
                    this.checkedId = checkedId;
                    break;
                case R.id.radioButton_last15days:
                    startDate = new Date(endDate.getTime() - 1296000000L);
                    this.checkedId = checkedId;
                    break;

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llDuration:
                durationLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case R.id.button_clear_all:
                // clearCheck fires onCheckedChanged, which sets endDate, so the fields are nulled
                // after the call and not before it.
                durationGroup.clearCheck();
                checkedId = 0;
                selectedId = null;
                endDate = null;
                startDate = null;
                RadioButton button = durationGroup.findViewById(R.id.radioButton_custom);
                button.setText("Custom");
                QMSAnalyticsTracker.trackFilterClear();
                updateDurationIcon();
                break;
            case R.id.button_apply_filter:
                // A checked button without both dates, such as custom with no range picked, is
                // sent as a cleared filter.
                if (durationGroup.getCheckedRadioButtonId() != -1 && startDate != null && endDate != null) {
                    RadioButton checkedButton = durationGroup.findViewById(durationGroup.getCheckedRadioButtonId());
                    CharSequence str = checkedButton.getText();
                    // The analytics compare the label of the restored choice, or "NULL" when there
                    // was none, with the applied label flattened onto one line.
                    String selectedText = (selectedId == null || selectedId == -1 || selectedId == 0) ? "NULL" :
                            ((RadioButton) durationGroup.findViewById(selectedId)).getText() + "";
                    String currentText = str.toString().replace("\n", " ");
                    QMSAnalyticsTracker.trackFilterApply(selectedText, currentText);
                    ((NewFilterFragmentLaunchActivity) getActivity()).finishWithFilter(DateFormatter.getStartOfDay(startDate.getTime()),
                            DateFormatter.getEndOfDay(endDate.getTime()), durationGroup.getCheckedRadioButtonId());
                } else {
                    ((NewFilterFragmentLaunchActivity) getActivity()).finishWithFilter(-1, -1, -1);
                }
                break;
            case R.id.radioButton_custom:
                // Moving to custom from another choice drops the preset range, so the calendar
                // opens without prefilled dates. A committed custom range is passed in, so the
                // calendar opens on that range.
                if (checkedId != R.id.radioButton_custom) {
                    endDate = null;
                    startDate = null;
                }
                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.setCalendarListener(this);
                if (startDate != null && endDate != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("FROM_DATE", startDate == null ? 0 : startDate.getTime());
                    bundle.putLong("TO_DATE", endDate == null ? 0 : endDate.getTime());
                    calendarDialogFragment.setArguments(bundle);
                }
                // The dates are kept while the dialog shows. They change only through
                // onRangeSelected, so cancelling leaves a committed custom range in place.
                calendarDialogFragment.show(getFragmentManager(), "Launch Calendar please");
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_selection_fragment,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after restoreState so the restored check is not handled as a
        // new pick.
        bindViews(view);
        restoreState();
        setListeners();
        updateDurationIcon();
    }

    @Override
    public void onCalendarDismissed() {
        // Checks the last committed choice again, which undoes the check the custom button took
        // when tapped if no range was picked.
        if (durationGroup != null) {
            if (checkedId != 0) {
                durationGroup.check(checkedId);
            } else {
                durationGroup.clearCheck();
            }
        }
    }
}
