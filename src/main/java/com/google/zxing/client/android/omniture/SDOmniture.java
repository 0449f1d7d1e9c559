/*
 * Sends analytics states through the Adobe Mobile SDK from one singleton that onAppStarted creates
 * with the app context. The constructor stores the device id, and notifyTrackingData later loads
 * the seller code and email from preferences into baseData. Until baseData holds entries,
 * trackOmnitureDetailsWithFullData queues each event in pendingRequests. notifyTrackingData then
 * replays and clears that queue. Every sent map gets the current connection type and the device
 * id, and full-data events also get the seller entries.
 */
package com.google.zxing.client.android.omniture;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Call notifyTrackingData() once the seller data is available so that events
 * tracked before it are kept pending and sent then, not lost.
 *
 */
public class SDOmniture {
	public static final String DEVICE_ID = "evar1";
	public static final String SELLER_CODE = "evar3";
	public static final String SELLER_EMAIL = "evar4";
	public static final String TYPE_OF_CONNECTION = "evar2";
	
	static String deviceId = DEVICE_ID;
	static String sellercode = SELLER_CODE;
	static String sellerEmail = SELLER_EMAIL;
	static String typeOfConnection = TYPE_OF_CONNECTION;
	
	/**
	 * Stays null until onAppStarted, and each call to onAppStarted replaces it, which drops any
	 * events still queued in the old instance.
	 */
	private static SDOmniture sInstance;
	private final Context mAppCtx;
	/**
	 * deviceData is filled in the constructor. baseData is filled only by setUserDetails, and its
	 * emptiness is what tells the tracking method to queue.
	 */
	HashMap<String, Object> deviceData = new HashMap<String, Object>();
	HashMap<String, Object> baseData = new HashMap<String, Object>();
	
	/**
	 * Holds each map by reference, so entries added to a map after queueing are still sent.
	 */
	ArrayList<PendingEvent> pendingRequests = new ArrayList<SDOmniture.PendingEvent>();
	
	private SDOmniture(Context appCtx) {
		// The context must be assigned first, because setDeviceDetails and getIMEI both read
		// mAppCtx.
		this.mAppCtx = appCtx;
		setDeviceDetails();
		Config.setContext(mAppCtx);		
		Config.setUserIdentifier(getIMEI());
	}
	
	public static SDOmniture getInstance() {
		return sInstance;
	}
	
	// network type
	private String getNetworkType() {
		// Returns "no network" when there is no active network. On mobile it returns the subtype
		// name, such as "LTE"; otherwise it returns the type name, such as "WIFI".
		String networkType = "";

		final ConnectivityManager connectivityManager = (ConnectivityManager) mAppCtx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null)
			return "no network";
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			networkType += info.getSubtypeName();
		} else {
			networkType += info.getTypeName();
		}
		Logger.debug("network type : " + networkType);
		return networkType;
	}
	
	public static void onAppStarted(Context ctx) {
		sInstance = new SDOmniture(ctx);
	}

	private static class PendingEvent {
		Map<String,Object> detailsMap;
		String eventKey;
		
		public PendingEvent(Map<String,Object> detailsMap, String eventKey) {
			this.detailsMap = detailsMap;
			this.eventKey = eventKey;
		}
		
	}
	
	/**
	 * Replays each queued event through the full-data method. This is done only after baseData has
	 * entries, so no event is queued again while the list is being iterated. The connection type
	 * is measured again at send time and overwrites the value stored when the event was queued.
	 */
	private void sendPendingData() {
		if (pendingRequests.size() == 0) {
			return;
		}
		
		long now = System.currentTimeMillis();
		Logger.debug("start send Pending tracking Data time: " + now);
		
		for (PendingEvent e : pendingRequests) {
			trackOmnitureDetailsWithFullData(e.detailsMap, e.eventKey);
		}
		
		pendingRequests.clear();
		
		long totalTime = System.currentTimeMillis() - now;
		Logger.debug("end send Pending tracking Data time taken (ms): " + totalTime);
	}
	
	private void setDeviceDetails() {
		String deviceId = getIMEI();
		deviceData.put(DEVICE_ID, deviceId);
		Logger.debug("fetched device imei for tracking: "+deviceId);
	}
	
	private void setUserDetails() {
		// The defaults make sure both seller keys are always present, so baseData is not empty
		// after this method runs.
		String sCode = PrefManager.getString("sellerCode", "dummy_seller_code");
		baseData.put(SELLER_CODE, sCode);
		
		String sEmail = PrefManager.getString("sellerEmail", "dummy_seller_email");
		baseData.put(SELLER_EMAIL, sEmail);
		String sessionId = ServerConfig.getSessionId();
		if (TextUtils.isEmpty(sessionId))
			return;
	}

	public String getIMEI(){
		return AppUtils.getDeviceId(mAppCtx);
	}
	public void notifyTrackingData(){
		// The seller data must be loaded before the check, since sendPendingData relies on
		// baseData being non-empty to avoid queueing the replayed events again.
		setUserDetails();
		if(baseData.size() > 0){
			sendPendingData();	
		}
	}
	/**
	 * Sends the event at once with the connection type and device id only. It never adds seller
	 * data and never queues.
	 */
	public void trackOmnitureDetails(Map<String, Object> detailsMap,
			String eventKey) {

		if (detailsMap != null)
			detailsMap.put(TYPE_OF_CONNECTION, getNetworkType());
		
		try {
			detailsMap.putAll(deviceData);			
			Analytics.trackState(eventKey, detailsMap);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void trackOmnitureDetailsWithFullData(Map<String, Object> detailsMap,
			String eventKey) {
		if (detailsMap != null)
			detailsMap.put(TYPE_OF_CONNECTION, getNetworkType());
		
		// While no seller data is loaded, the event is queued with its connection type already
		// set, and the device and seller entries are added when it is replayed.
		if (baseData.size() == 0) {
			pendingRequests.add(new PendingEvent(detailsMap, eventKey));
			Logger.debug("keeping the omniture tracking info in pending list as the app config data is not yet available");
			return;
		}
		
		
		try {
			// baseData is merged last, so its seller entries win over any matching keys already in
			// the map.
			detailsMap.putAll(deviceData);
			detailsMap.putAll(baseData);
			Analytics.trackState(eventKey, detailsMap);
		} catch (Exception e) {
			Logger.error("omniture exception is ",e);
		}
	}
	
	
}
