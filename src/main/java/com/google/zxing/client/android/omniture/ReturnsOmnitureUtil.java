/*
 * Reports each user action on the returns in-process scan screen as an analytics event through the
 * SDOmniture singleton. Each method builds a new map and passes it, with one fixed event name, to
 * trackOmnitureDetailsWithFullData. Count, error and torch methods put one prop value in the map;
 * the rest send an empty map, which SDOmniture fills with connection, device and seller data. The
 * events are queued, not dropped, until SDOmniture has seller data. SDOmniture.onAppStarted must
 * have run first, or getInstance returns null and every call here throws.
 */
package com.google.zxing.client.android.omniture;

import java.util.HashMap;
import java.util.Map;

public class ReturnsOmnitureUtil {
	
	/* #Returns In-process Screen
	 * Returns : In-process : Scan
	 * Returns : In-process : Scan : Torch                                                prop26
	 * Returns : In-process : Accept
	 * Returns : In-process : scanDone                                                    prop63
	 * Returns : In-process : Scan : Back                                                 prop63
	 * Returns : In-process : ScanSuccess
	 * Returns : In-process : ScanError                                                   prop21
	 * Returns : In-process : Got it
	 * Returns : In-process : promptexit : Cancel
	 * Returns : In-process : promptexit : Ok
	 */
	private static final String RETURNS_INPROCESS_SCAN = "Returns : In-process : Scan";
	private static final String RETURNS_INPROCESS_SCAN_TORCH = "Returns : In-process : Scan : Torch";
	private static final String RETURNS_INPROCESS_SCAN_DONE = "Returns : In-process : scanDone";
	private static final String RETURNS_INPROCESS_SCAN_BACK = "Returns : In-process : Scan : Back";
	private static final String RETURNS_INPROCESS_SCAN_SUCCESS = "Returns : In-process : ScanSuccess";
	private static final String RETURNS_INPROCESS_SCAN_ERROR = "Returns : In-process : ScanError";
	private static final String RETURNS_INPROCESS_SCAN_GOT_IT = "Returns : In-process : Got it";
	private static final String RETURNS_INPROCESS_SCAN_ACCEPT = "Returns : In-process : Accept";
	private static final String RETURNS_INPROCESS_SCAN_PROMPT_CANCEL = "Returns : In-process : promptexit : Cancel";
	private static final String RETURNS_INPROCESS_SCAN_PROMPT_OK = "Returns : In-process : promptexit : Ok";
	
	
	/**
	 * These prop keys match the props listed in the comment above: prop63 holds a count for
	 * scanDone and Scan : Back, prop21 the error for ScanError, and prop26 the torch status.
	 */
	private static final String NUM_OF_ITEMS = "prop63";
	private static final String ERROR_MESSAGE = "prop21";
	private static final String STATUS = "prop26";
	
	
	public static void trackReturnsInProcessScan(){
		// An empty map is still passed rather than null, because trackOmnitureDetailsWithFullData
		// puts entries into it.
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN);		
	}
	
	public static void trackReturnsInProcessScanTorch(String torchStatus){	
		Map<String,Object> data = new HashMap<String, Object>();
		// The torch status string is sent as given, with no check, so a null status is stored as a
		// null value under prop26.
		data.put(STATUS, torchStatus);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_TORCH);		
	}
	public static void trackReturnsScanAccept(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_ACCEPT);
	}
	/**
	 * The count is boxed to an Integer in the map. For example, a count of 3 is sent as prop63 = 3
	 * with the Scan : Back event.
	 */
	public static void trackReturnsScanBack(int count){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(NUM_OF_ITEMS,count);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_BACK);
	}
	/**
	 * Reports the Done click with the same count key as the back event, so the two events can be
	 * told apart only by their event name.
	 */
	public static void trackReturnsScanDoneClick(int count){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(NUM_OF_ITEMS,count);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_DONE);
	}
	/**
	 * The error text goes under prop21, the same key that the order-fulfillment scan error uses.
	 */
	public static void trackReturnsScanError(String error){
		Map<String,Object> data = new HashMap<String, Object>();
		data.put(ERROR_MESSAGE,error);
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_ERROR);
	}
	public static void trackReturnsScanGotIt(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_GOT_IT);
	}
	/**
	 * The cancel and ok choices of the exit prompt go out as two separate events with empty maps,
	 * not as one event with a status prop.
	 */
	public static void trackReturnsScanPromptCancel(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_PROMPT_CANCEL);
	}
	public static void trackReturnsScanPromptOk(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_PROMPT_OK);
	}
	public static void trackReturnsScanSuccess(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		SDOmniture.getInstance().trackOmnitureDetailsWithFullData(data, RETURNS_INPROCESS_SCAN_SUCCESS);
	}
	
	
	
	

}
