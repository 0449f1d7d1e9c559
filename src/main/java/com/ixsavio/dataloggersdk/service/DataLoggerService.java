/*
 * Runs while its scheduled job is active, repeatedly reading pending logged events from the event
 * store. It groups them per organisation into JSON payloads that carry device and app details,
 * marks those events as in flight and hands each payload to the uploader. onStartJob sets running
 * and calls startFlushing, which installs an upload-completion callback and a store threshold
 * callback, then starts a timer whose first tick fires at once. The timer task, both callbacks and
 * the lifecycle methods share the one timer field and the running flag. flush is synchronized on
 * the service, so a timer tick and a threshold-triggered flush never build and send batches at the
 * same time.
 */
package com.ixsavio.dataloggersdk.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import analytics.store.EventDataStore;
import analytics.util.DeviceInfo;
import analytics.util.EventUploader;
import analytics.util.PrefsHelper;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job service that periodically uploads logged events in batches.
 */
public class DataLoggerService extends JobService {


    /**
     * Holds the single active flush timer; each scheduling replaces it and cancelTimer sets it
     * back to null.
     */
    private Timer timer = null;
    /**
     * True between onStartJob and onStopJob or onDestroy; while false, neither flush nor the
     * completion callback starts a new timer.
     */
    private boolean running = false;
    /**
     * Created in startFlushing before any flush can be triggered, then passed with every upload.
     */
    private FlushCallback flushCallback;

    /**
     * Catching here matters because an exception escaping a TimerTask ends the Timer's thread, and
     * no later tick would run.
     */
    class FlushTask extends TimerTask {
        public void run() {
            try {
                // Pending rows only: rows marked 1 are in flight with the uploader.
                flush(0);
            } catch (Exception e) {
                EventUploader.logError(e);
            }
        }
    }

    public interface FlushCallback {
        void onFlushed();
    }

    /**
     * Stops and purges the current timer and drops the reference; if either call throws, the field
     * is still cleared so the next scheduleTimer starts fresh.
     */
    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                if (timer != null) {
                    timer.purge();
                    timer = null;
                }
            }
        } catch (Exception e) {
            timer = null;
        }
    }

    /**
     * Asks the store for events of the org id kept in preferences, passing the caller's options,
     * and returns null when the store does. Otherwise it returns one pair per org whose event
     * array and string list are both non-empty, pairing a fresh payload with the strings later
     * used to mark those events. An org with an empty array or list is left out, so the result may
     * be an empty list.
     */
    private ArrayList<Pair<JSONObject, ArrayList<String>>> buildPayloads(final Context context,
                                                                         int options) throws Exception {
        final ArrayList<Pair<JSONObject, ArrayList<String>>> payloads = new ArrayList<Pair<JSONObject, ArrayList<String>>>();
        HashMap<String, Pair<JSONArray, ArrayList<String>>> eventsData = EventDataStore.getEventsForSync(context, PrefsHelper.getPref(context, "orgId"), options, 5);
        if (eventsData == null) {
            return null;
        }

        for (String orgId : eventsData.keySet()) {
            Pair<JSONArray, ArrayList<String>> data = eventsData.get(orgId);

            // Skip empty batches
            if (data != null && data.first != null && data.first.length() > 0 && data.second != null && !data.second.isEmpty()) {
                // A new payload object per org, so the eventTypes and orgId put below never carry
                // over into another org's payload.
                JSONObject payload = buildPayload(context);
                payload.put("eventTypes", data.first);
                payload.put("orgId", orgId);
                payloads.add(new Pair<JSONObject, ArrayList<String>>(payload, data.second));
            }
        }
        return payloads;
    }

    /**
     * Falls back to an empty string when no email preference is set, so every payload has an email
     * key.
     */
    private static String getEmail(Context context) {
        String email = "";
        if (PrefsHelper.getPref(context, "email") != null) {
            email = PrefsHelper.getPref(context, "email");
        }
        return email;
    }

    /**
     * Collects the app and device fields shared by all batches; a failed package lookup throws
     * NameNotFoundException, which reaches flush's catch through buildPayloads and skips that
     * whole flush.
     */
    private static JSONObject buildPayload(final Context context) throws Exception {
        JSONObject payload = new JSONObject();


        PackageInfo pInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        String avn = pInfo.versionName;
        String deviceId = DeviceInfo.getDeviceId(context);
        String androidId = DeviceInfo.getAndroidId(context);
        String instanceId = DeviceInfo.getClientKey(context);

        payload.put("email", getEmail(context));

        // Device, Android and instance ids are added only when non-empty, unlike email, which is
        // always present.
        if (!TextUtils.isEmpty(deviceId))
            payload.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(androidId))
            payload.put("androidId", androidId);

        if (!TextUtils.isEmpty(instanceId))
            payload.put("instanceId", instanceId);

        payload.put("appType", "app");
        payload.put("osVersion", Build.VERSION.RELEASE);
        payload.put("platformType", "android");
        payload.put("appVersion", avn);
        // The version code goes out as a string, e.g. 42 becomes "42".
        payload.put("avc", String.valueOf(pInfo.versionCode));
        payload.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);


        return payload;
    }

    private void startFlushing() {

        // Reschedules after each finished upload, waiting a full retry delay first, but only while
        // the job is running.
        flushCallback = new FlushCallback() {
            @Override
            public void onFlushed() {
                if (running) {
                    scheduleFlushAfter(DeviceInfo.getRetryDelay(getApplicationContext()));
                }
            }
        };

        // Lets the store request an immediate flush outside the timer's rhythm once its threshold
        // is met.
        EventDataStore.setCallback(new EventDataStore.SyncCallback() {
            @Override
            public void onThresholdReached() {
                try {
                    flush(0);
                } catch (Exception e) {
                    EventUploader.logError(e);
                }
            }
        });

        // Zero initial delay: the first flush runs at once, then again every retry delay.
        scheduleFlushAfter(0);
    }

    private void scheduleFlushAfter(long interval) {
        scheduleTimer(interval);
    }


    /**
     * Replaces any existing timer: the first tick comes after interval ms, then ticks repeat at
     * the retry delay read now. With interval 0 and delay D they run at 0, D, 2D and so on until
     * cancelled.
     */
    private void scheduleTimer(long interval) {
        try {
            cancelTimer();
            timer = new Timer();
            timer.scheduleAtFixedRate(new FlushTask(), interval, DeviceInfo.getRetryDelay(getApplicationContext()));
        } catch (Exception e) {
            EventUploader.logError(e);
        }
    }

    /**
     * When nothing is pending it returns and leaves the current timer ticking. Otherwise it stops
     * the timer, marks and uploads each batch, then restarts the timer with a full retry delay if
     * the job is still running.
     */
    private synchronized void flush(int options) {


        // Build payloads first
        ArrayList<Pair<JSONObject, ArrayList<String>>> payloads = null;
        // A failure while building is logged and then handled like an empty result.
        try {
            payloads = buildPayloads(getApplicationContext(), options);
        } catch (Exception e) {
            EventUploader.logError(e);
        }


        if (payloads == null || payloads.isEmpty()) {
            return;
        }

        // Cancel existing timer
        cancelTimer();


        for (Pair<JSONObject, ArrayList<String>> payload : payloads) {
            if (payload.first != null) {
                // Status 1 is set before the upload starts, so a flush running meanwhile, which
                // asks only for pending events, does not pick up the same events again.
                EventDataStore.updateSyncStatus(getApplicationContext(), 1, payload.second);
                EventUploader.getInstance(getApplicationContext()).upload(payload.first, payload.second, 2000, getApplicationContext(), flushCallback);
            }
        }
        if (running) {
            scheduleTimer(DeviceInfo.getRetryDelay(getApplicationContext()));
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true tells the job scheduler the work goes on in the background after this
        // method returns.
        running = true;
        startFlushing();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the dispatcher not to reschedule this job.
        running = false;
        cancelTimer();
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Clearing running first keeps a completion callback that arrives late from starting a new
        // timer.
        running = false;
        cancelTimer();
        super.onDestroy();
    }
}
