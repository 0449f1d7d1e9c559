/*
 * Static helpers that report fulfilment screens and changes as named states to the
 * AnalyticsTracker singleton, each passing a property map.
 */
package com.ixsavio.seller.catalog.helper;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;

public class FulfilmentTracker {

	public static void trackFulfilmentChange(String value) {
		HashMap<String, Object> map = new HashMap<>();
		// The concatenation turns a null value into the text null instead of failing.
		map.put("prop4", "" + value);
		AnalyticsTracker.getInstance().trackState(map, "Change_FulFilMent_to_Voi");
	}
	
	
	//Approved landing
	public static void trackApprovedLanding() {
		// The landing states send an empty map; only the state name differs between them.
		HashMap<String, Object> map = new HashMap<>();
		AnalyticsTracker.getInstance().trackState(map, "Track_fm_Change :Approved : Landing");
	}
	
	public static void trackPendingLanding() {
		HashMap<String, Object> map = new HashMap<>();
		AnalyticsTracker.getInstance().trackState(map, "Track_fm_Change :Pending : Landing");
	}
	
	public static void trackRejectedLanding() {
		HashMap<String, Object> map = new HashMap<>();
		AnalyticsTracker.getInstance().trackState(map, "Track_fm_Change :Rejected : Landing");
	}
	
	
}
