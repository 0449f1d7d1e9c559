package com.ixsavio.seller.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.ReturnsCaptureActivity;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReturnsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/returns");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerEmail", "seller@example.com");
        PrefManager.putString("seller@example.com", AesCipher.encrypt("secret"));
    }

    private int countRequestsTo(String path) {
        int count = 0;
        for (BackendServer.Request request : backend.requests())
            if (request.path.equals(path))
                count++;
        return count;
    }

    /** Scan a return AWB (delivered tab): it is looked up, accepted, counted; a rescan is refused. */
    @Test
    public void scannedAwbIsAcceptedOnceAndCounted() throws Exception {
        Intent intent = new Intent("com.google.zxing.clientsd.android.RETURNS_SCAN");
        intent.setClass(app, ReturnsCaptureActivity.class);
        intent.putExtra("source", "source_order");
        final ReturnsCaptureActivity activity = Robolectric.buildActivity(ReturnsCaptureActivity.class, intent).setup().get();
        Result scanned = new Result("AWB9", null, null, BarcodeFormat.CODE_128);

        activity.handleDecode(scanned, null, 1f);
        backend.await(() -> "1 Accepted".equals(String.valueOf(activity.getSupportActionBar().getTitle())));

        BackendServer.Request accept = backend.requests().get(backend.requests().size() - 1);
        assertTrue(accept.body, accept.path.equals("/gateway/rmsproxy/markBulkRTVIStatusBySuborders")
                && accept.body.contains("SO9") && accept.body.contains("ACCEPT"));

        activity.handleDecode(scanned, null, 1f);
        backend.await(() -> true);
        assertEquals(1, countRequestsTo("/v5/getReturnDetails"));
        assertEquals("1 Accepted", String.valueOf(activity.getSupportActionBar().getTitle()));
    }
}
