package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dashboard.MoreFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.terms.TermsFragment;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home: the dashboard first, the menu from the bottom bar, and the pages it opens (terms loads its
 * web page), gated by the panel flags.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/core");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putString("sellerCode", "S1");
    }

    private Fragment page(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    @Test
    public void menuOpensPagesAndRespectsPanelFlags() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        assertTrue(page(home) instanceof DashboardFragment);

        home.getMenuButton().performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof MoreFragment);

        home.onNavItemSelected(app.getString(R.string.nav_term_conditions), null);
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof TermsFragment);
        assertEquals(ServerConfig.getWebUrl() + "page/termsOfUse",
                shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());

        Fragment terms = page(home);
        home.onNavItemSelected(app.getString(R.string.nav_orders), null);
        home.getSupportFragmentManager().executePendingTransactions();
        assertSame(terms, page(home));

        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof DashboardFragment);
    }
}
