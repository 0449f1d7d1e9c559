package com.ixsavio.seller.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/orders");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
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

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Orders from home: the pending tab lists the packages; an instant one is accepted in place. */
    @Test
    public void pendingOrdersListAndInstantPackageIsAccepted() throws Exception {
        PrefManager.putBoolean("ordersPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("orderhome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View screen = home.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Green Kettle"));

        shownWithId(screen, R.id.btnAccept).performClick();
        backend.await(() -> lastRequestTo("/v1/acceptPackage") != null && shows(screen, home.getString(R.string.str_accepted)));

        String body = lastRequestTo("/v1/acceptPackage").body;
        assertTrue(body, body.contains("PKG3") && body.contains("SDINSTANT"));
    }

    /** Downloads from the drawer: the folders and files saved under Downloads are listed. */
    @Test
    public void downloadsListsTheSavedFolders() throws Exception {
        File orders = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Packslips");
        orders.mkdirs();
        new File(orders, "invoice.pdf").createNewFile();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onNavItemSelected(home.getString(R.string.nav_download), null);
        final View screen = home.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Packslips"));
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
