package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dashboard loads app status, seller details and the widget config, then one card per widget
 * the config names; a disabled account shows its banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/home");

    private boolean requested(String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith(path))
                return true;
        return false;
    }

    @Test
    public void dashboardShowsTheConfiguredWidgetsAndTheDisabledBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("dashboardActive", true);
        PrefManager.putBoolean("ordersPanelActive", true);
        PrefManager.putString("sellerCode", "S1");

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        final ViewGroup widgets = home.findViewById(R.id.linWidgetContainer);
        backend.await(() -> widgets.findViewWithTag("ORDERS") != null
                && widgets.findViewWithTag("ORDERS").getVisibility() == View.VISIBLE);

        assertTrue(requested("v1/getAppStatus"));
        assertTrue(requested("v3/getSellerDetails"));
        assertTrue(requested("v6/widgetConfig"));
        assertTrue(requested("v2/getOrdersWidget"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linDisableAccount).getVisibility());
        assertEquals("KYC pending", ((TextView) home.findViewById(R.id.linDisableAccountText)).getText().toString());
    }
}
