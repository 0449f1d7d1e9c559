/*
 * Robolectric tests drive the seller app's returns and disputes screens against a stubbed backend
 * loaded from "backend/returns". Each test builds an activity, waits with backend.await until the
 * expected text or view appears, and then checks either the requests the backend recorded or the
 * intent the screen started. Activities are not launched for real, so a test follows navigation by
 * taking the recorded intent and building the next activity from it. The Replies rule lets a test
 * replace a canned response before the screen that requests it is built. The returnsHome and
 * returnsTab helpers share the steps for opening the returns page.
 */
package com.ixsavio.seller.returns;

import static com.ixsavio.seller.testutil.Views.cardOf;
import static com.ixsavio.seller.testutil.Views.navigationButton;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.shownWithId;
import static com.ixsavio.seller.testutil.Views.shownWithText;
import static com.ixsavio.seller.testutil.Views.shows;
import static com.ixsavio.seller.testutil.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.ReturnsCaptureActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.returns.activity.ReturnsDetailActivity;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import com.ixsavio.seller.returns.activity.ReturnFilterActivity;
import com.ixsavio.seller.returns.activity.DisputeDetailsActivity;
import com.ixsavio.seller.returns.activity.ReturnTrackingActivity;
import android.webkit.WebView;
import com.ixsavio.seller.returns.activity.ReturnsDisputeReasonActivity;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import org.robolectric.RuntimeEnvironment;
import com.ixsavio.seller.search.activity.SearchActivity;
import android.view.inputmethod.EditorInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.returns.adapter.ReturnsPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ReturnsJobsTest {

    /**
     * Serves the app's requests during each test and records them; tests read them back through
     * requests, request and lastRequest, and poll conditions with await.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/returns");

    /**
     * Overrides canned replies by a "path.METHOD" key; set one before building the screen whose
     * load sends that request.
     */
    @Rule
    public Replies replies = new Replies("backend/returns");

    private Application app;

    /**
     * Runs before each test, so every activity below is built with the server type and login
     * already stored.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefManager.putString("server_type", "production");
        TestBackend.saveLogin();
    }

    /** The returns page, opened from home with the returns panel on. */
    private HomeActivity returnsHome() {
        // Stored before the activity is built, because setup() runs create, start and resume in
        // one call, leaving no later point to set it.
        PrefManager.putBoolean("returnsPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("returnshome", true);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Return detail (card tap): the return is looked up by its suborder and its details shown. */
    @Test
    public void returnCardOpensItsDetails() throws Exception {
        // The card is looked up only after "Blue Mug" shows; before the list loads, shownWithId
        // would find no card.
        final HomeActivity home = returnsHome();
        backend.await(() -> shows(home.getWindow().getDecorView(), "Blue Mug"));
        View card = shownWithId(home.getWindow().getDecorView(), R.id.card_view);
        card.performClick();

        // Taking the recorded intent consumes it; building the detail activity from it is how the
        // test follows the card tap.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        final ReturnsDetailActivity detail = Robolectric.buildActivity(ReturnsDetailActivity.class, started).setup().get();
        final View screen = detail.getWindow().getDecorView();
        backend.await(() -> shows(screen, "FastShip") && shows(screen, "Blue Mug"));
        // Exactly one detail lookup is expected, so a repeated fetch would fail the test.
        assertEquals(1, backend.requests("/v5/getReturnDetails").size());
    }

    /** Disputes tab: the seller's dispute cases are listed with their products; a case opens its query detail. */
    @Test
    public void disputesTabListsTheCases() throws Exception {
        final HomeActivity home = returnsHome();
        final View screen = home.getWindow().getDecorView();
        // The pager exists only after home has laid out its returns page; index 4 below is the
        // disputes tab.
        backend.await(() -> shownWithId(screen, R.id.pager) != null);
        ((ViewPager) shownWithId(screen, R.id.pager)).setCurrentItem(4);
        backend.await(() -> shows(screen, "Glass Vase"));
        assertEquals(1, backend.requests("/v1/disputes").size());

        View card = shownWithText(screen, "Glass Vase");
        // Climbs from the title text up to the enclosing card_view, because the test clicks the
        // card and not its text view.
        while (card.getId() != R.id.card_view)
            card = (View) card.getParent();
        card.performClick();
        ShadowActivity.IntentForResult query = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QueryDetailActivity.class.getName(), query.intent.getComponent().getClassName());
        // The query id and the low 16 bits of the request code are joined into one string so a
        // single assert checks both; "CASE7" with code 8055 gives "CASE7 8055". Masking with
        // 0xffff keeps the check from depending on any bits the host activity adds above them for
        // a fragment-started request.
        assertEquals("CASE7 8055", query.intent.getStringExtra("QUERY_ID") + " " + (query.requestCode & 0xffff));

        QueryDetailActivity detail = Robolectric.buildActivity(QueryDetailActivity.class, query.intent).setup().get();
        backend.await(() -> shows(detail.getWindow().getDecorView(), "Wrong product returned"));
        // Compares against the string resource, so the check follows the app's own text rather
        // than a literal.
        assertTrue(shows(detail.getWindow().getDecorView(), app.getString(R.string.dispute_view_details)));
    }

    /** Returns from home: a delivered buyer return is listed and accepted with status ACCEPT. */
    @Test
    public void deliveredReturnIsListedAndAccepted() throws Exception {
        final HomeActivity home = returnsHome();
        final View screen = home.getWindow().getDecorView();
        // Waits for the button as well as the text, since the row's text can show before its
        // accept button is found.
        backend.await(() -> shows(screen, "Blue Mug") && shownWithId(screen, R.id.btnAccept) != null);

        shownWithId(screen, R.id.btnAccept).performClick();
        // The click's effect is checked by waiting on the recorded request itself, not on any
        // change to the screen.
        backend.await(() -> backend.request("/gateway/rmsproxy/markBulkRTVIStatusBySuborders") != null);

        BackendServer.Request accept = backend.lastRequest("/gateway/rmsproxy/markBulkRTVIStatusBySuborders");
        // The body is passed as the failure message, so a failed check prints exactly what was
        // sent.
        assertTrue(accept.body, accept.body.contains("SO9") && accept.body.contains("\"ACCEPT\""));
    }

    /** The returns tab at this index, from home, once its list shows. */
    private View returnsTab(int index) throws Exception {
        // Opens home, switches the pager to the given tab, and returns that tab's root view once
        // the tab lists "Blue Mug".
        final HomeActivity home = returnsHome();
        backend.await(() -> shownWithId(home.getWindow().getDecorView(), R.id.pager) != null);
        final ViewPager pager = (ViewPager) shownWithId(home.getWindow().getDecorView(), R.id.pager);
        pager.setCurrentItem(index);
        final ReturnsPagerAdapter tabs = (ReturnsPagerAdapter) pager.getAdapter();
        // getExistingFragment can be null until the pager has created the page, so the null check
        // guards the shows call.
        backend.await(() -> tabs.getExistingFragment(index) != null && shows(tabs.getExistingFragment(index).getView(), "Blue Mug"));
        return tabs.getExistingFragment(index).getView();
    }

    /** A return sent without a return type is listed, its type shown as not applicable. */
    @Test
    public void returnWithoutTypeIsListed() throws Exception {
        final View tab = returnsTab(1);
        SuperRecyclerView list = tab.findViewById(R.id.recycler_view);
        // A RecyclerView binds only rows near the visible area, so the list is scrolled to its
        // second-to-last item before its text can be found.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 2);
        backend.await(() -> shows(tab, "Green Cup"));
        assertTrue(shows(cardOf(tab, "Green Cup"), app.getString(R.string.not_applicable_string)));
    }

    /** A day-first order date from the server (dd-MM-yyyy) is shown as a date, not as the raw server text. */
    @Test
    public void dayFirstOrderDateIsShownAsADate() throws Exception {
        // Replaced before home is built, because the list request is sent during setup. The only
        // row has orderDate "15-03-2024", which the test expects to appear as "15 Mar 2024": day
        // 15, month 03 shown as Mar, year 2024.
        replies.set("v3/getReturnList.POST", "{\"successful\":true,\"payload\":{\"totalResultCount\":1,\"returnList\":[{\"productName\":\"Blue Mug\","
                + "\"returnId\":\"SO9\",\"deliveryStatus\":\"DELIVERED\",\"orderDate\":\"15-03-2024\"}]}}");
        final View screen = returnsHome().getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug"));
        assertTrue(shows(screen, "15 Mar 2024"));
    }

    /** Delivered tab: a courier return is accepted with action ACCEPT, confirmed, and the tab's list reloaded. */
    @Test
    public void deliveredCourierReturnIsAccepted() throws Exception {
        final View tab = returnsTab(2);
        SuperRecyclerView list = tab.findViewById(R.id.recycler_view);
        // Scrolls to the last item so the "Red Jug" row is bound before its accept button is
        // clicked.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        backend.await(() -> shownWithText(tab, "Red Jug") != null);
        shownWithId(cardOf(tab, "Red Jug"), R.id.btnAccept).performClick();
        // getLatestDialog is null until a dialog has been shown, so that check comes before
        // reading the dialog's window.
        backend.await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Return accepted"));

        List<BackendServer.Request> sent = backend.requests();
        // Finds the position of the first courierReturnAction request in the full list, so the
        // reload check below can look only at requests from there on.
        int accept = sent.indexOf(sent.stream().filter(r -> r.path.endsWith("/courierReturnAction")).findFirst().get());
        assertTrue(sent.get(accept).body, sent.get(accept).body.contains("\"courierReturnAction\":\"ACCEPT\"")
                && sent.get(accept).body.contains("\"suborderCode\":\"SO8\""));
        // Searching only from the accept request onward means the initial tab load cannot satisfy
        // the check; only a DELIVERED list request sent after the accept counts.
        backend.await(() -> backend.requests().subList(accept, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/v3/getReturnList") && r.body.contains("\"deliveryStatus\":\"DELIVERED\"")));
    }

    /** Scan a return AWB (delivered tab): it is looked up, accepted, counted; a rescan is refused. */
    @Test
    public void scannedAwbIsAcceptedOnceAndCounted() throws Exception {
        // Sets the component directly, so Robolectric builds this capture activity regardless of
        // the action string.
        Intent intent = new Intent("com.google.zxing.clientsd.android.RETURNS_SCAN");
        intent.setClass(app, ReturnsCaptureActivity.class);
        intent.putExtra("source", "source_order");
        final ReturnsCaptureActivity activity = Robolectric.buildActivity(ReturnsCaptureActivity.class, intent).setup().get();
        // Only the text AWB9 and the CODE_128 format are given; the raw bytes and result points
        // are null.
        Result scanned = new Result("AWB9", null, null, BarcodeFormat.CODE_128);

        // Calls the decode callback directly in place of a camera scan, with no barcode bitmap.
        activity.handleDecode(scanned, null, 1f);
        // The action bar title carries the accepted count, so "1 Accepted" marks the first scan as
        // done.
        backend.await(() -> "1 Accepted".equals(String.valueOf(activity.getSupportActionBar().getTitle())));

        BackendServer.Request accept = backend.lastRequest("/gateway/rmsproxy/markBulkRTVIStatusBySuborders");
        assertTrue(accept.body, accept.path.equals("/gateway/rmsproxy/markBulkRTVIStatusBySuborders")
                && accept.body.contains("SO9") && accept.body.contains("ACCEPT"));

        // Feeds the same scan a second time.
        activity.handleDecode(scanned, null, 1f);
        // The always-true condition is the only wait before the counts below are read.
        backend.await(() -> true);
        // A second detail lookup would mean the rescan was looked up again; the count stays at one
        // and the title keeps its count of one.
        assertEquals(1, backend.requests("/v5/getReturnDetails").size());
        assertEquals("1 Accepted", String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    /** Filter returns (menu): the chosen return type goes back to the list and into its request. */
    @Test
    public void filterSendsTheChosenReturnType() throws Exception {
        final HomeActivity home = returnsHome();
        backend.await(() -> shows(home.getWindow().getDecorView(), "Blue Mug"));
        // Runs the activity's menu handler as if the filter item had been chosen.
        shadowOf(home).clickMenuItem(R.id.menu_filter);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The filter screen is expected under request code 401, compared on the low 16 bits.
        assertEquals(401, started.requestCode & 0xffff);

        ReturnFilterActivity filter = Robolectric.buildActivity(ReturnFilterActivity.class, started.intent).setup().get();
        // Ticks the buyer return type, then applies, which sets the filter screen's result read
        // below.
        filter.findViewById(R.id.chkBuyer).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        // Counted before the result is delivered, so the await below waits for a new list request
        // and not one already sent.
        final int before = backend.requests("/v3/getReturnList").size();
        // Hands the filter's result code and intent back to home, as if the filter screen had
        // closed.
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.await(() -> backend.requests("/v3/getReturnList").size() > before);
        BackendServer.Request last = backend.lastRequest("/v3/getReturnList");
        assertTrue(last.body, last.body.contains("Buyer"));
    }

    /** Raise a return dispute (detail's dispute menu): the chosen reason and the looked-up query categories open the new query. */
    @Test
    public void disputeFromDetailOpensTheNewQueryWithItsCategories() throws Exception {
        // Built directly with the suborder, status and type extras instead of through a card tap.
        Intent intent = new Intent(app, ReturnsDetailActivity.class).putExtra("subordercode", "SO9")
                .putExtra("return_status", "DELIVERED").putExtra("return_type", "BuyerReturns");
        final ReturnsDetailActivity detail = Robolectric.buildActivity(ReturnsDetailActivity.class, intent).setup().get();
        // Waits until the menu container is shown before clicking it.
        backend.await(() -> shownWithId(detail.getWindow().getDecorView(), R.id.customeMenuContainer) != null);
        detail.findViewById(R.id.customeMenuContainer).performClick();
        ShadowActivity.IntentForResult reason = shadowOf(detail).getNextStartedActivityForResult();
        // The reason picker is expected under request code 8053.
        assertEquals(8053, reason.requestCode & 0xffff);

        final ReturnsDisputeReasonActivity activity = Robolectric.buildActivity(ReturnsDisputeReasonActivity.class, reason.intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Damaged product returned"));
        View row = shownWithText(screen, "Damaged product returned");
        ((View) row.getParent()).performClick();
        activity.findViewById(R.id.dispute_btnApply).performClick();
        // peek leaves the intent in place, so getNextStartedActivityForResult below still returns
        // it.
        backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent query = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("Damaged product returned", query.getStringExtra("reasonCode"));
        assertEquals("SO9", query.getStringExtra("suborderCode"));
        // The three category extras are joined so a single assert checks them in order: category,
        // subcategory, problem area.
        assertEquals("C1 S1 P1", query.getStringExtra("category_id") + " " + query.getStringExtra("subcategory_id") + " " + query.getStringExtra("problem_area_id"));
    }

    /** Return tracking (detail "Track"): the return's tracking page opens in the web view. */
    @Test
    public void trackOpensTheReturnTrackingPage() throws Exception {
        Intent intent = new Intent(app, ReturnsDetailActivity.class).putExtra("subordercode", "SO9");
        final ReturnsDetailActivity detail = Robolectric.buildActivity(ReturnsDetailActivity.class, intent).setup().get();
        final View screen = detail.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Blue Mug"));
        detail.findViewById(R.id.btnReturnTrack).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        ReturnTrackingActivity tracking = Robolectric.buildActivity(ReturnTrackingActivity.class, started).setup().get();
        // Reads the last URL the shadow web view was asked to load, with no network fetch
        // involved.
        assertEquals("https://track.example/SO9", shadowOf((WebView) tracking.findViewById(R.id.wvReturnTracking)).getLastLoadedUrl());
    }

    /** Dispute detail: the case is fetched and each of its products gets a tab with the case reason. */
    @Test
    public void disputeDetailShowsATabPerProduct() throws Exception {
        Intent intent = new Intent(app, DisputeDetailsActivity.class).putExtra("caseId", "D1");
        DisputeDetailsActivity activity = Robolectric.buildActivity(DisputeDetailsActivity.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        backend.await(() -> shows(screen, "Glass Vase") && shows(screen, "Wrong product returned"));
        assertEquals(1, backend.requests("/v1/dispute").size());
        ViewPager pager = (ViewPager) shownWithId(screen, R.id.pager);
        // The case has two products, so the pager holds two tabs.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(onScreen(shownWithText(screen, app.getString(R.string.dispute_details))));
        // Both the details heading and the second product's tab must be on screen before the tab
        // is tapped.
        assertTrue(onScreen(shownWithText(screen, "Item 2")));
        shownWithText(screen, "Item 2").performClick();
        backend.await(() -> shows(screen, "Clay Pot"));
        // The toolbar belongs to the fragment in the frame, not to the activity.
        Toolbar bar = ((ToolbarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.order_activity_frame_content)).getToolbar();
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        // A y position of 0 in the window means nothing is laid out above the toolbar.
        assertEquals("the page's toolbar is at the top, with no bar above it", 0, barAt[1]);
        // Tapping the navigation button must finish the activity.
        tap(navigationButton(bar));
        assertTrue(activity.isFinishing());
    }

    /** Search returns (returns screen's search): the searched suborder is looked up and its return listed. */
    @Test
    public void searchListsTheSearchedReturn() throws Exception {
        final HomeActivity home = returnsHome();
        backend.await(() -> shows(home.getWindow().getDecorView(), "Blue Mug"));
        shadowOf(home).clickMenuItem(R.id.menu_search);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();

        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        TextView input = search.findViewById(R.id.input_search_text);
        input.setText("SO9");
        // Sends the keyboard's search action, as pressing search on the soft keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        backend.await(() -> shows(search.getWindow().getDecorView(), "Blue Mug"));
        BackendServer.Request lookup = backend.lastRequest("/v5/getReturnDetails");
        // The lookup body must carry the typed suborder as its searchTerm.
        assertTrue(lookup.body, lookup.body.contains("\"searchTerm\":\"SO9\""));
    }

    /** Dispute detail: a case sent with no product list shows the error, and the empty pager still takes a tap. */
    @Test
    public void disputeWithoutProductsShowsTheError() throws Exception {
        // The payload has a caseId but no product list.
        replies.set("v1/dispute.GET", "{\"successful\":true,\"payload\":{\"caseId\":\"D1\"}}");
        Intent intent = new Intent(app, DisputeDetailsActivity.class).putExtra("caseId", "D1");
        DisputeDetailsActivity activity = Robolectric.buildActivity(DisputeDetailsActivity.class, intent).setup().get();
        // The failure is checked through the latest toast's text, compared with the oops string
        // resource.
        backend.await(() -> app.getString(R.string.oops).equals(ShadowToast.getTextOfLatestToast()));
        ViewPager pager = (ViewPager) shownWithId(activity.getWindow().getDecorView(), R.id.pager);
        // Tapping the empty pager must go through, and the adapter then reports no pages.
        tap(pager);
        assertEquals(0, pager.getAdapter().getCount());
    }
}
