/*
 * Shows a dialog where the user picks a start day and an end day on one calendar, with a FROM tab
 * and a TO tab deciding which end a tap changes. On view creation it reads any preset dates from
 * the arguments, binds the views, registers itself for tab, tap and button events, builds the
 * tabs, applies the minimum date and marks a preset range. Taps replace fromDate or toDate
 * according to the current tab unless that end is locked. The confirm button passes both days to
 * the registered DateRangeListener.
 */
package com.ixsavio.seller.catalog.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.ixsavio.seller.R;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import app.ui.util.TextHelper;

public class DateRangePickerFragment extends DialogFragment implements
        View.OnClickListener, TabHost.OnTabChangeListener, OnDateSelectedListener {

    private MaterialCalendarView calendarView;

    private TabHost tabHost;

    private CalendarDay fromDate;

    private CalendarDay toDate;

    private Button confirmButton;

    private CalendarDay minDate;

    /**
     * Built once when the fragment is created and used as the default for whichever end is still
     * unset when its tab is shown, so fromDate and toDate can end up as the very same object.
     */
    private CalendarDay todayDate = new CalendarDay();

    private boolean fromEditable = true, toEditable = true;

    private void configureCalendar() {
        calendarView.setSelectionMode(2);

        calendarView.setTopbarVisible(true);
        // The minimum is pushed to the calendar only here, during onViewCreated, so setMinDate
        // must be called before the view is created to have any effect.
        if (minDate != null) {
            calendarView.setMinimumDate(minDate);
        }
    }

    /**
     * Either key may be missing; that end then stays null until onTabChanged fills it with today's
     * date.
     */
    private void readDateArguments() {
        if (getArguments() != null) {
            fromDate = getArguments().getParcelable("ledger_from_date");
            toDate = getArguments().getParcelable("ledger_to_date");
        }
    }

    private View createTabView(Context ctx, String title) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.calendar_title_tab_layout, null);
        ((TextView) view.findViewById(R.id.txtv_tab_title)).setText(title);
        return view;
    }

    private void bindViews(View rootView) {
        calendarView = (MaterialCalendarView) rootView.findViewById(R.id.calendarView1);
        tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
        confirmButton = (AppFontButton) rootView.findViewById(R.id.button_calendar);
        // Stays disabled until onTabChanged finds both ends set.
        confirmButton.setEnabled(false);
        getActivity().setFinishOnTouchOutside(false);
    }

    /**
     * Restyles the text from the first match of subTitle to the end of tabTitle in the smaller
     * badge size, gray and normal weight, leaving the FROM or TO label unchanged. For a title of
     * "TO", a newline and a six-character date, start is 3 and end is 9, so only the date changes.
     * The tab index must be 0 or 1, so this can run only after setupTabs.
     */
    private void setTabTitle(String tabTitle, String subTitle, int tab) {
        TextView childView = (TextView) tabHost.getTabWidget().getChildAt(tab)
                .findViewById(R.id.txtv_tab_title);
        childView.setGravity(Gravity.CENTER);
        SpannableString ss = new SpannableString(tabTitle);
        int start = tabTitle.indexOf(subTitle);
        int end = tabTitle.length();
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.badge_text_size)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        childView.setText(ss);
    }

    private void showSelectedDates() {

        if (fromDate != null && toDate != null) {

            calendarView.setDateSelected(fromDate, true);
            String date = DateFormatter.formatDate(getActivity(), fromDate
                    .getDate().getTime());
            setTabTitle("FROM" + "\n" + date, date, 0);

            calendarView.setDateSelected(toDate, true);
            date = DateFormatter.formatDate(getActivity(), toDate
                    .getDate().getTime());
            setTabTitle("TO" + "\n" + date, date, 1);

        }
    }

    private DateRangeListener rangeListener;

    /**
     * Runs before setupTabs, so the tab-change callback is already in place when TabHost selects
     * the first tab during addTab and defaults fromDate.
     */
    private void setListeners() {
        tabHost.setOnTabChangedListener(this);
        confirmButton.setOnClickListener(this);
        calendarView.setOnDateChangedListener(this);
    }

    /**
     * setup() is required because the TabHost was found by id. Both tabs show the same calcompView
     * content, so switching tabs only changes which end a tap edits. Their tags are the localized
     * from and to strings that onTabChanged compares against.
     */
    private void setupTabs() {
        tabHost.setup();
        tabHost.getTabWidget().setBackgroundColor(Color.WHITE);

        TabHost.TabSpec fromSpec = tabHost.newTabSpec(getActivity().getString(R.string.str_from));
        fromSpec.setContent(R.id.calcompView);
        fromSpec.setIndicator(createTabView(tabHost.getContext(), getActivity().getString(R.string.str_from)));

        TabHost.TabSpec toSpec = tabHost.newTabSpec(getActivity().getString(R.string.str_to));
        toSpec.setContent(R.id.calcompView);
        toSpec.setIndicator(createTabView(tabHost.getContext(), getActivity().getString(R.string.str_to)));
        tabHost.addTab(fromSpec);
        tabHost.addTab(toSpec);
    }

    public void setFromEditable(boolean fromEditable) {
        this.fromEditable = fromEditable;
    }

    public void setMinDate(CalendarDay minDate) {
        if (minDate != null) {
            this.minDate = minDate;
        }
    }

    public void setRangeListener(DateRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    public void setToEditable(boolean toEditable) {
        this.toEditable = toEditable;
    }

    /**
     * On an editable end, the old day is unmarked and the tapped day is stored and labelled. On
     * the TO tab, both days are marked again in case the tap cleared the start day. On a locked
     * end, the old day is re-marked, the tapped day is cleared and a toast explains why.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        String dateString;
        if (tabHost.getCurrentTab() == 0) {
            if (fromEditable) {
                calendarView.setDateSelected(fromDate, false);
                fromDate = date;
                dateString = DateFormatter.formatDate(getActivity(), fromDate.getDate().getTime());
                setTabTitle("FROM" + "\n" + dateString, dateString, 0);
                // Switching tabs runs onTabChanged, which sets toDate to today if it is still
                // unset and enables the confirm button.
                tabHost.setCurrentTab(1);
            } else {
                calendarView.setDateSelected(fromDate, true);
                calendarView.setDateSelected(date, false);
                TextHelper.showShortToast(getActivity(), "From Date cannot be edited");
            }
        } else {
            if (toEditable) {
                calendarView.setDateSelected(toDate, false);
                toDate = date;
                calendarView.setDateSelected(fromDate, true);
                calendarView.setDateSelected(toDate, true);
                dateString = DateFormatter.formatDate(getActivity(), toDate.getDate().getTime());
                setTabTitle("TO" + "\n" + dateString, dateString, 1);
            } else {
                calendarView.setDateSelected(toDate, true);
                calendarView.setDateSelected(date, false);
                TextHelper.showShortToast(getActivity(), "To Date cannot be edited");
            }
        }
    }

    /**
     * Receives the range from the confirm button, which is enabled only once both ends are set;
     * this fragment does not dismiss the dialog itself.
     */
    public interface DateRangeListener {

        void onRangeConfirmed(CalendarDay from, CalendarDay to);
    }

    @Override
    public void onClick(View v) {
        if (rangeListener != null) {
            rangeListener.onRangeConfirmed(fromDate, toDate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_layout, container, false);
    }

    /**
     * tabId is the tag given in setupTabs. An end that is already set moves the calendar to its
     * month, and an unset end becomes today and is marked. For example, with no arguments, the
     * first tab makes fromDate today and showing the TO tab makes toDate today, which enables the
     * button.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals(getActivity().getString(R.string.str_from))) {
            if (fromDate != null) {
                calendarView.setCurrentDate(fromDate);
            } else {
                calendarView.setDateSelected(todayDate, true);
                fromDate = todayDate;
            }
        } else {
            if (toDate != null) {
                calendarView.setCurrentDate(toDate);
            } else {
                calendarView.setDateSelected(todayDate, true);
                toDate = todayDate;
            }
        }

        if (fromDate != null && toDate != null) {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(ContextCompat.getColor(
                    getActivity(), R.color.theme_blue));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(ContextCompat.getColor(
                    getActivity(), R.color.color_primary_dark));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readDateArguments();

        // Views must be bound before listeners, tabs and calendar settings use them, and tabs must
        // exist before showSelectedDates writes their titles.
        bindViews(view);
        setListeners();
        setupTabs();
        configureCalendar();
        showSelectedDates();

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
