/*
 * Turns epoch millis and the server's date strings into display text, with English names and the
 * device's time zone, and computes local day boundaries and differences. Server strings go through
 * millis, which tries a plain number first and then each known format. fromServer then formats the
 * result or, when nothing parses, shows the input unchanged. Several overloads only forward to one
 * shared formatter, so a value shows the same way everywhere.
 */
package com.ixsavio.seller.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them ("12 Mar 2024", "04:30 PM"), from epoch millis or from the
 * server's date strings, and day boundaries for filters.
 */
public class DateFormatter {

	private static final String DATE = "dd MMM yyyy";

	private static final String TIME = "hh:mm a";

	/**
	 * Order matters because parse accepts a matching prefix, so the full date-time formats come
	 * first. If "yyyy-MM-dd" were tried first, it would read a date-time string and drop its time.
	 */
	private static final String[] SERVER_FORMATS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
			"dd-MM-yyyy", "dd/MM/yyyy", DATE };

	private static String pattern(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
	}

	/** Millis of a server date: a number of millis, or a date in one of the server's formats; -1 if unreadable. */
	private static long millis(String value) {
		if (TextUtils.isEmpty(value))
			return -1;
		try {
			// A plain number is taken as epoch millis before any pattern is tried.
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			// not a number: try the date formats
		}
		for (String format : SERVER_FORMATS) {
			try {
				SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
				// Strict parsing rejects out-of-range fields such as month 13 instead of rolling
				// them into a later date.
				parser.setLenient(false);
				return parser.parse(value.trim()).getTime();
			} catch (ParseException e) {
				// next format
			}
		}
		return -1;
	}

	private static String fromServer(String value, String pattern) {
		long millis = millis(value);
		// Unreadable input is returned as given, and null becomes an empty string. A negative
		// millis value counts as unreadable, since it matches the -1 marker test.
		return millis < 0 ? (value == null ? "" : value) : pattern(pattern, millis);
	}

	public static String formatDate(Long millis) {
		return millis == null ? "" : pattern(DATE, millis);
	}

	public static String formatDate(Context context, Long millis) {
		return formatDate(millis);
	}

	public static String formatDate(Context context, String value) {
		return fromServer(value, DATE);
	}

	public static String formatShortDate(Context context, Long millis) {
		return millis == null ? "" : pattern("dd MMM", millis);
	}

	public static String formatDateLabel(Context context, Long millis) {
		return millis == null ? "" : pattern("EEE, dd MMM", millis);
	}

	public static String formatHeaderDate(long millis) {
		return pattern("EEEE, dd MMM yyyy", millis);
	}

	public static String formatEndDate(long millis) {
		return pattern("yyyy-MM-dd", millis);
	}

	public static String formatTrackingDate(Context context, Long millis) {
		return millis == null ? "" : pattern("dd MMM yyyy, " + TIME, millis);
	}

	public static String formatDateTime(Context context, Long millis) {
		return millis == null ? "" : pattern(DATE + ", " + TIME, millis);
	}

	public static String formatDateTime(Context context, String value) {
		return fromServer(value, DATE + ", " + TIME);
	}

	public static String formatDeliveryDate(Context context, String value) {
		return fromServer(value, DATE);
	}

	public static String formatTime(Long millis) {
		return millis == null ? "" : pattern(TIME, millis);
	}

	public static String formatTime(Context context, Long millis) {
		return formatTime(millis);
	}

	/** Today's messages show their time, older ones their date. */
	public static String formatMessageTime(Long millis) {
		if (millis == null)
			return "";
		// isToday compares against the device's current date, so the same message switches from
		// time to date after midnight.
		return DateUtils.isToday(millis) ? pattern(TIME, millis) : pattern(DATE + ", " + TIME, millis);
	}

	public static String formatConversationTime(Context context, long millis) {
		return formatMessageTime(millis);
	}

	public static String formatTimestamp(Context context, Long millis) {
		return formatMessageTime(millis);
	}

	public static String formatTimestamp(long millis) {
		return formatMessageTime(millis);
	}

	/** "5 minutes ago" style, measured from now. */
	public static String getRelativeTime(long now, Long millis) {
		if (millis == null)
			return "";
		return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
	}

	/** The date a number of days (the SLA) after the given server date. */
	public static String getSlaDate(Context context, String value, String slaDays) {
		long millis = millis(value);
		if (millis < 0)
			return "";
		int days = 0;
		try {
			days = Integer.parseInt(slaDays.trim());
		} catch (Exception e) {
			// no SLA: the date itself
		}
		// The int days is widened to long when multiplied by DAY_IN_MILLIS, so large counts do not
		// overflow; "3" adds three days' worth of millis.
		return pattern(DATE, millis + days * DateUtils.DAY_IN_MILLIS);
	}

	public static String convertDateFormat(String value, String fromPattern, String toPattern) {
		try {
			Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value);
			return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
		} catch (Exception e) {
			// Any parse or pattern failure returns the input unchanged.
			return value;
		}
	}

	/** Millis of a notification's time stamp. */
	public static long parseTime(String value) {
		long millis = millis(value);
		// An unreadable stamp falls back to the current time rather than failing.
		return millis < 0 ? System.currentTimeMillis() : millis;
	}

	/** The start of the day the time falls in: notifications are grouped by it. */
	public static Long toTimestamp(Long millis) {
		return getStartOfDay(millis);
	}

	public static Date toDate(Long millis) {
		return new Date(millis);
	}

	public static long getStartOfDay(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		// Fields are cleared in the default time zone, so the result is local midnight.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static long getEndOfDay(long millis) {
		// One millisecond before the next local midnight, taking the day as 24 hours.
		return getStartOfDay(millis) + DateUtils.DAY_IN_MILLIS - 1;
	}

	public static long getDayDifference(long from, long to) {
		// Compares midnights rather than raw times, so 23:59 and 00:01 on the next day are one day
		// apart; the result is never negative.
		return Math.abs(getStartOfDay(to) - getStartOfDay(from)) / DateUtils.DAY_IN_MILLIS;
	}

	/** Whole days from the given time to now. */
	public static long getDaysSince(long millis) {
		return getDayDifference(millis, System.currentTimeMillis());
	}

	public static long getMinuteDifference(long from, long to) {
		// Absolute and cut down to whole minutes: 119 seconds apart gives 1.
		return Math.abs(to - from) / DateUtils.MINUTE_IN_MILLIS;
	}
}
