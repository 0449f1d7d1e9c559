package com.prolificinteractive.materialcalendarview.formatters;

import java.util.Calendar;
import java.util.Locale;

/**
 * Default implementation of {@link WeekDayFormatter}
 */
public class DefaultWeekDayFormatter implements WeekDayFormatter {

    private final Calendar calendar;

    /**
     * By default, we assume you are working with values based on
     * {@link java.util.Calendar#DAY_OF_WEEK}
     *
     * @param calendar a non-null calendar instance that can provide getDisplayName for weekdays
     */
    public DefaultWeekDayFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public CharSequence getWeekDayName(int day) {
        // Setting DAY_OF_WEEK moves the shared calendar within its week; only the weekday's name
        // is read afterwards.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        // Short form in the default locale, e.g. Calendar.MONDAY gives "Mon" in English.
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
