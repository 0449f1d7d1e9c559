package com.prolificinteractive.materialcalendarview.formatters;

import com.prolificinteractive.materialcalendarview.CalendarUtils;

/**
 * Format the names of the weekdays
 */
public interface WeekDayFormatter {

    /**
     * The default shares one calendar instance, which every getWeekDayName call modifies.
     */
    WeekDayFormatter DEFAULT_FORMATTER = new DefaultWeekDayFormatter(
            CalendarUtils.getInstance());

    /**
     * Format a weekday name
     * @param day The day of week, as defined by {@link java.util.Calendar#DAY_OF_WEEK}
     * @return a simple name of the weekday
     */
    CharSequence getWeekDayName(int day);
}
