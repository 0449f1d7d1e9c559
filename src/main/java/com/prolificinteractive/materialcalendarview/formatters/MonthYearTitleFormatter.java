package com.prolificinteractive.materialcalendarview.formatters;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uses a static string that has the full month followed by the year
 */
public class MonthYearTitleFormatter implements TitleFormatter {

    /**
     * "MMMM yyyy" gives full month name and year, e.g. "March 2015" in an English locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    @Override
    public CharSequence getTitle(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
