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

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import android.os.Looper;
import java.time.Duration;
import com.ixsavio.seller.order.activity.ManifestedPackageListActivity;
import com.ixsavio.seller.order.activity.ManifestedSummaryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.ixsavio.seller.order.activity.OrderFilterActivity;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.order.activity.SDIOrderStatusActivity;
import com.ixsavio.seller.order.activity.SplitOrderListActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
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

    static int countShown(View view, String text) {
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText().toString()) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += countShown(((ViewGroup) view).getChildAt(i), text);
        return count;
    }

    static View shownWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private HomeActivity openOrders() throws Exception {
        PrefManager.putBoolean("ordersPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("orderhome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View screen = home.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Green Kettle") && shows(screen, "Blue Mug"));
        return home;
    }

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Reject an instant package: after the confirm dialog the package is rejected in place. */
    @Test
    public void instantPackageIsRejectedAfterConfirming() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        shownWithId(screen, R.id.btnReject).performClick();
        confirmDialog();
        backend.await(() -> lastRequestTo("/v1/rejectPackage") != null && shows(screen, app.getString(R.string.str_rejected)));
        assertTrue(lastRequestTo("/v1/rejectPackage").body.contains("PKG3"));
    }

    /** Mark out of stock on a single-item pending package: it is cancelled and leaves the list. */
    @Test
    public void singleItemMarkedOutOfStockIsCancelled() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        shownWithText(screen, app.getString(R.string.mark_oos)).performClick();
        confirmDialog();
        backend.await(() -> "Order Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(lastRequestTo("/v1/markOutOfStock").body.contains("IR1"));
    }

    /** Manifest a printed package: it joins the active manifest and shows as manifested. */
    @Test
    public void printedPackageJoinsTheActiveManifest() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        ViewPager pager = (ViewPager) shownWithId(screen, R.id.pager);
        pager.setCurrentItem(1);
        backend.await(() -> shownWithText(screen, app.getString(R.string.Manifest)) != null);
        final int manifested = countShown(screen, "Manifested");
        shownWithText(screen, app.getString(R.string.Manifest)).performClick();
        backend.await(() -> countShown(screen, "Manifested") > manifested);
        String body = lastRequestTo("/v1/existingManifest").body;
        assertTrue(body, body.contains("PKG1") && body.contains("DROPSHIP"));
    }

    /** Mark dispatch with OTP (printed instant card): the OTP goes out and the orders move on. */
    @Test
    public void instantPackageIsDispatchedWithTheOtp() throws Exception {
        HomeActivity home = openOrders();
        final View screen = home.getWindow().getDecorView();
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(1);
        backend.await(() -> shownWithId(screen, R.id.llDispatchOrder) != null);
        shownWithId(screen, R.id.llDispatchOrder).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();

        final SDIOrderStatusActivity dispatch = Robolectric.buildActivity(SDIOrderStatusActivity.class, started.intent).setup().get();
        int[] boxes = { R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4 };
        for (int i = 0; i < boxes.length; i++)
            ((TextView) dispatch.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        dispatch.findViewById(R.id.btnSubmit).performClick();
        backend.await(() -> shadowOf(dispatch).getResultCode() == Activity.RESULT_OK);
        String body = lastRequestTo("/v1/markDispatch").body;
        assertTrue(body, body.contains("1234") && body.contains("PKG3"));

        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Order received", ShadowToast.getTextOfLatestToast());
    }

    /** Multi-item package: its suborders open in the split list; one marked out of stock leaves it. */
    @Test
    public void suborderOfAMultiItemPackageIsMarkedOutOfStock() throws Exception {
        HomeActivity home = openOrders();
        View card = shownWithText(home.getWindow().getDecorView(), "2 items");
        while (card.getId() != R.id.card_view)
            card = (View) card.getParent();
        card.performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1115, started.requestCode & 0xffff);

        final SplitOrderListActivity split = Robolectric.buildActivity(SplitOrderListActivity.class, started.intent).setup().get();
        final View screen = split.getWindow().getDecorView();
        assertTrue(shows(screen, "Tea Cup") && shows(screen, "Saucer"));
        shownWithText(screen, app.getString(R.string.mark_oos)).performClick();
        confirmDialog();
        backend.await(() -> shadowOf(split).getResultCode() == Activity.RESULT_OK);

        assertTrue(lastRequestTo("/v1/markOutOfStock").body.contains("IR41"));
        List<?> left = (List<?>) shadowOf(split).getResultIntent().getSerializableExtra("key_suborder_list");
        assertEquals(1, left.size());
    }

    /** Order detail (card tap): the suborder's details are fetched and shown. */
    @Test
    public void cardTapShowsTheOrderDetail() throws Exception {
        HomeActivity home = openOrders();
        View card = shownWithText(home.getWindow().getDecorView(), "Blue Mug");
        while (card.getId() != R.id.card_view)
            card = (View) card.getParent();
        card.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();

        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        final View screen = detail.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug") && shows(screen, "COD"));
        assertTrue(lastRequestTo("/v4/getSuborderDetails").body.contains("SO1"));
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

    /** Filter orders (menu): the chosen fulfilment mode goes back to the list and into its request. */
    @Test
    public void filterSendsTheChosenFulfilmentMode() throws Exception {
        HomeActivity home = openOrders();
        shadowOf(home).clickMenuItem(R.id.orders_filter);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode & 0xffff);

        OrderFilterActivity filter = Robolectric.buildActivity(OrderFilterActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.chkDropShip).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        int before = backend.requests().size();
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.await(() -> {
            BackendServer.Request last = lastRequestTo("/v10/getOrderPackages");
            return backend.requests().indexOf(last) >= before && last.body.contains("Dropship");
        });
    }

    /** Scan printed packages (printed tab): each scan joins a manifest; the summary opens its packages. */
    @Test
    public void scannedPackageJoinsAManifestShownInTheSummary() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = openOrders();
        final View screen = home.getWindow().getDecorView();
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(1);
        final String scanLabel = app.getString(R.string.scan_barcode_orders);
        backend.await(() -> shownWithText(screen, scanLabel) != null);
        shownWithText(screen, scanLabel).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.clientsd.android.SCAN", scan.intent.getAction());

        Intent scanIntent = new Intent(scan.intent).setClass(app, CaptureActivity.class);
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        capture.handleDecode(new Result("PKG1", null, null, BarcodeFormat.CODE_128), null, 1f);
        backend.await(() -> "1 Manifested".equals(String.valueOf(capture.getSupportActionBar().getTitle())));
        assertTrue(lastRequestTo("/v1/scanToManifest").body.contains("PKG1"));
        capture.findViewById(R.id.done_button).performClick();

        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent summaryIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        ManifestedSummaryActivity summary = Robolectric.buildActivity(ManifestedSummaryActivity.class, summaryIntent).setup().get();
        View card = shownWithText(summary.getWindow().getDecorView(), "FastShip");
        assertEquals(1, countShown(summary.getWindow().getDecorView(), "1"));
        ((View) card.getParent()).performClick();
        Intent packages = shadowOf(summary).getNextStartedActivity();
        assertEquals(ManifestedPackageListActivity.class.getName(), packages.getComponent().getClassName());
        assertEquals("M77", packages.getStringExtra("manifestId"));
    }

    /** Manifest packages (summary card): the manifest's packages are listed; one is removed after confirming. */
    @Test
    public void manifestListsItsPackagesAndOneIsRemoved() throws Exception {
        Intent intent = new Intent(app, ManifestedPackageListActivity.class).putExtra("manifestId", "M77")
                .putExtra("courierName", "FastShip").putExtra("totalPackages", 2).putExtra("is_from_summary", true)
                .putExtra("fulfillmentMode", "DROPSHIP");
        final ManifestedPackageListActivity activity = Robolectric.buildActivity(ManifestedPackageListActivity.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug") && shows(screen, "Glass Jar"));
        assertTrue(lastRequestTo("/v2/manifestedPackages").body.contains("M77"));

        shownWithId(screen, R.id.manifest_remove_package).performClick();
        confirmDialog();
        backend.await(() -> shadowOf(activity).getResultIntent() != null && !shows(screen, "Blue Mug"));
        assertTrue(lastRequestTo("/gateway/shippingSeller/removePackagesFromHandover").body.contains("PKG1"));
        assertTrue(shows(screen, "Glass Jar"));
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("totalPackages", 0));
    }

    /** Search by suborder code: the tabs holding it are fetched, then its package is listed. */
    @Test
    public void searchBySuborderCodeListsThePackage() throws Exception {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_from_key", SearchType.ORDERS);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // On a device the first layout comes before the reply; held back here until it has.
        NetworkManager.getRequestQueue().stop();
        search.onSearchRequested("SO1", SearchType.ORDERS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NetworkManager.getRequestQueue().start();
        final View screen = search.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug"));
        String tabs = lastRequestTo("/v0/getOrderTabsForSearch").body;
        assertTrue(tabs, tabs.contains("SO1") && tabs.contains("SUBORDERCODE"));
        assertTrue(lastRequestTo("/v10/getOrderPackages").body.contains("SO1"));
    }
}
