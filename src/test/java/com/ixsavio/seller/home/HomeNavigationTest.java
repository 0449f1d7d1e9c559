/*
 * Robolectric tests of HomeActivity for seller S1 against "backend/core": the dashboard is the
 * first page in frame_home, the bottom-bar menu button swaps in MoreFragment, and menu items open
 * their pages. PrefManager panel flags decide whether an item opens its section, shows the
 * disabled-panel dialog, or is listed at all. page reads the current fragment, and row and
 * menuRows find menu rows by the tag set to their label.
 */
package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.fragment.AnalyticsOverviewFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dashboard.MoreFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.promotions.calculator.PromotionsTabFragment;
import com.ixsavio.seller.terms.TermsFragment;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.testutil.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        // Every test starts logged in; the panel flags the tests depend on are set inside each
        // test.
        app = TestBackend.loggedIn("S1");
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

        // Items are selected by their label string alone; the second argument is passed as null.
        home.onNavItemSelected(app.getString(R.string.nav_term_conditions), null);
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof TermsFragment);
        // The terms page is loaded from the configured web base followed by page/termsOfUse.
        assertEquals(ServerConfig.getWebUrl() + "page/termsOfUse",
                shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
        // Idling the main looper runs the toolbar setup posted by the terms page before its title
        // and back button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = ((TermsFragment) page(home)).getToolbar();
        assertTrue(Views.onScreen(Views.shownWithText(bar, app.getString(R.string.nav_term_conditions))));
        View back = Views.navigationButton(bar);
        assertTrue(Views.onScreen(back));
        // Robolectric gives a web view no frame (so no visible rect); it is measured to the height below the toolbar.
        assertTrue(home.findViewById(R.id.webview).getMeasuredHeight() > 0);

        Fragment terms = page(home);
        home.onNavItemSelected(app.getString(R.string.nav_orders), null);
        home.getSupportFragmentManager().executePendingTransactions();
        // The same instance must stay in frame_home, proving the orders item made no replacement
        // while terms was open.
        assertSame(terms, page(home));

        back.performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // Back from terms returns straight to the dashboard, not to the menu it was opened from.
        assertTrue(page(home) instanceof DashboardFragment);
    }

    /** The menu row holding the item with this label. */
    private View row(RecyclerView rows, String label) {
        // Only rows that are laid out are scanned, so labels further down go unseen unless
        // menuRows has laid them all out. A missing label fails with its name.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).findViewWithTag(label) != null)
                return rows.getChildAt(i);
        throw new AssertionError("no menu row " + label);
    }

    @Test
    public void menuRowOpensItsSectionOnlyWithItsPanelOnAndFlagsWhatIsNew() {
        // Set before the activity is built, this flag makes the performance row carry the "New"
        // badge checked below.
        PrefManager.putBoolean("isRatingPresent", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        home.getMenuButton().performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(R.id.navRecyclerView);
        String performance = app.getString(R.string.nav_performance), returns = app.getString(R.string.nav_returns);
        assertEquals("New", ((TextView) row(rows, performance).findViewById(R.id.nav_grp_item_nav_count)).getText().toString());

        // The returns panel flag is unset here, so the tap shows the disabled-panel dialog naming
        // returns, and the menu stays in place.
        row(rows, returns).findViewWithTag(returns).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(app.getString(R.string.disable_panle, returns),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(page(home) instanceof MoreFragment);

        // The flag is read at tap time, so the same row now opens returns without rebuilding the
        // menu.
        PrefManager.putBoolean("returnsPanelActive", true);
        row(rows, returns).findViewWithTag(returns).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof ReturnsListingFragment);

        // Promotions is listed only with its panel on; analytics unless its panel is off.
        String promotions = app.getString(R.string.nav_promotions), analytics = app.getString(R.string.nav_analytics);
        assertNull(menuRows(home).findViewWithTag(promotions));
        // Promotions appears only after the menu is reopened through menuRows, which rebuilds the
        // list with the flag now on.
        PrefManager.putBoolean("promotionPanelActive", true);
        row(menuRows(home), promotions).findViewWithTag(promotions).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof PromotionsTabFragment);
        row(menuRows(home), analytics).findViewWithTag(analytics).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(home) instanceof AnalyticsOverviewFragment);
        PrefManager.putBoolean("analyticsPanelActive", false);
        // Analytics is listed by default and vanishes once its flag is written false and the menu
        // is reopened.
        assertNull(menuRows(home).findViewWithTag(analytics));
    }

    /** Opens the menu and lays all its rows out. */
    static RecyclerView menuRows(HomeActivity home) {
        home.getMenuButton().performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // The returned list is looked up afresh after reopening, since the earlier RecyclerView
        // may have been replaced.
        Views.texts(home.getWindow().getDecorView());
        return home.findViewById(R.id.navRecyclerView);
    }
}
