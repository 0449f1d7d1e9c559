/*
 * Holds the name of one shared preference key, the count of unread notifications.
 */
package com.ixsavio.seller.dao.prefs;

/**
 * Preference keys shared by several screens.
 */
public interface PrefKeys {

	String UNREAD_COUNT_KEY = "unread_notification_count";
}
