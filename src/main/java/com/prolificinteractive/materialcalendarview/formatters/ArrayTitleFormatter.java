/*
 * Builds a month title from a caller-supplied label array: the label at the day's month index, a
 * space, then the year, so index 2 of year Y gives labels[2] followed by " Y". The constructor
 * rejects a null array or one with fewer than 12 labels.
 */
package com.prolificinteractive.materialcalendarview.formatters;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class ArrayTitleFormatter implements TitleFormatter {

    private final CharSequence[] labels;

    public ArrayTitleFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence getTitle(CalendarDay day) {
        // The array is kept by reference, so later changes made by the caller show up in titles.
        CharSequence m = labels[day.getMonth()];
        String y = String.valueOf(day.getYear());
        return new SpannableStringBuilder().append(m).append(" ").append(y);
    }
}
