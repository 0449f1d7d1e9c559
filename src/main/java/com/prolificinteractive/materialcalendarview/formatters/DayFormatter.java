package com.prolificinteractive.materialcalendarview.formatters;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Supplies the label shown for a {@link CalendarDay}.
 */
public interface DayFormatter {

    /**
     * Default formatter, showing only the day of the month.
     */
    DayFormatter DEFAULT_FORMATTER = new DefaultDayFormatter();

    /**
     * Format a day.
     *
     * @param day CalendarDay being formatted
     * @return String to display for the day
     */
    String format(CalendarDay day);
}
