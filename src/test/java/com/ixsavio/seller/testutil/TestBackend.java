package com.ixsavio.seller.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ServerConfig;

import org.junit.rules.ExternalResource;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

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
        Path data = Paths.get(getClass().getClassLoader().getResource(dataFolder).toURI());
        server = new BackendServer(0, data);
        // Robolectric keeps static state between tests: drop the queues and any token wait.
        NetworkManager.reset();
        ServerConfig.setServerUrl(server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
        ServerConfig.setServerUrl(null);
    }

    /** The requests the stand-in received, in order. */
    public List<BackendServer.Request> requests() {
        return server.getRequests();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the backend reply");
            Thread.sleep(10);
        }
    }
}
