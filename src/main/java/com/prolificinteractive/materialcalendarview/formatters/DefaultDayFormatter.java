/*
 * Shows only the day of month, without a leading zero, e.g. 5 rather than 05.
 */
package com.prolificinteractive.materialcalendarview.formatters;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Only display the day of month
 */
public class DefaultDayFormatter implements DayFormatter {
    /**
     * The locale is fixed when the instance is created; later default-locale changes do not apply.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());

    @Override
    public String format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
