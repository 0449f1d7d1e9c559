/*
 * Runs a three-tab ad filter panel for status, duration and payment type, and hands the chosen
 * values back to AdsFilterActivity. onViewCreated binds the views, builds the tab lists, registers
 * this class as every listener, opens the status tab and then restores any earlier filter from the
 * fragment arguments. Radio changes, calendar picks and Clear All all write to the applied*
 * fields. A tab shows a tick icon when its applied radio id is nonzero. Apply logs two summaries,
 * the state the screen opened with and the current choice, then passes the applied* values to
 * setFilterResult.
 */
package com.ixsavio.seller.ads.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.qms.fragments.CalendarDialogFragment;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdsFilterFragment extends BaseFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CalendarDialogFragment.CalendarListener {
    /**
     * Parallel lists kept in the tab order status, duration, payment type. selectTab walks both to
     * style the chosen tab and reset the others.
     */
    private ArrayList<LinearLayout> filterLayouts;
    private ArrayList<AppFontTextView> filterKeyViews;

    /**
     * Filter values as restored from the arguments when the view was created. After
     * restoreFilters, the string and date values are read only by buildSummary, so they describe
     * the state the screen opened with.
     */
    private int statusRadioId;
    private int dateRadioId;
    private int paymentTypeRadioId;
    private Date startDate;
    private Date endDate;
    private String statusFilter;
    private String paymentTypeFilter;

    /**
     * Current selection, changed by the radio listeners, the calendar and Clear All, and sent back
     * on Apply. A radio id of 0 means nothing is chosen in that group, and a null date or string
     * means that filter is off.
     */
    private Date appliedStartDate;
    private Date appliedEndDate;
    private int appliedDateRadioId;
    private int appliedStatusRadioId;
    private int appliedPaymentTypeRadioId;
    private String appliedStatus;
    private String appliedPaymentType;
    /**
     * Uses the pattern "dd MM yyyy" and is created in setupLists. It formats dates only for the
     * two tracker summaries.
     */
    private DateFormat dateFormat;

    private RadioGroup statusRadioGroup;
    private RadioGroup durationRadioGroup;
    private RadioGroup paymentTypeRadioGroup;
    private AppFontRadioButton customRadioButton;
    private AppFontTextView durationKeyView;
    private AppFontTextView statusKeyView;
    private AppFontTextView paymentTypeKeyView;
    private AppFontButton clearAllButton;
    private AppFontButton applyFilterButton;
    private LinearLayout statusLayout;
    private LinearLayout durationLayout;
    private LinearLayout paymentTypeLayout;
    private LinearLayout durationParentLayout;

    /**
     * Colours the first occurrence of subString1 and the last occurrence of subString2, so when
     * both dates format to the same text each copy still gets its own span. For example, in
     * "Custom\nX - X" the first X and the second X are coloured separately. Callers build
     * mainString from these same strings, so neither index lookup comes back as -1.
     */
    private SpannableString highlightSubstrings(String mainString, String subString1, String subString2, int color) {
        SpannableString dates = new SpannableString(mainString);

        int firstDateStartIndex = mainString.indexOf(subString1);
        int endIndex = firstDateStartIndex + subString1.length();
        int secondDateStartIndex = mainString.lastIndexOf(subString2);
        int secondEndIndex = secondDateStartIndex + subString2.length();

        dates.setSpan(new ForegroundColorSpan(color), firstDateStartIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        dates.setSpan(new ForegroundColorSpan(color), secondDateStartIndex, secondEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return dates;
    }

    /**
     * Reads the earlier filter from the fragment arguments and sets the tab ticks. Missing keys
     * read as 0 or null, and a zero start date, end date or date radio id clears the whole
     * duration filter. Listeners are already registered, so each RadioGroup.check call here also
     * runs onCheckedChanged, which writes applied* fields. The copies at the end of the method
     * then overwrite them with the restored values.
     */
    private void restoreFilters() {
        Bundle appliedBundle = getArguments();

        if (appliedBundle != null) {
            if (appliedBundle.getLong("filter_start_date") == 0
                    || appliedBundle.getLong("filter_end_date") == 0
                    || appliedBundle.getInt("date_radio_button") == 0) {
                dateRadioId = 0;
                startDate = null;
                endDate = null;

                durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                dateRadioId = appliedBundle.getInt("date_radio_button");
                durationRadioGroup.check(dateRadioId);
                startDate = new Date(appliedBundle.getLong("filter_start_date"));
                endDate = new Date(appliedBundle.getLong("filter_end_date"));

                // Only the custom option shows its dates in the label; the preset options keep
                // their own text.
                if (R.id.radioButton_custom == dateRadioId) {
                    String text = "Custom" + "\n" + DateFormatter.formatDate(getContext(), startDate.getTime()) + " - " + DateFormatter.formatDate(getContext(), endDate.getTime());
                    customRadioButton.setText(highlightSubstrings(text, DateFormatter.formatDate(getContext(), startDate.getTime()),
                            DateFormatter.formatDate(getContext(), endDate.getTime()), Color.GRAY));
                }
                durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
            }

            // A status filter counts only when both the string and its radio id are present. If
            // either one is missing, both are reset and the tick is removed.
            if (TextUtils.isEmpty(appliedBundle.getString("filter_status"))
                    || appliedBundle.getInt("status_radio_button") == 0) {
                statusFilter = null;
                statusRadioId = 0;
                statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            } else {
                statusFilter = appliedBundle.getString("filter_status");
                statusRadioId = appliedBundle.getInt("status_radio_button");
                statusRadioGroup.check(statusRadioId);
                statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
            }

            if (TextUtils.isEmpty(appliedBundle.getString("filter_payment_type"))
                    || appliedBundle.getInt("payment_type_radio_button") == 0) {
                paymentTypeFilter = null;
                paymentTypeRadioId = 0;
                paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            } else {
                paymentTypeFilter = appliedBundle.getString("filter_payment_type");
                paymentTypeRadioId = appliedBundle.getInt("payment_type_radio_button");
                // This method never copies appliedPaymentTypeRadioId at its end. That field gets
                // its value from the onCheckedChanged call that this check triggers.
                paymentTypeRadioGroup.check(paymentTypeRadioId);
                paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
            }

        } else {
            dateRadioId = 0;
            startDate = null;
            endDate = null;

            statusFilter = null;
            statusRadioId = 0;
            paymentTypeFilter = null;

            statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // These copies run after the check calls above. That way the restored dates replace the
        // end time of one minute before now that the duration listener has just set.
        appliedStatusRadioId = statusRadioId;
        appliedDateRadioId = dateRadioId;

        appliedStartDate = startDate;
        appliedEndDate = endDate;

        appliedStatus = statusFilter;
        appliedPaymentType = paymentTypeFilter;
    };

    /**
     * Describes the current applied* selection as "Status:X|Duration:A^B|Payment Type:Y" for the
     * tracker. Status all, active, inactive and deleted print as All, Running, Paused and Deleted.
     * Null and any other value, "draft" included, print NULL. A missing date or a formatting
     * exception prints NULL for the duration.
     */
    private String buildAppliedSummary() {
        String status = "Status:";
        String duration = "Duration:";
        String paymentType = "Payment Type:";

        if(TextUtils.isEmpty(appliedStatus))
            status=status+"NULL";
        else if(appliedStatus.equalsIgnoreCase("all"))
            status=status+"All";
        else if(appliedStatus.equalsIgnoreCase("active"))
            status=status+"Running";
        else if(appliedStatus.equalsIgnoreCase("inactive"))
            status=status+"Paused";
        else if(appliedStatus.equalsIgnoreCase("deleted"))
            status=status+"Deleted";
        else
            status=status+"NULL";


        if(appliedStartDate == null || appliedEndDate == null)
            duration =duration+"NULL";
        else {
            try {
                duration=duration+dateFormat.format(appliedStartDate)+"^"+dateFormat.format(appliedEndDate);
            } catch (Exception e) {
                duration=duration+"NULL";
            }
        }

        if(TextUtils.isEmpty(appliedPaymentType))
            paymentType=paymentType+"NULL";
        else if(appliedPaymentType.equalsIgnoreCase("recurring"))
            paymentType=paymentType+"Recurring";
        else if(appliedPaymentType.equalsIgnoreCase("non_recurring"))
            paymentType=paymentType+"NonRecurring";
        else
            paymentType=paymentType+"NULL";

        String appliedSummary = status+"|"+duration+"|"+paymentType;
        return appliedSummary;
    }


    /**
     * Uses the same format as buildAppliedSummary but reads the values restored at creation. Apply
     * therefore logs the opening state beside the new choice.
     */
    private String buildSummary() {
        String status = "Status:";
        String duration = "Duration:";
        String paymentType = "Payment Type:";

        if(TextUtils.isEmpty(statusFilter))
            status=status+"NULL";
        else if(statusFilter.equalsIgnoreCase("all"))
            status=status+"All";
        else if(statusFilter.equalsIgnoreCase("active"))
            status=status+"Running";
        else if(statusFilter.equalsIgnoreCase("inactive"))
            status=status+"Paused";
        else if(statusFilter.equalsIgnoreCase("deleted"))
            status=status+"Deleted";
        else
            status=status+"NULL";


        if(startDate == null || endDate == null)
            duration =duration+"NULL";
        else {
            try {
                duration=duration+dateFormat.format(startDate)+"^"+dateFormat.format(endDate);
            } catch (Exception e) {
                duration=duration+"NULL";
            }
        }

        if(TextUtils.isEmpty(paymentTypeFilter))
            paymentType=paymentType+"NULL";
        else if(paymentTypeFilter.equalsIgnoreCase("recurring"))
            paymentType=paymentType+"Recurring";
        else if(paymentTypeFilter.equalsIgnoreCase("non_recurring"))
            paymentType=paymentType+"NonRecurring";
        else
            paymentType=paymentType+"NULL";

        String appliedSummary = status+"|"+duration+"|"+paymentType;
        return appliedSummary;
    }
    private void setupLists() {
        // Created here because both summaries use it. onViewCreated calls this before any click
        // can reach the summary builders.
        dateFormat = new SimpleDateFormat("dd MM yyyy");
        // Both lists must keep the same tab order. They are built after bindViews so that they
        // hold the bound views rather than null.
        filterLayouts = new ArrayList<>();
        filterLayouts.add(statusLayout);
        filterLayouts.add(durationLayout);
        filterLayouts.add(paymentTypeLayout);

        filterKeyViews = new ArrayList<>();
        filterKeyViews.add(statusKeyView);
        filterKeyViews.add(durationKeyView);
        filterKeyViews.add(paymentTypeKeyView);
    }

    /**
     * Every later method relies on these fields, so this runs first in onViewCreated. An id
     * missing from the layout would leave a field null and fail in setListeners.
     */
    private void bindViews(View view) {
        statusRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_status);
        durationRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_duration);
        paymentTypeRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_payment_type);
        customRadioButton = (AppFontRadioButton) view.findViewById(R.id.radioButton_custom);
        durationKeyView = (AppFontTextView) view.findViewById(R.id.tvDurationKey);
        statusKeyView = (AppFontTextView) view.findViewById(R.id.tvStatusKey);
        paymentTypeKeyView = (AppFontTextView) view.findViewById(R.id.tvPaymentTypeKey);
        clearAllButton = (AppFontButton) view.findViewById(R.id.button_clear_all);
        applyFilterButton = (AppFontButton) view.findViewById(R.id.button_apply_filter);
        statusLayout = (LinearLayout) view.findViewById(R.id.llStatus);
        durationLayout = (LinearLayout) view.findViewById(R.id.llDuration);
        paymentTypeLayout = (LinearLayout) view.findViewById(R.id.llPaymentType);
        durationParentLayout = (LinearLayout) view.findViewById(R.id.radioGroup_duration_parent);
    }

    private void setListeners() {
        clearAllButton.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        durationLayout.setOnClickListener(this);
        paymentTypeLayout.setOnClickListener(this);
        statusRadioGroup.setOnCheckedChangeListener(this);
        durationRadioGroup.setOnCheckedChangeListener(this);
        paymentTypeRadioGroup.setOnCheckedChangeListener(this);
        customRadioButton.setOnClickListener(this);
    }

    /**
     * Matches tabs by view id. The chosen label gets the selected colour, the medium font and a
     * white background. The others get black, the regular font and the filter background colour.
     */
    private void selectTab(AppFontTextView view, LinearLayout linearLayout) {
        for (AppFontTextView textView : filterKeyViews) {
            if (textView.getId() == view.getId()) {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_filter_category_selected));
                textView.setTypeface(TextHelper.getMediumFont(getActivity()));
            } else {
                textView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                textView.setTypeface(TextHelper.getRegularFont(getActivity()));
            }
        }

        for (LinearLayout layout : filterLayouts) {
            if (layout.getId() == linearLayout.getId()) {
                layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.filter_background));
            }
        }
    }

    @Override
    public void onRangeSelected(Date startDate, Date endDate) {
        // The picked range becomes the applied range only once it passes the order check.

        if (startDate.compareTo(endDate) > 0) {
            // This branch is reached only when compareTo is above 0, that is, when the start is
            // later than the end. Equal dates pass as a one-day range.
            Toast.makeText(getActivity(), "From Date can't exceed To Date", Toast.LENGTH_SHORT).show();
            // An applied custom range is kept, and so is its label.
            if (appliedDateRadioId != R.id.radioButton_custom) {
                customRadioButton.setText("Custom");
            }

            // If an earlier duration was applied, its radio is checked again. If none was, the
            // group is cleared and the applied dates are nulled.
            if (appliedDateRadioId != 0) {
                durationRadioGroup.check(appliedDateRadioId);
            } else {
                durationRadioGroup.clearCheck();
                this.appliedStartDate = null;
                this.appliedEndDate = null;
            }
        } else {
            this.appliedStartDate = startDate;
            this.appliedEndDate = endDate;
            // The label shows both formatted dates under "Custom", coloured gray through
            // highlightSubstrings.
            String text = "Custom" + "\n" + DateFormatter.formatDate(getContext(), startDate.getTime()) + " - " + DateFormatter.formatDate(getContext(), endDate.getTime());
            customRadioButton.setText(highlightSubstrings(text, DateFormatter.formatDate(getContext(), startDate.getTime()),
                    DateFormatter.formatDate(getContext(), endDate.getTime()), Color.GRAY));
            customRadioButton.setChecked(true);
            // Marking custom as the applied duration makes the onClick custom branch keep these
            // dates the next time the calendar opens.
            appliedDateRadioId = R.id.radioButton_custom;
        }
    }

    /**
     * Maps each checked radio to its applied id and filter string. clearCheck reports -1, for
     * which findViewById gives null, so the null and isChecked guard skips events that leave no
     * button checked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedRadioButton;
        switch (group.getId()) {
            case R.id.radioGroup_status:
                checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton != null && checkedRadioButton.isChecked())
                    switch (checkedId) {
                        case R.id.radioButton_all:
                            appliedStatusRadioId = checkedId;
                            appliedStatus = "all";
                            break;

                        case R.id.radioButton_deleted:
                            appliedStatusRadioId = checkedId;
                            appliedStatus = "deleted";
                            break;

                        case R.id.radioButton_drafted:
                            appliedStatusRadioId = checkedId;
                            appliedStatus = "draft";
                            break;

                        case R.id.radioButton_paused:
                            appliedStatusRadioId = checkedId;
                            appliedStatus = "inactive";
                            break;

                        case R.id.radioButton_running:
                            appliedStatusRadioId = checkedId;
                            appliedStatus = "active";
                            break;
                        default:
                            break;
                    }
                break;

            case R.id.radioGroup_duration:
                checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // This line runs before the guard, so even a clearCheck event sets the end to one
                // minute before now. For that reason, Clear All nulls the applied dates after its
                // clearCheck calls.
                appliedEndDate = new Date(new Date().getTime() - 60000);

                if (checkedRadioButton != null && checkedRadioButton.isChecked())
                    switch (checkedId) {
                        case R.id.radioButton_last15days:
                            // 15 * 24 * 3600 * 1000 is int arithmetic, giving 1,296,000,000 ms,
                            // which fits in an int. A span of 25 days or more (2,160,000,000)
                            // would overflow, so a longer option needs a long literal.
                            appliedStartDate = new Date(appliedEndDate.getTime() - 15 * 24 * 3600 * 1000);
                            appliedStartDate = new Date(DateFormatter.getStartOfDay(appliedStartDate.getTime()));
                            appliedDateRadioId = checkedId;

                            break;

                        case R.id.radioButton_last7days:
                            appliedStartDate = new Date(appliedEndDate.getTime() - 7 * 24 * 3600 * 1000);
                            appliedStartDate = new Date(DateFormatter.getStartOfDay(appliedStartDate.getTime()));
                            appliedDateRadioId = checkedId;
                            break;

                        case R.id.radioButton_yesterday:
                            appliedStartDate = new Date(appliedEndDate.getTime() - 24 * 3600 * 1000);
                            appliedStartDate = new Date(DateFormatter.getStartOfDay(appliedStartDate.getTime()));
                            // The yesterday option ends at DateFormatter.getEndOfDay of its own
                            // start, not at one minute before now.
                            appliedEndDate = new Date(DateFormatter.getEndOfDay(appliedStartDate.getTime()));
                            appliedDateRadioId = checkedId;
                            break;
                        // The custom option lands here, because its dates come from
                        // onRangeSelected and not from this listener.
                        default:
                            break;
                    }
                break;

            case R.id.radioGroup_payment_type:
                checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton != null && checkedRadioButton.isChecked())
                    switch (checkedId) {
                        case R.id.radioButton_non_recurring:
                            appliedPaymentTypeRadioId = checkedId;
                            appliedPaymentType = "non_recurring";
                            break;

                        case R.id.radioButton_recurring:
                            appliedPaymentTypeRadioId = checkedId;
                            appliedPaymentType = "recurring";
                            break;

                        default:
                            break;
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A tab click shows that tab's options and hides the other two. It drops the open tab's
        // tick and restores ticks on the other tabs whose applied radio id is nonzero.
        switch (view.getId()) {
            case R.id.llDuration:
                durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                statusRadioGroup.setVisibility(View.GONE);
                durationParentLayout.setVisibility(View.VISIBLE);
                paymentTypeRadioGroup.setVisibility(View.GONE);

                selectTab(durationKeyView, durationLayout);

                if (appliedStatusRadioId != 0) {
                    statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }

                if (appliedPaymentTypeRadioId != 0) {
                    paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }
                break;

            case R.id.llStatus:
                statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                statusRadioGroup.setVisibility(View.VISIBLE);
                durationParentLayout.setVisibility(View.GONE);
                paymentTypeRadioGroup.setVisibility(View.GONE);

                selectTab(statusKeyView, statusLayout);

                if (appliedDateRadioId != 0) {
                    durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }
                if (appliedPaymentTypeRadioId != 0) {
                    paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }
                break;

            case R.id.llPaymentType:
                paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                statusRadioGroup.setVisibility(View.GONE);
                durationParentLayout.setVisibility(View.GONE);
                paymentTypeRadioGroup.setVisibility(View.VISIBLE);

                selectTab(paymentTypeKeyView, paymentTypeLayout);

                if (appliedStatusRadioId != 0) {
                    statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }
                if (appliedDateRadioId != 0) {
                    durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), com.google.zxing.client.android.R.drawable.filter_tick), null);
                }

                break;

            case R.id.button_clear_all:
                AdsTracker.trackFilterClear();
                durationRadioGroup.clearCheck();
                statusRadioGroup.clearCheck();
                paymentTypeRadioGroup.clearCheck();
                // These resets follow the clearCheck calls because the duration listener sets
                // appliedEndDate even while its group is being cleared.
                appliedDateRadioId = 0;
                appliedStatusRadioId = 0;
                appliedPaymentTypeRadioId = 0;
                appliedStartDate = null;
                appliedEndDate = null;
                appliedStatus = null;
                appliedPaymentType = null;

                statusKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                durationKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                paymentTypeKeyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                // findViewById on a view matches the view's own id, so this returns
                // customRadioButton itself. Its label then drops any date range it showed.
                RadioButton radioButtonCustom = (RadioButton) customRadioButton
                        .findViewById(R.id.radioButton_custom);
                radioButtonCustom.setText("Custom");
                break;

            case R.id.button_apply_filter:
                // The filter is logged before the result is returned. buildSummary gives the state
                // at opening and buildAppliedSummary gives the current choice.
                AdsTracker.trackFilterApply(buildSummary(),buildAppliedSummary());
                // The cast assumes this fragment is hosted by AdsFilterActivity; any other host
                // throws ClassCastException.
                AdsFilterActivity adsFilterActivity = (AdsFilterActivity) getActivity();

                // An unset date is sent as -1 because setFilterResult unboxes these values. On
                // reopening, restoreFilters clears the duration through its zero radio id, not
                // through these dates.
                Long fromDate = (appliedStartDate == null) ? -1 : appliedStartDate.getTime();
                Long endDate = (appliedEndDate == null) ? -1 : appliedEndDate.getTime();

                adsFilterActivity.setFilterResult(fromDate, endDate, appliedDateRadioId, appliedStatusRadioId,
                        appliedStatus, appliedPaymentTypeRadioId, appliedPaymentType);
                break;

            case R.id.radioButton_custom:
                // Unless custom is the applied duration, any preset dates are dropped, so the
                // calendar gets no FROM_DATE or TO_DATE arguments.
                if (appliedDateRadioId != R.id.radioButton_custom) {
                    appliedStartDate = null;
                    appliedEndDate = null;
                }

                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.setCalendarListener(this);

                if (appliedStartDate != null && appliedEndDate != null) {
                    Bundle calendarDialogBundle = new Bundle();
                    calendarDialogBundle.putLong("FROM_DATE",
                            (appliedStartDate == null) ? 0 : appliedStartDate.getTime());
                    calendarDialogBundle.putLong("TO_DATE",
                            (appliedEndDate == null) ? 0 : appliedEndDate.getTime());
                    calendarDialogFragment.setArguments(calendarDialogBundle);
                }

                // An applied custom range is kept while the dialog is open. It changes only
                // through onRangeSelected, and cancelling leaves it as it was.

                calendarDialogFragment.show(getFragmentManager(), "Launch Calendar please");
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container; the views are wired up in
        // onViewCreated.
        return inflater.inflate(R.layout.ads_filter, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The order matters here. The lists need bound views, and setListeners runs before
        // restoreFilters so that its RadioGroup.check calls reach onCheckedChanged. selectTab
        // opens the status tab before the saved filters are applied.
        bindViews(v);
        setupLists();
        setListeners();
        selectTab(statusKeyView, statusLayout);
        restoreFilters();
    }

    @Override
    public void onCalendarDismissed() {
        // Returns the duration group to the applied option once the calendar closes. A cancelled
        // dialog therefore leaves the earlier choice checked, or no choice if there was none.
        if (durationRadioGroup != null) {
            if (appliedDateRadioId != 0)
                durationRadioGroup.check(appliedDateRadioId);
            else
                durationRadioGroup.clearCheck();
        }
    }

}
