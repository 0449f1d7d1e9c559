/*
 * Covers the start of the app: the launcher receiving a deep link, SplashActivity choosing the
 * next screen from stored flags, the first-start buyer or seller choice, and email and password
 * login against the core data set. setUp clears preferences and selects the production server, so
 * each test starts from a fresh install. routeFromSplash builds a splash activity and returns the
 * intent it started, so one test can change flags between routings. The login test waits for the
 * backend round trip, then checks the order of requests, login then app config, and the seller
 * fields saved into preferences.
 */
package com.ixsavio.seller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ServerSelectionActivity;
import com.ixsavio.seller.ReducingBuyers.ReducingBuyerActivity;
import com.ixsavio.seller.apptour.activity.SDAppTourActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.login.activity.SplashActivity;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.utils.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: splash routing and signing in with email and password, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/core");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        PrefManager.putString("server_type", "production");
    }

    /**
     * Each call builds a new splash from the same intent, so only the preference changes made in
     * between alter the route.
     */
    private Intent routeFromSplash(Intent start) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherChoosesProductionAndOpensSplashWithTheAdsDeepLink() {
        // The ads deep link must reach SplashActivity as the adshome extra, with
        // key_is_notification also set.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixsavioseller://app/seller/ads"));
        ServerSelectionActivity launcher = Robolectric.buildActivity(ServerSelectionActivity.class, link).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("adshome", false));
        assertTrue(next.getBooleanExtra("key_is_notification", false));
        assertEquals("production", PrefManager.getString("server_type", ""));
    }

    @Test
    public void splashRoutesByStateAndPassesDeepLinkExtrasOn() {
        Intent start = new Intent(app, SplashActivity.class).putExtra("adshome", true);
        // With the defaults left by clearAll, splash opens the ReducingBuyerActivity chooser even
        // though adshome is set.
        assertEquals(ReducingBuyerActivity.class.getName(), routeFromSplash(start).getComponent().getClassName());

        // Turning off both first-start flags sends a signed-out user to login.
        AppPreferences.setBuyerVisit(app, false);
        AppPreferences.setShowAppTourOnStart(app, false);
        assertEquals(LoginActivity.class.getName(), routeFromSplash(start).getComponent().getClassName());

        // Once isLoggedIn is true the route is HomeActivity, and the adshome extra is passed on to
        // it.
        PrefManager.putBoolean("isLoggedIn", true);
        Intent home = routeFromSplash(start);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("adshome", false));
    }

    @Test
    public void firstStartChoosesSellingThenShowsTheTourOnce() {
        ReducingBuyerActivity chooser = Robolectric.buildActivity(ReducingBuyerActivity.class).setup().get();
        // Choosing to sell opens the tour and turns off both first-start flags, so later starts
        // skip the chooser and the tour.
        chooser.findViewById(R.id.sell_on_sd).performClick();
        assertEquals(SDAppTourActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.isBuyerVisit(app));
        assertFalse(AppPreferences.isShowAppTourOnStart(app));
    }

    @Test
    public void loginWithEmailAndPasswordOpensHome() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("adshome", true)).setup().get();
        login.findViewById(R.id.btnSignIn).performClick();
        // An empty email is rejected with a toast on the first click.
        assertEquals(app.getString(R.string.login_enter_email), ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) login.findViewById(R.id.edttxtLoginEmail)).setText("seller@example.com");
        ((android.widget.EditText) login.findViewById(R.id.edttxtLoginPassword)).setText("secret");
        login.findViewById(R.id.btnSignIn).performClick();
        // Login waits on backend replies, so the test polls for the started activity.
        backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("adshome", false));
        // requests() keeps arrival order: index 0 is the login POST and index 1 the app config
        // fetch.
        BackendServer.Request request = backend.requests().get(0);
        assertEquals("POST", request.method);
        assertTrue(request.path.endsWith("v5/login"));
        // The body is form-encoded, so the @ in the email is sent as %40.
        assertTrue(request.body.contains("j_username=seller%40example.com"));
        assertTrue(backend.requests().get(1).path.endsWith("v8/appConfig"));
        assertTrue(PrefManager.getBoolean("isLoggedIn", false));
        assertTrue(PrefManager.getBoolean("dashboardActive", false));
        assertTrue(PrefManager.getBoolean("returnsPanelActive", false));
        assertEquals("S1", PrefManager.getString("sellerCode", ""));
        assertEquals("My Co", PrefManager.getString("sellerCompanyName", ""));
        // Login also stores sellerLogoutNo as a long; 7 is the value expected from this data set's
        // login reply.
        assertEquals(7L, PrefManager.getLong("sellerLogoutNo", 0L));
    }
}
