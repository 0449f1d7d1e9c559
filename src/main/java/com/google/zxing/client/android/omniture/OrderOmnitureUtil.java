/*
 * Sends order-fulfillment scan events to analytics through the shared SDOmniture singleton. Each
 * method builds a new map holding at most one prop value and passes it, with a fixed event name,
 * to trackOmnitureDetailsWithFullData. That call adds connection, device and seller data, then
 * sends the event or queues it. SDOmniture.onAppStarted must run before any of these methods,
 * because getInstance only returns the static field it sets.
 */
package com.google.zxing.client.android.omniture;

import java.util.HashMap;
import java.util.Map;

public class OrderOmnitureUtil {

	/*
	 * events
	 */
	private static final String OrderFulfillmentPrintedScanError = "Order Fulfillment : Printed : Scan Error";
	private static final String OrderFulfillmentPrintedScanManifest = "Order Fulfillment : Printed : Scan to Manifest";
	private static final String OrderFulfillmentPrintedScanSuccess = "Order Fulfillment : Printed : Scan Success";
	private static final String OrderFulfillmentPrintedScanSummary = "Order Fulfillment : Printed : Scan Summary";
	private static final String OrderFulfillmentPrintedScanSummaryDetail = "Order Fulfillment : Printed : Scan Summary : Detail";
	private static final String OrderFulfillmentPrintedScanManifestDone = "Order Fulfillment : Printed : Scan to Manifest : Done";
	private static final String OrderFulfillmentPrintedScanManifestBack = "Order Fulfillment : Printed : Scan to Manifest : Back";
	private static final String OrderFulfillmentPrintedScanManifestTorch = "Order Fulfillment : Printed : Scan to Manifest : Torch";
	
	/*
	 * props
	 */
	static String errorMessage = "prop21"; 
	/**
	 * Key for the item count, used by the Back, Done and Summary events; prop21 carries the error
	 * text and prop26 the torch status.
	 */
	static String numOfItems = "prop63";
	static String status = "prop26";
	
	
	public static void OrderFulfillmentPrintedScanError(String error){
		// A new map is needed on each call because SDOmniture adds entries to it and may keep it
		// in its pending list until seller data arrives.
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(errorMessage, error);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanError);
	}
	
	public static void OrderFulfillmentPrintedScanManifestBack(int num){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(numOfItems, num);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanManifestBack);
	}

	public static void OrderFulfillmentPrintedScanManifestDone(int num){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(numOfItems, num);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanManifestDone);
	}
	
	public static void OrderFulfillmentPrintedScanManifestTorch(String flashStatus){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(status, flashStatus);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanManifestTorch);
	}
	
	/**
	 * The map stays empty, so only the shared connection, device and seller entries are sent for
	 * this event.
	 */
	public static void OrderFulfillmentPrintedScanSuccess(int num){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanSuccess);
	}
	
	public static void OrderFulfillmentPrintedScanSummary(int num){
		// Only this method catches exceptions, so a failure while tracking the summary, including
		// a null singleton, is printed and not passed to the caller.
		try {
			Map<String,Object> data = new HashMap<String, Object>();
			data.put(numOfItems, num);
			SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, OrderFulfillmentPrintedScanSummary);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
