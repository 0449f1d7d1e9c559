/*
 * Drives the home screen and the pages opened from it in Robolectric, against a backend rule
 * loaded from the home_logout data set. setUp signs in seller S1 before every test, which is where
 * the sellerCode=S1 expected in the web page URL comes from. Each test builds an activity and
 * checks one of three things: the next started activity, the URL last loaded into a WebView, or
 * preferences written. Tests that depend on a backend reply poll the rule's await. The others
 * drive the UI directly and only idle the main looper or run pending fragment transactions where a
 * broadcast, bridge call or fragment change is queued.
 */
package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixsavio.seller.R;
import com.ixsavio.seller.apptour.activity.SDAppTourActivity;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.base.activity.WebViewActivity;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.notification.activity.NotificationActivity;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.testutil.Views;
import com.ixsavio.seller.util.InstanceIdHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Forced logout from the app status, the notification badge, call support, the app tour, the web
 * page with token and seller code, the image viewer and the automated-pricing web login.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/home_logout");

    private Application app;

    @Before
    public void setUp() {
        app = TestBackend.loggedIn("S1");
    }

    @Test
    public void newerForceLogoutNumberLogsOutToLogin() throws Exception {
        PrefManager.putBoolean("dashboardActive", true);
        // The logout request must carry this id: the assertion below expects deviceId=device-1
        // next to an empty endpointArn.
        InstanceIdHolder.instanceId = "device-1";
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        // The forced logout follows a backend reply, so the test polls until a start is queued;
        // peek leaves the intent in place for the get on the next line.
        backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The recorded requests are turned into one string, so a single contains check covers
        // method, path and form body together.
        assertTrue(backend.requests().toString().contains("POST /v1/logout endpointArn=&deviceId=device-1"));
        // Logging out must also clear isLoggedIn, not only move to the login screen.
        assertFalse(PrefManager.getBoolean("isLoggedIn", false));
    }

    @Test
    public void appTourEndsOnLogin() {
        SDAppTourActivity tour = Robolectric.buildActivity(SDAppTourActivity.class).setup().get();
        String firstPage = Views.texts(tour.getWindow().getDecorView());
        // The first tour page must show the welcome title and its text joined by a newline, in the
        // form Views.texts reports them.
        assertTrue(firstPage, firstPage.contains(app.getString(R.string.tour_welcome) + "\n" + app.getString(R.string.tour_welcome_data)));
        // The button handler is called directly; it must both start login and finish the tour so
        // it cannot be returned to.
        tour.onLetsGetStarted();
        assertEquals(LoginActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void webPageCarriesTokenAndSellerCode() {
        // The stored encrypted seller code is what appears as the token parameter in the loaded
        // URL.
        PrefManager.putString("encryptedSellerCode", "enc1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(app, "Survey", "http://127.0.0.1/survey?x=1")).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The given URL already has ?x=1, so token and sellerCode are appended with & and the
        // existing query is kept.
        assertEquals("http://127.0.0.1/survey?x=1&token=enc1&sellerCode=S1", url);
    }

    @Test
    public void imageViewerShowsTheImage() {
        // A single IMAGE_URL extra must give a pager with exactly one page.
        ImageCollageActivity viewer = Robolectric.buildActivity(ImageCollageActivity.class,
                new Intent(app, ImageCollageActivity.class).putExtra("IMAGE_URL", "http://127.0.0.1/a.png")).setup().get();
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // The close control is the toolbar's navigation button; clicking it must finish the
        // viewer.
        android.view.View close = Views.navigationButton(viewer.findViewById(R.id.toolbar));
        assertTrue(Views.onScreen(close) && Views.onScreen(pager));
        close.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void automatedPricingOpensTheSellerWebLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        // The item is chosen by its label with a null second argument; running pending
        // transactions makes the web fragment's WebView findable right away.
        home.onNavItemSelected(app.getString(R.string.nav_automated_pricing), null);
        home.getSupportFragmentManager().executePendingTransactions();
        WebView web = home.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("sfdcsso_login_check"));

        // The page calls the app's handlers through the bridge: hide the header, then go back.
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        // notice is found by reflection and made accessible because only the bridge object's
        // runtime class is known here; each call passes the JSON message a page sends, with
        // handlerName, data and callbackId.
        Method notice = bridge.getClass().getMethod("notice", String.class);
        notice.setAccessible(true);
        notice.invoke(bridge, "{\"handlerName\":\"manageHeader\",\"data\":{\"shouldShow\":false},\"callbackId\":\"cb_1\"}");
        // The handler's work is posted to the main looper, so it is idled before the action bar is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.getSupportActionBar().isShowing());
        notice.invoke(bridge, "{\"handlerName\":\"backButtonPressed\",\"data\":null,\"callbackId\":null}");
        shadowOf(Looper.getMainLooper()).idle();
        // Going back returns the home frame to DashboardFragment; pending transactions are run so
        // findFragmentById sees it.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_home) instanceof DashboardFragment);
    }

    @Test
    public void callUsDialsTheSupportNumber() {
        // The support number is read from preferences, so it is stored before the activity is
        // built.
        PrefManager.putString("appContactSupport", "1800123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        // The menu row is found by its tag, which is the nav_call_us label, through the helper
        // shared with HomeNavigationTest.
        HomeNavigationTest.menuRows(home).findViewWithTag(app.getString(R.string.nav_call_us)).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in, without placing
        // the call.
        assertEquals("tel:1800123", dial.getDataString());
    }

    @Test
    public void notificationBadgeShowsTheUnreadCountAndOpensNotifications() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        // The unread count arrives as a local broadcast whose action and extra key are both
        // UNREAD_COUNT_KEY; idling the main looper delivers it to the home screen's receiver
        // before the badge is read.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(PrefKeys.UNREAD_COUNT_KEY).putExtra(PrefKeys.UNREAD_COUNT_KEY, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) home.findViewById(R.id.notification_count)).getText().toString());

        // The click goes to the badge's container, not the count text, and must open
        // NotificationActivity.
        home.findViewById(R.id.frmNotificationContainer).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
