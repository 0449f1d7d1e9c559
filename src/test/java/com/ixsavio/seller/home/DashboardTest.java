/*
 * Robolectric tests that start HomeActivity against a TestBackend serving canned replies from
 * "backend/home", with Replies overriding single endpoints per test. Each test seeds PrefManager
 * flags through openHome, builds the activity, then polls with backend.await until a request or
 * view appears before asserting. count and requested read the backend's recorded request log, so
 * the assertions check both what the screen shows and which calls were made.
 */
package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The dashboard loads app status, seller details and the widget config, then one card per widget
 * the config names, whose tap opens its section; a disabled account shows its banner; retry
 * loads it all again.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/home");

    @Rule
    public Replies replies = new Replies("backend/home");

    /**
     * Counts recorded requests by path suffix, so the version prefix in the argument must match
     * exactly; after the first load plus one retry, count("v1/getAppStatus") is at least 2.
     */
    private int count(String path) {
        int n = 0;
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith(path))
                n++;
        return n;
    }

    private boolean requested(String path) {
        return count(path) > 0;
    }

    /**
     * Seeds a session for seller S1 and turns on the dashboard and orders panels, without which
     * the dashboard or orders widget would not load. It turns buyer chat off, so the buyer-chat
     * card depends only on the deep-link extra.
     */
    private HomeActivity openHome(boolean buyerChatLink, int visits) {
        Application app = TestBackend.loggedIn("S1");
        PrefManager.putBoolean("dashboardActive", true);
        PrefManager.putBoolean("ordersPanelActive", true);
        AppPreferences.setBscEnabled(app, false);
        // Seeds the visit counter; the rating test passes 4 and expects 6 once the home screen is
        // up.
        PrefManager.putInt("no_visit", visits);
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra("key_is_bsc_deep_link", buyerChatLink)).setup().get();
    }

    @Test
    public void dashboardShowsTheConfiguredWidgetsAndTheDisabledBanner() throws Exception {
        final HomeActivity home = openHome(false, 0);
        final ViewGroup widgets = home.findViewById(R.id.linWidgetContainer);
        // The ORDERS card exists only after the widget config reply has been turned into cards, so
        // the poll waits for it to be present and visible.
        backend.await(() -> widgets.findViewWithTag("ORDERS") != null
                && widgets.findViewWithTag("ORDERS").getVisibility() == View.VISIBLE);

        assertTrue(requested("v1/getAppStatus"));
        assertTrue(requested("v3/getSellerDetails"));
        assertTrue(requested("v6/widgetConfig"));
        assertTrue(requested("v2/getOrdersWidget"));
        // Without the deep-link extra the buyer-chat card is still created but kept GONE.
        assertEquals(View.GONE, widgets.findViewWithTag("BSCCARDVIEW").getVisibility());
        String updated = ((TextView) widgets.findViewWithTag("ORDERS").findViewById(R.id.txtvSubHeader)).getText().toString();
        // The subheader must read like "Last updated 03:45 PM": two-digit hour and minute with AM
        // or PM.
        assertTrue(updated, updated.matches("Last updated \\d\\d:\\d\\d [AP]M"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linDisableAccount).getVisibility());
        assertEquals("KYC pending", ((TextView) home.findViewById(R.id.linDisableAccountText)).getText().toString());

        // Snapshot taken before the retry tap, so the await proves a new status call rather than
        // matching the first load.
        final int statusCalls = count("v1/getAppStatus");
        home.findViewById(R.id.view_network_error_retry).performClick();
        backend.await(() -> count("v1/getAppStatus") > statusCalls);

        widgets.findViewWithTag("ORDERS").performClick();
        // The click only schedules the fragment replacement; committing it first lets
        // findFragmentById see OrdersFragment.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_home) instanceof OrdersFragment);
    }

    @Test
    public void buyerChatLinkOffersTheCardThatTurnsChatOn() throws Exception {
        HomeActivity home = openHome(true, 0);
        final ViewGroup widgets = home.findViewById(R.id.linWidgetContainer);
        backend.await(() -> widgets.findViewWithTag("BSCCARDVIEW") != null);
        assertEquals(View.VISIBLE, widgets.findViewWithTag("BSCCARDVIEW").getVisibility());

        // The accept button is found by its own tag inside the card; the test expects the accept
        // request to go out and the stored buyer-chat flag to read false.
        widgets.findViewWithTag("BSCCARDVIEW_YES").performClick();
        backend.await(() -> requested("ipms/seller/updateBuyerChatAcceptedForSeller"));
        assertFalse(AppPreferences.isBscEnabled(home, false));
    }

    @Test
    public void everyFifthVisitAsksForARating() throws Exception {
        openHome(false, 4);
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, PrefManager.getInt("no_visit", 0));
    }

    /**
     * Replaces the app status reply with the given body inside a successful payload, opens a new
     * home, and waits for a MaterialDialog with exactly this message. Matching on the message
     * matters because a dialog from an earlier call in the same test may still be the latest one.
     */
    private MaterialDialog statusDialog(String body, String message) throws Exception {
        replies.set("v1/getAppStatus", "{\"successful\":true,\"payload\":{\"body\":" + body + "}}");
        NetworkManager.reset(); // drops the cached status of the case before
        openHome(false, 0);
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && message.equals(String.valueOf(shadowOf((MaterialDialog) ShadowDialog.getLatestDialog()).getMessage())));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void appStatusAsksForAnUpgradeOrReminds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        statusDialog("{\"status\":\"FORCEUPGRADE_APP\"}", app.getString(R.string.force_upgrade));
        // These two reminders differ only in currentDate against appForceUpdateDate (20 vs 10
        // here, 10 vs 20 next), and both still show their server message.
        statusDialog("{\"status\":\"UPDATEREMINDER_APP\",\"currentDate\":20,\"appForceUpdateDate\":10,\"message\":\"Update now\"}",
                "Update now");

        MaterialDialog reminder = statusDialog("{\"status\":\"UPDATEREMINDER_APP\",\"currentDate\":10,"
                + "\"appForceUpdateDate\":20,\"message\":\"Update soon\"}", "Update soon");
        // Dismissing the reminder with its negative button must leave a positive
        // appForceUpdateDate stored.
        reminder.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(PrefManager.getLong("appForceUpdateDate", 0L) > 0);
    }

    @Test
    public void firstRunShowcasePointsAtNotificationsThenTheMenu() throws Exception {
        // A fresh process: only the first menu of the process offers the showcase.
        Field menus = DashboardFragment.class.getDeclaredField("menuCreateCount");
        // set(null, 0) works only because the field is static; setAccessible lets the reflective
        // write through regardless of the field's access.
        menus.setAccessible(true);
        menus.set(null, 0);
        HomeActivity home = openHome(false, 0);
        ShowcaseView showcase = null;
        // The showcase is attached to the window's decor view, so it is found by scanning the
        // decor's direct children.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof ShowcaseView)
                showcase = (ShowcaseView) decor.getChildAt(i);
        assertTrue(showcase.isShowing());
        Button next = null;
        // The step button is the child Button that is not the skip button.
        for (int i = 0; i < showcase.getChildCount(); i++)
            if (showcase.getChildAt(i) instanceof Button && showcase.getChildAt(i) != showcase.getSkipButton())
                next = (Button) showcase.getChildAt(i);

        // The first click advances from notifications to the menu step and relabels the button;
        // the second closes the showcase. The flag reading false against a default of true proves
        // it was stored as done.
        next.performClick();
        assertEquals(home.getString(R.string.ch_got_it), next.getText().toString());
        next.performClick();
        assertFalse(showcase.isShowing());
        assertFalse(TrackingUtils.readFlag(home, "chdashboard", true));
    }

    @Test
    public void dashboardPanelOffShowsWhyAndLoadsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing all preferences leaves dashboardActive unset, so only the login flag holds and
        // the dashboard panel counts as off.
        PrefManager.clearAll(app);
        PrefManager.putBoolean("isLoggedIn", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        assertEquals(home.getString(R.string.disable_panle, home.getString(R.string.nav_home)),
                String.valueOf(shadowOf((MaterialDialog) ShadowDialog.getLatestDialog()).getMessage()));
        // A missing request cannot be awaited, so the test waits a fixed 300 ms for any stray
        // status call before asserting none was made.
        Thread.sleep(300);
        assertFalse(requested("v1/getAppStatus"));
    }

    /** Home whose widget config comes back without a payload: the server error text shows, not a blank page. */
    @Test
    public void widgetConfigWithoutPayloadShowsTheServerErrorText() throws Exception {
        replies.set("v6/widgetConfig", "{\"successful\":true}");
        HomeActivity home = openHome(false, 0);
        // The request is awaited first so the error view check follows an answered config call.
        // That check must then show the server-error view, while the network-error view stays GONE
        // and no cards are built.
        backend.await(() -> requested("v6/widgetConfig"));
        backend.await(() -> home.findViewById(R.id.viewServerErrorRetry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.view_network_error_retry).getVisibility());
        assertEquals(null, ((ViewGroup) home.findViewById(R.id.linWidgetContainer)).findViewWithTag("ORDERS"));
    }
}
