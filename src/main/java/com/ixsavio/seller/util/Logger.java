/*
 * Sends the app's log lines to Android's Log under one tag. Each call does nothing while the
 * shared static flag is false; setEnabled changes the flag and isDebug reads it back.
 */
package com.ixsavio.seller.util;

import android.util.Log;

/**
 * The app's log: debug, info and warn lines, and errors with their cause, under one tag. Off
 * unless enabled.
 */
public class Logger {

	/** Receives the errors logged. */
	public interface ErrorListener {

		void onError(String tag, Throwable e);
	}

	private static final String TAG = "SellerApp";

	private static boolean enabled = true;

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static boolean isDebug() {
		return enabled;
	}

	public static void debug(String message) {
		// String.valueOf turns a null message into the text "null", so Log is never handed null.
		if (enabled)
			Log.d(TAG, String.valueOf(message));
	}

	public static void info(String message) {
		if (enabled)
			Log.i(TAG, String.valueOf(message));
	}

	public static void warn(String message) {
		if (enabled)
			Log.w(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		if (enabled)
			Log.e(TAG, String.valueOf(message));
	}

	public static void error(String message, Throwable e) {
		// The throwable's stack trace is printed after the message.
		if (enabled)
			Log.e(TAG, String.valueOf(message), e);
	}
}
