/*
 * JUnit rule and static helpers that connect the app's networking to a local BackendServer for
 * each test. before() starts the server on the data folder and points ServerConfig at it; tests
 * then act on screens and call await, which idles the main looper until a condition over the
 * screen or the recorded requests holds. after() cancels pending Volley requests, stops the server
 * and resets the shared NetworkManager, ServerConfig and Sugar state. The requests methods read
 * the server's record in arrival order, and the static helpers set login prefs or start the app's
 * services by hand.
 */
package com.ixsavio.seller.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.utils.AnalyticsTracker;
import com.orm.SugarContext;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.squareup.leakcanary.LeakCanary;

/**
 * Test rule shared by all parts: starts the backend stand-in on a free port with the test's data
 * folder (under src/test/resources), points ServerConfig at it, and runs the main looper until
 * Volley has delivered.
 */
public class TestBackend extends ExternalResource {

    private final String dataFolder;
    private BackendServer server;

    /** @param dataFolder folder of JSON replies, relative to src/test/resources */
    public TestBackend(String dataFolder) {
        this.dataFolder = dataFolder;
    }

    @Override
    protected void before() throws Throwable {
        // The folder is resolved through the class loader, so it must exist on the test classpath.
        Path data = Paths.get(getClass().getClassLoader().getResource(dataFolder).toURI());
        server = new BackendServer(0, data);
        // Robolectric keeps static state between tests: drop the queues and any token wait.
        NetworkManager.reset();
        // Set after the reset so that new requests go to this server's URL.
        ServerConfig.setServerUrl(server.getUrl());
    }

    @Override
    protected void after() {
        // A reply still on its way would be delivered during the next test's start: cancel them all.
        NetworkManager.getRequestQueue().cancelAll(request -> true);
        NetworkManager.getSecondaryRequestQueue().cancelAll(request -> true);
        NetworkManager.reset();
        // Stopped after the cancels, so no request still being sent reaches a closed server.
        server.stop();
        ServerConfig.setServerUrl(null);
        SugarContext.terminate();
    }

    /** The requests the stand-in received, in order. */
    public List<BackendServer.Request> requests() {
        return server.getRequests();
    }

    /** The requests the stand-in received at exactly this path, in order. */
    public List<BackendServer.Request> requests(String path) {
        // Matches whole paths only, so a request whose path merely ends with the given text is not
        // found.
        List<BackendServer.Request> found = new ArrayList<>();
        for (BackendServer.Request request : server.getRequests())
            if (request.path.equals(path))
                found.add(request);
        return found;
    }

    /** The first request to exactly this path, or null. */
    public BackendServer.Request request(String path) {
        List<BackendServer.Request> found = requests(path);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The last request to exactly this path, or null. */
    public BackendServer.Request lastRequest(String path) {
        List<BackendServer.Request> found = requests(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * For tests run under a plain Application: starts what SDApplication starts (database, prefs,
     * network, analytics, leak watcher) and picks the production server type.
     */
    public static Application startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Order matters: PrefManager must be initialised before the putString at the end.
        SugarContext.init(app);
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        AnalyticsTracker.initialize(app);
        SDApplication.refWatcher = LeakCanary.install(app);
        PrefManager.putString("server_type", "production");
        return app;
    }

    /** The seller's login as a sign-in keeps it (the session is renewed with it). */
    public static void saveLogin() throws Exception {
        PrefManager.putString("sellerEmail", "seller@example.com");
        // The password is stored encrypted under the seller's email as its key.
        PrefManager.putString("seller@example.com", AesCipher.encrypt("secret"));
    }

    /** Prefs cleared, then a seller with this code logged in. */
    public static Application loggedIn(String sellerCode) {
        Application app = RuntimeEnvironment.getApplication();
        // All prefs are cleared first, so only the login flag and seller code are set afterwards.
        PrefManager.clearAll(app);
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putString("sellerCode", sellerCode);
        return app;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public void await(Callable<Boolean> condition) throws Exception {
        // The deadline is measured in real time, because the server and Volley's network threads
        // run outside Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs the delivered replies and the UI work they post before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            // The condition is checked once more after the last idle before the time runs out; an
            // exception from the condition ends the wait at once.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the backend reply");
            // The short sleep gives the server and network threads time to answer between checks.
            Thread.sleep(10);
        }
    }
}
