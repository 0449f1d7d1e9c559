// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview): a day
// (year, month as in java.util.Calendar, day of month), parcelable.
package com.prolificinteractive.materialcalendarview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay implements Parcelable {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay() {
        this(CalendarUtils.getInstance());
    }

    public CalendarDay(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarDay(Date date) {
        this(toCalendar(date));
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static CalendarDay from(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A new calendar at midnight of this day. */
    public Calendar getCalendar() {
        // Each call builds a fresh calendar, so callers may change it freely;
        // material-calendarview 1.x instead caches one calendar per day and returns that same
        // instance.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    public boolean isBefore(CalendarDay other) {
        return compare(other) < 0;
    }

    public boolean isAfter(CalendarDay other) {
        return compare(other) > 0;
    }

    int compare(CalendarDay other) {
        if (year != other.year) return year < other.year ? -1 : 1;
        if (month != other.month) return month < other.month ? -1 : 1;
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            return new CalendarDay(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}
