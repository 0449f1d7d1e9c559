/*
 * Sends screen and action events to Adobe Mobile Analytics, adding network type, device id and
 * date to each caller's map, plus seller fields once they are known. initialize builds the single
 * instance and configures the SDK, and getInstance hands that instance out. Until onConfigLoaded
 * fills the seller map from PrefManager, trackAction, trackState, trackActionDefault and
 * trackActionPending hold events in pendingEvents; onConfigLoaded then replays them in order.
 * trackStateDirect never queues and sends without seller fields. All of these calls share the
 * instance fields without any synchronization.
 */
package com.ixsavio.seller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

	private final Context context;

	/**
	 * A queued call: the caller's own map reference, the action or state name, and isAction, which
	 * chooses between trackAction and trackState on replay.
	 */
	private static class PendingTrackEvent {
		public PendingTrackEvent(Map<String, Object> map, String name, boolean isAction) {
			super();
			this.map = map;
			this.name = name;
			this.isAction = isAction;
		}

		Map<String, Object> map;

		String name;

		boolean isAction;

	}

	/**
	 * Copies the String-keyed entries into a new JSONObject. A null or empty map gives an empty
	 * object, and any entry that put rejects is skipped.
	 */
	private static JSONObject mapToJson(Map<String, Object> map) {

		JSONObject json = new JSONObject();

		if (map == null || map.size() <= 0)
			return json;

		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			String key = (String) pairs.getKey();
			try {
				json.put(key, pairs.getValue());
			} catch (JSONException e) {
			}
		}

		return json;
	}

	/**
	 * Stays null until initialize runs, so getInstance returns null before then.
	 */
	private static AnalyticsTracker instance;

	public static AnalyticsTracker getInstance() {
		return instance;
	}

	HashMap<String, Object> trackingDataStatic = new HashMap<String, Object>();
	/**
	 * Stays empty until loadSellerData runs; while it is empty, the track methods queue events
	 * instead of sending them.
	 */
	HashMap<String, Object> trackingDataSeller = new HashMap<String, Object>();

	/**
	 * initStaticData runs first because it only needs the context for the device id; the same id
	 * is then set as the SDK user identifier.
	 */
	private AnalyticsTracker(Context context) {
		super();
		this.context = context;
		initStaticData();

		com.adobe.mobile.Config.setContext(context);
		Config.setDebugLogging(false);
		Config.setUserIdentifier(getDeviceId());

	}

	/**
	 * A mobile connection reports its subtype name and any other connection reports its type name.
	 * No active network gives "no network", and any exception gives an empty string.
	 */
	private String getNetworkType() {
		try {
			ConnectivityManager mgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nInfo = mgr.getActiveNetworkInfo();
			if (nInfo == null)
				return "no network";
			String networkType;
			if (nInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// The "" + prefix turns a null name into the text null instead of returning null.
				networkType = "" + nInfo.getSubtypeName();
			} else {
				networkType = "" + nInfo.getTypeName();
			}
			Logger.debug("network type : " + networkType);
			return networkType;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Each call replaces the instance, so events queued on the old instance are dropped.
	 */
	public static void initialize(Context context) {
		instance = new AnalyticsTracker(context);
	}

	// events held back until the seller data is available
	ArrayList<PendingTrackEvent> pendingEvents = new ArrayList<AnalyticsTracker.PendingTrackEvent>();

	/**
	 * Every queued event replays through trackState or trackAction, matching the call that
	 * queued it.
	 */
	private void sendPendingTracking() {
		
		if (pendingEvents.size() == 0)
			return;
		
		
		long time = System.currentTimeMillis();
		Logger.debug("start send Pending tracking Data time: " + time);
		// Calling back into trackAction and trackState is safe inside this loop because the seller
		// map is non-empty here, so they send instead of adding to pendingEvents. Each replay also
		// overwrites evar2 with the current network type.
		for (PendingTrackEvent evt : pendingEvents) {
			if (evt.isAction)
				trackAction(evt.map, evt.name);
			else
				trackState(evt.map, evt.name);
		}
		pendingEvents.clear();
		Logger.debug("end send Pending tracking Data time taken (ms): "
				+ (System.currentTimeMillis() - time));
	}

	/**
	 * Captured once per instance, so evar6 keeps the date of construction for as long as the
	 * instance lives.
	 */
	private void initStaticData() {

		String deviceId = this.getDeviceId();
		trackingDataStatic.put("evar1", deviceId);
		String date = this.getCurrentDate();
		trackingDataStatic.put("evar6", date);
		Logger.debug("fetched device imei for tracking: " + deviceId);
	}

	/**
	 * Always puts all three keys, using dummy defaults for unset prefs, so afterwards the seller
	 * map holds three entries.
	 */
	private void loadSellerData() {
		String sellercode = PrefManager.getString("sellerCode",
				"dummy_seller_code");
		trackingDataSeller.put("evar3", sellercode);

		String sellerEmail = PrefManager.getString("sellerEmail",
				"dummy_seller_email");
		trackingDataSeller.put("evar4", sellerEmail);

		String mobilenumber = PrefManager.getString("mobileNumber",
				"dummy_mobile_number");
		trackingDataSeller.put("evar5", mobilenumber);

	}

	public String getDeviceId() {
		return AppUtils.getDeviceId(context);
	}

	public String getCurrentDate() {
		Calendar c = Calendar.getInstance(Locale.ENGLISH);
		c.setTimeInMillis(System.currentTimeMillis());

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

		String date = dateFormat.format(c.getTime()).toString();

		return date;
	}

	public void onConfigLoaded() {
		loadSellerData();
		// This is true after any loadSellerData call, so the queue is replayed on the first config
		// load.
		if (trackingDataSeller.size() > 0)
			sendPendingTracking();
	}

	/**
	 * Mutates the caller's map: evar2 is set to the network type, then the static and seller
	 * fields overwrite any caller keys with the same names. A null map is queued as null; on the
	 * sending path putAll throws and the exception is only logged.
	 */
	public void trackAction(Map<String, Object> prop, String action) {
		JSONObject json = mapToJson(prop);
		if (prop != null)
			prop.put("evar2", getNetworkType());

		if (trackingDataSeller.size() == 0) {
			pendingEvents.add(new PendingTrackEvent(prop, action, true));
			Logger.debug("keeping the omniture tracking info in pending list as the app config data is not yet available");
		} else

		{
			try {
				prop.putAll(trackingDataStatic);
				prop.putAll(trackingDataSeller);
				Analytics.trackAction(action, prop);
			} catch (Exception e) {
				Logger.error("omniture exception is ", e);
			}
		}

	}
	
	/**
	 * Sends at once with only the network type and static fields, and never queues. A null map
	 * makes putAll throw; the exception is printed and nothing is sent.
	 */
	public void trackStateDirect(Map<String, Object> prop,String screen){
		
		if (prop != null)
			prop.put("evar2", getNetworkType());
	
		
		try {
			prop.putAll(trackingDataStatic);
			Analytics.trackState(screen, prop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	
	
	
	/**
	 * Follows the same queue-or-send steps as trackAction, but sends through Analytics.trackState
	 * with the name as the screen.
	 */
	public void trackState(Map<String, Object> prop, String action) {
		JSONObject json = mapToJson(prop);
		if (prop != null)
			prop.put("evar2", getNetworkType());

		if (trackingDataSeller.size() == 0) {
			pendingEvents.add(new PendingTrackEvent(prop, action, false));
			Logger.debug("keeping the omniture tracking info in pending list as the app config data is not yet available");
		} else

		{
			try {
				prop.putAll(trackingDataStatic);
				prop.putAll(trackingDataSeller);
				Analytics.trackState(action, prop);
			} catch (Exception e) {
				Logger.error("omniture exception is ", e);
			}
		}

	}
	
	
	/**
	 * Performs the same steps as trackAction and is queued with isAction true.
	 */
	public void trackActionDefault(Map<String, Object> prop, String action) {
		JSONObject json = mapToJson(prop);
		if (prop != null)
			prop.put("evar2", getNetworkType());

		if (trackingDataSeller.size() == 0) {
			pendingEvents.add(new PendingTrackEvent(prop, action, true));
			Logger.debug("keeping the omniture tracking info in pending list as the app config data is not yet available");
		} else

		{
			try {
				prop.putAll(trackingDataStatic);
				prop.putAll(trackingDataSeller);
				Analytics.trackAction(action, prop);
			} catch (Exception e) {
				Logger.error("omniture exception is ", e);
			}
		}

	}
	
	/**
	 * Performs the same steps as trackAction and is queued with isAction true.
	 */
	public void trackActionPending(Map<String, Object> prop, String action) {
		JSONObject json = mapToJson(prop);
		if (prop != null)
			prop.put("evar2", getNetworkType());

		if (trackingDataSeller.size() == 0) {
			pendingEvents.add(new PendingTrackEvent(prop, action, true));
			Logger.debug("keeping the omniture tracking info in pending list as the app config data is not yet available");
		} else

		{
			try {
				prop.putAll(trackingDataStatic);
				prop.putAll(trackingDataSeller);
				Analytics.trackAction(action, prop);
			} catch (Exception e) {
				Logger.error("omniture exception is ", e);
			}
		}

	}

}
