/*
 * Static helpers that move between epoch milliseconds and Calendar, read server date-times, and
 * make text for hours and holiday dates. Every pattern uses Locale.ENGLISH, so day names, month
 * names and AM/PM stay English on any device. All conversions use the device's default time zone.
 */
package com.ixsavio.seller.instant.schedule;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Times and dates of the store settings: server times are epoch milliseconds; the screen shows
 * hours as "9:30 AM" and holidays one line a date.
 */
public final class ScheduleFormatter {

    private ScheduleFormatter() {
    }

    public static long getMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    /**
     * The Calendar is in the device's default time zone, so hour and minute read from it are local
     * time.
     */
    public static Calendar toCalendar(Long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** "2016-01-01 9:30:00" (unpadded fields too) to milliseconds; 0 when it does not parse. */
    public static long parseDateTime(String dateTime) {
        try {
            // The single-letter fields take one or two digits, so "2016-01-01 9:30:00" and
            // "2016-01-01 09:30:00" parse to the same time.
            return new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.ENGLISH).parse(dateTime).getTime();
        } catch (ParseException e) {
            // A string that does not match gives 0, the epoch.
            return 0L;
        }
    }

    /** The hour and minute of a time as "H:m", which callers split at the colon. */
    public static String formatHourMinute(long millis) {
        // The minute is always padded to two digits and the hour is not, so 9:05 gives "9:05" and
        // 14:30 gives "14:30".
        return new SimpleDateFormat("H:mm", Locale.ENGLISH).format(toCalendar(millis).getTime());
    }

    /** 9, 30 as "9:30 AM"; 18, 0 as "6:00 PM". */
    public static String formatTime(int hourOfDay, int minute) {
        // The date and seconds come from now; only hour and minute reach the output.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // The "h ... a" pattern turns the 24-hour value into a 12-hour one: hour 0 gives "12:00
        // AM" and hour 12 gives "12:00 PM".
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The dates in date order, each under its own text, such as "Fri, 25 Dec 2026". */
    public static LinkedHashMap<String, ArrayList<CalendarDay>> groupByDate(List<CalendarDay> days) {
        // The list is copied before sorting, so the caller's list keeps its order.
        List<CalendarDay> sorted = new ArrayList<CalendarDay>(days);
        Collections.sort(sorted, new Comparator<CalendarDay>() {
            @Override
            public int compare(CalendarDay a, CalendarDay b) {
                return a.getDate().compareTo(b.getDate());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
        // A LinkedHashMap keeps keys in insertion order, and since the days are sorted first, the
        // keys come out in date order. For 26 and 25 Dec 2026 the keys are "Fri, 25 Dec 2026" then
        // "Sat, 26 Dec 2026".
        LinkedHashMap<String, ArrayList<CalendarDay>> groups = new LinkedHashMap<String, ArrayList<CalendarDay>>();
        for (CalendarDay day : sorted) {
            String key = format.format(day.getDate());
            // Days that format to the same text share one list, so a repeated date gets one key
            // with two entries.
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<CalendarDay>());
            }
            groups.get(key).add(day);
        }
        return groups;
    }
}
