/*
 * Records analytics events in the local event store and links each event to the page or event
 * before it. init keeps the context in a static field, stores the org id and email in preferences
 * and schedules a one-shot background job on DataLoggerService. logEvent builds an event id, turns
 * the info map into a JSON string and the context map, enriched by addReferrerInfo, into a JSON
 * object, then inserts the row on a new thread. The referrer fields are static and shared by every
 * caller, so the order of logged events decides each event's links, and nothing is stored until
 * init has set the context.
 */
package analytics.logger;

import android.content.Context;
import android.text.TextUtils;

import analytics.store.EventDataStore;
import analytics.util.DeviceInfo;
import analytics.util.EventUploader;
import analytics.util.PrefsHelper;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.ixsavio.dataloggersdk.service.DataLoggerService;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLogger {

	/**
	 * Set only by init; logEvent reads it for the device id and for the background insert.
	 */
	private static Context appContext;

	private static String jobTag = "DATA_LOGGER";

	/**
	 * Last page view's name and id, attached as refPg and refPgId to later page views and to
	 * clickStream, render and layoutRender events.
	 */
	private static String refPage;
	private static String refPageId;
	/**
	 * Last explicit non-page event, attached to the next page view and then cleared.
	 */
	private static String refEvent;
	private static String refEventId;
    /**
     * A null map gives an empty object; an entry that JSONObject rejects is logged and skipped,
     * and the rest are still copied.
     */
    public static JSONObject toJson(Map<String, Object> map){
	    if(map == null)
	    	return new JSONObject();
	    JSONObject json = new JSONObject();
	    Set<String> keys = map.keySet();
	    for(String key : keys) {
	    	try {
				json.put(key, map.get(key));
			} catch (JSONException e) {
				EventUploader.logError(e);
			}
	    }
	    return json;
    }
    
    /**
     * Adds the referring page and event to the context and remembers the
     * current page or event as the referrer for later events.
     */
    private static Map<String, Object> addReferrerInfo(String eventType, Map<String, Object> context, String eventName, String eventId, boolean explicitNonPageEvent) {

		// When the caller passes a map, that map is filled in place and returned.
		if (context == null) {
			context = new HashMap<String, Object>();
		}
		// Example: page view A, then explicit click X, then page view B gives B refPg A and refEvt
		// X, and clears X, so a later page view C gets only refPg B.
		if (eventType.equalsIgnoreCase("pageView")) {
			if (!TextUtils.isEmpty(refPage)) {
				context.put("refPg", refPage);
				context.put("refPgId", refPageId);
			}
			if (!TextUtils.isEmpty(refEvent)) {
				context.put("refEvtId", refEventId);
				context.put("refEvt", refEvent);
				refEvent = null;
				refEventId = null;
			}
			refPage = eventName;
			refPageId = eventId;
		}

		if (eventType.equalsIgnoreCase("clickStream")
				|| eventType.equalsIgnoreCase("render")
				|| eventType.equalsIgnoreCase("layoutRender")) {
			if (!TextUtils.isEmpty(refPage)) {
				context.put("refPg", refPage);
				context.put("refPgId", refPageId);
			}
			if (explicitNonPageEvent) {
				refEvent = eventName;
				refEventId = eventId;
			}
		}
		return context;
	}
    
    public static String toJsonString(String eventName, String eventType, Map<String, Object> contextMap) {
	    JSONObject valuesObject = new JSONObject(contextMap);
	    return valuesObject.toString();
    }
    
    public static void init(Context context,String orgId,String email) {
        appContext = context;
        PrefsHelper.setPref(context, "orgId", orgId);
        PrefsHelper.setPref(context, "email", email);

		FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
		// Cancelling by tag and replacing the current job mean a repeated init swaps the earlier
		// job for a new one rather than adding another.
		dispatcher.cancel(jobTag);
		Job job = dispatcher.newJobBuilder()
				.setService(DataLoggerService.class)
				.setRecurring(false)
				.setTag(jobTag)
				.setReplaceCurrent(true)
				.setLifetime(Lifetime.FOREVER)
				.setTrigger(Trigger.NOW)
				.build();
		// mustSchedule throws if the dispatcher cannot schedule the job, so the failure reaches
		// init's caller.
		dispatcher.mustSchedule(job);
    }

	public static void log(String eventName, String eventType, Map<String, Object> context, Map<String, Object> info) throws Exception {

		// log never marks the event as explicit, so it never becomes the referrer for the next
		// page view.
		logEvent(eventName, eventType, context, info, false);

	}

	public static void logEvent(String eventName, String eventType, Map<String, Object> context, Map<String, Object> info, boolean explicitPageorNonPageEvent) throws Exception {

		if (info == null) {
			info = new HashMap<>();
		}

		Calendar calendar = Calendar.getInstance();
		Timestamp currentTimestamp = new Timestamp(
				calendar.getTime().getTime());

		String deviceIdorAndroidId = DeviceInfo.getDeviceId(DataLogger.appContext);
		// The id joins the device id, a random number from 0 to 9999 and the time in milliseconds:
		// device d, random 42 and time 1000 give d_42_1000.
		String eventId = deviceIdorAndroidId + "_"
				+ String.valueOf(new Random().nextInt(10000)) + "_"
				+ calendar.getTime().getTime();
		// info is non-null here, so this is always a JSON object string.
		final String eventValues = toJsonString(eventName, eventType, info);
		final JSONObject parentValues = toJson(addReferrerInfo(eventType, context, eventName, eventId, explicitPageorNonPageEvent));
		final String timestampText = currentTimestamp.toString();
		if(eventValues!=null){
			// The insert runs on its own thread so the caller does not wait; every value it uses
			// is computed first, so later referrer changes cannot alter this row.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (appContext != null) {
						EventDataStore.insertEvent(appContext, eventType, eventName, timestampText,
								parentValues.toString(), eventValues, eventId);
					}
				}
			}).start();

		}
	}
}
