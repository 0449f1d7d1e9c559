/*
 * Checks that the return accept paths stop when the backend refuses, with every reply taken
 * unchanged from the backend/returns_refused folder. A courier accept that the server turns down
 * must show the server's reason in a dialog, and a scanned AWB with no matching return must show
 * an invalid message without any accept request being sent. Requests are checked by exact path
 * through the sent helper.
 */
package com.ixsavio.seller.returns;

import static com.ixsavio.seller.testutil.Views.shownWithId;
import static com.ixsavio.seller.testutil.Views.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.ReturnsCaptureActivity;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Refusals on the accept paths: the backend turns a return down or knows no return for an AWB. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsRefusedTest {

    /**
     * Same rule as in ReturnsJobsTest, pointed at the folder of refusal replies.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/returns_refused");

    @Before
    public void setUp() throws Exception {
        // Sets the prefs the rule's after() does not reset, before any activity is built.
        PrefManager.putString("server_type", "production");
        TestBackend.saveLogin();
    }

    /**
     * The full courier accept path, matched exactly by sent(); ReturnsJobsTest matches only its
     * ending.
     */
    private static final String COURIER_ACCEPT = "/gateway/shippingproxy/service/shipping/courierReturnAction";

    /**
     * True once any request at exactly this path has reached the server.
     */
    private boolean sent(String path) {
        return backend.request(path) != null;
    }

    /** A courier return accepted from the list and refused by the courier service shows its reason. */
    @Test
    public void refusedAcceptShowsTheServerReason() throws Exception {
        PrefManager.putBoolean("returnsPanelActive", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("returnshome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits for an accept button, which exists only once the list reply is drawn.
        backend.await(() -> shownWithId(home.getWindow().getDecorView(), R.id.btnAccept) != null);
        shownWithId(home.getWindow().getDecorView(), R.id.btnAccept).performClick();
        // The dialog must show the reason text from the server's refusal.
        backend.await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Return window closed"));
        // The accept went to the courier path for suborder SO9.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals(COURIER_ACCEPT) && r.body.contains("SO9")));
    }

    /** A scanned AWB that matches no return is refused as invalid, and nothing is accepted. */
    @Test
    public void unknownAwbIsRefusedAsInvalid() throws Exception {
        Intent intent = new Intent("com.google.zxing.clientsd.android.RETURNS_SCAN")
                .setClass(RuntimeEnvironment.getApplication(), ReturnsCaptureActivity.class).putExtra("source", "source_order");
        final ReturnsCaptureActivity activity = Robolectric.buildActivity(ReturnsCaptureActivity.class, intent).setup().get();
        // AWB0 is the scan this folder answers with no matching return.
        activity.handleDecode(new Result("AWB0", null, null, BarcodeFormat.CODE_128), null, 1f);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Invalid AWB"));
        // The AWB was looked up, but neither accept path received any request.
        assertTrue(sent("/v5/getReturnDetails"));
        assertFalse(sent("/gateway/rmsproxy/markBulkRTVIStatusBySuborders") || sent(COURIER_ACCEPT));
    }
}
