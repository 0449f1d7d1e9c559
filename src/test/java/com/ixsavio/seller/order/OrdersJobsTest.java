/*
 * Robolectric tests of the seller's order flows: the pending, printed and manifested pages under
 * HomeActivity, and the split, detail, dispatch, filter, scan, manifest, upload, missed-pickup,
 * search and download screens they lead to. When a screen starts another for a result, the test
 * builds the started activity from the recorded intent, drives it, and hands its result back with
 * receiveResult in place of the system. Checks read either the request body TestBackend logged for
 * a path or what the screen shows. setUp saves a login and the server type before any activity is
 * built, and openOrders and openManifested are the shared ways into the lists.
 */
package com.ixsavio.seller.order;

import static com.ixsavio.seller.testutil.Views.cardOf;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.pickCalendarRange;
import static com.ixsavio.seller.testutil.Views.shownWithId;
import static com.ixsavio.seller.testutil.Views.shownWithText;
import static com.ixsavio.seller.testutil.Views.shows;
import static com.ixsavio.seller.testutil.Views.tap;
import static com.ixsavio.seller.testutil.Views.texts;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import android.os.Looper;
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
import com.ixsavio.seller.order.activity.ReportMissManifest;
import com.ixsavio.seller.order.activity.SelectIssueCategoryActiviy;
import com.ixsavio.seller.order.activity.UploadManifestActivity;
import com.ixsavio.seller.order.fragment.ReportMissPickupFragment;
import com.ixsavio.seller.order.fragment.UploadManifestFragment;
import com.ixsavio.seller.network.ServerConfig;
import android.net.Uri;
import android.widget.ListView;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import java.nio.file.Files;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.testutil.Replies;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The h2000dp qualifier gives every test a window 2000dp tall, so more of each list is laid out
 * without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrdersJobsTest {

    /**
     * Both rules get backend/orders; a test that needs another reply sets it through replies
     * before opening the screen that asks for it.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/orders");

    @Rule
    public Replies replies = new Replies("backend/orders");

    private Application app;

    /**
     * Runs before each test, so the server type pref and the saved login are written before any
     * buildActivity call.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefManager.putString("server_type", "production");
        TestBackend.saveLogin();
    }

    /**
     * Walks the view tree depth first. It counts every TextView, buttons included, whose text
     * equals the given text and that isShown, which also needs each ancestor visible; a ViewGroup
     * adds its children's counts. A hidden "Manifested" label therefore adds nothing, so the
     * printed-tab test can compare counts of shown labels before and after a manifest.
     */
    static int countShown(View view, String text) {
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText().toString()) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += countShown(((ViewGroup) view).getChildAt(i), text);
        return count;
    }

    /**
     * Turns the orders panel on and opens home with the orderhome extra. It returns only once the
     * pending page shows both Green Kettle and Blue Mug, so every caller starts with the pending
     * list loaded.
     */
    private HomeActivity openOrders() throws Exception {
        PrefManager.putBoolean("ordersPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("orderhome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(pendingTab(home), "Green Kettle") && shows(pendingTab(home), "Blue Mug"));
        return home;
    }

    /** The pending tab's page: the printed tab beside it lists the same packages, without their pending actions. */
    private static View pendingTab(HomeActivity home) {
        // The orders fragment is found by the nav_orders string as its tag, and its child
        // fragments are the pager's pages. The page whose data_type argument equals PENDING's
        // ordinal is picked, so the match does not depend on page order.
        for (Fragment tab : home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_orders))
                .getChildFragmentManager().getFragments())
            if (tab.getArguments().getInt("data_type") == OrdersFragment.ORDER_CATEGORY.PENDING.ordinal())
                return tab.getView();
        // Returned when no child page has the PENDING category.
        return null;
    }

    /**
     * The cast requires the latest dialog to be a MaterialDialog; its positive button is clicked
     * right after each action that asks to confirm.
     */
    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Reject an instant package: after the confirm dialog the package is rejected in place. */
    @Test
    public void instantPackageIsRejectedAfterConfirming() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        shownWithId(screen, R.id.btnReject).performClick();
        confirmDialog();
        // The logged request and the rejected label are awaited together, so the body check below
        // never reads a request that has not arrived.
        backend.await(() -> backend.lastRequest("/v1/rejectPackage") != null && shows(screen, app.getString(R.string.str_rejected)));
        assertTrue(backend.lastRequest("/v1/rejectPackage").body.contains("PKG3"));
        // With PKG3 rejected, no Reject button is shown at all, so the button belonged to that
        // package alone.
        assertEquals(null, shownWithId(screen, R.id.btnReject));
    }

    /** Mark out of stock on a single-item pending package: it is cancelled and leaves the list. */
    @Test
    public void singleItemMarkedOutOfStockIsCancelled() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        // The first shown mark_oos action belongs to the single-item package; the request must
        // name its item, IR1.
        shownWithText(screen, app.getString(R.string.mark_oos)).performClick();
        confirmDialog();
        // The toast is what shows that the cancel has finished, and the request is read only after
        // it.
        backend.await(() -> "Order Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("/v1/markOutOfStock").body.contains("IR1"));
    }

    /** Manifest a printed package: it joins the active manifest and shows as manifested. */
    @Test
    public void printedPackageJoinsTheActiveManifest() throws Exception {
        final View screen = openOrders().getWindow().getDecorView();
        ViewPager pager = (ViewPager) shownWithId(screen, R.id.pager);
        // Page 1 is the printed tab; false switches without a smooth scroll, so the page is
        // current at once.
        pager.setCurrentItem(1, false);
        backend.await(() -> shownWithText(screen, app.getString(R.string.Manifest)) != null);
        // Counted before tapping, because other printed packages may already show Manifested; the
        // await then needs the count to rise.
        final int manifested = countShown(screen, "Manifested");
        shownWithText(screen, app.getString(R.string.Manifest)).performClick();
        backend.await(() -> countShown(screen, "Manifested") > manifested);
        String body = backend.lastRequest("/v1/existingManifest").body;
        assertTrue(body, body.contains("PKG1") && body.contains("DROPSHIP"));

        // a package the manifest reply does not take: its card offers to retry
        shownWithText(screen, app.getString(R.string.Manifest)).performClick();
        backend.await(() -> onScreen(shownWithText(screen, "Could not print. Retry")));
    }

    /** Mark dispatch with OTP (printed instant card): the OTP goes out and the orders move on. */
    @Test
    public void instantPackageIsDispatchedWithTheOtp() throws Exception {
        HomeActivity home = openOrders();
        final View screen = home.getWindow().getDecorView();
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(1);
        // The printed page fills after the switch, so the dispatch row is awaited before the
        // click.
        backend.await(() -> shownWithId(screen, R.id.llDispatchOrder) != null);
        shownWithId(screen, R.id.llDispatchOrder).performClick();
        // Pops the intent and request code the dispatch tap passed to startActivityForResult.
        // Nothing is started, so the test builds the activity itself.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();

        final SDIOrderStatusActivity dispatch = Robolectric.buildActivity(SDIOrderStatusActivity.class, started.intent).setup().get();
        // The four OTP boxes get 1, 2, 3 and 4, so the OTP sent reads 1234; the body check looks
        // for it next to PKG3.
        int[] boxes = { R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4 };
        for (int i = 0; i < boxes.length; i++)
            ((TextView) dispatch.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        dispatch.findViewById(R.id.btnSubmit).performClick();
        backend.await(() -> shadowOf(dispatch).getResultCode() == Activity.RESULT_OK);
        String body = backend.lastRequest("/v1/markDispatch").body;
        assertTrue(body, body.contains("1234") && body.contains("PKG3"));

        // The dispatch result is handed back to home by hand, after which home toasts Order
        // received.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Order received", ShadowToast.getTextOfLatestToast());
    }

    /** Multi-item package: its suborders open in the split list; one marked out of stock leaves it. */
    @Test
    public void suborderOfAMultiItemPackageIsMarkedOutOfStock() throws Exception {
        HomeActivity home = openOrders();
        cardOf(pendingTab(home), "2 items").performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, since a request started through a fragment can carry
        // extra bits above them.
        assertEquals(1115, started.requestCode & 0xffff);

        final SplitOrderListActivity split = Robolectric.buildActivity(SplitOrderListActivity.class, started.intent).setup().get();
        final View screen = split.getWindow().getDecorView();
        assertTrue(shows(screen, "Tea Cup") && shows(screen, "Saucer"));
        // Marks out of stock the first suborder whose action is shown; the request must name IR41.
        shownWithText(screen, app.getString(R.string.mark_oos)).performClick();
        confirmDialog();
        backend.await(() -> shadowOf(split).getResultCode() == Activity.RESULT_OK);

        assertTrue(backend.lastRequest("/v1/markOutOfStock").body.contains("IR41"));
        // The result intent carries the suborders still in the package: one of the two remains
        // after IR41.
        List<?> left = (List<?>) shadowOf(split).getResultIntent().getSerializableExtra("key_suborder_list");
        assertEquals(1, left.size());
    }

    /** Split a multi-item package: the suborder picked with its split toggle goes into a package of its own. */
    @Test
    public void pickedSuborderIsSplitIntoItsOwnPackage() throws Exception {
        HomeActivity home = openOrders();
        cardOf(home.getWindow().getDecorView(), "2 items").performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        final SplitOrderListActivity split = Robolectric.buildActivity(SplitOrderListActivity.class, started.intent).setup().get();

        // The add-print button on the Tea Cup card is the split toggle here; picking it is what
        // makes the split action visible in the toolbar menu.
        tap(shownWithId(cardOf(split.getWindow().getDecorView(), "Tea Cup"), R.id.btnAddPrint));
        assertTrue(((androidx.appcompat.widget.Toolbar) split.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_split_package).isVisible());
        shadowOf(split).clickMenuItem(R.id.action_split_package);
        backend.await(split::isFinishing);
        String body = backend.lastRequest("/gateway/shippingSeller/splitPackage").body;
        // Each inner list is one package after the split, so IR41 and IR42 go out in groups of one
        // under DROPSHIP.
        assertTrue(body, body.contains("[[\"IR41\"],[\"IR42\"]]") && body.contains("DROPSHIP"));
        assertEquals(Activity.RESULT_OK, shadowOf(split).getResultCode());
    }

    /** Order detail (card tap): the suborder's details are fetched and shown. */
    @Test
    public void cardTapShowsTheOrderDetail() throws Exception {
        HomeActivity home = openOrders();
        cardOf(home.getWindow().getDecorView(), "Blue Mug").performClick();
        // The card tap starts the detail with a plain startActivity, not for a result, so the
        // plain started intent is read.
        Intent started = shadowOf(home).getNextStartedActivity();

        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        final View screen = detail.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug") && shows(screen, "COD"));
        // The detail screen fetches its suborder itself, and that request must name SO1.
        assertTrue(backend.lastRequest("/v4/getSuborderDetails").body.contains("SO1"));
    }

    /** Order detail of a suborder whose reply has no order-detail list: the rest of the detail is still shown. */
    @Test
    public void orderDetailWithoutOrderDetailsShowsTheProduct() throws Exception {
        // Appends nodetails/ to the base URL, so the detail asks a different path on the test
        // backend than in the other detail test.
        ServerConfig.setServerUrl(ServerConfig.getBaseUrl() + "nodetails/");
        // The extras a card tap would set are built by hand: the suborder, the package and the
        // PENDING category as an enum.
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("subOrderCode", "SO1")
                .putExtra("packageReferenceCode", "PKG1").putExtra("order_category", OrdersFragment.ORDER_CATEGORY.PENDING);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final View screen = detail.getWindow().getDecorView();
        // The product name and courier must still show, even though this reply holds no
        // order-detail list.
        backend.await(() -> shows(screen, "Blue Mug") && shows(screen, "FastShip"));
    }

    /** Orders from home: the pending tab lists the packages; an instant one is accepted in place. */
    @Test
    public void pendingOrdersListAndInstantPackageIsAccepted() throws Exception {
        // Builds home the same way openOrders does, but awaits only Green Kettle before accepting.
        PrefManager.putBoolean("ordersPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("orderhome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View screen = home.getWindow().getDecorView();
        backend.await(() -> shows(pendingTab(home), "Green Kettle"));

        // The first Accept button shown belongs to the instant package; the body must name PKG3
        // and its SDINSTANT mode.
        shownWithId(screen, R.id.btnAccept).performClick();
        backend.await(() -> backend.lastRequest("/v1/acceptPackage") != null && shows(screen, home.getString(R.string.str_accepted)));

        String body = backend.lastRequest("/v1/acceptPackage").body;
        assertTrue(body, body.contains("PKG3") && body.contains("SDINSTANT"));
        assertEquals(null, shownWithId(screen, R.id.btnAccept));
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

        // Only the first row is awaited, so the exact count check after it assumes every row is
        // added in the same pass as the first.
        backend.await(() -> history.getChildCount() > 0);

        assertTrue(backend.lastRequest("/gateway/service/shiptrack/getTrackingHistoryInBatch").body.contains("PKG1"));
        assertEquals(2, history.getChildCount());
        // tvValue1 shows the AWB number taken from the tracking reply.
        assertEquals("AWB77", ((TextView) activity.findViewById(R.id.tvValue1)).getText().toString());
    }

    /** Add to print (pending card), then bulk print: the package goes to print under its mode, and the count comes back. */
    @Test
    public void bulkPrintMovesTheSelectedPackagesToPrinted() throws Exception {
        HomeActivity home = openOrders();
        tap(shownWithId(cardOf(home.getWindow().getDecorView(), "Blue Mug"), R.id.btnAddPrint));
        // The add-print tap starts NonSDListActivity for a result, which the test builds from the
        // recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1234, started.requestCode & 0xffff);
        final NonSDListActivity activity = Robolectric.buildActivity(NonSDListActivity.class, started.intent).setup().get();
        // The package list request is awaited so that the print press acts on a loaded list.
        backend.await(() -> backend.lastRequest("/v10/getOrderPackages") != null);

        activity.printButton.performClick();
        backend.await(activity::isFinishing);

        String body = backend.lastRequest("/v1/moveToPrinted").body;
        // The body groups the package under its fulfilment mode, DROPSHIP to PKG1, with the PRINT
        // action.
        assertTrue(body, body.contains("PRINT") && body.contains("\"DROPSHIP\":[\"PKG1\"]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // PRINT_PACKAGE_COUNT must be the single package moved; 0 is only the default used when
        // the extra is absent.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("PRINT_PACKAGE_COUNT", 0));
    }

    /** Filter orders (menu): the chosen fulfilment mode goes back to the list and into its request. */
    @Test
    public void filterSendsTheChosenFulfilmentMode() throws Exception {
        HomeActivity home = openOrders();
        // clickMenuItem runs the filter item as if picked, without opening the menu.
        shadowOf(home).clickMenuItem(R.id.orders_filter);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode & 0xffff);

        OrderFilterActivity filter = Robolectric.buildActivity(OrderFilterActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.chkDropShip).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        // Apply finishes the filter at once, before any result reaches home.
        assertTrue(filter.isFinishing());
        // The request count is kept from before the result, so only a getOrderPackages request
        // logged after it passes. With seven requests logged, for example, the match must sit at
        // index seven or later.
        int before = backend.requests().size();
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.await(() -> {
            BackendServer.Request last = backend.lastRequest("/v10/getOrderPackages");
            return backend.requests().indexOf(last) >= before && last.body.contains("Dropship");
        });
    }

    /** Filter orders by upload required (menu), reopened and applied again: the list still asks for it. */
    @Test
    public void uploadRequiredStaysAppliedWhenTheFilterIsReopened() throws Exception {
        HomeActivity home = openOrders();
        // Round 0 ticks upload required and applies. Round 1 reopens the filter and applies
        // without touching it, so the flag in the second request can only come from state carried
        // into the reopened filter.
        for (int round = 0; round < 2; round++) {
            shadowOf(home).clickMenuItem(R.id.orders_filter);
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            OrderFilterActivity filter = Robolectric.buildActivity(OrderFilterActivity.class, started.intent).setup().get();
            if (round == 0)
                filter.findViewById(R.id.chkUploadRequired).performClick();
            filter.findViewById(R.id.btnApply).performClick();
            // Taken after each round's Apply, so each round accepts only a list request made after
            // that round's result.
            final int before = backend.requests().size();
            shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            backend.await(() -> backend.requests().indexOf(backend.lastRequest("/v10/getOrderPackages")) >= before);
            String body = backend.lastRequest("/v10/getOrderPackages").body;
            assertTrue(body, body.contains("\"actionRequired\":true"));
        }
    }

    /** Filter orders by date (menu): a reversed range picked over a committed custom range is refused; the list asks for the committed range. */
    @Test
    public void reversedRangeKeepsTheCommittedCustomRange() throws Exception {
        HomeActivity home = openOrders();
        shadowOf(home).clickMenuItem(R.id.orders_filter);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        OrderFilterActivity filter = Robolectric.buildActivity(OrderFilterActivity.class, started.intent).setup().get();

        // First picks March 1 to 10, 2024, as a committed custom range. Then it picks a range
        // whose start, March 12, falls after its end, March 5.
        pickCalendarRange(filter.findViewById(R.id.layTime4), 2024, Calendar.MARCH, 1, 10);
        pickCalendarRange(filter.findViewById(R.id.layTime4), 2024, Calendar.MARCH, 12, 5);
        filter.findViewById(R.id.btnApply).performClick();
        int before = backend.requests().size();
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        backend.await(() -> backend.requests().indexOf(backend.lastRequest("/v10/getOrderPackages")) >= before);
        String body = backend.lastRequest("/v10/getOrderPackages").body;
        // The start date goes out as epoch milliseconds of local midnight on March 1, built here
        // the same way. The end date goes out as the text 2024-03-10, so the two fields use
        // different formats.
        long start = new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis();
        assertTrue(body, body.contains("\"startDate\":\"" + start + "\"") && body.contains("\"endDate\":\"2024-03-10\""));
    }

    /** Scan printed packages (printed tab): each scan joins a manifest; the summary opens its packages. */
    @Test
    public void scannedPackageJoinsAManifestShownInTheSummary() throws Exception {
        // CAMERA is granted before home is built, ahead of the scan tap.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = openOrders();
        final View screen = home.getWindow().getDecorView();
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(1);
        final String scanLabel = app.getString(R.string.scan_barcode_orders);
        backend.await(() -> shownWithText(screen, scanLabel) != null);
        shownWithText(screen, scanLabel).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        // The scanner is started by this action rather than by class.
        assertEquals("com.google.zxing.clientsd.android.SCAN", scan.intent.getAction());

        // A copy of the scan intent is pointed at CaptureActivity so buildActivity has a class to
        // build; the unchanged intent is kept for receiveResult.
        Intent scanIntent = new Intent(scan.intent).setClass(app, CaptureActivity.class);
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        // handleDecode is fed a CODE_128 result for PKG1 directly, with no camera frame; the title
        // then counts one manifested package.
        capture.handleDecode(new Result("PKG1", null, null, BarcodeFormat.CODE_128), null, 1f);
        backend.await(() -> "1 Manifested".equals(String.valueOf(capture.getSupportActionBar().getTitle())));
        assertTrue(backend.lastRequest("/v1/scanToManifest").body.contains("PKG1"));
        capture.findViewById(R.id.done_button).performClick();

        // Handing the scanner's result back makes home start the summary for a result, which the
        // test then builds.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent summaryIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        ManifestedSummaryActivity summary = Robolectric.buildActivity(ManifestedSummaryActivity.class, summaryIntent).setup().get();
        View card = shownWithText(summary.getWindow().getDecorView(), "FastShip");
        // Exactly one shown text reads 1: the package count of the FastShip manifest.
        assertEquals(1, countShown(summary.getWindow().getDecorView(), "1"));
        ((View) card.getParent()).performClick();
        Intent packages = shadowOf(summary).getNextStartedActivity();
        assertEquals(ManifestedPackageListActivity.class.getName(), packages.getComponent().getClassName());
        assertEquals("M77", packages.getStringExtra("manifestId"));
    }

    /** Manifest packages (summary card): the manifest's packages are listed; one is removed after confirming. */
    @Test
    public void manifestListsItsPackagesAndOneIsRemoved() throws Exception {
        // The extras a summary card would pass are built by hand: manifest M77 from FastShip with
        // two packages.
        Intent intent = new Intent(app, ManifestedPackageListActivity.class).putExtra("manifestId", "M77")
                .putExtra("courierName", "FastShip").putExtra("totalPackages", 2).putExtra("is_from_summary", true)
                .putExtra("fulfillmentMode", "DROPSHIP");
        final ManifestedPackageListActivity activity = Robolectric.buildActivity(ManifestedPackageListActivity.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug") && shows(screen, "Glass Jar"));
        assertTrue(backend.lastRequest("/v2/manifestedPackages").body.contains("M77"));

        shownWithId(screen, R.id.manifest_remove_package).performClick();
        confirmDialog();
        // The result intent appears and Blue Mug leaves only after the removal has been answered.
        backend.await(() -> shadowOf(activity).getResultIntent() != null && !shows(screen, "Blue Mug"));
        assertTrue(backend.lastRequest("/gateway/shippingSeller/removePackagesFromHandover").body.contains("PKG1"));
        assertTrue(shows(screen, "Glass Jar"));
        // The result carries the remaining count: 2 minus the one removed.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("totalPackages", 0));
    }

    /** Search by suborder code: the tabs holding it are fetched, then its package is listed. */
    @Test
    public void searchBySuborderCodeListsThePackage() throws Exception {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_from_key", SearchType.ORDERS);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.onSearchRequested("SO1", SearchType.ORDERS);
        // On a device the first layout, which makes the tab pages, comes before the reply: here it is done before the
        // main looper runs, so before any reply is handled (a stopped queue can still send, from a dispatcher not yet woken).
        search.getSupportFragmentManager().executePendingTransactions();
        final View screen = search.getWindow().getDecorView();
        texts(screen);
        backend.await(() -> shows(screen, "Blue Mug"));
        // The tabs request names both the code and its type, SUBORDERCODE; the package list
        // request after it also names SO1.
        String tabs = backend.lastRequest("/v0/getOrderTabsForSearch").body;
        assertTrue(tabs, tabs.contains("SO1") && tabs.contains("SUBORDERCODE"));
        assertTrue(backend.lastRequest("/v10/getOrderPackages").body.contains("SO1"));
    }

    /**
     * Opens orders and moves the pager to page 2, the manifested tab. It returns once manifests
     * M10 and M20 both show.
     */
    private HomeActivity openManifested() throws Exception {
        HomeActivity home = openOrders();
        final View screen = home.getWindow().getDecorView();
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(2);
        backend.await(() -> shows(screen, "M10") && shows(screen, "M20"));
        return home;
    }

    /** Print a manifest (manifested card "Print"): its file is downloaded and the card offers the upload. */
    @Test
    public void manifestIsPrintedFromItsCard() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final View screen = openManifested().getWindow().getDecorView();
        // A /v4/manifests request with showResults false must appear. No package list request may
        // ask for MANIFESTED, so the manifested page is fed by the manifests endpoint.
        backend.await(() -> backend.requests("/v4/manifests").stream().anyMatch(r -> r.body.contains("\"showResults\":false")));
        assertTrue(backend.requests("/v10/getOrderPackages").stream().noneMatch(r -> r.body.contains("MANIFESTED")));
        shownWithId(cardOf(screen, "M10"), R.id.tvPrint).performClick();
        // After Print, the print_download option is picked, and the toast then says the download
        // starts.
        shownWithText(screen, app.getString(R.string.print_download)).performClick();
        backend.await(() -> "Your downloading will start shortly!".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("/v1/printManifest").body;
        assertTrue(body, body.contains("M10") && body.contains("FastShip"));
        // After printing, the M10 card must offer the upload action.
        assertTrue(shownWithId(cardOf(screen, "M10"), R.id.tvUplaod) != null);
    }

    /** Reprint (hand over) a printed manifest from its package list: the handover print is fetched. */
    @Test
    public void printedManifestIsReprintedFromItsPackages() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openManifested();
        cardOf(home.getWindow().getDecorView(), "M20").performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // As with the other started screens, only the low 16 bits of the request code are
        // compared.
        assertEquals(9889, started.requestCode & 0xffff);

        ManifestedPackageListActivity list = Robolectric.buildActivity(ManifestedPackageListActivity.class, started.intent).setup().get();
        final View screen = list.getWindow().getDecorView();
        backend.await(() -> shownWithText(screen, app.getString(R.string.reprint)) != null);
        // The toolbar comes from the ToolbarFragment in fragment_nav_container, and the action
        // bar's subtitle must be drawn inside it and on screen.
        View bar = ((ToolbarFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_container)).getToolbar();
        assertTrue(onScreen(shownWithText(bar, list.getSupportActionBar().getSubtitle().toString())));
        int[] barAt = new int[2], packagesAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.findViewById(R.id.recycler_view).getLocationInWindow(packagesAt);
        // getLocationInWindow fills x then y, so index 1 is the top edge; 0 means the toolbar
        // touches the top of the window.
        assertEquals("the page's toolbar is at the top, with no bar above it", 0, barAt[1]);
        assertTrue("the toolbar comes first, above the packages", barAt[1] < packagesAt[1]);
        assertTrue(onScreen(list.findViewById(R.id.manifest_print_action_btn)));
        list.findViewById(R.id.manifest_print_action_btn).performClick();
        shownWithText(screen, app.getString(R.string.print_download)).performClick();
        backend.await(() -> "Your downloading will start shortly!".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("/v1/reprintManifest").body;
        assertTrue(body, body.contains("M20") && body.contains("PRINT"));
    }

    /** Upload pickup proof (manifested card "Upload"): a picked file goes up under the recorded pickup time. */
    @Test
    public void pickupProofIsUploadedForAManifest() throws Exception {
        ServerConfig.setSessionId("SESSION=s1");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = openManifested();
        shownWithId(cardOf(home.getWindow().getDecorView(), "M20"), R.id.tvUplaod).performClick();
        // The form starts only after the documents reply is handled, as the test with a flagless
        // reply shows, so the started activity is peeked until it is there.
        backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        final UploadManifestActivity upload = Robolectric.buildActivity(UploadManifestActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View screen = upload.getWindow().getDecorView();
        shownWithId(screen, R.id.new_attachment_view).performClick();
        // select_from starts a picker for a result, which the test answers with a file it writes
        // itself.
        shownWithText(screen, app.getString(R.string.new_query_attachment_select_from)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // A three-byte proof.jpg is written to the cache dir and returned as the picked file's
        // Uri.
        File proof = new File(app.getCacheDir(), "proof.jpg");
        Files.write(proof.toPath(), new byte[] { 1, 2, 3 });
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        shadowOf(upload).clickMenuItem(R.id.new_query_send);
        backend.await(() -> ShadowDialog.getLatestDialog() != null);

        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // The pickup time comes back in the result under pick_up_time and is also in the request
        // body.
        assertEquals(1700200000000L, shadowOf(upload).getResultIntent().getLongExtra("pick_up_time", 0));
        String body = backend.lastRequest("/v0/uploadManifestDocuments").body;
        assertTrue(body, body.contains("M20") && body.contains("proof.jpg") && body.contains("1700200000000"));
    }

    /** Upload (manifested card) when the documents reply carries no success flag: the failure is told, nothing opens. */
    @Test
    public void uploadTapWithADocumentsReplyWithoutAFlagTellsOfTheFailure() throws Exception {
        // The documents reply is replaced by one with an empty list and no successful field.
        replies.set("gateway/shippingSeller/getSellerDocuments.POST", "{\"documentUploadSROs\":[]}");
        HomeActivity home = openManifested();
        shownWithId(cardOf(home.getWindow().getDecorView(), "M20"), R.id.tvUplaod).performClick();
        backend.await(() -> app.getString(R.string.oops).equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity leaves the queue as it is; null means the tap started nothing.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    /** Report a missed pickup (manifested card): the picked issue goes out for the manifest's shipments. */
    @Test
    public void missedPickupIsReportedForAManifest() throws Exception {
        HomeActivity home = openManifested();
        shownWithId(cardOf(home.getWindow().getDecorView(), "M20"), R.id.raise_disputes).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(786, started.requestCode & 0xffff);

        final ReportMissManifest report = Robolectric.buildActivity(ReportMissManifest.class, started.intent).setup().get();
        // The quantity fills from a reply; 3 is the shipment count the dispute body must carry.
        backend.await(() -> "3".contentEquals(((TextView) report.findViewById(R.id.quantity_display)).getText()));
        report.findViewById(R.id.issue_display).performClick();
        ShadowActivity.IntentForResult issue = shadowOf(report).getNextStartedActivityForResult();
        SelectIssueCategoryActiviy select = Robolectric.buildActivity(SelectIssueCategoryActiviy.class, issue.intent).setup().get();
        ListView issues = select.findViewById(R.id.issue_list);
        // performItemClick picks the first issue, its view at position 0 with id 0.
        issues.performItemClick(issues.getChildAt(0), 0, 0);
        // The chosen issue is handed back to the report by hand before sending.
        shadowOf(report).receiveResult(issue.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        shadowOf(report).clickMenuItem(R.id.new_query_send);
        backend.await(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        String body = backend.lastRequest("/v0/raiseMissedPickUpDisputes").body;
        assertTrue(body, body.contains("\"manifestIds\":[\"M20\"]") && body.contains("Courier did not come")
                && body.contains("\"quantityOfShipments\":3") && body.contains("\"shipCentre\":\"C9\""));
    }

    /** Attachment rules of the two manifest forms: upload takes six types up to 20 MB, the missed-pickup report four up to 10 MB. */
    @Test
    public void attachmentRulesOfTheManifestForms() {
        // mb is a long, so 20 * mb is long arithmetic. Each exact limit passes and one byte over
        // fails, so both limits are inclusive. Upper-case TIFF and JPEG pass, gif and bmp fail
        // even at one byte, and a zero-byte pdf fails.
        long mb = 1024 * 1024;
        assertTrue(UploadManifestFragment.isAttachmentValid("TIFF", 20 * mb));
        assertTrue(!UploadManifestFragment.isAttachmentValid("tiff", 20 * mb + 1));
        assertTrue(!UploadManifestFragment.isAttachmentValid("gif", 1));
        assertTrue(!UploadManifestFragment.isAttachmentValid("pdf", 0));
        assertTrue(ReportMissPickupFragment.isAttachmentValid("JPEG", 10 * mb));
        assertTrue(!ReportMissPickupFragment.isAttachmentValid("jpg", 10 * mb + 1));
        assertTrue(!ReportMissPickupFragment.isAttachmentValid("bmp", 1));
    }

    /**
     * Builds the upload form from extras alone; a time of 0 leaves the pickup time empty, as the
     * next test shows.
     */
    private UploadManifestActivity openUpload(String manifestId, long time) {
        Intent intent = new Intent(app, UploadManifestActivity.class).putExtra("manifestId", manifestId)
                .putExtra("fulfillmentMode", "DROPSHIP").putExtra("KEY_CREATEDON_DATE", "1700000000000").putExtra("time", time);
        return Robolectric.buildActivity(UploadManifestActivity.class, intent).setup().get();
    }

    /** Upload form without a pickup time: nothing goes out until it is filled; a picked time shows in full. */
    @Test
    public void uploadNeedsThePickupDateAndTime() throws Exception {
        UploadManifestActivity upload = openUpload("M20", 0L);
        shadowOf(upload).clickMenuItem(R.id.new_query_send);
        // With no pickup time, sending toasts and no upload request is made.
        assertEquals("Fill all fields!!", ShadowToast.getTextOfLatestToast());

        upload.findViewById(R.id.tvPickupTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:07 is shown on a 12-hour clock, so the field ends in 9:07 AM.
        picker.updateTime(9, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(((TextView) upload.findViewById(R.id.tvPickupTime)).getText().toString().endsWith("9:07 AM"));
        assertEquals(null, backend.lastRequest("/v0/uploadManifestDocuments"));
    }

    /** Upload without a file is refused; a reply that holds no success for this manifest is a failure. */
    @Test
    public void uploadNeedsAFileAndASuccessForItsManifest() throws Exception {
        ServerConfig.setSessionId("SESSION=s1");
        final UploadManifestActivity upload = openUpload("M30", 1700200000000L);
        shadowOf(upload).clickMenuItem(R.id.new_query_send);
        // With a pickup time set but no file, sending toasts instead of uploading.
        assertEquals("Attach atleast one file!!", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View screen = upload.getWindow().getDecorView();
        shownWithId(screen, R.id.new_attachment_view).performClick();
        shownWithText(screen, app.getString(R.string.new_query_attachment_select_from)).performClick();
        File proof = new File(app.getCacheDir(), "proof.pdf");
        Files.write(proof.toPath(), new byte[] { 1 });
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(proof)));
        shadowOf(upload).clickMenuItem(R.id.new_query_send);
        backend.await(() -> ShadowDialog.getLatestDialog() != null);
        // The upload for M30 goes out, but the reply holds no success for M30. So a failure dialog
        // shows and the form stays open.
        assertTrue(backend.lastRequest("/v0/uploadManifestDocuments").body.contains("M30"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Manifest Upload Failed"));
        assertTrue(!upload.isFinishing());
    }

    /** Missed pickup form: without an issue nothing is sent; with a file, the file goes up and the dispute once, with its link. */
    @Test
    public void missedPickupNeedsAnIssueAndSendsItsFileOnce() throws Exception {
        Intent intent = new Intent(app, ReportMissManifest.class).putExtra("manifestId", "M20").putExtra("courierName", "FastShip")
                .putExtra("courierCode", "C9").putExtra("totalPackages", 3).putExtra("fulfillmentMode", "DROPSHIP");
        final ReportMissManifest report = Robolectric.buildActivity(ReportMissManifest.class, intent).setup().get();
        backend.await(() -> "3".contentEquals(((TextView) report.findViewById(R.id.quantity_display)).getText()));
        shadowOf(report).clickMenuItem(R.id.new_query_send);
        // Sending without an issue shows issue_error.
        assertTrue(report.findViewById(R.id.issue_error).isShown());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View screen = report.getWindow().getDecorView();
        // Two files are attached, wrong.pdf then proof.pdf, each through its own picker result.
        for (String name : new String[] { "wrong.pdf", "proof.pdf" }) {
            shownWithId(screen, R.id.new_attachment_view).performClick();
            shownWithText(screen, app.getString(R.string.new_query_attachment_select_from)).performClick();
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), new byte[] { 1 });
            shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
        }
        // a file taken back before sending is not waited for
        shadowOf(Looper.getMainLooper()).idle();
        // The first shown remove button takes a file off before sending; the asserts then check
        // proof.pdf's upload.
        shownWithId(screen, R.id.remove_attachment).performClick();
        report.findViewById(R.id.issue_display).performClick();
        // The issue comes back as an issue_selected extra without the issue screen being built.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("issue_selected", "Courier did not come"));
        shadowOf(report).clickMenuItem(R.id.new_query_send);
        backend.await(report::isFinishing);

        // The file goes up by PUT to a path named after it. Exactly one dispute is raised, and its
        // body links files/proof.pdf.
        assertEquals("PUT", backend.lastRequest("/uploads/proof.pdf").method);
        assertEquals(1, backend.requests("/v0/raiseMissedPickUpDisputes").size());
        assertTrue(backend.lastRequest("/v0/raiseMissedPickUpDisputes").body.contains("files/proof.pdf"));
    }

    /** Downloads from the drawer: the saved folders are listed, and a tapped file opens in a viewer through the app's file provider. */
    @Test
    public void downloadedFileOpensThroughTheFileProvider() throws Exception {
        // as on a device, the public Downloads folder lies in the external storage the provider shares
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // An empty invoice.pdf is made in the orders download folder, which the drawer's Orders
        // entry lists.
        File orders = new File(downloads, DownloadPath.ORDERS.getPath());
        orders.mkdirs();
        new File(orders, "invoice.pdf").createNewFile();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The downloads entry is chosen by calling onNavItemSelected with its label, without
        // opening the drawer.
        home.onNavItemSelected(home.getString(R.string.nav_download), null);
        final View screen = home.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Orders"));
        tap(shownWithText(screen, "Orders"));
        backend.await(() -> shows(screen, "invoice.pdf"));
        while (shadowOf(home).getNextStartedActivity() != null) ;

        // Cleared before the tap so that FileProvider reads this test's storage roots, and cleared
        // again in finally so later tests do not inherit them.
        forgetFileProviderRoots();
        try {
            tap(shownWithText(screen, "invoice.pdf"));
        } finally {
            forgetFileProviderRoots();
        }

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URI is the provider authority, then the external_files root name, then the
        // file's path under external storage.
        assertEquals("content://com.ixsavio.seller.provider/external_files/Download/" + DownloadPath.ORDERS.getPath() + "/invoice.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        // The viewer gets read access to the content URI through this intent flag.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** FileProvider keeps the roots it first read for the whole run, but each test has its own storage folders. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection and read with get(null). If
        // the field is absent, getDeclaredField throws NoSuchFieldException and the test fails.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
