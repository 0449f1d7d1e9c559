package com.ixsavio.seller.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.order.activity.TrackOrderActivity;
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
public class OrdersJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/orders");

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

    private BackendServer.Request lastRequestTo(String path) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : backend.requests())
            if (request.path.equals(path))
                found = request;
        return found;
    }

    /** Track order (completed card): the history shows known statuses, a repeated in-scan once. */
    @Test
    public void trackOrderShowsTheHistoryOfThePackage() throws Exception {
        Intent intent = new Intent(app, TrackOrderActivity.class);
        intent.putExtra("packageReferenceCode", "PKG1");
        intent.putExtra("product_name", "Blue Mug");
        intent.putExtra("OrderStatus:", "Delivered");
        final Activity activity = Robolectric.buildActivity(TrackOrderActivity.class, intent).setup().get();
        final LinearLayout history = activity.findViewById(R.id.orderTrackContainer);

        backend.await(() -> history.getChildCount() > 0);

        assertTrue(lastRequestTo("/gateway/service/shiptrack/getTrackingHistoryInBatch").body.contains("PKG1"));
        assertEquals(2, history.getChildCount());
        assertEquals("AWB77", ((TextView) activity.findViewById(R.id.tvValue1)).getText().toString());
    }

    /** Bulk print: the selected package goes to print under its mode, and the count comes back. */
    @Test
    public void bulkPrintMovesTheSelectedPackagesToPrinted() throws Exception {
        GetOrderPackagesResponse.Payload.Package pkg = new GetOrderPackagesResponse.Payload.Package();
        pkg.setPackageReferenceCode("PKG1");
        pkg.setFulfillmentMode("DROPSHIP");
        Intent intent = new Intent(app, NonSDListActivity.class);
        intent.putExtra("key_package", pkg);
        intent.putExtra("KEY_ENDINDEXOFRESPONSE", 10);
        intent.putExtra("isPrintSuccess", true);
        final NonSDListActivity activity = Robolectric.buildActivity(NonSDListActivity.class, intent).setup().get();
        backend.await(() -> lastRequestTo("/v10/getOrderPackages") != null);

        activity.printButton.performClick();
        backend.await(activity::isFinishing);

        String body = lastRequestTo("/v1/moveToPrinted").body;
        assertTrue(body, body.contains("PRINT") && body.contains("\"DROPSHIP\":[\"PKG1\"]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("PRINT_PACKAGE_COUNT", 0));
    }
}
