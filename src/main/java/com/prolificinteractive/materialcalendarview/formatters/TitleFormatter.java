package com.prolificinteractive.materialcalendarview.formatters;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Formats a {@link CalendarDay} to use as the title for showing the month
 */
public interface TitleFormatter {
    /**
     * Returns the title text for the month containing the given day.
     */
    CharSequence getTitle(CalendarDay day);
}
