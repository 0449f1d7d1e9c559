/*
 * Wraps one private SharedPreferences file behind static getters and setters, so any class can
 * read or write settings without holding a Context. initialize opens the file once and must run
 * before any plain get or put, which would otherwise fail on the null field. clearAll,
 * saveRegistration and clearRegistration call it themselves, so they work before startup has run
 * it. Every write uses apply, so readers see the change at once while the disk write happens in
 * the background. Lists are stored as JSON array text under a single string key.
 */
package com.ixsavio.seller.dao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The app's settings and session values, in one SharedPreferences file. initialize must run first
 * (the application does it in onCreate).
 */
public class PrefManager {

	/**
	 * Shared by every caller and null until initialize runs.
	 */
	private static SharedPreferences prefs;

	public static void initialize(Context context) {
		// Only the first call opens the file, and later calls change nothing. The application
		// context keeps this static field from holding on to an activity.
		if (prefs == null)
			prefs = context.getApplicationContext().getSharedPreferences("seller_prefs", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public static float getFloat(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	public static void putFloat(String key, float value) {
		prefs.edit().putFloat(key, value).apply();
	}

	/** A list kept as a JSON array; an empty list when none is stored. */
	public static ArrayList<String> getStringList(String key) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			// A missing key parses as "[]" and gives an empty list. A value that is not array text
			// lands in the catch, and entries read before a failure stay in the list.
			JSONArray array = new JSONArray(prefs.getString(key, "[]"));
			for (int i = 0; i < array.length(); i++)
				list.add(array.getString(i));
		} catch (Exception e) {
			// an unreadable value counts as no list
		}
		return list;
	}

	public static void putStringList(String key, ArrayList<String> list) {
		// Written as array text, the same form getStringList parses back.
		prefs.edit().putString(key, new JSONArray(list).toString()).apply();
	}

	public static void removeKey(String key) {
		prefs.edit().remove(key).apply();
	}

	public static void clearAll(Context context) {
		// Opens the file first, so clearing works even before startup initialization.
		initialize(context);
		// Removes every key in the file, including the push registration values.
		prefs.edit().clear().apply();
	}

	/** Keeps the push registration answered for this device type. */
	public static void saveRegistration(Context context, String deviceType, String endpointArn, String userPref) {
		initialize(context);
		// The three push values go in one edit, so they are saved together. clearRegistration
		// removes exactly these three keys.
		prefs.edit().putString("push_device_type", deviceType).putString("push_endpoint_arn", endpointArn)
				.putString("push_user_pref", userPref).apply();
	}

	public static void clearRegistration(Context context) {
		initialize(context);
		prefs.edit().remove("push_device_type").remove("push_endpoint_arn").remove("push_user_pref").apply();
	}
}
