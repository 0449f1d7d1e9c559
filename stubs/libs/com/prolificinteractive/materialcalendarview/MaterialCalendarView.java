// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview): a month
// grid on framework views (a top bar with the month title and arrows, week-day names, 6 x 7 day
// cells) using the package's formatters; taps select days within the minimum and maximum date.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.formatters.DayFormatter;
import com.prolificinteractive.materialcalendarview.formatters.MonthYearTitleFormatter;
import com.prolificinteractive.materialcalendarview.formatters.TitleFormatter;
import com.prolificinteractive.materialcalendarview.formatters.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private final LinearLayout topbar;
    private final TextView titleView;
    private final TextView[] cells = new TextView[42];
    private final TitleFormatter titleFormatter = new MonthYearTitleFormatter();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private OnDateSelectedListener listener;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private CalendarDay currentMonth;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = new CalendarDay();
        currentMonth = new CalendarDay(today.getYear(), today.getMonth(), 1);

        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        topbar.addView(previous);
        topbar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(next);
        addView(topbar);

        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        LinearLayout weekDays = row();
        for (int i = 0; i < 7; i++) {
            TextView name = cell();
            name.setText(WeekDayFormatter.DEFAULT_FORMATTER.getWeekDayName((firstDay - 1 + i) % 7 + 1));
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays);
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row();
            for (int c = 0; c < 7; c++) {
                final TextView dayCell = cell();
                dayCell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked((CalendarDay) v.getTag());
                    }
                });
                cells[r * 7 + c] = dayCell;
                week.addView(dayCell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(week);
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        return cell;
    }

    /**
     * The month changes only through the arrow buttons, and they keep going past the minimum and
     * maximum date into months of disabled days; the library pages months by swiping too, limits
     * paging to the allowed range and disables an arrow at its end.
     */
    private void moveMonth(int delta) {
        Calendar calendar = currentMonth.getCalendar();
        calendar.add(Calendar.MONTH, delta);
        currentMonth = new CalendarDay(calendar);
        render();
    }

    private boolean isEnabled(CalendarDay day) {
        return (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
    }

    private void render() {
        titleView.setText(titleFormatter.getTitle(currentMonth));
        Calendar calendar = currentMonth.getCalendar();
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        for (TextView dayCell : cells) {
            CalendarDay day = new CalendarDay(calendar);
            boolean inMonth = day.getMonth() == currentMonth.getMonth();
            boolean selected = selectedDates.contains(day);
            dayCell.setTag(day);
            dayCell.setText(inMonth ? DayFormatter.DEFAULT_FORMATTER.format(day) : "");
            dayCell.setEnabled(inMonth && isEnabled(day));
            dayCell.setBackgroundColor(inMonth && selected ? SELECTED_COLOR : Color.TRANSPARENT);
            dayCell.setTextColor(!dayCell.isEnabled() ? Color.LTGRAY : selected ? Color.WHITE : Color.BLACK);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClicked(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_NONE || !isEnabled(day)) return;
        boolean selected;
        if (selectionMode == SELECTION_MODE_SINGLE) {
            selectedDates.clear();
            selectedDates.add(day);
            selected = true;
        } else {
            selected = !selectedDates.contains(day);
            if (selected) selectedDates.add(day);
            else selectedDates.remove(day);
        }
        render();
        if (listener != null) listener.onDateSelected(this, day, selected);
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) selectedDates.clear();
        else if (mode == SELECTION_MODE_SINGLE && selectedDates.size() > 1) {
            CalendarDay last = selectedDates.get(selectedDates.size() - 1);
            selectedDates.clear();
            selectedDates.add(last);
        }
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setMinimumDate(CalendarDay date) {
        minDate = date;
        render();
    }

    public void setMaximumDate(CalendarDay date) {
        maxDate = date;
        render();
    }

    public void setCurrentDate(CalendarDay day) {
        if (day == null) return;
        currentMonth = new CalendarDay(day.getYear(), day.getMonth(), 1);
        render();
    }

    /** Marks or clears a day without telling the listener. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) return;
        if (selected) {
            if (selectionMode == SELECTION_MODE_SINGLE) selectedDates.clear();
            if (!selectedDates.contains(day)) selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
        render();
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }
}
