/*
 * Records analytics states for profile and store-settings screens. Each method builds its own
 * variables map, adds at most one prop, and passes it with a fixed colon-separated state name to
 * the shared AnalyticsTracker instance. The methods share no state and may be called in any order.
 */
package com.ixsavio.seller.home.helper;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class ProfileTrackingHelper {
	
	public static void trackHolidayCalendar() {
		// A new map per call means no variables carry over from one event to the next.
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : Holiday Calendar");
	}

	public static void trackLocation() {
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : Location");
	}

	public static void trackStoreSettings() {
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings");
	}

	public static void trackSdInstantPromise(String pinCode) {
		Map<String, Object> variables = new HashMap<String, Object>();
		// The pin code travels in prop26 alongside the instant-promise state.
		variables.put("prop26", pinCode);
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : SD Instant Promise");
	}

	public static void trackSdInstant() {
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : SD Instant");
	}

	public static void trackOnload(String eventName) {
		Map<String, Object> variables = new HashMap<String, Object>();
		// The event name goes in prop62, so different onload events share one state name and
		// differ only by this prop.
		variables.put("prop62", eventName);
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : Onload");
	}

	public static void trackStoreTimings() {
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : Store Timings");		
	}

	public static void trackWeeklyCalendar() {
		Map<String, Object> variables = new HashMap<String, Object>();
		AnalyticsTracker.getInstance().trackState(variables,"Profile : Store Settings : Weekly Calendar");
	}

}
