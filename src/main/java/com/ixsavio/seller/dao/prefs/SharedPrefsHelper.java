/*
 * Provides one-line static wrappers around a SharedPreferences instance that the caller passes in,
 * so the same helpers serve any preference file. Each put opens its own editor and applies it, so
 * memory is updated at once and the disk write happens in the background. Several puts in a row
 * are saved as separate edits rather than one batch.
 */
package com.ixsavio.seller.dao.prefs;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes one value of a given SharedPreferences file.
 */
public class SharedPrefsHelper {

	public static boolean getBoolean(SharedPreferences pref, String key, boolean defValue) {
		return pref.getBoolean(key, defValue);
	}

	public static void putBoolean(SharedPreferences pref, String key, boolean value) {
		pref.edit().putBoolean(key, value).apply();
	}

	public static String getString(SharedPreferences pref, String key, String defValue) {
		return pref.getString(key, defValue);
	}

	public static void putString(SharedPreferences pref, String key, String value) {
		pref.edit().putString(key, value).apply();
	}

	public static int getInt(SharedPreferences pref, String key, int defValue) {
		return pref.getInt(key, defValue);
	}

	public static void putInt(SharedPreferences pref, String key, int value) {
		pref.edit().putInt(key, value).apply();
	}

	public static long getLong(SharedPreferences pref, String key, long defValue) {
		return pref.getLong(key, defValue);
	}

	public static void putLong(SharedPreferences pref, String key, long value) {
		pref.edit().putLong(key, value).apply();
	}

	/** A copy of the stored set; empty when none is stored. */
	public static HashSet<String> getStringSet(SharedPreferences pref, String key) {
		// Copies the stored set, so a caller that changes the result leaves the preferences' own
		// instance alone. A missing key gives a new empty set.
		return new HashSet<String>(pref.getStringSet(key, new HashSet<String>()));
	}

	public static void putStringSet(SharedPreferences pref, String key, Set<String> value) {
		// Replaces the whole set under the key. There is no per-element add, so callers read the
		// set, change their copy and put it back.
		pref.edit().putStringSet(key, value).apply();
	}

	public static void removeKey(SharedPreferences pref, String key) {
		pref.edit().remove(key).apply();
	}
}
