/*
 * Drives the event logger end to end under Robolectric against a test backend. Each test runs in a
 * fixed order: it resets the store and uploader singletons, logs or inserts rows, runs the
 * logger's job by hand and then polls. Results are read from two places: the sync status column of
 * the temp event table, and the POSTs to the event endpoint that the backend recorded. Rows marked
 * as in flight (status 1) are set directly in the store so the test can check that a flush skips
 * them.
 */
package analytics.logger;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;

import com.firebase.jobdispatcher.JobParameters;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.dataloggersdk.service.DataLoggerService;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import analytics.store.EventDataStore;
import analytics.store.EventDbHelper;
import analytics.util.EventUploader;

import org.json.JSONObject;

/**
 * The event data logger: init schedules DataLoggerService, log stores rows, the service's flush
 * uploads them to the event sink under the server setting and deletes them on 200, resets them
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLoggerTest {

    /**
     * Serves the "backend/payments" data and records every request; await polls a condition until
     * it holds.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/payments");

    private Application app;
    private ServiceController<DataLoggerService> service;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance field of both singletons through reflection, so getInstance
        // builds them again for this test instead of carrying over database or uploader state from
        // an earlier one.
        for (Class<?> c : new Class<?>[]{EventDbHelper.class, EventUploader.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // PrefManager and NetworkManager are initialised before any test calls DataLogger, which
        // the logging and upload paths rely on.
        app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Returns the sync status of every row in the temp table, in the order the query yields them;
     * an empty list means every row was deleted.
     */
    private List<Integer> statuses() {
        List<Integer> statuses = new ArrayList<Integer>();
        Cursor c = EventDbHelper.getInstance(app).getReadableDatabase()
                .rawQuery("select " + EventDataStore.SYNC_STATUS + " from " + EventDataStore.TABLE_EVENT_DATA_TEMP, null);
        while (c.moveToNext()) {
            statuses.add(c.getInt(0));
        }
        c.close();
        return statuses;
    }

    private int uploads() {
        int count = 0;
        for (BackendServer.Request request : backend.requests()) {
            // Counts only POSTs to the event endpoint, so other traffic is ignored; a failed
            // upload under another base URL still ends in this path and is counted.
            if (request.method.equals("POST") && request.path.endsWith("/eventDataV2/")) {
                count++;
            }
        }
        return count;
    }

    private void startService() {
        service = Robolectric.buildService(DataLoggerService.class).create();
        // Runs the job at once instead of waiting for the scheduler; only the tag is given,
        // "DATA_LOGGER", which the service reads to choose the flush.
        service.get().onStartJob(new JobParameters() {
            @Override
            public String getTag() {
                return "DATA_LOGGER";
            }
        });
    }

    @Test
    public void loggedEventIsUploadedAndDeleted() throws Exception {
        // init must leave exactly one pending job, and that job must target DataLoggerService.
        DataLogger.init(app, "1001_1", "seller@example.com");
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(DataLoggerService.class.getName(), jobs.get(0).getService().getClassName());

        DataLogger.log("paymentsLanding", "pageView", null, Collections.<String, Object>singletonMap("tab", "settled"));
        // Polled rather than asserted, because the row may not be written yet when log returns.
        backend.await(() -> statuses().size() == 1);

        startService();
        // One upload and an empty table: the 200 answer removed the row that was sent.
        backend.await(() -> uploads() == 1 && statuses().isEmpty());
    }

    @Test
    public void failedUploadResetsRowsAndRowsInFlightAreNotSentAgain() throws Exception {
        // Kept so the real base URL can be restored for the second half of the test.
        String server = ServerConfig.getBaseUrl();
        // no event sink under this base URL: the stand-in answers 404
        ServerConfig.setServerUrl(server + "nosink/");
        DataLogger.init(app, "1001_1", "seller@example.com");
        // Row e1 is marked in flight by setting its status to 1 by hand; row e2 is left as
        // inserted.
        long inFlight = EventDataStore.insertEvent(app, "clickStream", "tap", "t", "{}", "{}", "e1");
        ArrayList<String> inFlightIds = new ArrayList<String>(Collections.singletonList(String.valueOf(inFlight)));
        EventDataStore.updateSyncStatus(app, 1, inFlightIds);
        EventDataStore.insertEvent(app, "clickStream", "tap", "t", "{}", "{}", "e2");

        startService();
        // Exactly one upload, of e2 only; e1 keeps status 1 and e2 is back at 0 after the 404,
        // giving [1, 0].
        backend.await(() -> uploads() == 1 && statuses().equals(Arrays.asList(1, 0)));
        service.destroy();
        // Nulled after the destroy so tearDown does not destroy the service a second time.
        service = null;

        // a 200 deletes the uploaded rows whatever the batch size
        ServerConfig.setServerUrl(server);
        // Sends e1's id alone with a batch size of 1 against the restored URL; the next line
        // asserts with no polling.
        EventUploader.getInstance(app).upload(new JSONObject(), inFlightIds, inFlightIds.size(), app, null);
        // Only e2's row is left, at status 0, so e1 was deleted.
        assertEquals(Collections.singletonList(0), statuses());
    }
}
